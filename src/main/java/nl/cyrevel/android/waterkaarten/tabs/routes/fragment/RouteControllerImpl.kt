/*
 * Handles route list actions by forwarding most storage work to RouteSyncService, while the menu
 * options open popups and report what was picked through callbacks or fragment results. Starting
 * and editing go through the map controller of the hosting HomeActivity. Sharing runs as a chain:
 * an option is picked in a bottom sheet, the track is re-read by id, a KMZ or GPX file is
 * rendered, and a send intent is built. A map preview is then requested asynchronously, and its
 * completion hides the progress indicator and opens the chooser on the UI thread. The optional
 * sync listener is registered once, during construction.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.DepthDatabaseManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileType
import nl.cyrevel.android.waterkaarten.model.RouteDirection
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.PreviewManager
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.BottomInputPopup
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiChoiceBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoiceItem
import nl.cyrevel.android.waterkaarten.tabs.routes.section.CuratedRouteItemViewHolder
import nl.cyrevel.android.waterkaarten.tabs.routes.utils.IntentUtils
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup

/**
 * The listener parameter is only used by init, so it is not kept as a property.
 */
class RouteControllerImpl(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val context: Context,
    private val messages: Messages,
    private val unitsService: UnitsService,
    private val localizationService: LocalizationService,
    private val routeSyncService: RouteSyncService,
    listener: RouteSyncServiceListener?,
    private val analytics: AnalyticsService,
    private val partialDownloadsManager: PartialDownloadsManager,
    private val networkManager: NetworkManager,
    private val poiUpdater: PoiUpdater,
    private val poiRoomHelper: PoiRoomHelper,
    private val mapManagerSupplier: MapManagerSupplier,
    private val remoteAppConfig: RemoteAppConfig,
    private val trackFileShareManager: TrackFileShareManager,
    private val trackManager: TrackManager,
    private val locationManager: LocationManager,
    private val routeRoomHelper: RouteRoomHelper,
    private val config: Config,
    private val mapVisibilityManager: MapVisibilityManager,
    private val keyValue: KeyValue,
    private val depthDatabaseManager: DepthDatabaseManager
) : CuratedRouteItemViewHolder.RouteAdapterListener, RouteController {

    /**
     * Keyed by CoroutineExceptionHandler.Key, so when added to a coroutine context it acts as that
     * context's handler for uncaught exceptions, which it only logs.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = RouteExceptionHandler(CoroutineExceptionHandler.Key)

    init {
        // A null listener leaves the sync service untouched.
        listener?.let {
            routeSyncService.addListener(it)
        }
    }

    override fun routeWasSaved(track: Track, isNew: Boolean) {
        routeSyncService.routeWasSaved(track, isNew)
    }

    override fun onRemoveTrack(track: Track) {
        routeSyncService.deleteTrack(track)
    }

    /**
     * Runs the same flow as the rename menu option, including its analytics event.
     */
    override fun editTrackName(track: Track) {
        onRenameClick(track)
    }

    override fun onRenameTrack(track: Track, name: String, shouldAdd: Boolean) {
        routeSyncService.onRenameTrack(track, name, shouldAdd)
    }

    override fun loadMyRoutes() {
        routeSyncService.loadMyRoutes()
    }

    private fun startRoute(
        track: Track,
        isReversed: Boolean,
        from: StartRouteOrigin
    ) {
        (activity as HomeActivity).mapController()?.startTrack(
            track,
            isReversed,
            from
        )
    }

    /**
     * Reports the choice as a code: 1 for forward, 2 for backward, 3 when dismissed without
     * choosing; only the two button choices are logged to analytics.
     */
    override fun showStartRoutePopup(onItemSelected: (Int) -> Unit) {
        activity ?: return
        GenericPopup.display(
            activity = activity,
            title = activity.getString(R.string.route_direction_popup_message),
            text = null,
            buttonText1 = activity.getString(R.string.route_direction_popup_forward),
            buttonText2 = activity.getString(R.string.route_direction_popup_backward),
            buttonClick1 = {
                analytics.log(AnalyticsKey.RouteStartNormal)
                onItemSelected(1)
            },
            buttonClick2 = {
                analytics.log(AnalyticsKey.RouteStartReverse)
                onItemSelected(2)
            },
            onDismiss = {
                onItemSelected(3)
            }
        )
    }

    /**
     * Starting from a list item passes no direction, so the user is always asked first.
     */
    override fun onStartClick(track: Track) {
        requestStartTrack(track, null)
    }

    override fun requestStartTrack(track: Track, direction: RouteDirection?) {
        if (direction == null) {
            // Code 2 starts reversed and code 1 starts forward; code 3, a dismissed popup, starts
            // nothing.
            showStartRoutePopup {
                if (it == 1 || it == 2) {
                    startRoute(track, it == 2, StartRouteOrigin.RoutesList)
                }
            }
        } else {
            // Only RouteDirection.backwards reverses; any other direction starts forward, and both
            // branches report RoutesList as the origin.
            startRoute(track, direction == RouteDirection.backwards, StartRouteOrigin.RoutesList)
        }
    }

    override fun onShareClick(
        track: Track,
        parentFragmentManager: FragmentManager
    ) {
        analytics.log(AnalyticsKey.RouteOptionShare)
        val title = context.getString(R.string.share_route_popup_title)
        // Only KMZ and GPX are offered here, although shareKMZMail also accepts KML.
        val choices = arrayOf(TrackFileType.KMZ, TrackFileType.GPX)
        // Each option uses its localized title as both label and value, and acts on selection
        // through its own onSelected.
        val items = choices.map { type ->
            MultiChoiceItem(
                title = context.getString(type.title),
                value = context.getString(type.title),
                eventName = null,
                key = null,
                onSelected = {
                    val currentTrack = routeRoomHelper.getRouteFromCoroutine(track.id)
                    currentTrack?.let {
                        // The track was re-read by id from the route database, so a route that is
                        // no longer stored shares nothing, while the SHARE_ROUTE event below is
                        // logged either way.
                        shareKMZMail(currentTrack, type)
                    }
                    analytics.log(
                        AnalyticsKey.SHARE_ROUTE,
                        mapOf("type" to type.fileExtension)
                    )
                }
            )
        }

        // With a null listener, the items' onSelected callbacks are the only place a selection is
        // acted on; closing and cancelling only log analytics.
        MultiChoiceBottomSheetDialog.newInstance(
            title = title,
            key = null,
            items = ArrayList(items),
            defaultValue = "",
            listener = null,
            onClosed = {
                analytics.log(AnalyticsKey.SHARE_ROUTE_CLOSE)
            },
            onCancelled = {
                analytics.log(AnalyticsKey.SHARE_ROUTE_CANCEL)
            }
        ).show(parentFragmentManager, "share_dialog")
    }

    override fun onRemoveClick(track: Track) {
        // The activity is passed along as the host for any confirmation the sync service shows.
        routeSyncService.onRemoveClick(track, activity)
    }

    override fun onEditClick(track: Track) {
        // Like startRoute, this needs the activity to be a HomeActivity and does nothing when
        // there is no map controller.
        analytics.log(AnalyticsKey.RouteOptionEdit)
        (activity as HomeActivity).mapController()?.startEditTrack(track)
    }

    override fun onRenameClick(track: Track) {
        analytics.log(AnalyticsKey.RouteOptionRename)
        activity?.let {
            // The popup is shown first; its result arrives later through the fragment result
            // listener registered below.
            BottomInputPopup.display(
                from = it,
                analyticPrefix = "edit_route_name_",
                title = localizationService.getString(R.string.edit_route_popup_edit_name),
                currentInput = track.name
            )

            // Uses the same request key as the duplicate flow, and a new listener for a key
            // replaces the earlier one, so only the most recently opened popup's action runs. The
            // activity is the lifecycle owner.
            fragmentManager.setFragmentResultListener(
                "bottom_input_request",
                it
            ) { _, bundle ->
                bundle.getString("name")?.let {
                    // A result without a name string leaves the track unchanged.
                    onRenameTrack(track, it, false)
                }
            }
        }
    }

    override fun onDuplicateClick(track: Track) {
        analytics.log(AnalyticsKey.RouteOptionDuplicate)
        activity?.let {
            // Prefills the track name plus the localized copy suffix in brackets, e.g. "Canal"
            // with a suffix "copy" gives "Canal (copy)".
            BottomInputPopup.display(
                from = it,
                analyticPrefix = "duplicate_route_",
                title = localizationService.getString(R.string.edit_route_popup_duplicate),
                currentInput = track.name + " (${context.getString(R.string.route_copy)})",
                inputPlaceholder = localizationService.getString(R.string.route_copy),
                saveAnalytic = "duplicate_route_copy"
            )

            fragmentManager.setFragmentResultListener(
                "bottom_input_request",
                it
            ) { _, bundle ->
                bundle.getString("name")?.let {
                    // The duplicate takes whatever name the popup returned, which may differ from
                    // the prefilled text.
                    routeSyncService.duplicate(track, it)
                }
            }
        }
    }

    /**
     * Shares a KMZ/GPX track, together with a preview image of the map when one could be made
     * @param track, track to share
     * @param contentType, kmz or gpx
     */
    private fun shareKMZMail(track: Track, contentType: TrackFileType) {
        // Generate KMZ or GPX file
        val trackFile = try {
            // KML is rendered the same way as KMZ; a null file ends sharing silently through the
            // elvis return below.
            when (contentType) {
                TrackFileType.KMZ -> trackManager.renderKMZ(track)
                TrackFileType.KML -> trackManager.renderKMZ(track)
                TrackFileType.GPX -> trackFileShareManager.exportGPX(track)
            }
        } catch (e: Exception) {
            // A thrown exception ends sharing too, but first shows a toast naming the file
            // extension.
            e.printStackTrace()
            Toast.makeText(context, "Error generating " + contentType.fileExtension + " file", Toast.LENGTH_LONG).show()
            return
        } ?: return

        // Create send intent containing track file and text converted into a nice HTML-format
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // The share HTML is converted to styled text for EXTRA_TEXT; the intent is also handed to
        // getShareHTML.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(IntentUtils.getShareHTML(track, contentType, context, intent)))
        intent.type = "text/html"

        // Collect all file uris to attach to the intent
        val uris = ArrayList<Uri>()
        // The track file is added first; the preview, when one is made, is appended after it.
        uris.add(IntentUtils.getFileUri(context, trackFile))

        // Without a current map manager this returns before any progress indicator or share sheet
        // appears.
        val mapManager = mapManagerSupplier.mapManager ?: return
        // A separate OSMMapManager is built on the current map's map object for rendering the
        // preview, and the existing manager is passed to PreviewManager as original.
        val osmMapManager = OSMMapManager(
            context = context,
            map = mapManager.map,
            poiRoomHelper = poiRoomHelper,
            poiUpdater = poiUpdater,
            config = config,
            locationManager = locationManager,
            partialDownloadsManager = partialDownloadsManager,
            mapVisibilityManager = mapVisibilityManager,
            remoteAppConfig = remoteAppConfig,
            networkManager = networkManager,
            unitsService = unitsService,
            localizationService = localizationService,
            mapManagerSupplier = mapManagerSupplier,
            keyValue = keyValue,
            depthDatabaseManager = depthDatabaseManager
        )
        // The progress indicator stays up until the preview completion runs.
        messages.showProgress(context)

        PreviewManager.imageForTrack(
            track = track,
            mapManager = osmMapManager,
            original = mapManager,
            locationManager = locationManager,
            routeRoomHelper = routeRoomHelper,
            context = context,
            trackManager = trackManager,
            completion = {
                previewFile: File? ->
                if (previewFile != null) {
                    // A null preview does not stop sharing; the intent then carries only the track
                    // file.
                    uris.add(IntentUtils.getFileUri(context, previewFile))
                }

                activity.runOnUiThread {
                    messages.hideProgress()
                    showShareScreen(context, intent, uris)
                }
            })
    }

    companion object {
        private fun showShareScreen(
            context: Context,
            intent: Intent,
            uris: ArrayList<Uri>
        ) {
            // Called from shareKMZMail, uris always holds at least the track file, so EXTRA_STREAM
            // is attached there.
            if (uris.size > 0) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            }
            val shareTitle = context.getString(R.string.export_send_kmz_title)
            // Lets the app chosen in the chooser read the attached uris.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, shareTitle))
        }
    }
}
