package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.reflect.full.memberProperties
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

abstract class Searchable : MarkerDatabaseEntry {

    /**
     * To indicate that this submodel has been resolved, it's relationsResolvedLevel is set to value appropriate.
     */
    var relationsResolvedLevel: ResolveRelationsLevel? = null

    open var searchableID: Long = 0L

    /**
     * to extend this class instance with a geopoint, so it can be used in osm droid functionality requiring a geopoint
     *
     * @return a geopoint of the location as attribute of this entity
     */
    private var geoPoint: GeoPoint? = null
    /**
     * Cached on first call from the Map-mode coordinates; later coordinate changes are not
     * reflected in the returned point.
     */
    fun getGeoPoint(): GeoPoint {
        if (geoPoint == null) {
            geoPoint = GeoPoint(getLatitude(), getLongitude())
        }
        return geoPoint as GeoPoint
    }

    companion object {
        const val DEFAULT_POI_ON_ROUTE_TOLERANCE = 100.0

        /**
         * Reads the keys written by fillIntent. Missing extras become type 0, empty strings and
         * coordinates 0.0, and "pk" is not read, so the temporary marker keeps the default ID.
         */
        fun instantiateTemporary(intent: Intent) = instantiateTemporary(intent.getIntExtra("type", 0), intent.getStringExtra("name")
                ?: "", intent.getStringExtra("woonplaats") ?: "", intent.getDoubleExtra("lat", 0.0), intent.getDoubleExtra("lon", 0.0))

        /**
         * create a Searchable of subclass Temporary containing the found values
         *
         * @param type the type of the result
         * @param name the name of the resultitem
         * @param woonplaats the woonplaats of the resultitem
         * @param lat the latitude of the resultitem
         * @param lon the longitude of the resultitem
         * @return the Searchable of subclass Temporary
         */
        fun instantiateTemporary(type: Int, name: String, woonplaats: String, lat: Double, lon: Double) = TemporaryMarker(
                typePoi = type,
                name = name,
                city = woonplaats,
                lat = lat,
                lon = lon
        )
    }

    /**
     * Callers that omit the mode get Map coordinates, which is also what getGeoPoint and
     * fillIntent use.
     */
    abstract fun getLatitude(mode:CoordinateMode = CoordinateMode.Map): Double
    abstract fun getLongitude(mode:CoordinateMode = CoordinateMode.Map): Double

    /**
     * a method to prepare the boundingbox, using a poi on a route.
     *
     * @return the width of this boundingbox
     */
    open fun getPoiOnRouteTolorance(): Double {
        return DEFAULT_POI_ON_ROUTE_TOLERANCE
    }

    /**
     * returns a true value when the this searchable should appear in the search
     */
    open fun shouldAppearInSearch() = true

    /**
     * returns a cityname when available
     */
    abstract fun getCityName(): String?

    /**
     * the poi with the complete name and link to casting method to the db table
     */
    abstract fun getNameField(localizationService: LocalizationService): String?

    /**
     * returns a referentie
     * if a Translation of BWRefrentie can be resolved this has to be used with lang from fragmentToStringMngr
     */
    abstract fun getReference(localizationService: LocalizationService): String?

    open fun getVHFChannel() : String? = null
    abstract fun isTemporary(): Boolean
    abstract fun getTypePoi(): Int

    /**
     * -1 means no searchable type unless a subclass overrides it.
     */
    open fun getSearchableTypePoi(): Int = -1

    open fun getField(key: String): Any? {
        return readProperty(this, key)
    }

    /**
     * the value for lite filled for every subclass
     */
    open fun getLite(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, data: BoatData?, context: Context): SearchableLite {
        // A null or empty city name falls back to the reference; if both are missing the lite gets
        // an empty string.
        val cityName = getCityName()?.takeIf { it.isNotEmpty() } ?: getReference(localizationService)

        // Only a StaticMapItem supplies an icon, using its itemType; all other entries pass null.
        val iconResId = if (this is StaticMapItem) { itemType } else { null }

        return SearchableLite(
                searchableID,
                getTypePoi(),
                getNameField(localizationService) ?: "",
                cityName ?: "",
                getLatitude(),
                getLongitude(),
                getBridgeColorForLite(data as BoatDimensions?),
                this,
                iconResId
        )
    }

    open fun getBridgeColorForLite(boatDimensions: BoatDimensions?): SearchableLite.BridgeColor {
        return SearchableLite.BridgeColor.GREEN
    }

    open fun searchableCategory(): SearchCategory? = null

    /**
     * fill the ID, type, latitude, longitude, name and cityname extras
     */
    fun fillIntent(i: Intent, localizationService: LocalizationService): Intent {
        // These keys must stay in step with instantiateTemporary, which reads them back.
        i.putExtra("pk", searchableID)

        i.putExtra("type", getTypePoi())
        i.putExtra("lat", getLatitude())
        i.putExtra("lon", getLongitude())
        i.putExtra("name", getNameField(localizationService))
        i.putExtra("woonplaats", getCityName())
        return i
    }

    open fun onMarkerClicked(mapView: MapView, poiRoomHelper: PoiRoomHelper, mapManager: MapManagerSupplier) {}

    /**
     * Only the listed subclasses are read by reflection; any other subclass yields null. An
     * unknown property name makes first() throw, which is caught and turned into null.
     */
    private fun readProperty(instance: Searchable, propertyName: String): Any? = try {
        when (instance) {
            is Facility -> Facility::class.memberProperties.first { it.name == propertyName }.get(instance)
            is Bridge -> Bridge::class.memberProperties.first { it.name == propertyName }.get(instance)
            is Lock -> Lock::class.memberProperties.first { it.name == propertyName }.get(instance)
            is BoatingTogether -> BoatingTogether::class.memberProperties.first { it.name == propertyName }.get(instance)
            is BoatingMessage -> BoatingMessage::class.memberProperties.first { it.name == propertyName }.get(instance)
            else -> null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("WATApp", "Failed to read from property: $propertyName")
        null
    }

    /**
     * runBlocking holds the calling thread until the IO query returns, so a call from the main
     * thread stalls it for the whole lookup.
     */
    fun resolveWKPoi(poiRoomHelper: PoiRoomHelper, poiId: Int) = runBlocking {
        withContext(Dispatchers.IO) {
            poiRoomHelper.wkPoiDao.get("poi", "id", poiId.toLong())
        }
    }

    /**
     * Declared for Java callers, since runBlocking can be interrupted while waiting.
     */
    @Throws(InterruptedException::class)
    fun resolveTranslation(poiRoomHelper: PoiRoomHelper, id: Int) = runBlocking {
        withContext(Dispatchers.IO) {
            poiRoomHelper.translationDao.get("translation", "id", id.toLong())
        }
    }

    fun resolvePoiMarker(poiRoomHelper: PoiRoomHelper, poiId: Int) = runBlocking {
        withContext(Dispatchers.IO) {
            poiRoomHelper.poiMarkerDao.get("poi_marker", "poi_id", poiId.toLong())
        }
    }
}
