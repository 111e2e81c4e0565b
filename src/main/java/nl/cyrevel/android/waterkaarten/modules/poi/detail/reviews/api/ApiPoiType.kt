/*
 * Names the point-of-interest kinds reviews belong to and maps each to a fixed lowercase string;
 * FUEL_STATION becomes "fuelstation", without the underscore.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

enum class ApiPoiType {
    FACILITY,
    BRIDGE,
    FUEL_STATION,
    SLIPWAY,
    RESTAURANT,
    ;

    val pathSegment get() = when (this) {
        FACILITY -> "facility"
        BRIDGE -> "bridge"
        FUEL_STATION -> "fuelstation"
        SLIPWAY -> "slipway"
        RESTAURANT -> "restaurant"
    }
}
