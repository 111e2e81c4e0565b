/*
 * Forwards each interactor call to a MapController supplied later through setController. Until one
 * is set, every action does nothing and getMapCenterCoordinate returns null.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import com.google.android.gms.maps.model.LatLng
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController

class MapControllerInteractorImpl : MapControllerInteractor {

    /**
     * Replaceable at any time; the latest setController call decides which controller receives the
     * calls.
     */
    private var controller: MapController? = null

    override fun setController(controller: MapController) {
        this.controller = controller
    }

    override fun requestRoutePoint() {
        controller?.requestSelectMapPoint()
    }

    override fun getMapCenterCoordinate(): LatLng? {
        return controller?.getMapCenter()
    }

    override fun stopRequestRoutePoint() {
        controller?.stopRequestRoutePoint()
    }

    override fun startTrack(track: Track,
                   reverse: Boolean,
                   from: StartRouteOrigin) {
        // The reverse and from arguments are passed through unchanged, so what they mean is
        // decided by the controller.
        controller?.startTrack(track, reverse, from)
    }

    override fun setShouldTrackCenter(shouldTrack: Boolean) {
        controller?.setShouldTrackCenter(shouldTrack)
    }
}
