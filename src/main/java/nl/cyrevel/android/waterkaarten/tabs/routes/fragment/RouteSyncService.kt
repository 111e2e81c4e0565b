/*
 * Declares the track operations that the route controller forwards to: renaming, loading,
 * deleting, saving, duplicating and confirming removal, plus adding and removing listeners.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import android.app.Activity

import nl.cyrevel.android.waterkaarten.model.Track

interface RouteSyncService {

    fun onRenameTrack(track: Track, name: String, shouldAdd: Boolean)

    fun loadMyRoutes()

    fun addListener(listener: RouteSyncServiceListener)

    fun removeListener(listener: RouteSyncServiceListener)

    fun deleteTrack(track: Track)

    fun routeWasSaved(track: Track, isNew: Boolean)

    fun onRemoveClick(track: Track, from: Activity)

    fun duplicate(track: Track, name: String)
}
