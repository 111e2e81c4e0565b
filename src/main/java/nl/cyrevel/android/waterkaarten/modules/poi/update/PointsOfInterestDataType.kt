/*
 * Maps each kind of point-of-interest data to three strings: an exchange code, a table name and
 * the name of that table's id column. Callers look up a type by its code with get, then read the
 * table and id column through the getters.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.update

/**
 * The three strings are private and are read only through the getters. Table names mix styles (for
 * example Facilities and poi_lock), and the id column varies between poi_id, id and names such as
 * facilityID. Callers must therefore use getIdKey rather than assume a column called id.
 */
enum class PointsOfInterestDataType(private val code: String, private val table: String, private val idKey: String) {
    BoatingTogether("BOATING_TOGETHER", "BoatingTogether", "boatingTogetherID"),
    Bridge("BRIDGE", "poi_bridge", "poi_id"),
    BridgeOpening("BRIDGE_OPENING", "poi_bridge_opening", "id"),
    Lock("LOCK", "poi_lock", "poi_id"),
    LockChamber("LOCK_CHAMBER", "poi_lock_chamber", "id"),
    Facility("FACILITY", "Facilities", "facilityID"),
    FuelStation("FUEL_STATION", "FuelStations", "fuelID"),
    InfoBox("INFO_BOX", "InfoBoxes", "id"),
    Static("STATIC", "StaticMapItems", "id"),
    Slipway("SLIPWAY", "Slipways", "id"),
    Restaurant("RESTAURANT", "Restaurants", "id"),
    Lighthouse("LIGHTHOUSE", "Restaurants", "id"),
    RadioCallInPoint("RADIO_CALL_IN_POINT", "poi_radio_call_in_point", "id"),
    SeaMark("SEA_MARK", "poi_sea_mark", "poi_id"),
    OperatingTimePeriodRule("OPERATING_TIME_PERIOD_RULE", "operating_time_period_rule", "id"),
    OperatingTimePeriod("OPERATING_TIME_PERIOD", "operating_time_period", "id"),
    OperatingTime("OPERATING_TIME", "operating_time", "id"),
    Poi("POI", "poi", "id"),
    Fairway("FAIRWAY", "fairway", "id"),
    Translation("TRANSLATION", "translation", "id"),
    PoiMarker("POI_MARKER", "poi_marker", "poi_id"),
    Mooring("MOORING", "poi_mooring", "poi_id");

    fun getCode(): String = code
    fun getIdKey(): String = idKey
    fun getTable(): String = table

    companion object {
        /**
         * Scans values() in declaration order and compares codes case-sensitively, so "LOCK"
         * returns Lock but "lock" returns null. All codes are distinct, so at most one constant
         * can match. An unknown code returns null rather than throwing.
         */
        fun get(code: String): PointsOfInterestDataType? {
            for (type in values()) {
                if (type.code == code) {
                    return type
                }
            }
            return null
        }
    }
}
