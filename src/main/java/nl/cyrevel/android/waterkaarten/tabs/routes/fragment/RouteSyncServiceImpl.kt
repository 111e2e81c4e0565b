/*
 * Keeps the user's local routes in step with the server after a save, copy, rename or delete. Each
 * operation first gives the affected track a new name if needed, so it does not clash with other
 * local routes. It then registers a delayed sync action with routesManager and sends the request
 * off the main thread. The action is resolved only in the success path, so a failed request leaves
 * it unresolved. Rx uploads are collected in compositeDisposable, while delete runs in a
 * coroutine. Listeners added through addListener hear routesChanged each time loadMyRoutes runs,
 * and that method also clears temporary routes from Room.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.BoatHelper
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup

class RouteSyncServiceImpl(
    val routesManager: RoutesManager,
    val api: Api,
    val routesApi: RoutesApi,
    val routeRoomHelper: RouteRoomHelper,
    val trackManager: TrackManager,
    val context: Context,
    val analytics: AnalyticsService
) : RouteSyncService {

    /**
     * loadMyRoutes iterates this list directly, so a listener must not add or remove listeners
     * from inside routesChanged.
     */
    var listeners: ArrayList<RouteSyncServiceListener> = ArrayList()
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun addListener(listener: RouteSyncServiceListener) {
        // Duplicates are not filtered: a listener added twice is notified twice, and each
        // removeListener call removes only one occurrence.
        listeners.add(listener)
    }

    override fun removeListener(listener: RouteSyncServiceListener) {
        listeners.remove(listener)
    }

    override fun routeWasSaved(track: Track, isNew: Boolean) {
        if (isNew) {
            // The track's own id is excluded from the name check, so a new route never clashes
            // with itself. The name is settled before the upload, so the server gets the unique
            // name.
            track.name = nameOfRouteIfDuplicated(track.name, track.id)

            val delayedRouteSyncAction = routesManager.addDelayedSyncAction(track, 1)

            compositeDisposable.add(
                api.addMyRoute(track, trackManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Because of observeOn, this runs on the main thread, and only after a
                        // successful upload.
                        track.needsUpload = false
                        routesManager.resolve(delayedRouteSyncAction)
                    }, {})
            )
        } else {
            // An existing route is sent as an update rather than an add, under its current name
            // without a uniqueness check.
            val delayedRouteSyncAction = routesManager.addDelayedSyncAction(track, 2)

            compositeDisposable.add(
                api.updateMyRoute(track, trackManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        track.needsUpload = false
                        routesManager.resolve(delayedRouteSyncAction)
                    }, {})
            )
        }
    }

    override fun duplicate(track: Track, name: String) {
        val newName = nameOfRouteIfDuplicated(name, "")
        // Top 10 routes are copied through their own helper, and every other route goes through
        // the plain duplicate.
        val newTrack = if (track.isTop10Route) {
            TrackerUtils.duplicateTop10Route(routeRoomHelper, track, newName)
        } else {
            TrackerUtils.duplicate(routeRoomHelper, track, newName)
        }
        // The action is recorded against the copy that the upload below sends.
        val delayedRouteSyncAction = routesManager.addDelayedSyncAction(newTrack!!, 1)

        compositeDisposable.add(
            api.addMyRoute(newTrack!!, trackManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    routesManager.resolve(delayedRouteSyncAction)
                    // The listeners are refreshed only after the copy has been uploaded
                    // successfully.
                    loadMyRoutes()
                }, {})
        )
    }

    override fun onRemoveClick(track: Track, from: Activity) {
        analytics.log(AnalyticsKey.RouteOptionRemove)

        // A caller that is not a FragmentActivity gets no popup and nothing is deleted, although
        // RouteOptionRemove has already been logged.
        val fragmentActivity = from as? FragmentActivity ?: return

        GenericPopup.display(
            activity = fragmentActivity,
            title = context.getString(R.string.delete_route_popup_title),
            text = context.getString(R.string.delete_route_popup_text, track.name),
            buttonText1 = context.getString(R.string.delete_route_popup_button_positive),
            buttonText2 = context.getString(R.string.delete_route_popup_button_negative),
            buttonClick1 = {
                deleteTrack(track)
                analytics.log(AnalyticsKey.DELETE_ROUTE_YES)
                analytics.log(AnalyticsKey.RouteOptionRemoveValidate)
            },
            buttonClick2 = {
                analytics.log(AnalyticsKey.DELETE_ROUTE_CANCEL)
                analytics.log(AnalyticsKey.RouteOptionRemoveCancel)
            }
        )
    }

    override fun deleteTrack(track: Track) {
        // If the track being deleted is the recorder's active track, the recorder is detached and
        // tracking is stopped before the delete.
        val recorder = getRecorder(track.type)
        if (recorder.activeTrack != null && recorder.activeTrack!!.id == track.id) {
            recorder.setActiveTrack(null, false)
            recorder.setTracking(false)
        }
        // This local delete happens right away, whether or not the server call below succeeds.
        track.delete(context)

        val delayedRouteSyncAction = routesManager.addDelayedSyncAction(track, 3)

        // Each step after deleteMyRoute runs only if that call does not throw. On an exception it
        // is logged, the action stays unresolved and the Room row is kept.
        CoroutineScope(Dispatchers.Main + BoatHelper.coroutineExceptionHandler).launch {
            try {
                // The server id is used when the track has one, and the local id otherwise.
                val trackId = track.serverId ?: track.id
                routesApi.deleteMyRoute(trackId)

                routesManager.resolve(delayedRouteSyncAction)
                routeRoomHelper.delete(track)
                loadMyRoutes()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override fun onRenameTrack(track: Track, name: String, shouldAdd: Boolean) {
        // If Room returns no route for this id, nothing happens: no rename, no analytics and no
        // upload.
        routeRoomHelper.getRouteFromCoroutine(track.id)?.let {
            // Renaming a route to its current name leaves it unchanged, because the route itself
            // is excluded from the duplicate check.
            it.name = nameOfRouteIfDuplicated(name, track.id)
            routeRoomHelper.insertOrUpdate(it)
            // Listeners see the local rename at once, before the upload has finished.
            loadMyRoutes()

            analytics.log(AnalyticsKey.RouteOptionRenameSave)

            if (shouldAdd) {
                // shouldAdd uploads the renamed copy.
                val delayedRouteSyncAction = routesManager.addDelayedSyncAction(it, 1)

                compositeDisposable.add(api.addMyRoute(it, trackManager)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        routesManager.resolve(delayedRouteSyncAction)
                        track.needsUpload = false
                    }, {})
                )
            } else {
                val delayedRouteSyncAction = routesManager.addDelayedSyncAction(track, 2)

                compositeDisposable.add(
                    api.updateMyRoute(it, trackManager)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            routesManager.resolve(delayedRouteSyncAction)
                        }, {})
                )
            }
        }
    }

    override fun loadMyRoutes() {
        // Temporary routes are purged on every refresh, before the listeners reload.
        routeRoomHelper.deleteAllTemporary()
        listeners.forEach { it.routesChanged() }
    }

    private fun getRecorder(type: Int): Tracker {
        // A route type selects routeRecorder, and any other type selects trackRecorder. The !!
        // throws if the chosen recorder is null.
        return if (type == Track.TRACK_TYPE_ROUTE)
            trackManager.routeRecorder!!
        else
            trackManager.trackRecorder!!
    }

    // Appends an increasing number until no other local route has the same name
    private fun nameOfRouteIfDuplicated(name: String, id: String): String {
        val myRoutes = routesManager.getMyRoutes()
        var newName = name
        var index = 1
        while (nameExistLocally(myRoutes, newName, id)) {
            // The suffix is always added to the original name. With "Loop" and "Loop 1" already
            // taken, the loop tries "Loop 1" and then returns "Loop 2", never "Loop 1 2".
            newName = "$name $index"
            index++
        }
        return newName
    }

    private fun nameExistLocally(routes: List<Track>, routeName: String, routeId: String): Boolean {
        // A match on name counts only when it belongs to a different route id.
        val duplicatedRoutes = routes.filter { it.name == routeName && it.id != routeId }
        return duplicatedRoutes.count() >= 1
    }
}
