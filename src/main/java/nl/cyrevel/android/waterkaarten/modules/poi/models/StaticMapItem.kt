/*
 * Represents a map item loaded from the POI store, with a type code, a position, an optional
 * display position and free text, and adapts it to the Searchable contract used by search and map
 * code. resolveRelations rewrites the text according to the type before it is shown. getLite
 * copies the fields into a lighter StaticMapItemLite and runs its postProcess with this item as
 * the source. The companion holds the type codes and the per-type tables: icon data, legend
 * grouping, clustering and detail-level sets, and an icon cache that stays empty until
 * buildImageMap is called with a Context.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.util.MarkerIconResizer
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.StaticMapItemLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

/**
 * name and text are var so resolveRelations can rewrite text in place; isHidden is kept here but
 * is not passed to the lite copy made by getLite.
 */
data class StaticMapItem (
    var id: Long,
    var name: String?,
    val lat: Double,
    val lon: Double,
    var text: String?,
    val itemType: Int,
    val displayLat: Double?,
    val displayLon: Double?,
    val isHidden: Boolean?
) : Searchable() {

    /**
     * Aliases id, so setting searchableID also changes what getPoiID returns and the id copied
     * into the lite item.
     */
    override var searchableID: Long
        get() = id
        set(value) {
            id = value
        }
    override fun getCityName(): String = ""
    /**
     * Returns text as it stands at call time, which means after resolveRelations has run it
     * reflects the rewritten value; null becomes an empty string.
     */
    override fun getReference(localizationService: LocalizationService) = text ?: ""

    /**
     * mode is ignored, and the display position wins when present: displayLat 52.1 with lat 52.0
     * gives 52.1. Each axis falls back on its own, so a displayLat with a null displayLon mixes
     * display latitude with raw longitude.
     */
    override fun getLatitude(mode: CoordinateMode): Double {
        return displayLat ?: lat
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return displayLon ?: lon
    }

    /**
     * Declared in the body, not the constructor, so it takes no part in the data class equals,
     * hashCode, copy or toString, and getLite does not copy it.
     */
    var dataAlignment: Int? = null

    override fun getPoiID(): Long { return id }

    override fun getNameField(localizationService: LocalizationService) = name ?: ""

    /**
     * Only text changes here, and level is not read. The VHF step runs before the NAP and numeric
     * steps, and since the type sets don't overlap, each item is touched by at most one branch.
     */
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        if (itemType == VHF_CHANNEL || itemType == SIGN_VHF) {
            val vhfString = poiRoomHelper.context.getString(R.string.vhf)
            // Traced: text "16" has no "VHF", so it becomes the vhf string, a newline, then "16";
            // text "VHF 16" becomes "VHF\n16", with every space turned into a newline; null text
            // becomes the vhf string alone.
            text = text?.let { if (!it.contains("VHF")) "$vhfString\n$it" else it.replace(" ", "\n") } ?: vhfString
        }

        // A NAP item with no text gets "0,0"; existing text is left untouched.
        if (itemType == NAP && text == null) text = "0,0"

        // These types only show a numeric value; anything else is dropped
        if (itemType == WARNING_LOWEST_MEASURED_DEPTH || itemType == WARNING_BRIDGE_HEIGHT ||
            itemType == SIGN_SPORT_FORBIDDEN ||itemType == PEILSCHAAL) {
            // Only text that parses as an Int survives: "12" and "-3" are kept, while "1,5", "2.5"
            // and "12m" are cleared to null.
            if (text?.toIntOrNull() == null) text = null
        }
    }

    /**
     * data is not used, and the lite copy gets neither isHidden nor dataAlignment.
     */
    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        val item = StaticMapItemLite(
            id = id, name = name, lat = lat, lon = lon, text = text, itemType = itemType, displayLat = displayLat, displayLon = displayLon
        )
        return item.apply {
            // Inside apply, this is the lite item, so the qualified this@StaticMapItem is needed
            // to pass the full item as the source.
            postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this@StaticMapItem)
        }
    }

    /**
     * Fixed value for every instance, whatever its itemType.
     */
    override fun getTypePoi(): Int = 24

    override fun isTemporary(): Boolean = false

    /**
     * The codes are not declared in numeric order, and some values in the range (4, 16, 42 to 45,
     * 47, 48) have no constant here.
     */
    companion object {
        const val REED = 1
        const val WETLAND = 3
        const val FACTORY = 8
        const val HIGH_CHIMNEY = 9
        const val GEMAAL = 10
        const val BUILDING = 11
        const val MILL = 12
        const val WATER_MILL = 13
        const val WINDMILL_SMALL = 14
        const val WIND_TURBINE = 15
        const val BIG_TREE = 17
        const val WATER_POINTER = 18
        const val VHF_CHANNEL = 5
        const val MIST_SIGNAL = 6
        const val RADAR_POST = 7
        const val AIRPORT =19
        const val AIRFIELD = 20
        const val RADIO_SEND_TOWER = 21
        const val RADIO_TV_TOWER = 22
        const val RELIGIOUS = 23
        const val WATER_TOWER = 24
        const val START_TOWER  = 25
        const val JUNKMILL = 26
        const val ELECTRICY_STATION = 27
        const val NUCLEAR_STATION = 28

        const val RELEASE_WALL = 29
        const val CAMPING = 30
        const val TEMPORARY_MOORING = 31
        const val RECREATION_AREA = 32
        const val DAY_RECREATION_AREA = 33
        const val TRAILER_SLIPWAY = 34
        const val KANO_CLUB = 35
        const val KANO_CARRY = 36
        const val KANO_INOUT = 37
        const val POPULAR_DIVING = 38
        const val DIRTY_WATER_STATION = 39
        const val ANCHORAGE_PROFESSIONAL_BOAT = 40

        const val ROCKS_OR_OBSTACLES_UNDER_WATER = 41
        const val NAP = 46
        const val PEILSCHAAL = 49
        const val WARNING_BRIDGE_HEIGHT = 50
        const val WARNING_LOWEST_MEASURED_DEPTH = 51

        const val BRIDGE_DATA = 52
        const val FACILITY_DATA = 53

        const val KILOMETER_POLE = 54
        const val KILOMETER_SIGN = 55
        const val DEPTH = 2

        const val POWER_CABLE = 56

        const val LOCK = 57
        const val LAKE_BUOY = 58
        const val SIGN_NO_ENTRY = 59
        const val SIGN_SPORT_FORBIDDEN = 60
        const val SIGN_VHF = 61
        const val SIGN_FERRY = 62
        const val SIGN_STUW = 63

        const val DRAAGVLEUGELBOAT =64
        const val BUNKER_STATION = 65
        const val BIRD_WATCH  = 66
        const val FISHING = 67

        const val BUOY_DATA = 68

        const val ELECTRICAL_CHARGING_STATION = 69
        const val BUOY_MOORING = 70
        const val JETTY_MOORING = 71
        const val FLOATING_JETTY_MOORING = 72
        const val TUIG_JETTY_MOORING = 73

        const val CANOE_JETTY_MOORING = 74

        const val DAM_WALL_MOORING = 75

        const val VHF_DATA = 76

        const val SIGN_STATIC_FERRY = 77
        const val MOORING_DATA = 78

        /**
         * Types missing from this map (VHF_CHANNEL, SIGN_VHF, NAP and the *_DATA types, for
         * example) get no icons from buildImageMap, and entries with a null drawable (the
         * kilometer types and DEPTH) are skipped there as well. With mapOf, a repeated key
         * silently replaces the earlier entry.
         */
        val subtypeDataList: Map<Int, SubtypeData> = mapOf(
            REED to SubtypeData(R.drawable.reed, true),
            CAMPING to SubtypeData(R.drawable.camping, true),
            WETLAND to SubtypeData(R.drawable.wetland, true),
            ELECTRICY_STATION to SubtypeData(R.drawable.electricity_centrale, true),
            WATER_TOWER to SubtypeData(R.drawable.water_tower, true),
            RADIO_TV_TOWER to SubtypeData(R.drawable.tv_tower, true),
            RADIO_SEND_TOWER to SubtypeData(R.drawable.radio, true),
            WIND_TURBINE to SubtypeData(R.drawable.wind_turbine, true),
            MILL to SubtypeData(R.drawable.mill, true),
            BUILDING to SubtypeData(R.drawable.building, true),
            GEMAAL to SubtypeData(R.drawable.gemaal, true),
            FACTORY to SubtypeData(R.drawable.electricity_centrale, true),
            TEMPORARY_MOORING to SubtypeData(R.drawable.temporary_mooring, true),
            BUOY_MOORING to SubtypeData(R.drawable.lake_buoy, true),
            JETTY_MOORING to SubtypeData(R.drawable.temporary_mooring, true),
            FLOATING_JETTY_MOORING to SubtypeData(R.drawable.temporary_mooring, true),
            TUIG_JETTY_MOORING to SubtypeData(R.drawable.temporary_mooring, true),
            CANOE_JETTY_MOORING to SubtypeData(R.drawable.temporary_mooring, true),
            DAM_WALL_MOORING to SubtypeData(R.drawable.temporary_mooring, true),
            KILOMETER_SIGN to SubtypeData(null, true),
            KILOMETER_POLE to SubtypeData(null, true),
            DEPTH to SubtypeData(null, false),

            LAKE_BUOY to SubtypeData(R.drawable.lake_buoy, true),
            PEILSCHAAL to SubtypeData(R.drawable.water_gauge, true),
            WARNING_BRIDGE_HEIGHT to SubtypeData(R.drawable.warning_bridge_height, true),
            WARNING_LOWEST_MEASURED_DEPTH to SubtypeData(R.drawable.warning_least_depth, true),
            TRAILER_SLIPWAY to SubtypeData(R.drawable.map_icon_slipway, false),

            RELIGIOUS to SubtypeData(R.drawable.religious, false),
            POPULAR_DIVING to SubtypeData(R.drawable.diving, false),

            AIRPORT to SubtypeData(R.drawable.airport, false),
            AIRFIELD to SubtypeData(R.drawable.airport, false),

            KANO_CARRY to SubtypeData(R.drawable.cano_carry, false),
            KANO_CLUB to SubtypeData(R.drawable.cano_club, false),

            POWER_CABLE to SubtypeData(R.drawable.power_line, false),
            LOCK to SubtypeData(R.drawable.lock_icon, false),
            SIGN_NO_ENTRY to SubtypeData(R.drawable.sign_no_entry, false),
            SIGN_STATIC_FERRY to SubtypeData(R.drawable.sign_static_ferry, false),
            SIGN_FERRY to SubtypeData(R.drawable.sign_ferry, false),
            SIGN_STUW to SubtypeData(R.drawable.stuw, false),
            SIGN_SPORT_FORBIDDEN to SubtypeData(R.drawable.sign_sport_forbidden, false),
            ANCHORAGE_PROFESSIONAL_BOAT to SubtypeData(R.drawable.professional_mooring, false),
            WINDMILL_SMALL to SubtypeData(R.drawable.windmill, true),
            WATER_POINTER to SubtypeData(R.drawable.waterwegwijzer, true),
            ROCKS_OR_OBSTACLES_UNDER_WATER to SubtypeData(R.drawable.underwater_rocks, false),
            HIGH_CHIMNEY to SubtypeData(R.drawable.chimney, true),
            START_TOWER to SubtypeData(R.drawable.start_tower, true),
            RADAR_POST to SubtypeData(R.drawable.radar_post, true),
            MIST_SIGNAL to SubtypeData(R.drawable.mist_sign, true),
            BIG_TREE to SubtypeData(R.drawable.weird_tree, true),
            DAY_RECREATION_AREA to SubtypeData(R.drawable.day_recreation, false),
            RELEASE_WALL to SubtypeData(R.drawable.loswal, true),
            RECREATION_AREA to SubtypeData(R.drawable.recreation_area, false),
            DRAAGVLEUGELBOAT to SubtypeData(R.drawable.draagvleugelboot, false),
            WATER_MILL to SubtypeData(R.drawable.water_rad, false),
            KANO_INOUT to SubtypeData(R.drawable.canoe_anchor, true),
            DIRTY_WATER_STATION to SubtypeData(R.drawable.dirty_water_station, false),
            NUCLEAR_STATION to SubtypeData(R.drawable.nuclear_plant, true),
            JUNKMILL to SubtypeData(R.drawable.junkmill, true),
            BUNKER_STATION to SubtypeData(R.drawable.bunker_station, false),
            BIRD_WATCH to SubtypeData(R.drawable.bird_watch, false),
            FISHING to SubtypeData(R.drawable.fishing, false),
            ELECTRICAL_CHARGING_STATION to SubtypeData(R.drawable.charge_electric, false)
        )


        // Maps item types that share a legend entry onto that entry's type
        fun getLegendId(itemType: Int): Int {
            // One step only, not chained: WATER_TOWER gives RELIGIOUS and JETTY_MOORING gives
            // BUOY_MOORING, while BUOY_MOORING itself and any unlisted type return unchanged.
            val type = when (itemType) {
                WATER_MILL -> MILL
                WIND_TURBINE -> WINDMILL_SMALL
                HIGH_CHIMNEY -> FACTORY
                AIRFIELD -> AIRPORT
                KILOMETER_SIGN -> KILOMETER_POLE
                RADIO_TV_TOWER -> RADIO_SEND_TOWER
                NUCLEAR_STATION -> ELECTRICY_STATION
                WATER_TOWER -> RELIGIOUS
                JETTY_MOORING -> BUOY_MOORING
                else -> itemType
            }
            return type
        }

        /**
         * Private source list, read only once to build dontClusterTypes.
         */
        private val dontClusterArrayTypes = arrayOf(
            SIGN_NO_ENTRY, SIGN_STATIC_FERRY, SIGN_FERRY, SIGN_SPORT_FORBIDDEN, VHF_CHANNEL,
            SIGN_VHF, ELECTRICAL_CHARGING_STATION, KANO_CLUB, KANO_CARRY, KANO_INOUT, DAY_RECREATION_AREA, RECREATION_AREA, RELEASE_WALL
        )
        // Lookup table indexed by item type
        val dontClusterTypes = MutableList(999) {
            // Evaluated once per index 0 to 998, so for example index 61 (SIGN_VHF) is true and
            // index 57 (LOCK) is false; a type code of 999 or above would throw when indexed. The
            // list is mutable, so an entry can be flipped at runtime.
            dontClusterArrayTypes.contains(it)
        }

        /**
         * Plain arrays, so membership checks with contains scan every element. This set includes
         * the *_DATA and VHF types that have no icon entry.
         */
        val notOnLowDetail = arrayOf(
            KILOMETER_POLE, KILOMETER_SIGN, DEPTH, TEMPORARY_MOORING, BUNKER_STATION, DIRTY_WATER_STATION,
            SIGN_VHF, VHF_CHANNEL, NAP, ELECTRICAL_CHARGING_STATION, KANO_INOUT, KANO_CLUB, KANO_CARRY,
            RECREATION_AREA, DAY_RECREATION_AREA, POPULAR_DIVING, RELEASE_WALL, BRIDGE_DATA, FACILITY_DATA, BUOY_DATA, MOORING_DATA
        )

        /**
         * Every type in this set also appears in notOnLowDetail. In onLevel12, DEPTH appears in
         * notOnLowDetail but POWER_CABLE does not.
         */
        val onLevel16 = arrayOf(
            TEMPORARY_MOORING, BUNKER_STATION, DIRTY_WATER_STATION, ELECTRICAL_CHARGING_STATION, KANO_INOUT, KANO_CLUB, KANO_CARRY,
            RECREATION_AREA, DAY_RECREATION_AREA, POPULAR_DIVING, RELEASE_WALL
        )

        val onLevel12 = arrayOf(POWER_CABLE, DEPTH)

        /**
         * Shared global cache that stays empty until buildImageMap runs; it is a plain HashMap
         * with no synchronisation, and calling buildImageMap again replaces each type's list.
         */
        val imageMap: HashMap<Int, ArrayList<Drawable>> = HashMap()

        /**
         * Walks every subtype entry but only adds types with a non-null drawableId, so DEPTH, for
         * example, never gets a key.
         */
        fun buildImageMap(context: Context) {
            for (type in subtypeDataList) {
                type.value.drawableId?.let {
                    addToImageMap(type.key, it, context)
                }
            }
        }

        private fun addToImageMap(type: Int, drawableRes: Int, context: Context) {
            // The empty list is stored before the drawable lookup, so if getDrawable returns null
            // the type maps to an empty list instead of being absent.
            imageMap[type] = ArrayList()
            val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
            // Seven copies are added in a fixed order: micro, mini, small, medium_small, medium,
            // large, largest. So index 0 uses the micro width and index 6 the largest, and code
            // reading by index relies on this order. Each copy is resized from the same source
            // drawable, using a width that getDimension gives in pixels.
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_micro)))
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_mini)))
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_small)))
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_medium_small)))
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_medium)))
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_large)))
            imageMap[type]?.add(MarkerIconResizer.resizeDrawable(context, drawable, context.resources.getDimension(R.dimen.map_item_width_largest)))
        }
    }
}
