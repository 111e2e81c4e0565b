/*
 * Manages the overlays drawn over the osmdroid map: POI markers and their clusterer, polygon and
 * line shapes, partial-download area polygons, the location arrow with its dashed heading line,
 * temporary and flag pins, the scale bar and the speed and coordinate labels. Zoom and location
 * changes go through onZoomChanged and postMapUpdate into handleMapItemsUpdate. That method
 * cancels the previous update job and runs updateMapItems on an IO coroutine, which shows or hides
 * shapes, queries nearby items from PoiRoomHelper and rebuilds the clusterer. Per-legend
 * visibility tables, filled from preferences and MapVisibilityManager, decide which markers and
 * shapes may appear. setup must run once after construction and before markers, shapes or
 * locations are handled, because it creates the location marker, clusterer, direction line and
 * overlays that the rest of the code uses.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager

import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.DepthDatabaseManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityListener
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager.Visibility
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapOrientationMode
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATClusterer
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.osm.util.MarkerIconResizer
import nl.cyrevel.android.waterkaarten.modules.osm.view.AlternativeRouteInfoWindow
import nl.cyrevel.android.waterkaarten.modules.osm.view.NiceInfoWindow
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.osm.view.PartialDownloadInfoWindow
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapShape
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BridgeLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.StaticMapItemLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.map.LocationModel
import nl.cyrevel.android.waterkaarten.tabs.map.MapModel
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.MapPoiRefreshListener
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.route.Tracker

import org.osmdroid.api.IGeoPoint
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.ScaleBarOverlay
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.animateAlpha
import org.osmdroid.views.overlay.targetScale

/**
 * Acts as the map's MapEventsReceiver for taps and long presses, as OSMMap's drag listener, as a
 * MapVisibilityListener and as a MapPoiRefreshListener. It registers itself with
 * MapVisibilityManager in init, so visibility callbacks can arrive before setup has run.
 */
