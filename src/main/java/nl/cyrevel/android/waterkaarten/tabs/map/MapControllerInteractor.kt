/*
 * Declares the map actions other code can ask for: reading the map centre, picking a route point,
 * starting a track and switching centre tracking. These act on a MapController that is handed over
 * through setController.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import com.google.android.gms.maps.model.LatLng
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController

interface MapControllerInteractor {
    fun getMapCenterCoordinate(): LatLng?

    fun setController(controller: MapController)
    fun requestRoutePoint()
    fun stopRequestRoutePoint()
    fun startTrack(track: Track, reverse: Boolean, from: StartRouteOrigin)
    fun setShouldTrackCenter(shouldTrack: Boolean)
}
