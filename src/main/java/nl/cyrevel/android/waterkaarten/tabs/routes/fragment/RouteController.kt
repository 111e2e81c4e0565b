/*
 * Declares the route actions a caller can request: saving, removing, renaming and reloading
 * tracks, asking for a start direction through a callback, and starting a track.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import nl.cyrevel.android.waterkaarten.model.RouteDirection
import nl.cyrevel.android.waterkaarten.model.Track

interface RouteController {

    fun routeWasSaved(track: Track, isNew: Boolean)

    fun onRemoveTrack(track: Track)

    fun editTrackName(track: Track)

    fun onRenameTrack(track: Track, name: String, shouldAdd: Boolean)

    fun loadMyRoutes()

    fun showStartRoutePopup(onItemSelected: (Int) -> Unit)

    fun requestStartTrack(track: Track, direction: RouteDirection?)
}
