/*
 * Drives one osmdroid map view: it installs the tile source and provider, zoom limits, a scroll
 * boundary and an optional rotation gesture, and hands marker and shape work to an
 * OSMOverlayManager built from the same dependencies. Routes are drawn as pairs of stacked
 * polylines, a wide darkened outline under a thinner fill, and alternative routes get clickable
 * pairs that promote the tapped alternative to main and redraw. As a MapListener it reacts to
 * scroll and zoom by pinning the route's last two points to the map center while tracking, and by
 * refreshing overlays unless an animation is running. recreateMap swaps in a fresh OSMMap in the
 * same parent slot and carries over center, zoom and tracker data. setupMap must run before any
 * route drawing, because lines are inserted into the current map's overlay list.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

import android.content.Context
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.util.TypedValue
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import java.io.File

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.DepthDatabaseManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.model.StartRouteOrigin
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.OSMNetworkCheck
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATMapTileProviderBasic
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.WATTileSource
import nl.cyrevel.android.waterkaarten.modules.osm.rotation.SensitiveRotationGestureOverlay
import nl.cyrevel.android.waterkaarten.modules.osm.view.NiceInfoWindow
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.map.MapCoordinate
import nl.cyrevel.android.waterkaarten.tabs.map.MapModel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round
import nl.cyrevel.android.waterkaarten.utils.route.Tracker
import nl.cyrevel.android.waterkaarten.utils.route.TrackerUtils

import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.MapTileProviderArray
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapPadding
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

/**
 * Registered as a MapListener in setupMap so osmdroid calls onScroll and onZoom; map is a var
 * because recreateMap replaces the view and every later call must use the new one.
 */