class OSMOverlayManager(
    val context: Context,
    var map: OSMMap,

    private val poiRoomHelper: PoiRoomHelper,
    private val poiUpdater: PoiUpdater,
    private val locationManager: LocationManager,
    private val partialDownloadsManager: PartialDownloadsManager,
    private val mapVisibilityManager: MapVisibilityManager,
    private val unitsService: UnitsService,
    private val localizationService: LocalizationService,
    private val mapManagerSupplier: MapManagerSupplier,
    private val keyValue: KeyValue,
    private val depthDatabaseManager: DepthDatabaseManager,
) : MapEventsReceiver, OSMMap.OnUserDragListener,
    MapVisibilityListener, MapPoiRefreshListener {

    /**
     * Read from resources on first access only; the result fills the "device" field of the
     * zoom-level analytics event.
     */
    val isTablet: Boolean by lazy { context.resources.getBoolean(R.bool.tablet) }
    val locationModel = LocationModel(locationManager)
    /**
     * Kept as a function value so it can be handed to a location source; each Location it receives
     * goes to locationUpdated, which moves the arrow and rewrites the coordinate labels.
     */
    val locationListener: (Location) -> Unit = {
        locationUpdated(it)
    }
    /**
     * Assigned in addMyLocationMarker during setup, so any location update that arrives before
     * setup would touch an uninitialised lateinit property. It starts at (0,0), which
     * updateMyLocation treats as having no position yet.
     */
    private lateinit var myLocationMarker: Marker
    /**
     * Holds at most one end flag; addFlagMarker removes the previous flag from the overlays before
     * it creates a new one.
     */
    internal var flagMarker: Marker? = null
    var onMarkerOpenedListener: ((Marker, SearchableLite) -> Unit)? = null
    var onClickedMapNoMarker: (() -> Unit)? = null
    var onClickedPartialDownload: ((MapArea) -> Unit)? = null
    var onRouteStartClickListener: ((TraversedRoute, StartRouteOrigin) -> Unit)? = null
    var anyInteractionListener: (() -> Unit)? = null
    var followLocationStoppedListener: (() -> Unit)? = null
    private var speedLabelValue: TextView? = null
    private var speedLabelUnit: TextView? = null
    private var bearingLabel: TextView? = null
    private var latLabel: TextView? = null
    private var lonLabel: TextView? = null
    /**
     * Pins created by addTempMarker. Entries whose NiceInfoWindow is marked always-visible are
     * removed only by removeAllNonClosableMarkers or removeAllTempMarkers.
     */
    internal var tempMarkerList = arrayListOf<Marker>()
    /**
     * Set by addDestinationMarker. The same marker is also held in markers, searchables and the
     * clusterer, so removeDestinationMarker has to clear all four.
     */
    private var destinationMarker: OSMMarker? = null
    /**
     * Dashed line from the location arrow to a point directionLineKilometers ahead on the current
     * bearing; updateMyLocationVisual recreates it if it is null.
     */
    var directionLine: Polyline? = null
    /**
     * Renders the POI markers and groups them by zoom. setupClusterer and pushClustererToBack put
     * it just below the topmost overlay.
     */
    private var clusterer: WATClusterer? = null
    private var searchables = mutableListOf<SearchableLite>()
    /**
     * Background looper, started in init; onPoiUpdated posts reloadPois onto it so shape creation
     * does not run on the map's thread.
     */
    private val handlerThread = HandlerThread("OSMOverlayManagerThread")
    private val handler: Handler
    /**
     * Markers most recently handed to the clusterer. setMarkersVisibility replaces the whole
     * content on each load, and the list is also read from the main thread through
     * getMarkerWithSearchable.
     */
    private var markers = Collections.synchronizedList(mutableListOf<Marker>())
    /**
     * Every MapPolygonArea and MapLine created for the map. Their overlays are added hidden;
     * updateShapesVisibility shows or hides them based on distance from the map centre.
     */
    private var shapes = Collections.synchronizedList(mutableListOf<MapShape>())
    private var isFollowingLocation = false
    private var locationUpdater: ValueAnimator? = null
    private var mapCenterAnimator: ValueAnimator? = null
    /**
     * Length of the heading line in kilometres, passed to OSMUtils.getPointByDistanceAndBearing.
     */
    private val directionLineKilometers = 40.0
    /**
     * Distance in degrees that a shape's nearest bounds point may lie from the map centre, on
     * latitude and on longitude separately, for the shape to be shown.
     */
    private var maxShapeDist = 0.30
    private var scaleOverlay: ScaleBarOverlay? = null
    /**
     * Refreshed from KeyValue in setup and reloadPreferences; its followsBearing flag decides
     * whether follow mode rotates the map to the heading.
     */
    private var orientationMode = MapOrientationMode.courseUp
    /**
     * True while markers are loaded into the clusterer; updateMapItems uses it to tell a first
     * load from a refresh and to hide markers once the zoom drops to markersZoomLevel or below.
     */
    private var markersShown = false
    /**
     * Map centre of the last marker load. checkNeedsMarkerLoad measures how far the centre has
     * moved from it, and null forces a reload.
     */
    private var lastMarkerUpdate: IGeoPoint? = null
    /**
     * Radius used in the last update; when getMaxMarkerDist returns a different value,
     * onZoomChanged forces both a marker and a zoom reload.
     */
    private var lastMarkerDistUpdate: Double? = null
    /**
     * Arrow bearing in degrees. The location animation rewrites it on every frame, so a new
     * animation starts from wherever the previous one stopped.
     */
    private var lastHeading = 0f
    private var lastOpenedMarker: Marker? = null
    /**
     * Visibility tables keyed by legend id. A missing key counts as visible in
     * isVisibleByPreference, and the maps are concurrent because IO coroutines read them while
     * preference changes write them.
     */
    private var showPOIs = ConcurrentHashMap<Int, Boolean>()
    private var showPolygons = ConcurrentHashMap<Int, Boolean>()
    private var showLines = ConcurrentHashMap<Int, Boolean>()
    private var showStaticMapItems = ConcurrentHashMap<Int, Boolean>()
    private var showBuoys = ConcurrentHashMap<Int, Boolean>()
    private var showInfobox = true
    private var drawLocationMarker = true
    private var lastLocation: Location? = null
    /**
     * Starts at -1, which no integer zoom reported by the map matches, so the first call to
     * logZoomLevelChanged always logs.
     */
    private var oldZoomLevel = -1
    /**
     * Main-thread handler used by postMapUpdate, which clears it before each post so only the
     * newest pending update runs.
     */
    private var mapUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Zoom for the next follow-mode animation only; updateMyLocation resets it to null after one
     * use.
     */
    private var requestedZoomLevel: Double? = null
    /**
     * While true, follow mode passes a single orientation to animateTo instead of rotating the map
     * on each animation frame.
     */
    private var blockOrientationUpdateOnce = false
    private var tracker: Tracker? = null
    private val LOADING_TILE_COLOR = -1117728

    /**
     * Logs any exception that escapes a coroutine in mapUpdatingScope instead of letting it reach
     * the thread's default handler.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error(throwable)
    }
    /**
     * Map updates run on Dispatchers.IO. Only the job in mapUpdatingJob is cancelled when a newer
     * update starts; the partial-download load also runs in this scope but is not tracked.
     */
    private val mapUpdatingScope = CoroutineScope(Job() + Dispatchers.IO + this.coroutineExceptionHandler)
    private var mapUpdatingJob: Job? = null

    /**
     * The thread must be started before its looper is read; getLooper on a thread that has not
     * started gives no looper. Line legend 2 starts hidden, and setMarkerVisibilityData can later
     * overwrite that value.
     */
    init {
        mapVisibilityManager.addListener(this)
        showLines[2] = false
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * Visibility tables are filled first so that shapes, partial-download polygons and markers
     * created afterwards read the right preferences. Events, clusterer, direction line, location
     * arrow and scale bar are added in that order, so each one sits above those added before it,
     * except that the clusterer is inserted one place below the current top.
     */
    fun setup() {
        setMarkerVisibilityData()
        loadMarkerDrawables()
        addEventsOverlay()
        addPartialDownloadAreaPolygons()
        setupClusterer()
        initDirectionLine()
        addMyLocationMarker()
        addScale()
        poiRoomHelper.mapWarningLoadCallback = ::onMapWarningLoaded
        orientationMode = keyValue.getMapOrientationMode()
        map.dragListener = this
        // The loading colour is set for both the background and the grid lines of tiles that are
        // still loading.
        map.overlayManager.tilesOverlay.setLoadingBackgroundColor(context.getColor(R.color.loading_tile))
        map.overlayManager.tilesOverlay.setLoadingLineColor(context.getColor(R.color.loading_tile))
        MapTileProviderBase.setApproximationBackgroundColor(LOADING_TILE_COLOR)
    }

    fun getIsFollowingLocation() = isFollowingLocation

    /**
     * Switching follow mode changes the vertical centre offset. Turning it on animates toward the
     * offset of the stored centre mode, and turning it off animates back to 0, over 100 ms.
     */
    fun setFollowingLocation(enabled: Boolean) {
        isFollowingLocation = enabled
        val centerOffsetY = keyValue.getMapCenterMode().getCenterOffsetY(map)
        // Listeners are removed before cancelling, so an animation that is still running cannot
        // keep writing offsets while the new one runs.
        mapCenterAnimator?.removeAllUpdateListeners()
        mapCenterAnimator?.cancel()
        val animator = if (enabled) {
            map.mapCenterMode = keyValue.getMapCenterMode()
            ValueAnimator.ofInt(map.mapCenterOffsetY, centerOffsetY)
        } else {
            map.mapCenterMode = null
            ValueAnimator.ofInt(map.mapCenterOffsetY, 0)
        }
        animator.addUpdateListener {
            // Falls back to 0 if the animated value is not an Int.
            map.setMapCenterOffset(0, (it.animatedValue as? Int) ?: 0)
        }
        animator.duration = 100
        mapCenterAnimator = animator
        animator.start()
        // forceRefresh skips the unchanged-position and running-animation checks in
        // updateMyLocation, so the view re-centres right away with the new mode.
        lastLocation?.let { updateMyLocation(it, true) }
    }

    /**
     * Creates the marker clusterer and inserts it one index below the current top overlay. For
     * example, with five overlays present it goes in at index 4, and with an empty list at index
     * 0.
     */
    private fun setupClusterer() {
        clusterer = WATClusterer(context)
        clusterer?.getCachedDot(1.0, Color.BLACK, false)
        // Lets the clusterer ask for a redraw without holding a reference to the map.
        clusterer?.requestMapInvalidation = {
            this.map.invalidate()
        }
        val ind = if (map.overlayManager.size > 0) map.overlayManager.size - 1 else 0
        map.overlayManager.add(ind, clusterer)
    }

    /**
     * Runs on the IO scope. It drops previously added non-downloaded area shapes from the shapes
     * list, then builds a polygon for each map area, and finally reapplies visibility without
     * recomputing per-marker preferences.
     */
    private fun addPartialDownloadAreaPolygons() {
        mapUpdatingScope.launch {
            try {
                // Removing the old areas first means that repeated calls do not pile up duplicate
                // entries in shapes; a concurrent modification by another thread is only logged.
                shapes.filter {
                    it is MapPolygonArea && it.type == MapPolygonArea.TYPE_NON_DOWNLOADED_AREA
                }.let { shapes.removeAll(it) }
            } catch (e: ConcurrentModificationException) {
                Logger.error(e)
            }
            // Each area is loaded in its own async block but awaited before the next area starts,
            // so areas are processed one after another, and checkAreaFiles runs again for every
            // area.
            partialDownloadsManager.findAreasContainer().allMaps().forEach { mapArea ->
                partialDownloadsManager.findAreasContainer().checkAreaFiles(partialDownloadsManager)
                val loadJobs = mutableListOf<Deferred<Unit>>().also { list ->
                    list += async(Dispatchers.IO) {
                        loadPartialDownloadArea(mapArea, this@OSMOverlayManager)
                    }
                }
                loadJobs.forEach { it.await() }
            }
            handleVisibilityUpdate(false)
        }
    }

    // overlayManager is the manager itself, as addPartialDownloadAreaPolygons passes it.
    private fun loadPartialDownloadArea(mapArea: MapArea, overlayManager: OSMOverlayManager) {
        // Builds an inverted area (isGeoLocationInversed) from the map area's polygon and records
        // whether that area is already installed, then attaches a download info window to its
        // first shape.
        val points = mapArea.getPolygon()
        val mapPolygonArea = MapPolygonArea(
            mapArea.id.toLong(),
            mapArea.getName(localizationService),
            MapPolygonArea.TYPE_NON_DOWNLOADED_AREA,
            0,
            points
        ).apply {
            isGeoLocationInversed = true
            isAreaDownloaded = partialDownloadsManager.isAreaInstalled(mapArea)
        }

        createPolygon(mapPolygonArea)

        val infoWindow = PartialDownloadInfoWindow(
            mapArea,
            R.layout.marker_bubble_partial_download,
            map,
            localizationService
        )

        infoWindow.onClickListener = {
            onClickedPartialDownload?.invoke(mapArea)
        }

        (mapPolygonArea.shapes.firstOrNull() as? Polygon)?.infoWindow = infoWindow
        (mapPolygonArea.shapes.firstOrNull() as? Polygon)?.setOnClickListener { polygon, mapView, eventPos ->
            if (polygon.isVisible) {
                polygon.onClickDefault(polygon, mapView, eventPos)
            } else {
                false
            }
        }
    }

    /**
     * Creates the location arrow hidden at (0,0) with a centred anchor and a flat icon, so it
     * rotates with the map.
     */
    private fun addMyLocationMarker() {
        myLocationMarker = Marker(map).apply {
            animateAlpha = 1f;
        }

        myLocationMarker.position = GeoPoint(0.0, 0.0)
        myLocationMarker.setVisible(false)
        myLocationMarker.setAnchor(0.5f, 0.5f)
        val drawable = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.my_location_arrow,
            null
        )
        // If the arrow drawable cannot be loaded, the method returns before the marker is added to
        // the overlays; the marker still exists, so later updates move an arrow that is never
        // drawn.
        drawable?.let {
            myLocationMarker.setIcon(
                MarkerIconResizer.resizeDrawable(
                    context,
                    it
                )
            )
        } ?: return
        myLocationMarker.isFlat = true
        map.overlayManager.add(myLocationMarker)
        // Always returns true, so tapping the arrow is consumed and does not reach the map tap
        // handler.
        myLocationMarker.setOnMarkerClickListener {it, _ -> true }

        // Shows the last known location at once instead of waiting for the next update.
        locationManager.currentLocation?.let { updateMyLocation(it) }
    }

    /**
     * Removes any existing heading line from the overlays before creating a new one, so repeated
     * calls never leave two lines on the map.
     */
    private fun initDirectionLine() {
        if(directionLine != null) {
            map.overlayManager.remove(directionLine)
            directionLine = null
        }

        directionLine = Polyline().apply {
            paint.run {
                isAntiAlias = true
                // Dash intervals alternate on and off lengths in pixels: 10 on, 20 off, 15 on, 15
                // off, with no phase offset.
                pathEffect = DashPathEffect(floatArrayOf(10F, 20F, 15F, 15F), 0F)
                style = Paint.Style.STROKE
                color = ContextCompat.getColor(context, R.color.black)
                apply {
                    strokeWidth = 3f
                }
            }
        }

        map.overlayManager.add(directionLine)
    }

    /**
     * Closes and removes only the temp markers whose NiceInfoWindow is flagged always-visible.
     * Other temp markers stay on the map and in tempMarkerList.
     */
    fun removeAllNonClosableMarkers() {
        tempMarkerList.filter {
            it.infoWindow is NiceInfoWindow &&
                    (it.infoWindow as NiceInfoWindow).isWindowInfoAlwaysVisible
        }.forEach {
            it.closeInfoWindow()
            map.overlayManager.remove(it)
        }

        // Uses the same test as the filter above, so the list ends up matching what was removed
        // from the map.
        tempMarkerList.removeAll {
            it.infoWindow is NiceInfoWindow &&
                    (it.infoWindow as NiceInfoWindow).isWindowInfoAlwaysVisible
        }
    }

    fun getCoroutineExceptionHandler() = coroutineExceptionHandler

    /**
     * Replaces any flag marker, then adds a start pin whose single-line bubble shows the given
     * name and opens at once. The marker is appended to tempMarkerList before its icon is loaded.
     */
    fun addTempMarker(latitude: Double, longitude: Double, name: String) {
        removeFlagMarker()

        try {
            val newMarker = Marker(map)

            tempMarkerList.add(newMarker)
            val bubble = NiceInfoWindow(R.layout.marker_bubble_singleline, map).also {marker ->
                marker.onOpenedListener = { }
            }
            @Suppress("DEPRECATION")
            newMarker.infoWindow = bubble

            // The bubble content is a SearchableLite built only from the name and the coordinates.
            bubble.searchable = SearchableLite(
                0,
                0,
                name,
                "",
                latitude,
                longitude,
                SearchableLite.BridgeColor.GREEN,
                null,
                null,
            )

            newMarker.position = GeoPoint(latitude, longitude)
            newMarker.setVisible(true)
            // Anchor (0.5, 1.0) puts the bottom centre of the pin icon on the coordinate.
            newMarker.setAnchor(0.5f, 1.0f)
            val drawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.pin_start,
                null
            )
            // If the pin drawable is missing, the method returns before the marker is added to the
            // overlays.
            drawable?.let {
                newMarker.setIcon(
                    MarkerIconResizer.resizeDrawable(
                        context,
                        it,
                        context.resources.getDimension(R.dimen.marker_width),
                    )
                )
            } ?: return

            map.overlayManager.add(newMarker)
            newMarker.showInfoWindow()
        } catch (e: NullPointerException) {
            Logger.error(e)
        }
    }

    fun removeAllTempMarkers() {
        for (marker in tempMarkerList) {
            marker.closeInfoWindow()
            map.overlayManager.remove(marker)
        }
        tempMarkerList.clear()
    }

    /**
     * Drops the previous flag, then places a new end flag with no info window, sized to
     * route_flag_width.
     */
    fun addFlagMarker(latitude: Double, longitude: Double) {
        removeFlagMarker()
        try {
            flagMarker = Marker(map)

            flagMarker?.let { marker ->
                @Suppress("DEPRECATION")
                marker.infoWindow = null
                // The flag is shifted 0.0001° south and 0.0003° west of the given point and
                // anchored at its bottom-left corner (0.0, 1.0).
                marker.position = GeoPoint(
                    latitude - 0.0001,
                    longitude - 0.0003
                )
                marker.setVisible(true)
                marker.setAnchor(0.0f, 1.0f)
                val drawable = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.pin_end,
                    null
                )
                drawable?.let {
                    marker.setIcon(
                        MarkerIconResizer.resizeDrawable(
                            context,
                            it,
                            context.resources.getDimension(R.dimen.route_flag_width),
                        )
                    )
                } ?: return
                map.overlayManager.add(marker)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Removes the flag from the overlays if one exists; calling it with no flag only resets the
     * field.
     */
    fun removeFlagMarker() {
        if (flagMarker != null) {
            map.overlayManager.remove(flagMarker)
        }
        flagMarker = null
    }

    fun getRequestedZoomLevel() = requestedZoomLevel

    fun setRequestedZoomLevel(requestedZoomLevel: Double?) {
        this.requestedZoomLevel = requestedZoomLevel
    }

    fun getBlockOrientationUpdateOnce() = blockOrientationUpdateOnce

    fun setBlockOrientationUpdateOnce(blockOrientationUpdateOnce: Boolean) {
        this.blockOrientationUpdateOnce = blockOrientationUpdateOnce
    }

    /**
     * Inclusive check: an item with showAtZoomLevel 14 is visible at exactly zoom 14.0.
     */
    private fun staticMarkerIsOnVisibleZoom(
        zoomLevel: Double,
        searchable: SearchableLite
    ): Boolean {
        return zoomLevel >= searchable.showAtZoomLevel()
    }

    /**
     * Builds an OSMMarker for a searchable at its coordinates, sets its preference visibility and
     * tile index, and renders its icon for the current zoom. Static items that are not forced
     * clickable ignore taps; all others open an info window when tapped.
     */
    fun getSearchableMarker(searchable: SearchableLite, zoomIndex: Double): Marker {
        // Resets the stored zoom index to -1 before rendering.
        searchable.lastZoomIndex = -1
        val result = OSMMarker(context, map, searchable)

        result.position = GeoPoint(searchable.latitude, searchable.longitude)

        val currentZoom = map.zoomLevelDouble
        result.visibleByPreference = isVisibleByPreference(result)

        // Tile coordinates are taken at one zoom level below the current integer zoom and summed
        // into a single index.
        val tileIndex = OSMUtils.latLonToTile(currentZoom.toInt() - 1, searchable.latitude, searchable.longitude)
            .sum().toInt()

        result.tileIndex = tileIndex

        if (searchable.isStaticItem() && !searchable.forceClickable()) {
            searchable.startRender(currentZoom, result, zoomIndex, context)
            searchable.setAnchor(result)
            // Returning false leaves the tap unconsumed, so it passes on to other overlays.
            result.setOnMarkerClickListener { _, _ -> false }
        } else {
            isPinMarker(searchable.type)
            // Clickable markers are anchored at the bottom centre, like pins.
            result.setAnchor(0.5f, 1.0f)
            searchable.startRender(currentZoom, result, zoomIndex, context)
            result.setOnMarkerClickListener { it, _ ->
                onMarkerTapped(it as OSMMarker, searchable)
                true
            }
        }
        return result
    }

    /**
     * A marker inside a cluster zooms the map in by two levels, capped at 20: at zoom 19.3 it
     * animates to 20.0, at 15.0 to 17.0. Any other marker becomes the selected marker and opens
     * its info window, and type 19 first centres the map and runs the boating-together click
     * handling.
     */
    private fun onMarkerTapped(marker: OSMMarker, searchable: SearchableLite) {
        //If the marker is part of a cluster, zoom in on it
        if (marker.isWithinCluster) {
            var zoomLevel = map.zoomLevelDouble + 2
            if (zoomLevel > 20)
                zoomLevel = 20.0
            map.controller.animateTo(marker.position, zoomLevel, null)

            //Else, open the info window
        } else {
            clusterer?.currentActiveMarker = marker

            // Info windows are created lazily on the first tap, so markers rebuilt on every map
            // update do not each allocate one.
            if (!marker.infoWindowInitialised) {
                initMarkerInfoWindow(marker)
            }

            if (marker.searchable?.type == 19) {
                map.controller.animateTo(marker.position)

                // Blocks the calling thread until the lookup on IO returns; a null result skips
                // onMarkerClicked.
                runBlocking {
                    withContext(Dispatchers.IO) {
                        loadBoatingTogether(searchable)
                    }
                }?.onMarkerClicked(
                    map,
                    poiRoomHelper,
                    mapManagerSupplier,
                )
                // Set after the click handling has run.
                poiRoomHelper.shouldResetBoatingTogetherStyle = true
            }

            setLastOpenedMarker(marker)
            marker.showInfoWindow()
            onMarkerOpenedListener?.invoke(marker, searchable)
        }
    }

    /**
     * Loads the [BoatingTogether] belonging to the tapped searchable.
     *
     * @param searchable The tapped [SearchableLite]
     */
    private suspend fun loadBoatingTogether(
       searchable: SearchableLite
    ): BoatingTogether? {
        // Looks up by the searchable's liteId and gives null when there is no entry for it.
        return poiRoomHelper.boatingTogethers.get(searchable.liteId)
    }

    /**
     * Linear search of the currently loaded markers by liteId; it returns null after markers have
     * been cleared or when the item lies outside the last load.
     */
    fun getMarkerWithSearchable(searchable: SearchableLite): Marker? {
        return this.markers.find { it is OSMMarker && it.searchable?.liteId == searchable.liteId }
    }

    /**
     * Deselects the previous marker (selected flag off, scale 1.0, re-render) and selects the new
     * one (flag on, scale 1.3, re-render). Passing null only deselects. A redraw is posted
     * afterwards.
     */
    private fun setLastOpenedMarker(marker: Marker?) {
        when (lastOpenedMarker) {
            is OSMMarker -> {
                (lastOpenedMarker as OSMMarker).searchable?.isSelected = false
                (lastOpenedMarker as OSMMarker).targetScale = 1.0
                reRenderMarker(lastOpenedMarker as OSMMarker)
            }
        }

        when (marker) {
            is OSMMarker -> {
                (marker).searchable?.isSelected = true
                (marker).targetScale = 1.3
                reRenderMarker(marker)
            }
        }

        lastOpenedMarker = marker

        invalidateMap()
    }

    /**
     * Re-renders at the current zoom with the marker zoom index, so a changed selected state shows
     * up in the icon.
     */
    private fun reRenderMarker(marker: OSMMarker) {
        marker.searchable?.startRender(
            map.zoomLevelDouble,
            marker,
            SearchableLite.zoomIndexForMarkers(map.zoomLevelDouble),
            context
        )
    }

    /**
     * The opened listener closes every other non-pinned info window and asks PreviewManager to
     * prefetch minimap tiles for this searchable, whose searchable must not be null at that point.
     */
    private fun initMarkerInfoWindow(marker: OSMMarker) {
        NiceInfoWindow(R.layout.marker_bubble, map).also {
            marker.setInfoWindow(it)
            it.searchable = marker.searchable
            it.onOpenedListener = {
                turnOffMarker()
                PreviewManager.prerequestTilesForMinimap(marker.searchable!!)
            }
        }
        marker.infoWindowInitialised = true
    }

    /**
     * Returns early if the marker has the same liteId as the one already open, so reopening the
     * same item does not close and reopen its window. Otherwise it deselects the previous marker,
     * closes other windows and opens this one.
     */
    fun turnOnMarker(marker: Marker) {
        val lastMarker = lastOpenedMarker

        (marker is OSMMarker && lastMarker is OSMMarker).takeIf { it }
            ?.let {
                if ((marker as OSMMarker).searchable?.liteId == (lastMarker as OSMMarker).searchable?.liteId) {
                    return
                }
            }

        turnOffMarker(true)

        if(marker is OSMMarker && !marker.infoWindowInitialised) {
            initMarkerInfoWindow(marker)
        }

        setLastOpenedMarker(marker)
        try {
            marker.showInfoWindow()
        } catch (e: Exception){
            Logger.log(Logger.Tag.ERROR, "Failed to turn on marker")
        }
    }

    /**
     * Without deselectMarker only info windows are closed and the selection highlight stays; with
     * it, the highlighted marker is reset first.
     */
    fun turnOffMarker(deselectMarker: Boolean = false) {
        if (deselectMarker)
            setLastOpenedMarker(null)
        overrideInfoWindowCloseAll()
    }

    /**
     * Closes every open info window on the map except a NiceInfoWindow flagged always-visible;
     * windows of any other class are always closed.
     */
    private fun overrideInfoWindowCloseAll() {
        InfoWindow.getOpenedInfoWindowsOn(map).forEach{
            if((it as? NiceInfoWindow)?.isWindowInfoAlwaysVisible != true){
                it.close()
            }
        }
    }

    /**
     * Removes the destination marker from the overlays, markers and searchables, closes info
     * windows and deselects it, then redraws. A concurrent modification of searchables is logged
     * rather than thrown.
     */
    fun removeDestinationMarker() {
        destinationMarker?.let { marker ->
            map.overlayManager.remove(marker)
            markers.remove(marker)
            try {
                searchables.remove(marker.searchable)
            } catch (e: ConcurrentModificationException) {
                Logger.error(e)
            }

            turnOffMarker(true)
            destinationMarker = null
            map.invalidate()

            // if our current opened marker is the marker we wanted removed, clear it, too
            if(marker == lastOpenedMarker) {
                setLastOpenedMarker(null)
            }
        }
    }

    /**
     * Converts the destination to a SearchableLite with the cached boat data, builds its marker at
     * the current zoom, registers it in searchables, the clusterer and markers, opens it, and
     * keeps it as destinationMarker.
     */
    fun addDestinationMarker(destination: Searchable) {
        val boatData = BoatData.getCached(context)
        val searchableLite = destination.getLite(
            poiRoomHelper,
            mapVisibilityManager,
            localizationService,
            boatData,
            context
        )

        val marker = getSearchableMarker(
            searchableLite,
            SearchableLite.zoomIndexForMarkers(map.zoomLevelDouble)
        ) as OSMMarker

        addSearchable(searchableLite)
        addSearchableMarker(marker)
        turnOnMarker(marker)

        destinationMarker = marker
    }

    /**
     * The clusterer gets the marker first; an index error from the list add is logged, which can
     * leave the marker in the clusterer but not in markers.
     */
    private fun addSearchableMarker(marker: Marker) {
        clusterer?.add(marker)
        try {
            markers.add(marker)
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.error(e)
        }
    }

    private fun addSearchable(searchable: SearchableLite) {
        try {
            searchables.add(searchable)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Queries a square of ±getMaxMarkerDist degrees around the given point, or the map centre when
     * it is null. At zoom 12 the distance is 0.14, so a centre of (52.00, 5.00) gives sw (51.86,
     * 4.86) and ne (52.14, 5.14). A detached map gives an empty list.
     */
    @Throws(InterruptedException::class)
    private fun getCloseSearchables(
        at: IGeoPoint?,
        atZoomLevel: Double
    ): List<Marker> {
        val result = mutableListOf<Marker>()
        if (map.isDetached)
            return listOf()
        val mapCenter = at ?: map.mapCenter

        val diff = getMaxMarkerDist(atZoomLevel)

        val sw = GeoPoint(
            mapCenter.latitude - diff,
            mapCenter.longitude - diff
        )
        val ne = GeoPoint(
            mapCenter.latitude + diff,
            mapCenter.longitude + diff
        )

        // -1L when no OSMMarker is open. A marker whose liteId matches the open one is marked
        // selected again, so the highlight survives the reload.
        val currentlyEditedSearchableId = (this.lastOpenedMarker as? OSMMarker)?.searchable?.liteId ?: -1L
        // Blocks the calling thread, normally the IO coroutine of updateMapItems, until the query
        // and marker building finish.
        runBlocking {
            this@OSMOverlayManager.getCloseSearchableList(
                sw,
                ne,
                atZoomLevel,
                diff,
            ).forEach { item ->
                if (atZoomLevel >= item.showAtZoomLevel()) {
                    val marker = getSearchableMarker(
                        item,
                        SearchableLite.zoomIndexForMarkers(atZoomLevel)
                    )
                    if ((item.liteId == currentlyEditedSearchableId)) {
                        setLastOpenedMarker(marker)
                    }
                    result.add(marker)
                }
            }
        }
        return result
    }

    /**
     * Passes several boxes to getLightPoiInBounds: the caller's square, the visible bounding box,
     * and that box grown by its own height and width on every side. For a visible span of latitude
     * 52.0 to 52.1 the grown box runs from 51.9 to 52.2.
     */
    private suspend fun getCloseSearchableList(
        sw: GeoPoint,
        ne: GeoPoint,
        atZoomLevel: Double,
        markerDist: Double,
    ): List<SearchableLite> {
        val boundingBox = map.boundingBox
        val diffLat = boundingBox.latNorth - boundingBox.latSouth
        val diffLon = boundingBox.lonEast - boundingBox.lonWest
        val unrotatedSW = GeoPoint(boundingBox.latSouth - diffLat, boundingBox.lonWest - diffLon)
        val unrotatedNE = GeoPoint(boundingBox.latNorth + diffLat, boundingBox.lonEast + diffLon)
        val sw5 = GeoPoint(boundingBox.latSouth - diffLat, boundingBox.lonWest - diffLon)
        val ne5 = GeoPoint(boundingBox.latNorth + diffLat, boundingBox.lonEast + diffLon)

        val unrotatedSWBB = GeoPoint(boundingBox.latSouth, boundingBox.lonWest)
        val unrotatedNEBB = GeoPoint(boundingBox.latNorth, boundingBox.lonEast)
        val time = System.currentTimeMillis()

        val queryResult = poiRoomHelper.getLightPoiInBounds(
            sw, ne, atZoomLevel, unrotatedSWBB, unrotatedNEBB, sw5, ne5, unrotatedSW, unrotatedNE
        )

        // Temporary data in the helper is cleared right after each query.
        poiRoomHelper.clearTemporary()

        Log.d("WATApp","Queried ${queryResult.size} items. Distance: $markerDist. Query took: ${(System.currentTimeMillis() - time)}ms")
        val result = mutableListOf<SearchableLite>()
        // Items below their showAtZoomLevel are dropped here as well, with the same test
        // staticMarkerIsOnVisibleZoom uses.
        queryResult.forEach { item ->
            if (atZoomLevel >= item.showAtZoomLevel()) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Gives maxMarkerDist (0.14°) below markersDetailedZoomLevel (14.0 by default) and 0.08 less,
     * 0.06°, from that zoom up, so detailed zooms load a smaller area.
     */
    private fun getMaxMarkerDist(atZoomLevel: Double): Double {
        return maxMarkerDist + if (atZoomLevel < markersDetailedZoomLevel) {
            0.0
        } else {
            -0.08
        }
    }

    /**
     * Declared below its first use but still initialised during construction, before any method
     * can run.
     */
    private var maxMarkerDist = 0.14

    /**
     * Fills the shared companion tables with one dot colour per marker key and scaled normal and
     * selected icons for every 0.2 zoom step from markersDetailedZoomLevel up to, but not
     * including, 20. Existing entries are replaced on each call.
     */
    private fun loadMarkerDrawables() {
        val res = context.resources
        for (item in drawableData) {
            markerDotColor[item.key] =
                ContextCompat.getColor(context, item.value.dotColor)

            var zoom = markersDetailedZoomLevel

            markersIconsScaled[item.key] = hashMapOf()
            selectedMarkersIconsScaled[item.key] = hashMapOf()
            val detailedLevelsBelowMax = 20.0 - markersDetailedZoomLevel
            val isPoiWatersport = item.key == 99
            while (zoom < 20.0) {
                val zoomLevelsBelowMax = 20.0 - zoom
                // detailedLevelsBelowMax - zoomLevelsBelowMax simplifies to zoom - markersDetailedZoomLevel, so the factor is 0.4
                // at zoom 14, 0.8 at 16 and 1.56 at 19.8. Key 99 gets 0.2 extra.
                var factor = ((0.4 +  (detailedLevelsBelowMax - zoomLevelsBelowMax)  * 0.2) + if (isPoiWatersport) 0.2 else 0.0 )

                // Each drawable is loaded fresh before scaling; the not-null assertion throws if a
                // resource in drawableData cannot be loaded.
                markersIconsScaled[item.key]?.put(
                    zoom,
                    ContextCompat.getDrawable(context, item.value.drawableId)!!.run {
                        MarkerIconResizer.resizeAndScaleDrawable(
                            context,
                            this,
                            factor,
                            item.value.drawableId == R.drawable.poi_watersport
                        )
                    }
                )

                selectedMarkersIconsScaled[item.key]?.put(
                    zoom,
                    ContextCompat.getDrawable(context, item.value.selectedDrawableId)!!.run {
                        MarkerIconResizer.resizeAndScaleDrawable(
                            context,
                            this,
                            factor,
                            item.value.drawableId == R.drawable.poi_watersport
                        )
                    }
                )

                // The keys are running sums of 0.2 steps, so they carry the usual floating-point
                // rounding of repeated addition.
                zoom += 0.2
            }
        }
    }

    /**
     * Compares the current zoom against the last load to decide what needs refreshing: a changed
     * marker radius forces both a marker and a zoom reload. When something changed, it posts an
     * update 100 ms later that saves the map centre and zoom and then calls handleMapItemsUpdate;
     * a newer zoom change within those 100 ms replaces it.
     */
    fun onZoomChanged() {
        val zoomLevel = map.zoomLevelDouble
        val markerDistChanged = lastMarkerDistUpdate != getMaxMarkerDist(zoomLevel)
        val markerNeedsReload = checkNeedsMarkerLoad() || markerDistChanged
        val zoomNeedsReload = checkNeedsZoomUpdate(zoomLevel) || markerDistChanged
        val clustererNeedsUpdate = clustererNeedsUpdate(zoomLevel)
        // The centre is captured now, but the zoom saved with it is read when the posted update
        // runs.
        val mapCenter = map.getMapCenter()
        if (zoomNeedsReload || markerNeedsReload || clustererNeedsUpdate) {
            postMapUpdate({
                MapModel(context).apply {
                    saveMapCenter(
                        mapCenter,
                        map.getZoomLevelDouble()
                    )
                }
                handleMapItemsUpdate(
                    markerDistChanged,
                    zoomNeedsReload,
                    markerNeedsReload,
                    clustererNeedsUpdate,
                    zoomLevel
                )
            }, 100)
        }
    }

    /**
     * Removes every pending callback and message on the handler first, so only the newest update
     * survives. A null delay runs the update right away on the calling thread.
     */
    fun postMapUpdate(update: Runnable, delay: Long?) {
        mapUpdateHandler.removeCallbacksAndMessages(null)
        if (delay != null) {
            mapUpdateHandler.postDelayed(update, delay)
        } else {
            update.run()
        }
    }

    /**
     * Sends an analytics event only when the integer zoom differs from the last one logged.
     */
    private fun logZoomLevelChanged(zoomLevel: Int) {
        if (oldZoomLevel == zoomLevel) {
            return
        }

        oldZoomLevel = zoomLevel

        Analytics.inst().log(
            AnalyticsKey.ZoomLevelUpdated.value, mapOf(
                "level" to "$zoomLevel",
                "device" to if (this.isTablet) "tablet" else "phone"
            )
        )
    }

    /**
     * Cancels the previous update job and starts a new one for the given flags, using
     * overrideLocation or the map centre. The marker-load flag arrives as locationUpdate. When the
     * radius, location or cluster changes, markers whose cached position lies outside the visible
     * box have their alpha reset first.
     */
    fun handleMapItemsUpdate(
        distUpdate: Boolean,
        zoomUpdate: Boolean,
        locationUpdate: Boolean,
        clusterUpdate: Boolean,
        zoomLevel: Double,
        overrideLocation: IGeoPoint? = null
    ) {
        if (distUpdate || locationUpdate || clusterUpdate) {
            lastMarkerDistUpdate = getMaxMarkerDist(zoomLevel)
            // Once we are at the new visible area, reset item animation state
            val boundingBox = map.boundingBox
            try {
                // Alpha 0.01 makes those cached items fade in again once they come into view; any
                // failure while walking the cache is only logged.
                SearchableLite.cache.values.forEach { cacheForType ->
                    cacheForType.values.forEach { markerCache ->
                        markerCache.lastPosition?.let { lastPosition ->
                            if (!boundingBox.contains(lastPosition)) {
                                markerCache.animateAlpha = 0.01f
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("WATApp", "Failed to reset animation state for items.")
            }

        }

        val mapCenter = overrideLocation ?: map.getMapCenter()
        // Worked out here on the calling thread and passed into the coroutine along with the
        // centre.
        val zoomMarkersNeedReload = isOnMarkersZoomLevel(zoomLevel)

        Log.d("WATApp", "Map update requested. Location: $locationUpdate, Zoom: $zoomUpdate ($zoomLevel), Dist: $distUpdate, Cluster: $clusterUpdate")
        // Cancelling with a message lets the CancellationException handler in updateMapItems log
        // why the update stopped.
        mapUpdatingJob?.cancel("New map data available", CancellationException())
        mapUpdatingJob = mapUpdatingScope.launch {
            updateMapItems(
                locationUpdate,
                zoomUpdate,
                mapCenter,
                zoomLevel,
                zoomMarkersNeedReload,
                clusterUpdate
            )
        }
    }

    /**
     * Runs on the IO scope in three steps: shapes are updated on a location or zoom change;
     * markers are loaded above markersZoomLevel when not shown yet or when the centre moved;
     * otherwise they are hidden at or below that zoom; otherwise the clusterer is rebuilt or the
     * map is simply redrawn. ensureActive checks before each heavy step let a newer update cancel
     * this one.
     */
    private suspend fun CoroutineScope.updateMapItems( // Updater that gets the shapes or markers (if required) required around the map center and within zoom level
        locationUpdate: Boolean,
        zoomUpdate: Boolean,
        mapCenter: IGeoPoint,
        zoomLevel: Double,
        markerZoomLevelReached: Boolean,
        clusterUpdate: Boolean,
    ) {
        try {
            val startTime = System.currentTimeMillis()
            // Raises the priority of whichever IO worker thread runs this update; the setting
            // stays on that pooled thread afterwards.
            Thread.currentThread().priority = Thread.MAX_PRIORITY

            if (locationUpdate || zoomUpdate) {
                ensureActive()
                updateShapesVisibility(
                    mapCenter = mapCenter,
                    zoomLevel = zoomLevel,
                    locationUpdate = locationUpdate,
                    zoomUpdate = zoomUpdate
                )
            }

            // A first load or a moved centre reloads markers, and the clusterer is rebuilt inside
            // setMarkersVisibility.
            if (markerZoomLevelReached && (!markersShown || locationUpdate)) {
                val currentMarker = System.currentTimeMillis()
                ensureActive()
                setMarkersVisibility(visible = true, at = mapCenter, atZoomLevel = zoomLevel)
                Log.d(
                    "WATApp",
                    "Marker visibility update took: ${System.currentTimeMillis() - currentMarker}"
                )
            } else if (markersShown && zoomLevel <= OSMOverlayManager.markersZoomLevel) {
                // Markers are cleared once the zoom drops to markersZoomLevel or below.
                ensureActive()
                setMarkersVisibility(visible = false, at = mapCenter, atZoomLevel = zoomLevel)
            } else {
                // Above the marker zoom with markers already shown and the centre unchanged,
                // markers are still reloaded here before the cluster check.
                if (markerZoomLevelReached) setMarkersVisibility(
                    visible = true,
                    at = mapCenter,
                    atZoomLevel = zoomLevel
                )

                // Rebuilds at the floored integer zoom; 12.7 gives 12. The map is redrawn from the
                // completion callback.
                if (clusterUpdate) {
                    ensureActive() // Check again if still active
                    val currentCluster = System.currentTimeMillis()
                    clusterer?.rebuild(
                        zoomLevel = floor(zoomLevel).roundToInt(),
                        canvas = null,
                        mapView = map
                    ) {
                        // Invalidate the map to render new visibility and clusters
                        invalidateMap()
                        Log.d(
                            "WATApp",
                            "Cluster rebuild took: ${System.currentTimeMillis() - currentCluster}"
                        )
                    }
                } else { // No marker updates required, just shapes/map
                    invalidateMap()
                }
            }
            // Recorded even when no marker load ran, so checkNeedsMarkerLoad measures from this
            // centre.
            lastMarkerUpdate = mapCenter
            Log.d("WATApp", "Map update finished in ${System.currentTimeMillis() - startTime}ms")

        } catch (e: CancellationException) {
            // Cancellation is expected when a newer update replaces this one and is only logged at
            // debug level.
            Logger.log(
                Logger.Tag.DEBUG,
                "Map update was cancelled with reason: ${e.localizedMessage}"
            )
        } catch (e: Exception) {
            // Any other failure cancels the current job and logs the message.
            mapUpdatingJob?.cancel()
            Log.d(
                "WATApp",
                "Failure during map update: ${e.message}"
            )
        }
    }

    /**
     * Posted to the map view because this is called from IO coroutines, and invalidate must run on
     * the view's thread.
     */
    private fun invalidateMap() {
        this.map.post {
            this.map.invalidate()
        }
    }

    /**
     * Copies the polygon and line tables onto each shape's visibleByPreference; other shape types,
     * and legends without an entry, default to visible.
     */
    private fun updateShapesVisibilityData() {
        try {
            for (shape in shapes) {
                var value = true
                if (shape is MapPolygonArea) {
                    val cachedMapPoly = showPolygons[shape.getLegendId()]
                    if (cachedMapPoly != null)
                        value = cachedMapPoly
                } else if (shape is MapLine) {
                    val cachedMapLine = showLines[shape.getLegendId()]
                    if (cachedMapLine != null)
                        value = cachedMapLine
                }

                shape.visibleByPreference = value
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * With locationUpdate, shows shapes whose nearest bounds point lies within maxShapeDist
     * degrees of the centre on both axes and hides the rest. With zoomUpdate, lines and polygon
     * areas that are shown get their zoom-dependent styling. Errors are logged and end the loop
     * early.
     */
    private fun updateShapesVisibility(
        mapCenter: IGeoPoint,
        zoomLevel: Double,
        locationUpdate: Boolean,
        zoomUpdate: Boolean
    ) {
        try {
            val maxDist = maxShapeDist
            for (shape in shapes) {
                if (locationUpdate) {
                    // The point that bringToBoundingBox derives from the shape's bounds and the
                    // centre is what gets measured, not the shape's own centre.
                    val bounds = shape.getBounds().bringToBoundingBox(mapCenter.latitude, mapCenter.longitude)
                    // Partial download areas are always shown
                    val active = (shape is MapPolygonArea && shape.type == MapPolygonArea.TYPE_NON_DOWNLOADED_AREA) ||
                            (Math.abs(bounds.latitude - mapCenter.latitude) <= maxDist &&
                                    Math.abs(bounds.longitude - mapCenter.longitude) <= maxDist)

                    if (active && !shape.isShown()) {
                        shape.show(zoomLevel)
                    } else if (!active && shape.isShown()) {
                        shape.hide()
                    }
                }

                // Hidden shapes skip zoom handling.
                if(zoomUpdate && shape.isShown()) {
                    if(shape is MapLine) shape.handleZoomUpdate(zoomLevel)
                    else if(shape is MapPolygonArea) shape.handleZoomUpdate(zoomLevel, context)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Strictly greater: at the default markersZoomLevel of 5, zoom 5.0 shows no markers and 5.01
     * does.
     */
    fun isOnMarkersZoomLevel(zoomLevel: Double): Boolean {
        return zoomLevel > markersZoomLevel
    }

    /**
     * Reloads markers around the map centre right away, on the calling thread, but only when the
     * map is above the marker zoom.
     */
    fun forceCloseMarkersLoadIfZoomed() {
        if (isOnMarkersZoomLevel(map.zoomLevelDouble)){
            setMarkersVisibility(true, null, map.zoomLevelDouble)
        }
    }

    /**
     * Does nothing when a legacy map is installed. With clearShapes, every shape except legend 9
     * leaves the shapes list before polygons and lines are created again.
     */
    fun createShapes(clearShapes: Boolean) {
        if(partialDownloadsManager.hasLegacyANWBMapInstalled()) {
            return
        }

        if (clearShapes) {
            try {
                // Only the shapes list is changed; overlays already on the map are not removed
                // here.
                shapes.removeAll {
                    it.getLegendId() != 9
                }
            } catch (e: ConcurrentModificationException) {
                Logger.error(e)
            }
        }

        createPolygons()
        createMapLines()
    }

    /**
     * Removes the clusterer and inserts it one index below the top again, so overlays added since
     * setup stay above it. Index, concurrency and missing-element errors are logged.
     */
    fun pushClustererToBack() {
        try {
            map.overlayManager.remove(clusterer)
            val ind = if (map.overlayManager.size > 0) map.overlayManager.size - 1 else 0
            map.overlayManager.add(ind, clusterer)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(Logger.Tag.ERROR, e)
        } catch (e: ConcurrentModificationException) {
            Logger.error(Logger.Tag.ERROR, e)
        } catch (e: NoSuchElementException) {
            Logger.error(Logger.Tag.ERROR, e)
        }
    }

    /**
     * Sorted by legend id, so lower legends are added to the overlay list first and draw
     * underneath higher ones. Areas baked into the map are skipped.
     */
    private fun createPolygons() {
        val mapPolygonAreaList = poiRoomHelper.getMapPolygonAreaList().toList().sortedBy { it.getLegendId() }
        try {
            mapPolygonAreaList.filter{ !it.isBakedInMap() }.forEach{ createPolygon(it) }
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(e)
        }
    }

    /**
     * Blocks the calling thread while the lines load on IO.
     */
    private fun createMapLines() {
        val mutableMapLineList = runBlocking(Dispatchers.IO) { loadAllMapLines() }
        val mapLineList = mutableMapLineList.toMutableList()
        try{
            mapLineList.forEach{ createLine( it) }
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(e)
        }
    }

    private fun loadAllMapLines(): List<MapLine> =
        poiRoomHelper.lines.getAll().filterNot { it.isBakedInMap() }

    /**
     * Reads the coordinates into the area's shapes, styles each one, adds it hidden to the
     * overlays and registers the area in shapes once for each of its shapes.
     */
    private fun createPolygon(polygonArea: MapPolygonArea) {
        polygonArea.readCoordinates(map)
        try {
            polygonArea.shapes.forEach { polygon ->
                polygonArea.stylePolygon( polygon, context)
                when(polygon) {
                    is Polyline -> polygon.isVisible = false
                    is Polygon -> polygon.isVisible = false
                }
                map.overlayManager.add(polygon)
                shapes.add(polygonArea)
            }
        } catch (e: ConcurrentModificationException) {
            Logger.error(e)
        }
    }

    /**
     * A line whose geometry produced no Polyline is skipped; otherwise it is styled, added hidden
     * and registered.
     */
    private fun createLine(mapLine: MapLine) {
        mapLine.readLineString(map, context)

        try {
            mapLine.line?.let { line ->
                mapLine.styleLine(line, context)
                map.overlayManager.add(line)
                line.isVisible = false
                shapes.add(mapLine)
            }
        } catch (e: ConcurrentModificationException) {
            Logger.error(e)
        }
    }

    /**
     * Applies changed boat data by reloading the visible markers, if the zoom allows it.
     */
    private fun updateMarkerColors() {
        forceCloseMarkersLoadIfZoomed()
    }

    /**
     * Clears each marker's cached bitmap through its searchable; failures are logged under a
     * separate tag.
     */
    private fun clearMarkerImages() {
        try {
            markers.forEach { (it as? OSMMarker)?.searchable?.lastBitmapDrawable?.clear() }
        } catch (e: Exception) {
            Log.d("WKApp", "Failed to clear marker images", e)
        }
    }

    /**
     * Fades clusterer items back in and then forces every kind of update at the current zoom.
     */
    fun fadeInFadedOutMarkers() {
        clusterer?.fadeInItems()
        handleMapItemsUpdate(
            true,
            true,
            true,
            true,
            map.zoomLevelDouble,
            null
        )
        map.invalidate()
    }


    /**
     * Starts the clusterer fade-out, then clears markers 100 ms later, which leaves time for the
     * fade to begin.
     */
    fun fadeOutAndDeleteMarkers() {
        try {
            clusterer?.fadeOutItems()
            map.postDelayed({
                setMarkersVisibility(false, null, 0.0)
            }, 100)
            map.invalidate()
        } catch (e: Exception) {
            Logger.log(Logger.Tag.ERROR, "Fading out markers failed")
        }
    }

    /**
     * Hiding clears the clusterer, cached images and markers and posts a deselect. Showing queries
     * nearby items, applies visibility, refills the clusterer and markers, re-selects the open
     * item, and then rebuilds clusters at the floored zoom. Markers are loaded only when a point
     * is given or the zoom is above markersZoomLevel; otherwise the state is reset to not shown.
     */
    fun setMarkersVisibility(
        visible: Boolean,
        at: IGeoPoint?,
        atZoomLevel: Double,
    ) {
        try {
            markersShown = visible

            if (!visible) {
                clusterer?.clear()
                clearMarkerImages()
                markers.clear()
                map.post {
                    turnOffMarker(true)
                    setLastOpenedMarker(null)
                }
            } else {
                // Recorded before loading, so later distance checks measure from this centre even
                // if the load fails.
                lastMarkerUpdate = at ?: map.mapCenter
                lastMarkerZoomUpdate = atZoomLevel
                if ((map.context != null) && ((at != null) || isOnMarkersZoomLevel(atZoomLevel))) {
                    clearMarkerImages()
                    val markersResult = getCloseSearchables(at, atZoomLevel)
                    Log.d("WATApp", "POI count: ${markersResult.count()}")
                    // Visibility is set before markers reach the clusterer, so hidden ones are
                    // never drawn.
                    updateItemsVisibilities(markersResult, false)
                    clusterer?.clear()
                    markers.clear()
                    markersResult.forEach { marker ->
                        try {
                            addSearchableMarker(marker)
                        } catch (e: ArrayIndexOutOfBoundsException){
                            Log.e("ERROR", "${e.localizedMessage ?: ""}")
                            setMarkersVisibility(visible, at, atZoomLevel)
                        }

                        (lastOpenedMarker as? OSMMarker)?.searchable?.liteId?.let {
                            // Posted because this often runs on an IO coroutine; lastOpenedMarker
                            // is cleared first so setLastOpenedMarker does not reset the new
                            // instance of the same item.
                            if (marker is OSMMarker && marker.searchable?.liteId == it) {
                                map.post {
                                    lastOpenedMarker = null
                                    setLastOpenedMarker(marker)
                                }
                            }
                        }
                    }
                } else {
                    // Without a point and at a zoom below the marker level, nothing is loaded and
                    // the next check will force a reload.
                    markersShown = false
                    lastMarkerUpdate = null
                    lastMarkerZoomUpdate = null
                }
                clusterer?.rebuild(
                    floor(atZoomLevel).roundToInt(),
                    null,
                    map,
                ) {
                    map.post {
                        map.invalidate()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("WKApp", "Failure in setMarkerVisibility", e)
        }
    }

    /**
     * Zoom of the last marker load; null makes checkNeedsZoomUpdate report a change.
     */
    private var lastMarkerZoomUpdate: Double? = null

    /**
     * Lookup order: items created from another item use that item's getLegendId(), with subtype 68
     * checked in the buoy table. Then types 24 (legend 46 follows the infobox switch), 25, 26 and
     * 27. Everything else uses the POI table. A legend with no entry counts as visible.
     */
    private fun isVisibleByPreference(marker: OSMMarker): Boolean {

        val value = if (marker.searchable?.createdFrom?.get() != null) {
            if ((marker.searchable?.subtype ?: 0) != 68) {
                // A null parent legend falls back to key 0, and a missing key to visible.
                showPOIs[marker.searchable?.createdFrom?.get()?.getLegendId() ?: 0] ?: true
            } else {
                showBuoys[marker.searchable?.createdFrom?.get()?.getLegendId() ?: 0] ?: true
            }
        } else if (marker.searchable?.type == 24) {
            if (marker.searchable!!.getLegendId() == 46) {
                showInfobox
            } else
                showStaticMapItems[marker.searchable!!.getLegendId()] ?: true
        } else if (marker.searchable?.type == 25) {
            showBuoys[marker.searchable!!.getLegendId()] ?: true
        } else if (marker.searchable?.type == 26) {
            showBuoys[26] ?: true
        } else if (marker.searchable?.type == 27) {
            showInfobox
        } else {
            showPOIs[marker.searchable!!.getLegendId()] ?: true
        }

        return value
    }

    /**
     * Items that are not OSMMarker are ignored. Preferences are recomputed only when
     * preferencesUpdated is set; a marker below its showAtZoomLevel is hidden whatever its
     * preference.
     */
    private fun updateItemsVisibilities(source: List<Any>, preferencesUpdated: Boolean) {
        source.forEach { item ->
            if (item is OSMMarker) {
                if (preferencesUpdated) {
                    item.visibleByPreference = isVisibleByPreference(item)
                }
                if (map.zoomLevelDouble >= item.searchable!!.showAtZoomLevel()) {
                    item.setVisible(item.visibleByPreference)
                } else {
                    item.setVisible(false)
                }
            }
        }
    }

    /**
     * True when no load has happened yet, or when the centre has moved more than the radius minus
     * 0.03 degrees on either axis since the last load. Below the detailed zoom that threshold is
     * 0.11: a last centre of (52.00, 5.00) and a new one of (52.12, 5.00) needs a reload.
     */
    fun checkNeedsMarkerLoad(forLocation: GeoPoint? = null): Boolean {
        lastMarkerUpdate?.let {
            val maxMarkerDistance = getMaxMarkerDist(map.zoomLevelDouble) - 0.03
            val point: IGeoPoint = forLocation ?: map.mapCenter
            val diffLat = abs(it.latitude - point.latitude)
            val diffLon = abs(it.longitude - point.longitude)

            return diffLat > maxMarkerDistance || diffLon > maxMarkerDistance
        }

        return true
    }

    /**
     * True after half a zoom level or more: 12.0 to 12.5 reloads, 12.0 to 12.4 does not.
     */
    private fun checkNeedsZoomUpdate(zoomLevel: Double): Boolean {
        return (lastMarkerZoomUpdate == null || Math.abs(
            lastMarkerZoomUpdate!! - zoomLevel
        ) >= 0.5)
    }

    /**
     * Compared on the integer zoom: 12.9 with a last level of 12 needs no update, 13.0 does. A
     * missing clusterer always counts as needing one.
     */
    private fun clustererNeedsUpdate(zoomLevel: Double): Boolean {
        return clusterer == null || clusterer!!.lastUpdatedZoomLevel != zoomLevel.toInt()
    }

    /**
     * Bottom-centred scale bar added above the existing overlays; setScaleVisibility then enables
     * or disables it from preferences.
     */
    private fun addScale() {
        scaleOverlay = ScaleBarOverlay(map).apply {
            setAlignBottom(true);
            setAlignRight(false);
            setCentred(true);
            setMaxLength(1.5f)
        }
        map.overlayManager.add(scaleOverlay)
        setScaleVisibility()
    }

    /**
     * Inserted at index 0, beneath every overlay, so taps reach it only when no overlay above has
     * consumed them.
     */
    private fun addEventsOverlay() {
        val overlay = MapEventsOverlay(this)
        map.overlayManager.add(0, overlay)
    }

    /**
     * A tap on empty map deselects the marker, closes non-pinned windows, notifies both listeners
     * and consumes the event.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        turnOffMarker(true)
        onClickedMapNoMarker?.invoke()
        anyInteractionListener?.invoke()

        return true
    }

    /**
     * Reports the interaction but returns false, so the long press is not consumed.
     */
    override fun longPressHelper(p: GeoPoint?): Boolean {
        anyInteractionListener?.invoke()
        return false
    }

    /**
     * Any drag ends location following through the listener.
     */
    override fun didDrag() {
        followLocationStoppedListener?.invoke()
        anyInteractionListener?.invoke()
    }

    /**
     * Moves the arrow and writes the coordinate labels, with six decimals for the "float" format
     * (the default) and degrees-minutes-seconds otherwise.
     */
    private fun locationUpdated(location: Location) {
        updateMyLocation(location)
        val res = context.resources
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val coord = sp.getString(res.getString(R.string.ui_coordformat), "float")
        if (coord == "float") {
            latLabel?.text = context.getString(
                R.string.lat_string,
                java.lang.String.format("%.6f", location.latitude)
            )
            lonLabel?.text = context.getString(
                R.string.lon_string,
                java.lang.String.format("%.6f", location.longitude)
            )
        } else {
            latLabel?.text = getCoordinateFromLatLong(
                location.latitude,
                true
            )
            lonLabel?.text = getCoordinateFromLatLong(
                location.longitude,
                false
            )
        }
    }

    /**
     * Formats one coordinate as degrees, minutes and rounded seconds with a hemisphere letter,
     * using S or W for negative values. For 52.5 as latitude, Location.convert gives "52:30:0.0…"
     * and the result is 52°30'0" N. Commas are turned into dots first, because the converted text
     * can use a locale decimal comma.
     */
    private fun getCoordinateFromLatLong(coordinate: Double, isLatitude: Boolean): String {
        val sb = StringBuilder()
        val latitudeDirection: String
        val longitudeDirection: String
        if (coordinate < 0.0) {
            latitudeDirection = "S"
            longitudeDirection = "W"
        } else {
            latitudeDirection = "N"
            longitudeDirection = "E"
        }

        val latitude = Location.convert(Math.abs(coordinate), Location.FORMAT_SECONDS)
        val latitudeSplit = latitude.split(":").toTypedArray()

        sb.append(latitudeSplit[0])
        sb.append("°")
        sb.append(latitudeSplit[1])
        sb.append("'")
        sb.append(latitudeSplit[2].replace(',', '.').toDoubleOrNull()?.roundToInt())
        sb.append("\" ")
        sb.append(if (isLatitude) latitudeDirection else longitudeDirection)

        return sb.toString()
    }

    /**
     * Skips identical position and bearing, and any update while a move animation is running,
     * unless forced. The first fix jumps straight to the spot; later fixes animate from the
     * arrow's current position, and follow mode also pans the map.
     */
    private fun updateMyLocation(loc: Location, forceRefresh: Boolean = false) {
        val prevLoc = lastLocation
        if (!forceRefresh && prevLoc != null && loc.latitude == prevLoc.latitude && loc.longitude == prevLoc.longitude && loc.bearing == lastHeading)
            return
        // skip update if currently updating location
        if (!forceRefresh && locationUpdater?.isRunning == true) return

        val lastPosition = myLocationMarker.position
        // The arrow's initial (0,0) position marks that no fix has been drawn yet; a fix exactly
        // on the equator or the prime meridian also takes this jump path.
        if (lastPosition.latitude == 0.0 || lastPosition.longitude == 0.0) {
            updateMyLocationVisual(GeoPoint(loc.latitude, loc.longitude), loc.bearing)
        } else {
            if (isFollowingLocation) {
                // Pans at LOCATION_FOLLOW_SPEED ms to the requested zoom or the current one. With
                // blockOrientationUpdateOnce, a bearing-following mode gets the negated bearing
                // and other modes get 0; without it, no orientation is passed and the animation
                // frames rotate the map.
                map.controller.animateTo(
                    GeoPoint(loc.latitude, loc.longitude),
                    if (requestedZoomLevel != null) {
                        requestedZoomLevel
                    } else {
                        map.getZoomLevelDouble()
                    },
                    LOCATION_FOLLOW_SPEED.toLong(),
                    if (blockOrientationUpdateOnce) {
                        if (orientationMode.followsBearing) -loc.bearing else 0f
                    } else null
                )
                // The requested zoom applies to this one follow animation only.
                requestedZoomLevel = null
            }
            locationUpdater = getLocationAnimation(loc, lastPosition)

        }
        lastLocation = loc
        lastHeading = loc.bearing
    }

    /**
     * Cancels the previous move, then animates position and bearing over 300 ms. For a bearing
     * going from 10 to 350, 360 - 350 + 10 = 20 is at most 180, so the heading falls by 20 to -10;
     * from 10 to 90 the test gives 280, so the heading rises by 80 to 90.
     */
    private fun getLocationAnimation(loc: Location, lastPosition: GeoPoint): ValueAnimator {
        val currLoc = lastHeading
        locationUpdater?.removeAllUpdateListeners()
        locationUpdater?.cancel()

        val rotateRight = shouldRotateLocationRight(currLoc, loc.bearing)
        val destBearing = if (rotateRight) 360 - loc.bearing + currLoc else loc.bearing - currLoc

        // The 0 to 100 values are not used; animatedFraction, from 0 to 1, drives both the
        // position interpolation and the bearing.
        val animator = ValueAnimator.ofFloat(0f, 100f)

        animator.duration = 300
        animator.addUpdateListener {
            val percent = it.animatedFraction
            val lon = percent * loc.longitude + (1 - percent) * lastPosition.longitude
            val lat = percent * loc.latitude + (1 - percent) * lastPosition.latitude

            val newBearing = getAnimatedBearing(percent, rotateRight, currLoc, destBearing)
            lastHeading = newBearing
            updateMyLocationVisual(GeoPoint(lat, lon), newBearing)
            // The map is rotated on each frame only when following, without the one-shot block, in
            // a mode that follows the bearing.
            if (isFollowingLocation && !blockOrientationUpdateOnce && orientationMode.followsBearing) {
                map.setMapOrientation(-newBearing, false)
            }
            map.postInvalidate()
        }
        animator.start()

        return animator
    }

    /**
     * Moves linearly from currLoc by destBearing times percent, subtracting when rotateRight is
     * set and adding otherwise; the result is not wrapped into 0 to 360.
     */
    private fun getAnimatedBearing(
        percent: Float,
        rotateRight: Boolean,
        currLoc: Float,
        destBearing: Float,
    ): Float {
        return if (rotateRight) {
            currLoc - destBearing * percent
        } else {
            currLoc - -(destBearing * percent)
        }
    }

    private fun isPinMarker(type: Int): Boolean {
        return type == 20 || type == 21 || type == 22
    }

    /**
     * True when 360 - destBearing + currLoc is at most 180; see getLocationAnimation for examples.
     */
    private fun shouldRotateLocationRight(
        currLoc: Float,
        destBearing: Float
    ): Boolean {
        return (360 - destBearing + currLoc <= 180f)
    }

    /**
     * Moves the arrow, keeps it as the last overlay so it draws on top, rotates it against the
     * bearing and redraws the heading line, then refreshes the speed labels. Errors while setting
     * the position or the line points are ignored.
     */
    private fun updateMyLocationVisual(loc: GeoPoint, bearing: Float) {
        try {
            myLocationMarker.position = loc
        } catch (e: Exception) {
        }

        // Re-adding only when it is not already last avoids changing the overlay list on every
        // frame.
        if (map.overlayManager.indexOf(myLocationMarker) != map.overlayManager.lastIndex) {
            map.overlayManager.remove(myLocationMarker)
            map.overlayManager.add(myLocationMarker)
        }

        myLocationMarker.setRotation(-bearing)
        myLocationMarker.setVisible(true)

        if(directionLine == null) initDirectionLine()
        // End point directionLineKilometers (40 km) away along the current bearing.
        val endPoint = OSMUtils.getPointByDistanceAndBearing(
            loc.latitude,
            loc.longitude,
            bearing.toDouble(),
            directionLineKilometers
        )

        try {
            directionLine?.setPoints(listOf(loc, endPoint))
        } catch (e: Exception) {
        }

        map.invalidate()

        updateSpeed()
    }

    fun setMyLocationMarkerVisible() {
        myLocationMarker.setVisible(true)
    }

    /**
     * Stores the label views and applies the current preferences at once; with a null key the
     * visibility reload is skipped, while orientation, scale, speed and route windows are
     * refreshed.
     */
    fun setOverlayViews(
        speedLabel: TextView,
        unitLabel: TextView,
        bearingLabel: TextView,
        latLabel: TextView,
        lonLabel: TextView,
    ) {
        speedLabelValue = speedLabel
        speedLabelUnit = unitLabel
        this.bearingLabel = bearingLabel
        this.latLabel = latLabel
        this.lonLabel = lonLabel
        reloadPreferences(null)
    }

    /**
     * A boat-data key reloads markers. The visibility keys reapply visibility and run a full map
     * update at once on the calling thread. Orientation, scale, speed and route windows are then
     * refreshed for every call, and any failure is logged.
     */
    fun reloadPreferences(changedKey: String?) {
        try {
            changedKey?.let { if (BoatData.boatDataChanged(it, context)) updateMarkerColors() }
            if (markerVisibilityPrefChanged(changedKey)) {
                handleVisibilityUpdate(true)
                postMapUpdate({
                    handleMapItemsUpdate(
                        true,
                        true,
                        true,
                        true,
                        map.zoomLevelDouble,
                        null
                    )
                }, null)
            }
            orientationMode = keyValue.getMapOrientationMode()
            setScaleVisibility()
            updateSpeed()
            updateAlternativeRouteInfoWindow()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Redraws the map only when there are temp markers; only AlternativeRouteInfoWindow windows
     * are refreshed.
     */
    private fun updateAlternativeRouteInfoWindow() {
        for (marker in tempMarkerList) {
            (marker.infoWindow as? AlternativeRouteInfoWindow)?.displayInformationOnInfoWindow()
        }
        if (tempMarkerList.isNotEmpty()) {
            map.invalidate()
        }
    }

    /**
     * Order matters: the tables are refreshed before shapes and then markers read them.
     */
    private fun handleVisibilityUpdate(preferencesUpdated: Boolean) {
        setMarkerVisibilityData()
        updateShapesVisibilityData()
        updateItemsVisibilities(markers, preferencesUpdated)
    }

    /**
     * True only for "map_visibilities" or the course-arrow key; null is false.
     */
    private fun markerVisibilityPrefChanged(sharedPreference: String?): Boolean {
        if (sharedPreference == null)
            return false
        val res = context.resources
        if (sharedPreference == "map_visibilities")
            return true
        if (sharedPreference == res.getString(R.string.ui_toon_koerspijl))
            return true
        return false
    }

    /**
     * Builds the visibility tables. Default-off items come first as local entries, default-on
     * items are written into MapVisibilityManager, the manager's stored visibilities are appended
     * after the defaults so they override them, and temporary visibilities are applied last,
     * overriding both. It also reads the course-arrow preference, default true, to show or hide
     * the heading line.
     */
    private fun setMarkerVisibilityData() {
        val res = context.resources
        val sd = PreferenceManager.getDefaultSharedPreferences(context)
        var visibilityItems = mutableListOf<Visibility>()

        for (item in MapVisibilityManager.LIST_DEFAULT_POI_OFF) {
            visibilityItems.add(
                Visibility(
                    item.key,
                    false,
                    item.value,
                )
            )
        }

        // These go through setVisibility, so they reach the tables only if they appear in the
        // manager's visibilities appended next.
        for (item in MapVisibilityManager.LIST_DEFAULT_POI_ON) {
            mapVisibilityManager.setVisibility(
                item.key,
                true,
                item.value,
            )
        }

        if (mapVisibilityManager.visibilities.isNotEmpty()) {
            visibilityItems += mapVisibilityManager.visibilities
        }

        visibilityItems.forEach {
            updateVisibilityOfItem(it)
        }


        // Temporary visibilities are applied after the stored ones and win over them for the same
        // legend.
        for (temp in mapVisibilityManager.temporaryVisibilities) {
            updateVisibilityOfItem(temp)
        }

        drawLocationMarker = sd.getBoolean(res.getString(R.string.ui_toon_koerspijl), true)
        directionLine?.setVisible(drawLocationMarker)
    }

    /**
     * Each legend id in idArray is written into the table matching the item's type. An unknown type
     * changes nothing.
     */
    private fun updateVisibilityOfItem(visibilityItem: Visibility) {
        visibilityItem.id.idArray.forEach {
            if (visibilityItem.type == "poi") {
                showPOIs[it] = visibilityItem.visible
            }
            if (visibilityItem.type == "static_item") {
                showStaticMapItems[it] = visibilityItem.visible
            }
            if (visibilityItem.type == "polygon") {
                showPolygons[it] = visibilityItem.visible
            }
            if (visibilityItem.type == "line") {
                showLines[it] = visibilityItem.visible
            }
            if (visibilityItem.type == "buoy") {
                showBuoys[it] = visibilityItem.visible
            }
            if (visibilityItem.type == "infobox") {
                showInfobox = visibilityItem.visible
            }
            // When a poi visibility's id equals 19, polygon legend 8 follows the same switch.
            if (visibilityItem.type == "poi" && visibilityItem.id.equals(19)) {
                val polyLegendIds = showPolygons
                polyLegendIds[8] = visibilityItem.visible
            }
        }
    }

    /**
     * Miles map to nautical units, and kilometres or any other unit to metric; with the preference
     * off, which is the default, the bar is disabled.
     */
    private fun setScaleVisibility() {
        val res = context.resources
        val sd = PreferenceManager.getDefaultSharedPreferences(context)
        val showScale = sd.getBoolean(res.getString(R.string.ui_toon_schaal), false)
        if (showScale) {
            val usedUnit = unitsService.lookup(LookupType.BIG_DISTANCE)
            when (usedUnit) {
                Units.UNIT_MILE -> scaleOverlay?.setUnitsOfMeasure(ScaleBarOverlay.UnitsOfMeasure.nautical)
                Units.UNIT_KM -> scaleOverlay?.setUnitsOfMeasure(ScaleBarOverlay.UnitsOfMeasure.metric)
                else -> scaleOverlay?.setUnitsOfMeasure(ScaleBarOverlay.UnitsOfMeasure.metric)
            }
            scaleOverlay?.enableScaleBar()
        } else scaleOverlay?.disableScaleBar()
    }

    /**
     * Updates only when all three labels are set. Speed in m/s is converted to the chosen unit
     * with one decimal and a comma: 3.456 becomes "3,5". The bearing is rounded to whole degrees.
     * Without a location it shows "-" and "0º".
     */
    fun updateSpeed() {
        if (speedLabelValue != null && speedLabelUnit != null && bearingLabel != null) {
            val location = lastLocation
            val usedUnit = unitsService.lookup(LookupType.SPEED)
            var pref = "-"
            var bearingText = "0º"
            if (location != null) {
                val speed = unitsService.getConvertedValue(
                    LookupType.SPEED,
                    location.speed.toDouble(),
                    convertFrom = Units.UNIT_MS
                )
                pref = String.format(Locale.ENGLISH, "%.01f", speed).replace(".", ",")
                bearingText = String.format(
                    Locale.ENGLISH,
                    "%.0f°",
                    location.bearing
                )
            }

            speedLabelValue?.text = pref
            // The per-hour variant's short name is shown when the unit has one, otherwise the
            // unit's own short name.
            speedLabelUnit?.text = usedUnit.perHourUnit?.shortName ?: usedUnit.shortName
            bearingLabel?.text = bearingText
        }
    }

    fun setTrackerData(tracker: Tracker?) {
        this.tracker = tracker
    }

    fun getTrackerData(): Tracker? {
        return tracker
    }

    /**
     * Called by PoiRoomHelper when map warnings are loaded. On the map's thread it reloads markers
     * if the initial load is done, and redraws in any case.
     */
    private fun onMapWarningLoaded() {
        map.post {
            if (poiRoomHelper.initialLoaded) {
                forceCloseMarkersLoadIfZoomed()
            }
            map.invalidate()
        }
    }

    /**
     * Empties searchables and reloads markers if the zoom allows it; errors are logged.
     */
    fun clearSearchable() {
        try {
            searchables.clear()
            forceCloseMarkersLoadIfZoomed()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Drops each registered searchable's cached drawable without reloading markers.
     */
    fun clearCacheForSearchable() {
        try {
            searchables.forEach {
                it.clearCachedDrawable()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * For static_item changes touching ids 3000 to 3004, or an id equal to 0, it regenerates the
     * text of subtype 52 generated items from their parent BridgeLite on a Default-dispatcher
     * coroutine. Other changes are ignored here.
     */
    override fun onVisibilityChanged(id: VisibilityId?, type: String) {

        if (type == "static_item" && id != null && (id.idArray.any { it in 3000..3004 } || id.equals(0))) {
            CoroutineScope(Dispatchers.Default).launch {
                poiRoomHelper.temporaryGeneratedSearchableList.forEach { (_, value) ->
                    if (value is StaticMapItemLite && value.subtype == 52) {
                        value.text =
                            (value.createdFrom?.get() as? BridgeLite)?.getTextForBridgeDataPOI(
                                this@OSMOverlayManager.poiRoomHelper, this@OSMOverlayManager.localizationService, this@OSMOverlayManager.mapVisibilityManager
                            )
                    }
                }
            }
        }
    }

    /**
     * Recreates all non-legend-9 shapes, updates the depth database if needed, reapplies
     * visibility with preferences recomputed, and moves the clusterer back below the top overlay.
     */
    internal fun reloadPois() {
        createShapes( true)
        depthDatabaseManager.updateDatabaseIfNeeded()
        handleVisibilityUpdate(true)

        pushClustererToBack()
    }

    /**
     * Copies the reference update date into the update date, rebuilds the databases and starts the
     * update. On success, reloadPois runs on the background handler thread before the callback
     * gets null; an error message is printed and passed on; failure without a message also reports
     * null.
     */
    override fun onPoiUpdated(mapVersionManager: VersionsManager, callback: (String?) -> Unit) {
        val updateDate = poiUpdater.referenceUpdateDate
        poiUpdater.updateDate = updateDate

        poiRoomHelper.rebuildAppDatabases()

        poiUpdater.updateDatabase(null) {
            success: Boolean, errorMessage: String? -> run {
                if (errorMessage==null && success) {
                    handler.post {
                        reloadPois()
                        callback(null)
                    }
                } else if (errorMessage != null) {
                    println(errorMessage)
                    callback(errorMessage)
                } else {
                    callback(null)
                }
            }
        }
    }

    /**
     * Shared by all instances: zoom thresholds, precomputed icons and dot colours per marker key.
     */
    companion object {
        /**
         * Markers appear only above this zoom; see isOnMarkersZoomLevel.
         */
        var markersZoomLevel = 5
        var displayClustersZoomLevel = 12
        /**
         * From this zoom up, the marker radius shrinks and scaled icons are generated.
         */
        var markersDetailedZoomLevel = 14.0
        private const val LOCATION_FOLLOW_SPEED = 250
        /**
         * Key, then zoom step, to the scaled normal icon, filled by loadMarkerDrawables.
         */
        val markersIconsScaled = hashMapOf<Int, HashMap<Double, Drawable>>()
        val selectedMarkersIconsScaled = hashMapOf<Int, HashMap<Double, Drawable>>()
        val markerDotColor = hashMapOf<Int, Int>()

        /**
         * Marker key to normal icon, dot colour and selected icon. Keys 20, 21 and 22 share the
         * pin icon for both states, as does 102, whose selected icon is its normal one.
         */
        val drawableData = hashMapOf(
            300 to MarkerData(
                R.drawable.poi_bridge_green_open,
                R.color.marker_dot_movable_bridge_green,
                R.drawable.poi_bridge_green_open_selected
            ),
            301 to MarkerData(
                R.drawable.poi_bridge_orange_open,
                R.color.marker_dot_movable_bridge_orange,
                R.drawable.poi_bridge_orange_open_selected
            ),
            302 to MarkerData(
                R.drawable.poi_bridge_red_open,
                R.color.marker_dot_movable_bridge_red,
                R.drawable.poi_bridge_red_open_selected
            ),
            500 to MarkerData(
                R.drawable.poi_bridge_green_closed,
                R.color.marker_dot_movable_bridge_green,
                R.drawable.poi_bridge_green_closed_selected
            ),
            501 to MarkerData(
                R.drawable.poi_bridge_orange_closed,
                R.color.marker_dot_movable_bridge_orange,
                R.drawable.poi_bridge_orange_closed_selected
            ),
            502 to MarkerData(
                R.drawable.poi_bridge_red_closed,
                R.color.marker_dot_movable_bridge_red,
                R.drawable.poi_bridge_red_closed_selected
            ),


            4 to MarkerData(
                R.drawable.poi_sluice,
                R.color.marker_dot_lock,
                R.drawable.poi_sluice_selected
            ),

            10 to MarkerData(
                R.drawable.poi_watersport,
                R.color.marker_dot_club,
                R.drawable.poi_watersport_selected
            ),
            11 to MarkerData(
                R.drawable.poi_bookstore,
                R.color.marker_dot_bookstore,
                R.drawable.poi_bookstore_selected
            ),
            12 to MarkerData(
                R.drawable.poi_recreation,
                R.color.marker_dot_recreation,
                R.drawable.poi_recreation_selected
            ),
            13 to MarkerData(
                R.drawable.poi_shipyard,
                R.color.marker_dot_shipyard,
                R.drawable.poi_shipyard_selected
            ),
            14 to MarkerData(
                R.drawable.poi_rental,
                R.color.marker_dot_rental,
                R.drawable.poi_rental_selected
            ),
            15 to MarkerData(
                R.drawable.poi_school,
                R.color.marker_dot_school,
                R.drawable.poi_school_selected
            ),
            30 to MarkerData(
                R.drawable.poi_company,
                R.color.marker_dot_school,
                R.drawable.poi_company_selected
            ),
            16 to MarkerData(
                R.drawable.poi_marina,
                R.color.marker_dot_marina,
                R.drawable.poi_marina_selected
            ),
            17 to MarkerData(
                R.drawable.poi_tmc,
                R.color.marker_dot_marina,
                R.drawable.poi_tmc_selected
            ),
            1 to MarkerData(
                R.drawable.poi_marina,
                R.color.marker_dot_marina,
                R.drawable.poi_marina_selected
            ),
            31 to MarkerData(
                R.drawable.poi_marina_with_fuel,
                R.color.marker_dot_marina,
                R.drawable.poi_marina_with_fuel_selected
            ),
            99 to MarkerData(
                R.drawable.poi_marina_recommended,
                R.color.marker_dot_marina,
                R.drawable.poi_marina_recommended_selected
            ),
            19 to MarkerData(
                R.drawable.poi_vdjs,
                R.color.marker_dot_vdjs,
                R.drawable.poi_vdjs_selected
            ),
            18 to MarkerData(
                R.drawable.poi_warning,
                R.color.marker_dot_red,
                R.drawable.poi_warning_selected
            ),
            22 to MarkerData(
                R.drawable.marker_pin,
                R.color.marker_dot_orange,
                R.drawable.marker_pin
            ),
            21 to MarkerData(
                R.drawable.marker_pin,
                R.color.marker_dot_orange,
                R.drawable.marker_pin
            ),
            20 to MarkerData(
                R.drawable.marker_pin,
                R.color.marker_dot_orange,
                R.drawable.marker_pin
            ),
            23 to MarkerData(
                R.drawable.poi_fuel_station,
                R.color.marker_dot_fuel,
                R.drawable.poi_fuel_station_selected
            ),
            28 to MarkerData(
                R.drawable.poi_slipway,
                R.color.marker_dot_slipway,
                R.drawable.poi_slipway_selected
            ),
            29 to MarkerData(
                R.drawable.poi_restaurant,
                R.color.marker_dot_restaurant,
                R.drawable.poi_restaurant_selected
            ),

            101 to MarkerData(
                R.drawable.ic_poi_lighthouse,
                R.color.marker_dot_lighthouse,
                R.drawable.ic_poi_lighthouse_selected
            ),
            102 to MarkerData(
                R.drawable.ic_poi_acc_vhf,
                R.color.marker_dot_red,
                R.drawable.ic_poi_acc_vhf
            )


        )
    }

}
