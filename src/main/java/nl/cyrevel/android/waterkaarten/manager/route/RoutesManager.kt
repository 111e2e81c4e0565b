package nl.cyrevel.android.waterkaarten.manager.route

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.api.retrofit.RoutesApi
import nl.cyrevel.android.waterkaarten.api.retrofit.models.myroute.MyRoute
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.KmlRoutesManager
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager

/**
 * The RoutesManager persists the user's saved routes locally and keeps them in sync with the server.
 */
class RoutesManager(private val context: Context, private val api: Api, private val routesApi: RoutesApi,
                    private val trackManager: TrackManager, private val networkManager: NetworkManager, private val routeRoomHelper: RouteRoomHelper, private val keyValue: KeyValue,
                    private val kmlRoutesManager: KmlRoutesManager
) : NetworkListener {

    /**
     * Built on a plain Job rather than a SupervisorJob, so an exception that escapes one launched
     * block cancels the scope and later launches on it do not run.
     */
    val scope   = CoroutineScope(Job() + Dispatchers.IO)

    private var isSynchronizing: Boolean = false

    // Keep track whether actions were done offline.
    // These we must sync when network is back.
    private var delayedSyncActions: CopyOnWriteArrayList<DelayedRouteSyncAction> = CopyOnWriteArrayList()

    companion object {
        const val DELAYED_ACTIONS_KEY   = "route_sync_delayed_actions"
        // These codes are persisted as JSON in shared preferences, so changing their values breaks
        // actions that are already queued.
        const val DELAY_ACTION_ADD      = 1
        const val DELAY_ACTION_UPDATE   = 2
        const val DELAY_ACTION_DELETE   = 3
    }

    // --------------------------------------------------------------------------------------------
    //region Public methods

    fun start() {
        readDelayedActions()
        networkManager.addListener(this)

        if (networkManager.checkCachedNetworkConnection()) {
            scope.launch {
                synchronizeLocalWithServer(null)
            }
        }
    }

    /**
     * Get the current saved routes.
     * Do not call from Main thread !
     *
     * @return List<Track>
     */
    @Synchronized
    fun getMyRoutes() : List<Track> {
        // Unnamed routes sort first, then names compare case-insensitively. For example, "",
        // "alpha", "Beta".
        return try {
            routeRoomHelper.getRoutesFromCoroutine().sortedWith(Comparator { o1, o2 -> sortRoutes(o1, o2)})
        } catch (e: NullPointerException) {
            Logger.log(Logger.Tag.ERROR, "Failed to retrieve routes")
            return emptyList()
        }
    }

    /**
     * Get the current saved routes in a async way.
     *
     * @return List<Track>
     */
    suspend fun getMyRoutesAsync() : List<Track> {
        return withContext(Dispatchers.IO) { getMyRoutes() }
    }

    /**
     * Get notified whether the network has been activated.
     * When it is, we synchronize with the server and reload the delayed actions.
     *
     * @param hasNetwork Boolean
     */
    override fun networkUpdated(hasNetwork: Boolean) {
        if (hasNetwork) {
            scope.launch {
                // Catching here keeps a failed sync from escaping the coroutine and cancelling the
                // shared scope.
                try {
                    synchronizeLocalWithServer(null)

                    // Replaces the in-memory queue with the persisted one after the sync has
                    // resolved what it could.
                    readDelayedActions()
                } catch (e: Exception) {
                    Log.e("WKApp", "Route sync fail: ${e.localizedMessage}", e)
                }
            }
        }
    }

    /**
     * Delete all routes.
     */
    fun clearRoutes() {
        getMyRoutes().forEach {
            it.delete(context)
        }

        // The queue is cleared and persisted so that pending actions for the deleted routes are
        // not replayed later.
        delayedSyncActions.clear()
        saveDelayedActions()
    }
    //endregion

    // --------------------------------------------------------------------------------------------
    //region Private methods

    private fun sortRoutes(o1: Track, o2: Track): Int {
        if (o1.name.isEmpty() && o2.name.isEmpty()) {
            return 0
        }
        else if (o1.name.isEmpty()) {
            return -1
        }
        else if (o2.name.isEmpty()) {
            return 1
        }

        return o1.name.compareTo(o2.name, true)
    }

    /**
     * Resolve all delayed actions.
     *
     */
    private suspend fun resolveActions() {
        if (delayedSyncActions.isEmpty()) return

        // --------------------------------------------------------------------------------------------
        // Resolve related delayed sync actions.
        // Add and update actions are only resolved when the server call succeeds,
        // so those which failed will remain.
        delayedSyncActions.forEach { delayedSyncAction ->
            if (delayedSyncAction.action == DELAY_ACTION_ADD || delayedSyncAction.action == DELAY_ACTION_UPDATE) {
                val track = routeRoomHelper.getRoute(delayedSyncAction.trackId)

                // The local route no longer exists, so the action is dropped without any server
                // call.
                if (track == null) {
                    delayedSyncActions.remove(delayedSyncAction)
                }
                else if (delayedSyncAction.action == DELAY_ACTION_ADD) {
                    if (api.addMyRouteSync(track, trackManager)) {  // Succeeds ?
                        resolve(delayedSyncAction)
                    }
                }
                else if (delayedSyncAction.action == DELAY_ACTION_UPDATE) {
                    if (api.updateMyRouteSync(track, trackManager)) {  // Succeeds ?
                        resolve(delayedSyncAction)
                    }
                }
            } else if (delayedSyncAction.action == DELAY_ACTION_DELETE) {
                // The delete action is resolved once this call returns, without checking its
                // result. If it throws, the remaining actions stay queued and the exception leaves
                // resolveActions.
                routesApi.deleteMyRoute(delayedSyncAction.trackId)
                resolve(delayedSyncAction)
            }
        }
    }

    /**
     * Synchronize our local routes with the server routes.
     *
     * These routes belongs to our account and must have access to those on different devices.
     *
     */
    suspend fun synchronizeLocalWithServer(updateParent: (() -> Unit)?) {
        val localRoutes = getMyRoutes()

        // This runs once per install. The flag is set even when some uploads failed, because those
        // failures are queued as ADD actions instead.
        if (!keyValue.isRouteSyncDoneOnce()) {
            // Upload the existing local routes once.
            localRoutes.forEach { route ->
                uploadRouteAndUpdateLocal(route)
            }

            keyValue.setRouteSyncDoneOnce()
        }

        try {
            resolveActions()

            val routesResponse = routesApi.getMyRoutes()
            // localRoutes is the snapshot taken before the one-time upload. It is the list
            // compared against the server.
            synchronizeRemoteAndLocalRoutes(routesResponse.routes, localRoutes) {
                updateParent?.invoke()
            }
        } catch (e: Exception) {
            // Any failure, including one from resolveActions or the remote fetch, still notifies
            // the caller. Local routes are then left unchanged.
            updateParent?.invoke()
        }
    }

    // --------------------------------------------------------------------------------------------
    //region Migration

    private fun uploadRouteAndUpdateLocal(track: Track) {
        // This blocks the calling thread until the upload finishes, even when called from a
        // coroutine.
        runBlocking(Dispatchers.IO) {
            try {
                if (!api.addMyRouteSync(track, trackManager)) {
                    addDelayedSyncAction(track, action = DELAY_ACTION_ADD)
                    return@runBlocking
                }
            } catch (e: Exception) {
                addDelayedSyncAction(track, action = DELAY_ACTION_ADD)
                return@runBlocking
            }

            // Mark as uploaded, but keep the local one
            delayedSyncActions.firstOrNull { it.trackId == track.serverId || it.trackId == track.id }?.let {
                resolve(it)
            }
        }
    }
    //endregion

    /**
     * This is our main synchronization 'route' check.
     * It compares local and remote routes (server). Remote routes which are unknown or outdated locally are downloaded.
     * Local routes whose server id is no longer present remotely are deleted.
     *
     * @param updateParent Function0<Unit>
     */
    private fun synchronizeRemoteAndLocalRoutes(allRoutes: List<MyRoute>, allLocalSavedRoutes: List<Track>, updateParent: (() -> Unit)?) {
        // Guards against overlapping runs. A call made while a run is in progress returns
        // immediately without invoking updateParent.
        if (isSynchronizing) return
        isSynchronizing = true
        try {


        // This list contains null for routes that were never uploaded.
        val allLocalSavedRouteIdsOnRemote = allLocalSavedRoutes.map { it.serverId }

        // ----------------------------------------------------------------------------------------
        // Step 1 - Download the remote routes which are unknown or outdated locally
        val unknownLocalRoutes = getRemoteRouteNotSyncWithLocals(allRoutes, allLocalSavedRoutes, allLocalSavedRouteIdsOnRemote)

        unknownLocalRoutes.forEach { remoteRoute ->
            val existingLocalRoute = if (allLocalSavedRouteIdsOnRemote.contains(remoteRoute.id)) routeRoomHelper.getRouteByServerIdFromCoroutine(remoteRoute.id) else null
            val track: Track = existingLocalRoute ?: Track.newInstance()

            track.serverId = remoteRoute.id
            track.dateCreated = remoteRoute.modifiedDate
            track.name = remoteRoute.name
            track.distance = remoteRoute.distance

            // The KMZ is downloaded before the row is stored, so a download failure leaves no new
            // row behind.
            runBlocking(Dispatchers.IO) {
                api.downloadTrackKMZ(track, trackManager, kmlRoutesManager)
                routeRoomHelper.insertOrUpdateInCoroutine(track)
            }
        }

        // ----------------------------------------------------------------------------------------
        // Delete deprecated route
        getLocalRouteDeletedOnRemote(allRoutes, allLocalSavedRoutes).forEach {
            routeRoomHelper.delete(it)
        }

        // This works on the snapshot taken before the downloads, so rows added in Step 1 are not
        // considered.
        removeDuplicateFromMigration(allLocalSavedRoutes)
        } finally {
            isSynchronizing = false
        }

        updateParent?.invoke()
    }

    /**
     * Clean up duplicated routes, e.g. left over from a migration.
     *
     * @param allLocalSavedRoutes List<Track>
     */
    private fun removeDuplicateFromMigration(allLocalSavedRoutes: List<Track>) {
        allLocalSavedRoutes
            .groupBy { it.serverId ?: it.id }
            .forEach { entry ->
                if (entry.value.size > 1) {
                    // Only one entry per group is removed: the first if it has no serverId,
                    // otherwise the last. A group of three keeps two.
                    val remove = if (entry.value.first().serverId == null) entry.value.first() else entry.value.last()

                    routeRoomHelper.delete(remove)
                }
            }
    }

    private fun getRemoteRouteNotSyncWithLocals(allRoutes: List<MyRoute>, allLocalSavedRoutes: List<Track>, allLocalSavedRouteIdsOnRemote: List<String?>): List<MyRoute> {
        val unknownLocalRoutes: MutableList<MyRoute> = ArrayList()

        // Collect remote routes which are missing, outdated or empty locally.
        for (remoteRoute in allRoutes) {
            val existingLocalRoute = allLocalSavedRoutes.firstOrNull { it.serverId == remoteRoute.id }

            // For example, a local dateModified older than the remote modifiedDate, or empty track
            // data, triggers a re-download. A remote id with no local match is always downloaded.
            val needsSync =
                if (existingLocalRoute != null)
                    (existingLocalRoute.dateModified < remoteRoute.modifiedDate) || (existingLocalRoute.trackData(context).isEmpty())
                else
                    !allLocalSavedRouteIdsOnRemote.contains(remoteRoute.id)

            if (needsSync) {
                unknownLocalRoutes.add(remoteRoute)
            }
        }

        return unknownLocalRoutes
    }

    private fun getLocalRouteDeletedOnRemote(allRoutes: List<MyRoute>, allLocalSavedRoutes: List<Track>): List<Track> {
        val knownRemoteServerIds  = allRoutes.map { it.id }

        return allLocalSavedRoutes.filter {
            // "== true" turns a null serverId into false, so local-only routes are never deleted
            // here.
            it.serverId?.let { serverId -> !knownRemoteServerIds.contains(serverId)} == true
        }
    }

    /**
     * Sometimes we can't persist an action since it requires a network API call.
     * We can schedule to do it later.
     *
     * @param track Track
     * @param action Int
     * @return DelayedRouteSyncAction
     */
    fun addDelayedSyncAction(track: Track, action: Int) : DelayedRouteSyncAction {
        // The server id is used when present, otherwise the local id. resolveActions looks routes
        // up by this same key.
        val trackId = track.serverId ?: track.id
        val dateCreated = Track.getDateFormat().format(Date())
        val newSyncAction = DelayedRouteSyncAction(trackId, action, dateCreated)

        delayedSyncActions.add(newSyncAction)
        saveDelayedActions()

        return newSyncAction
    }

    /**
     * All actions must be resolved when successfully requested with the server.
     * Remove them from our list safely.
     *
     * @param delayedSyncAction DelayedRouteSyncAction
     */
    fun resolve(delayedSyncAction: DelayedRouteSyncAction) {
        delayedSyncActions.remove(delayedSyncAction)
        saveDelayedActions()
    }

    private fun readDelayedActions() {
        delayedSyncActions.clear()

        // When nothing is stored under the key, the queue stays empty.
        PreferenceManager.getDefaultSharedPreferences(context).getString(DELAYED_ACTIONS_KEY, null)?.let {
            val array = Gson().fromJson(it, Array<DelayedRouteSyncAction>::class.java)

            delayedSyncActions.addAll(array)
        }
    }

    private fun saveDelayedActions() {
        // The whole queue is rewritten on every change. apply() writes asynchronously.
        val jsonText = Gson().toJson(delayedSyncActions)

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(DELAYED_ACTIONS_KEY, jsonText).apply()
    }
    //endregion
}
