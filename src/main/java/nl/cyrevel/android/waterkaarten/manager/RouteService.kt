package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.model.RouteCreationResult
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController

import org.osmdroid.util.GeoPoint

interface RouteService {
    /**
     * Suspending; the intermediate points lie between from and to. Null without a start point or
     * when no route came back.
     */
    suspend fun createRoute(from: GeoPoint?, intermediates: List<GeoPoint>, to: GeoPoint): RouteCreationResult?
    fun addListener(listener: MapController)
    fun removeListener(listener: MapController)
    fun currentShowingTrack(): Track?
    val currentRoutesCount : Int
    fun clearRoute(removeActiveTrack: Boolean)
    fun setSelectedRouteIndex(index: Int)
}