class OSMMapManager(
    val context: Context,
    var map: OSMMap,
    val poiRoomHelper: PoiRoomHelper,
    poiUpdater: PoiUpdater,
    val config: Config,
    locationManager: LocationManager,
    val partialDownloadsManager: PartialDownloadsManager,
    val mapVisibilityManager: MapVisibilityManager,
    private val remoteAppConfig: RemoteAppConfig,
    private val networkManager: NetworkManager,
    unitsService: UnitsService,
    localizationService: LocalizationService,
    mapManagerSupplier: MapManagerSupplier,
    private val keyValue: KeyValue,
    private val depthDatabaseManager: DepthDatabaseManager
) : MapListener {
    /**
     * Starts with the constructor's map; setupMap and recreateMap reassign overlayManager.map so
     * both classes keep pointing at the same view.
     */
    val overlayManager = OSMOverlayManager(
        context,
        map,
        poiRoomHelper,
        poiUpdater,
        locationManager,
        partialDownloadsManager,
        mapVisibilityManager,
        unitsService,
        localizationService,
        mapManagerSupplier,
        keyValue,
        depthDatabaseManager
    )

    /**
     * Fill line of the main route; null until drawLineOnMapForMainRoute first needs it, and reset
     * to null by removeRoute so the next draw builds fresh lines on the current map.
     */
    private var currentPolyline: Polyline? = null
    /**
     * Outline drawn beneath currentPolyline at full thickness; the fill is only 43% as wide, so
     * this darker color shows on both sides.
     */
    private var currentPolylineStroke: Polyline? = null
    /**
     * Holds two polylines per alternative (fill and outline); only created when a non-empty
     * alternative map arrives, so null means nothing to remove.
     */
    private var currentAlternativePolylineList: ArrayList<Polyline>? = null
    /**
     * Pixel radius for CornerPathEffect, which rounds sharp bends where consecutive route segments
     * meet.
     */
    private val trackCornerRadius = 50f
    /**
     * Upper bound applied to the view; it stays just below the tile source's 20.0 maximum.
     */
    private val maxZoomLevel = 19.99
    private val minZoomLevel = tileSourceMinZoom
    private val model = MapModel(context)
    /**
     * When true, a flag marker is placed on the last point of the main route's track data.
     */
    var shouldShowFlag = false
    /**
     * When true, each main route gets two extra points at the map center, and trackCenter keeps
     * moving them as the map scrolls or zooms.
     */
    var isTrackingCenter = false

    /**
     * Only updateLineThickness writes this: any value outside the resource min/max range is
     * replaced by the resource default before paints are built.
     */
    private var lineThickness: Float = 0f

    /**
     * Remembered so recreateMap and alternative clicks can redraw with the same origin the route
     * was first shown with.
     */
    private var lastRouteOrigin: StartRouteOrigin? = null
    var tileProvider: MapTileProviderBase? = null
    /**
     * Arguments are north, east, south, west: latitudes 34.4 to 62.6 and longitudes -14.3 to 40.3;
     * its center (48.5, 13.0) is where out-of-bounds moves land.
     */
    private val limitingBoundingBox = BoundingBox(62.600, 40.300, 34.400, -14.300)

    /**
     * Order matters: the base layer must be set before zoom bounds and the rotation overlay are
     * applied to the map.
     */
    private fun setupTileProvider() {
        addBaseLayer()
        tileProvider = map.tileProvider
        map.maxZoomLevel = maxZoomLevel
        map.minZoomLevel = minZoomLevel

        setRotationGesture()
    }

    /**
     * Set while an animated zoom or move runs so mapMoved skips overlay refreshes; the delayed
     * callbacks clear it and do their own refresh.
     */
    private var mapIsPanning = false

    /**
     * Reads the preference each time, so calling it after a preference change adds or removes the
     * rotation overlay to match.
     */
    private fun setRotationGesture() {
        if (mapRotationAllowed()) {
            addRotationGesture()
        } else {
            removeRotationGesture()
        }
    }

    /**
     * The same tile source is set on the view and passed to the new provider; a transparent
     * loading background lets whatever is behind the map show until tiles arrive.
     */
    private fun addBaseLayer() {
        map.setTileSource(onlinePromanentTileSource)
        map.setTileProvider(createTileProvider())
        tileProvider = map.tileProvider
        map.overlayManager?.tilesOverlay?.loadingBackgroundColor = Color.TRANSPARENT
    }

    /**
     * Network availability is wrapped in an OSMNetworkCheck around the injected NetworkManager,
     * and a SimpleRegisterReceiver gives the provider access to the context's broadcast
     * registration.
     */
    private fun createTileProvider(): MapTileProviderArray {
        val networkAvailabliltyCheck = OSMNetworkCheck(networkManager)
        return WATMapTileProviderBasic(
            SimpleRegisterReceiver(context),
            networkAvailabliltyCheck,
            onlinePromanentTileSource,
            null
        )
    }

    /**
     * Rotation counts as allowed when the preference has never been set, because the default
     * passed is true.
     */
    private fun mapRotationAllowed(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(
                context.getString(R.string.enable_map_rotation_key),
                true
            )
    }

    /**
     * A getter, so each access builds a new tile source from the current tile server URL:
     * 256-pixel .jpg tiles for zooms 6 to 20.
     */
    private val onlinePromanentTileSource: ITileSource
        get() {
            val tileServerUrl = config.urls.getTileServerUrl()
            return WATTileSource(tileSourceName, tileSourceMinZoom.toInt(), tileSourceMaxZoom.toInt(), 256, ".jpg", arrayOf(tileServerUrl))
        }

    /**
     * isMapLive doubles as the refocus flag, so the old center and zoom are only reapplied when it
     * is true.
     */
    fun baseMapWasDownloaded(isMapLive: Boolean) {
        recreateMap(isMapLive)
    }

    fun setupMap() {
        // osmdroid sends this user agent string with its tile requests.
        Configuration.getInstance().userAgentValue = "nl.waterkaarten.osm"

        setupTileProvider()

        // Built-in zoom buttons are hidden; pinch zoom through multi-touch stays available.
        map.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        map.setMultiTouchControls(true)
        map.addMapListener(this)

        // This will limit the map to specific boundries.
        map.setScrollableAreaLimitDouble(limitingBoundingBox)

        overlayManager.map = map
        // Shapes are only built once POIs have loaded; before that the overlay manager is set up
        // without them.
        if (poiRoomHelper.initialLoaded) {
            overlayManager.createShapes(true)
        }
        overlayManager.setup()
    }

    private fun recreateMap(shouldRefocus: Boolean) {
        // Precondition: the current map must be attached to a ViewGroup parent, otherwise this
        // cast throws.
        val parent = map.parent as ViewGroup

        // Detached first so the old view no longer calls mapMoved while it is being torn down.
        map.removeMapListener(this)

        val newMap = OSMMap(context)

        // Center, zoom and tracker data are read from the old view before it is detached; tracker
        // data must be captured here because removeRoute below sets it to null.
        val mapCenter = GeoPoint(map.mapCenter.latitude, map.mapCenter.longitude)
        val zoom = map.zoomLevelDouble
        val trackerData = overlayManager.getTrackerData()

        // The new view is inserted at the old view's index with its layout params, so it takes the
        // same slot; the old view moves up one index and is then removed.
        parent.addView(newMap, parent.indexOfChild(map), map.layoutParams)

        map.onDetach()
        parent.removeView(map)

        // Runs while map still refers to the old view, so the old polylines are removed from the
        // old overlay list and the route fields are cleared for the new view.
        removeRoute()
        currentPolyline = null
        currentPolylineStroke = null
        currentAlternativePolylineList = null
        map = newMap

        overlayManager.map = newMap
        setupMap()
        // Redraws the main route on the new view from the captured data; trackerList is null here,
        // so only the main route path runs.
        setRouteData(trackerData, lastRouteOrigin)

        if (shouldRefocus) {
            moveMapToPoint(mapCenter.latitude, mapCenter.longitude, zoom, animated = false)
        }
        // Saved whether or not the map was refocused.
        MapModel(context).saveMapCenter(mapCenter, zoom)

        map.invalidate()
    }

    /**
     * Zooms to the input to parameters
     */
    fun zoomToSpan(
        north: Double,
        east: Double,
        south: Double,
        west: Double,
        animated: Boolean,
        mapPadding: MapPadding? = null
    ) {
        // Any IllegalArgumentException thrown while building the box or zooming is logged, and the
        // rest of the method is skipped.
        try {
            val bb = BoundingBox(north, east, south, west)
            // A null padding becomes zero on all four sides.
            map.zoomToBoundingBox(bb, animated, mapPadding ?: MapPadding(0, 0, 0, 0))
            // Markers fade out during the animation and come back in a callback timed 50 ms before
            // the default animation speed; with a speed of 1000 ms the callback runs after 950 ms,
            // refreshes overlays and saves the new center.
            if (animated) {
                mapIsPanning = true
                overlayManager.fadeOutAndDeleteMarkers()
                map.postDelayed({
                    mapIsPanning = false
                    overlayManager.fadeInFadedOutMarkers()
                    mapMoved()
                    model.saveMapCenter(map.mapCenter, map.zoomLevelDouble)
                }, Configuration.getInstance().animationSpeedDefault - 50L)
            } else {
                // Without animation the overlay refresh and center tracking run straight away.
                mapMoved()
            }
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
        }
    }

    /**
     * Same as the full overload with animated fixed to true.
     */
    fun zoomToSpan(
        north: Double,
        east: Double,
        south: Double,
        west: Double,
        mapPadding: MapPadding?
    ) {
        zoomToSpan(
            north = north,
            east = east,
            south = south,
            west = west,
            animated = true,
            mapPadding
        )
    }

    /**
     * Moves the map to the given point and zoom level; points outside the limiting bounds move to its center.
     */
    fun moveMapToPoint(
        latitude: Double,
        longitude: Double,
        zoom: Double,
        animated: Boolean
    ) {
        // A point outside the boundary is replaced by the boundary's center (48.5, 13.0) at the
        // requested zoom, and that move is always animated whatever animated was.
        if (!limitingBoundingBox.contains(latitude, longitude)) {
            moveMapToPoint(limitingBoundingBox.centerLatitude, limitingBoundingBox.centerLongitude, zoom)
        } else {
            with(map.controller) {
                val geoPoint = GeoPoint(latitude, longitude)
                if (animated) {
                    mapIsPanning = true
                    val duration = Configuration.getInstance().animationSpeedDefault.toLong()
                    // The animation lasts 1.5 times the default speed and the refresh runs at 2
                    // times it; with 1000 ms that is 1500 ms of animation and a refresh at 2000
                    // ms, after the animation has ended.
                    animateTo(geoPoint, zoom, (duration * ZOOM_IN_ANIM_DURATION_MULTIPLIER).toLong())
                    map.postDelayed({
                        mapIsPanning = false
                        // After the move, the orientation block is cleared and a full distance,
                        // zoom, location and cluster refresh runs at the zoom actually reached.
                        overlayManager.setBlockOrientationUpdateOnce(false)
                        overlayManager.handleMapItemsUpdate(
                            distUpdate = true,
                            zoomUpdate = true,
                            locationUpdate = true,
                            clusterUpdate = true,
                            zoomLevel = map.zoomLevelDouble
                        )
                    }, duration * REFRESH_ANIM_DELAY_MULTIPLIER)
                } else {
                    // An immediate jump leaves mapIsPanning untouched; the onScroll and onZoom
                    // events it fires go through mapMoved instead.
                    setCenter(GeoPoint(latitude, longitude))
                    setZoom(zoom)
                }
            }
        }
    }

    /**
     * Used only for out-of-bounds requests, which therefore always animate.
     */
    private fun moveMapToPoint(latitude: Double, longitude: Double, zoom: Double) {
        moveMapToPoint(latitude, longitude, zoom, animated = true)
    }

    /**
     * Animates to the current center and zoom with orientation 0, so only the rotation changes,
     * turning the map back to north-up over the default animation speed.
     */
    fun resetMapOrientation() {
        map.controller.animateTo(
            map.mapCenter,
            map.zoomLevelDouble,
            Configuration.getInstance().animationSpeedDefault.toLong(),
            0f
        )
    }

    /**
     * Returns a new GeoPoint built from the center's coordinates rather than the map's own center
     * object.
     */
    fun currentCenterPoint(): GeoPoint {
        return GeoPoint(map.mapCenter.latitude, map.mapCenter.longitude)
    }

    /**
     * Shifting both axes by 0.00001 degrees (about 1.1 m of latitude) gives a second point next to
     * the center, so the pair forms a drawable segment.
     */
    private fun currentCenterPointWithSmallOffset(): GeoPoint {
        return GeoPoint(map.mapCenter.latitude + 0.00001, map.mapCenter.longitude + 0.00001)
    }

    /**
     * removeRoute runs first, so a null tracker clears every route and flag and draws nothing.
     */
    private fun showRoute(
        tracker: Tracker?,
        showRouteFragment: Boolean,
        from: StartRouteOrigin
    ) {
        removeRoute()
        if (tracker == null) {
            return
        }

        lastRouteOrigin = from

        val trackerData = tracker.getCurrentTrackData()
        // The overlay manager is given the tracker before drawing; recreateMap and restoreState
        // read it back through getTrackerData.
        overlayManager.setTrackerData(tracker)
        val coordinates = initCoordinatesAndSetFlag(trackerData)
        val route = TraversedRoute(coordinates)
        drawLineOnMapForMainRoute(coordinates)

        if (showRouteFragment) {
            overlayManager.onRouteStartClickListener?.invoke(route, from)
        }
    }

    /**
     * A non-null trackerList takes the alternative path and ignores tracker, from and
     * showRouteFragment; otherwise a null origin defaults to RoutesList.
     */
    fun setRouteData(
        tracker: Tracker?,
        from: StartRouteOrigin?,
        trackerList: Map<Tracker, Double>? = null,
        showRouteFragment: Boolean = false,
        hasPickedAlternativeRoute: ((tracker: Tracker, length: Double) -> Unit)? = null
    ) {
        if (trackerList != null) {
            showAlternativeRoutes(trackerList, hasPickedAlternativeRoute)
        } else {
            showRoute(tracker, showRouteFragment, from ?: StartRouteOrigin.RoutesList)
        }

        map.invalidate()
    }

    /**
     * Three passes over the computed coordinates: main route lines first, then alternatives, then
     * the callback for the main tracker; since lines are inserted at index 0, alternatives drawn
     * later end up beneath the main route.
     */
    private fun showAlternativeRoutes(
        alternativeTrackerList: Map<Tracker, Double>,
        hasPickedAlternativeRoute: ((tracker: Tracker, length: Double) -> Unit)?
    ) {
        // With an empty map no list is created and all three passes do nothing.
        if (currentAlternativePolylineList == null && alternativeTrackerList.isNotEmpty()) {
            currentAlternativePolylineList = ArrayList()
        }

        // Coordinates are computed once per tracker; only a tracker with isMainTracker gets the
        // center points and flag marker.
        alternativeTrackerList.map { (tracker, _) ->
            tracker to initCoordinatesAndSetFlag(tracker.getCurrentTrackData(), tracker.isMainTracker.not())
        }.apply {
            forEach { (tracker, coordinates) ->
                if (tracker.isMainTracker) {
                    drawLineOnMapForMainRoute(coordinates)
                }
            }

            forEach { (tracker, coordinates) ->
                if (!tracker.isMainTracker) {
                    drawAlternativeRoute(
                        coordinates,
                        alternativeTrackerList,
                        hasPickedAlternativeRoute,
                        coordinates = tracker to coordinates
                    )
                }
            }

            // The callback fires once for each tracker marked as main, and not at all if none is.
            forEach { (tracker, _) ->
                if (tracker.isMainTracker) {
                    val roundedDistance = getRoundedDistance(alternativeTrackerList, tracker)
                    hasPickedAlternativeRoute?.invoke(tracker, roundedDistance)
                }
            }
        }
    }

    /**
     * A tracker missing from the map counts as 0.0; the distance is divided by 1000 before
     * round(1), so 12345 becomes 12.345 before rounding.
     */
    private fun getRoundedDistance(
        alternativeTrackerList: Map<Tracker, Double>,
        tracker: Tracker
    ): Double {
        val distance = alternativeTrackerList[tracker] ?: 0.0
        return (distance / 1000.0).round(1)
    }

    /**
     * Clears all lines, demotes every tracker, reports the tapped one, then promotes it and
     * redraws; the callback runs before isMainTracker is set, and the redraw's third pass invokes
     * it again for the new main.
     */
    private fun onAlternativeClick(
        alternativeTrackerList: Map<Tracker, Double>,
        hasPickedAlternativeRoute: ((tracker: Tracker, length: Double) -> Unit)?,
        roundedDistance: Double,
        coordinates: Pair<Tracker, ArrayList<GeoPoint>>
    ) {
        Analytics.inst().log(AnalyticsKey.RouteAlternativeSwitched)
        removeRoute()
        alternativeTrackerList.forEach { (tracker, _) ->
            tracker.isMainTracker = false
        }
        hasPickedAlternativeRoute?.invoke(coordinates.first, roundedDistance)
        coordinates.first.isMainTracker = true
        setRouteData(
            tracker = null,
            from = lastRouteOrigin,
            trackerList = alternativeTrackerList,
            hasPickedAlternativeRoute = hasPickedAlternativeRoute
        )
    }

    /**
     * Both lines go into currentAlternativePolylineList so removeAlternativeRoutes can take them
     * off the map later.
     */
    private fun drawAlternativeRoute(
        routePoints: ArrayList<GeoPoint>,
        alternativeTrackerList: Map<Tracker, Double>,
        hasPickedAlternativeRoute: ((Tracker, Double) -> Unit)?,
        coordinates: Pair<Tracker, ArrayList<GeoPoint>>
    ) {
        val routeStroke = addLine(
            routePoints,
            isStroke = false,
            alternativeTrackerList,
            coordinates,
            hasPickedAlternativeRoute
        )
        val routeBackGroundStroke = addLine(
            routePoints,
            isStroke = true,
            alternativeTrackerList,
            coordinates,
            hasPickedAlternativeRoute
        )
        currentAlternativePolylineList?.add(routeStroke)
        currentAlternativePolylineList?.add(routeBackGroundStroke)
    }

    /**
     * Only the wide outline consumes a tap and switches routes; the narrower fill returns false,
     * so a tap on it falls through to the outline beneath, which is wider.
     */
    private fun addLine(
        routePoints: ArrayList<GeoPoint>,
        isStroke: Boolean,
        alternativeTrackerList: Map<Tracker, Double>,
        coordinates: Pair<Tracker, ArrayList<GeoPoint>>,
        hasPickedAlternativeRoute: ((Tracker, Double) -> Unit)?
    ) = Polyline().apply {
        // Paint is configured before the line is inserted at index 0 and given points; the fill is
        // added before the outline, so the outline ends up beneath it.
        setupRouteLinePaint(outlinePaint, isStroke, isAlternative = true)
        addLineToMap(this)
        setPoints(routePoints)
        setOnClickListener { _, _, _ ->
            if (isStroke) {
                onAlternativeClick(
                    alternativeTrackerList = alternativeTrackerList,
                    hasPickedAlternativeRoute = hasPickedAlternativeRoute,
                    roundedDistance = getRoundedDistance(alternativeTrackerList, coordinates.first),
                    coordinates = coordinates
                )
                true
            } else {
                false
            }
        }
    }

    /**
     * Lines are created on first use; an IllegalArgumentException from setPoints is logged and the
     * lines keep their earlier points.
     */
    private fun drawLineOnMapForMainRoute(coordinates: ArrayList<GeoPoint>) {
        if (currentPolyline == null) {
            initRouteLines()
        }

        try {
            currentPolyline?.setPoints(coordinates)
            currentPolylineStroke?.setPoints(coordinates)
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
        }
    }

    /**
     * Main route with data: track points, plus the center and its offset when tracking, plus a
     * flag at the last point when shouldShowFlag is set; main route without data: only the two
     * center points or nothing, and the flag is removed; alternative without data: empty.
     */
    private fun initCoordinatesAndSetFlag(
        trackerData: ByteArray?,
        isAlternativeRoute: Boolean = false
    ): ArrayList<GeoPoint> {
        return if (trackerData != null) {
            val coordinates = Track.generateCoordinates(trackerData)

            if (isTrackingCenter && isAlternativeRoute.not()) {
                coordinates.add(currentCenterPoint())
                coordinates.add(currentCenterPointWithSmallOffset())
            }

            val lastData = TrackerUtils.lastPoint(trackerData)
            if (lastData != null && shouldShowFlag && isAlternativeRoute.not()) {
                overlayManager.addFlagMarker(lastData.gpscoord_lat, lastData.gpscoord_lon)
            }
            coordinates
        } else if (!isAlternativeRoute) {
            val coordinates = if (isTrackingCenter) {
                arrayListOf(currentCenterPoint(), currentCenterPointWithSmallOffset())
            } else {
                ArrayList()
            }
            overlayManager.removeFlagMarker()
            coordinates
        } else {
            ArrayList()
        }
    }

    /**
     * With nothing drawn this still clears the overlay manager's tracker data and flag and removes
     * alternatives, so calling it twice in a row leaves the same state.
     */
    fun removeRoute() {
        currentPolyline?.let {
            map.overlays?.remove(it)
        }
        currentPolylineStroke?.let {
            map.overlays?.remove(it)
        }

        currentPolyline = null
        currentPolylineStroke = null

        overlayManager.setTrackerData(null)
        overlayManager.removeFlagMarker()

        removeAlternativeRoutes()
        map.invalidate()
    }

    /**
     * filterTo collects matching markers into a new list, so only the map's overlays change;
     * tempMarkerList itself is left as it was.
     */
    private fun removeAlternativeRoutes() {
        currentAlternativePolylineList?.forEach { polyline ->
            map.overlays?.remove(polyline)
        }
        currentAlternativePolylineList = null

        overlayManager.tempMarkerList
            .filterTo(ArrayList()) {
                // Only markers whose info window is a NiceInfoWindow with
                // isWindowInfoAlwaysVisible set are removed.
                val niceInfoWindow = it.infoWindow as? NiceInfoWindow
                niceInfoWindow?.isWindowInfoAlwaysVisible == true
            }.forEach { marker ->
                map.overlays?.remove(marker)
            }
    }

    /**
     * The fill is inserted first and the outline second, both at index 0, which leaves the outline
     * beneath the fill.
     */
    private fun initRouteLines() {
        currentPolyline = Polyline()
        currentPolylineStroke = Polyline()

        currentPolyline?.apply {
            setupRouteLinePaint(outlinePaint, false)
            addLineToMap(this)
        }
        currentPolylineStroke?.apply {
            setupRouteLinePaint(outlinePaint, true)
            addLineToMap(this)
        }
    }

    /**
     * Index 0 places the line beneath every overlay already in the list, such as markers added
     * earlier.
     */
    private fun addLineToMap(line: Polyline) {
        map.overlayManager?.add(0, line)
    }

    /**
     * Forwards the host's lifecycle to the map view; onPause is the matching call.
     */
    fun onResume() {
        map.onResume()
    }

    fun onPause() {
        map.onPause()
    }

    /**
     * Builds a rounded, antialiased stroke paint; the outline uses the full thickness in darkened
     * color, the fill 43% of it. At 10 dp and density 2 the outline is 20 px and the fill 8.6 px.
     */
    private fun setupRouteLinePaint(
        routePaint: Paint,
        isStroke: Boolean,
        isAlternative: Boolean = false
    ) {
        // Refreshed on every call so a thickness outside the resource range is corrected before it
        // is converted to pixels.
        updateLineThickness()

        routePaint.isAntiAlias = true
        val pathEffect = CornerPathEffect(trackCornerRadius)
        routePaint.style = Paint.Style.STROKE
        routePaint.strokeCap = Paint.Cap.ROUND
        routePaint.strokeJoin = Paint.Join.ROUND
        routePaint.pathEffect = pathEffect
        routePaint.isDither = true
        val routeColorIntValue = if (isAlternative) {
            ContextCompat.getColor(context, R.color.alternative_route_inner)
        } else {
            ContextCompat.getColor(context, R.color.track_fill_color)
        }
        @ColorInt val routeColor = routeColorIntValue
        @ColorInt val strokeColor = routeColor.darkenColor()
        val lineThicknessPixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            lineThickness,
            context.resources.displayMetrics
        )
        if (isStroke) {
            routePaint.color = strokeColor
            routePaint.strokeWidth = lineThicknessPixel
        } else {
            routePaint.color = routeColor
            routePaint.strokeWidth = lineThicknessPixel * 0.43f
        }
    }

    /**
     * Any value outside [line_thickness_min, line_thickness_max] falls back to
     * line_thickness_default, so a starting value of 0 is replaced whenever the minimum is above
     * 0.
     */
    private fun updateLineThickness() {
        val resources = context.resources
        val lineWithDefault = resources.getInteger(R.integer.line_thickness_default)
        val lineWithMin = resources.getInteger(R.integer.line_thickness_min).toFloat()
        val lineWithMax = resources.getInteger(R.integer.line_thickness_max).toFloat()
        if (lineThickness < lineWithMin || lineThickness > lineWithMax) {
            lineThickness = lineWithDefault.toFloat()
        }
    }

    /**
     * Moves are ignored until POIs have loaded; returning true reports the event as handled.
     */
    override fun onScroll(event: ScrollEvent): Boolean {
        if (poiRoomHelper.initialLoaded) {
            mapMoved()
        }
        return true
    }

    override fun onZoom(event: ZoomEvent): Boolean {
        if (poiRoomHelper.initialLoaded) {
            mapMoved()
        }
        return true
    }

    /**
     * Called when we zoom or scroll. Move or redraw the items where needed.
     */
    private fun mapMoved() {
        // trackCenter runs even during an animation, while the overlay refresh waits for the
        // delayed callback that ends the pan.
        if (isTrackingCenter) trackCenter()
        if (!mapIsPanning) overlayManager.onZoomChanged()
    }

    /**
     * If we're recording a track, make sure that we see the drawn line moving with the center of the mapview
     */
    private fun trackCenter() {
        // Nothing happens if no main route line exists or the center is outside the tile system's
        // valid latitude and longitude range.
        val currentCenterPoint = currentCenterPoint()
        val currentPolyline = this.currentPolyline ?: return
        val currentCenterPointWithSmallOffset = currentCenterPointWithSmallOffset()

        val tileSystem = MapView.getTileSystem()
        if (tileSystem.isValidLatitude(currentCenterPoint.latitude) &&
            tileSystem.isValidLongitude(currentCenterPoint.longitude)
        ) {
            // Only points valid in the tile system are kept, and at least two are needed because
            // the last two are repurposed.
            val points = currentPolyline.actualPoints
            val filteredPoints = mutableListOf<GeoPoint>()
            points.forEach { point ->
                if (tileSystem.isValidLatitude(point.latitude) &&
                    tileSystem.isValidLongitude(point.longitude)
                ) {
                    filteredPoints.add(point)
                }
            }
            if (filteredPoints.isEmpty() || filteredPoints.size == 1) return

            // The last point becomes the map center and the one before it the offset point, so the
            // line ends at the center as the map moves.
            filteredPoints.lastOrNull()?.latitude = currentCenterPoint.latitude
            filteredPoints.lastOrNull()?.longitude = currentCenterPoint.longitude
            filteredPoints.getOrNull(filteredPoints.size - 2)?.latitude =
                currentCenterPointWithSmallOffset.latitude
            filteredPoints.getOrNull(filteredPoints.size - 2)?.longitude =
                currentCenterPointWithSmallOffset.longitude

            // Both lines get the same points so the outline keeps following the fill.
            currentPolyline.setPoints(filteredPoints)
            currentPolylineStroke?.setPoints(filteredPoints)
            map.invalidate()
        }
    }

    /**
     * The overlay is added with isEnabled set to false, and multi-touch is switched on again with
     * it.
     */
    private fun addRotationGesture() {
        val mapRotationOverlay = SensitiveRotationGestureOverlay(map)

        mapRotationOverlay.isEnabled = false
        map.setMultiTouchControls(true)
        map.overlays?.add(mapRotationOverlay)
    }

    /**
     * Removes every SensitiveRotationGestureOverlay in the list, however many setRotationGesture
     * has added.
     */
    private fun removeRotationGesture() {
        map.overlays?.removeAll {
            it is SensitiveRotationGestureOverlay
        }
    }

    /**
     * The overlay manager is always told, even for a null key; this class only reacts to keys
     * starting with line_thickness or line_color, or to the rotation key.
     */
    fun reloadPreferences(changedKey: String?) {
        overlayManager.reloadPreferences(changedKey)
        changedKey ?: return
        when {
            changedKey.startsWith("line_thickness") || changedKey.startsWith("line_color") -> {
                // Repaints the existing lines in place; setupRouteLinePaint already checks the
                // thickness range before sizing them.
                currentPolyline?.apply {
                    setupRouteLinePaint(outlinePaint, false)
                }
                currentPolylineStroke?.apply {
                    setupRouteLinePaint(outlinePaint, true)
                }
                updateLineThickness()
                map.invalidate()
            }
            changedKey == context.getString(R.string.enable_map_rotation_key) -> {
                setRotationGesture()
                // When rotation is turned off the map is also animated back to north-up, so it
                // does not stay tilted.
                if (!mapRotationAllowed()) {
                    resetMapOrientation()
                }
                map.invalidate()
            }
        }
    }

    /**
     * Hides the direction line and every Marker overlay; nothing in this class makes them visible
     * again.
     */
    fun makeReadyForScreenshot() {
        // If we don't disable this, it shows up in the screenshot..
        overlayManager.directionLine?.setVisible(false)
        // Hide all markers
        map.overlays.forEach {
            if (it is Marker) {
                it.setVisible(false)
            }
        }
    }

    /**
     * Mixed direction: preferences, marker loading and the location marker are applied to the
     * other manager, while the other manager's tracker data and last origin are drawn on this
     * manager's map.
     */
    fun restoreState(to: OSMMapManager) {
        to.overlayManager.forceCloseMarkersLoadIfZoomed()
        to.reloadPreferences(null)
        setRouteData(to.overlayManager.getTrackerData(), to.lastRouteOrigin)
        to.overlayManager.setMyLocationMarkerVisible()
    }

    /**
     * Scales the HSV value by 0.8, so a value of 1.0 becomes 0.8; alpha is not kept, and
     * HSVToColor returns an opaque color.
     */
    private fun Int.darkenColor(): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(this, hsv)
        hsv[2] *= 0.8f // value component
        return Color.HSVToColor(hsv)
    }

    /**
     * Delegates to the overlay manager's searchable cache.
     */
    fun clearCache() {
        overlayManager.clearCacheForSearchable()
    }

    companion object {
        const val tileSourceName = "PromanentTiles"
        const val tileSourceMinZoom = 6.0
        const val tileSourceMaxZoom = 20.0
        const val maxPossibleZoom = 17.99
        /**
         * ZOOM_IN_ANIM_DURATION_MULTIPLIER scales the animateTo duration in moveMapToPoint, and
         * REFRESH_ANIM_DELAY_MULTIPLIER scales the delay before its refresh; the larger factor
         * keeps the refresh after the animation.
         */
        const val ZOOM_IN_ANIM_DURATION_MULTIPLIER = 1.5
        const val REFRESH_ANIM_DELAY_MULTIPLIER = 2

        /**
         * Sets fields on osmdroid's process-wide Configuration singleton, so they apply to every
         * map view; base path and tile cache both point to a tiles folder under the app's external
         * files directory.
         */
        fun setOSMDroidConfiguration(context: Context) {
            Configuration.getInstance().osmdroidBasePath = File(context.getExternalFilesDir(null), "tiles")
            Configuration.getInstance().osmdroidTileCache = File(context.getExternalFilesDir(null), "tiles")
            Configuration.getInstance().tileDownloadThreads = 16
            Configuration.getInstance().tileFileSystemThreads = 8
            Configuration.getInstance().isMapViewHardwareAccelerated = true
        }

        /**
         * Fallback position: latitude 52.399, longitude 4.879 at zoom 10.
         */
        val defaultMapPosition = MapCoordinate(52.399f, 4.879f, 10.0)
    }
}
