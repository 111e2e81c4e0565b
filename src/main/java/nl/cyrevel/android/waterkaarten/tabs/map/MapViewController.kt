/*
 * Wraps an OSMMapManager for the map tab. It handles panning, highlighting the marker of a
 * selected Searchable, the destination marker, and pausing or resuming location updates, and it
 * stores the navigation destination in default SharedPreferences. Most methods return at once when
 * mapManager is null; the seven-argument setDestination writes preferences either way. pause
 * unsubscribes the overlay's location listener and resume subscribes it again, so the two should
 * be called in pairs. showOnMap pans first and marks the item afterwards, so the marker lookup
 * sees the zoom reached by the pan.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.Context
import androidx.preference.PreferenceManager
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import org.osmdroid.views.overlay.Marker

class MapViewController (
    private val context: Context,
    private val poiRoomHelper: PoiRoomHelper,
    var mapManager: OSMMapManager?,
    private val mapModel: MapModel,
    private val mapVisibilityManager: MapVisibilityManager,
    private val localizationService: LocalizationService
) {
    /**
     * Last item passed to setCurrentItem; the lat, lon and type below are copied from it and keep
     * their values when it is reset to null.
     */
    private var currentItem: Searchable? = null
    private var currentItemLat: Double = 0.0
    private var currentItemLon: Double = 0.0

    private var currentItemObjectType: Int = 0

    var tracker: Tracker? = null

    /**
     * Does nothing without a mapManager; the zoom defaults to 17.99 unless one is given.
     */
    fun panToLatLon(lat: Double, lon: Double, zoom: Double = 17.99, animated: Boolean) {
        mapManager?.moveMapToPoint(lat, lon, zoom, animated)
    }

    fun showOnMap(item: Searchable?, shouldZoomIn: Boolean = true) {
        val mapManager = this.mapManager ?: return
        item?.let {
            // After 100 ms it pans, keeping the current zoom when shouldZoomIn is false, and marks
            // the item another 100 ms later, about 200 ms after the call.
            mapManager.map.postDelayed({
                val currentZoom = mapManager.map.zoomLevelDouble
                panToLatLon(it.getLatitude(), it.getLongitude(), if(shouldZoomIn) 17.99 else currentZoom,true)
                mapManager.map.postDelayed({
                    setCurrentItem(it)
                }, 100)
            }, 100)
        }
    }


    fun setCurrentItem(s: Searchable?) {
        val mapManager = this.mapManager ?: return
        currentItem = s

        if (s != null) {
            currentItemLat = s.getLatitude()
            currentItemLon = s.getLongitude()
            currentItemObjectType = s.getTypePoi()

            // Taken from the zoom at the moment of the call and used only when a marker has to be
            // fetched through getSearchableMarker.
            val zoomIndex = SearchableLite.zoomIndexForMarkers(mapManager.map.zoomLevelDouble)
            // First looks for an existing marker that matches the item's lite form; if there is
            // none, getSearchableMarker is asked with a freshly built lite object and the zoom
            // index.
            @Suppress("SENSELESS_COMPARISON") val marker =
                mapManager.overlayManager.getMarkerWithSearchable(
                    s.getLite(
                        poiRoomHelper,
                        mapVisibilityManager,
                        localizationService,
                        BoatData(context),
                        context
                    )
                )
                    ?: mapManager.overlayManager.getSearchableMarker(
                        s.getLite(
                            poiRoomHelper,
                            mapVisibilityManager,
                            localizationService,
                            BoatData(context),
                            context
                        ), zoomIndex
                    )

            // Only an osmdroid Marker is turned on; any other result is ignored.
            if (marker is Marker)
                mapManager.overlayManager.turnOnMarker(marker)

        } else {
            // A null item switches the highlighted marker off.
            mapManager.overlayManager.turnOffMarker(true)
        }
    }

    fun updateDestinationPOI() {
        val mapManager = this.mapManager ?: return

        // A null destination removes the destination marker instead of adding one.
        val destination = mapModel.getDestination(poiRoomHelper)
        if (destination != null) {
            mapManager.overlayManager.addDestinationMarker(destination)
        } else {
            mapManager.overlayManager.removeDestinationMarker()
        }
    }

    fun pause() {
        val mapManager = this.mapManager ?: return

        mapManager.onPause()
        // Paired with the subscribe in resume; the map centre and zoom are saved after the
        // listener is removed.
        mapManager.overlayManager.locationModel.unsubscribe(mapManager.overlayManager.locationListener)
        mapModel.saveMapCenter(mapManager.map.mapCenter, mapManager.map.zoomLevelDouble)
    }

    fun resume() {
        val mapManager = this.mapManager ?: return

        mapManager.onResume()
        mapManager.overlayManager.locationModel.subscribe(mapManager.overlayManager.locationListener)
    }

    fun setDestination(destination: Searchable) {
        // Null name or city become empty strings, and coordinates are narrowed from Double to
        // Float for storage.
        setDestination(destination.isTemporary(),
            destination.searchableID, destination.getNameField(localizationService) ?: "",
            destination.getCityName() ?: "",
            destination.getLatitude().toFloat(),
            destination.getLongitude().toFloat(), destination.getTypePoi()
        )
    }

    fun clearDestination() {
        val mapManager = this.mapManager ?: return
        // Writes -2 to destination_pk and reloads only that key in the map manager; the other
        // destination keys keep their values.
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putLong("destination_pk", -2)
        editor.apply()
        mapManager.reloadPreferences("destination_pk")
    }

    fun setDestination(
        isTemporary: Boolean,
        id: Long,
        name: String,
        city: String,
        lat: Float,
        lon: Float,
        type: Int
    ) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        // A temporary destination is stored with -1 instead of its id; the remaining keys are
        // written in both cases, and apply saves them asynchronously without reloading the map.
        if (isTemporary) {
            editor.putLong("destination_pk", -1)
        } else {
            editor.putLong("destination_pk", id)
        }
        editor.putFloat("destination_lat", lat)
        editor.putFloat("destination_lon", lon)
        editor.putString("destination_name", name)
        editor.putString("destination_woonplaats", city)
        editor.putInt("destination_type", type)
        editor.apply()
    }
}
