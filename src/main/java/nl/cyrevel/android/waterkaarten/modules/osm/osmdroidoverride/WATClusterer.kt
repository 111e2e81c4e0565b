/*
 * Groups the map's OSMMarker items into StaticCluster objects on a background coroutine, then
 * draws each cluster as a single marker, a row of side-by-side markers, or a small colored dot,
 * depending on zoom. rebuild runs clusterer and renderer off the main thread, filters the result,
 * sorts it by descending z into mClusters and asks the map to redraw. draw then walks mClusters
 * every frame. For each cluster it checks the marker against markers already placed in the same
 * tile through renderedThisCycle, so earlier, higher-z entries win overlaps, and it queues the
 * actual drawing in postponedRenders until every decision is made. Visibility fades through
 * animateTarget, with 1.0 meaning shown and 0.01 meaning hidden, and the touch handlers return
 * false while a rebuild is in flight.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent

import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.concurrent.CancellationException

import kotlin.math.max
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.OSMOverlayManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.bonus.RadiusMarkerClusterer
import nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride.bonus.StaticCluster
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.animateTarget
import org.osmdroid.views.overlay.isAnimating
import org.osmdroid.views.overlay.prepareDraw
import org.osmdroid.views.overlay.renderBoundingRect
import org.osmdroid.views.overlay.smallerOrientedMarkerRect
import org.osmdroid.views.overlay.willRenderThisCycle

class WATClusterer(val context: Context): RadiusMarkerClusterer(context) {

    companion object {
        // From this zoom level on, markers are no longer hidden for overlapping others.
        // See checkHasSpace
        const val maxCollisionPreventionZoomLevel = 19

        /**
         * Shared across all instances. Because the multiplier comes from the live zoom, each
         * distinct zoom value replaces the previous size entry other than 1.0.
         */
        var cachedDots = HashMap<Double, HashMap<Int, Drawable>>()
    }

    /**
     * Invoked at the end of draw when any queued marker is still animating, so the owner can
     * schedule another frame and the fade can continue.
     */
    var requestMapInvalidation: (() -> Unit)? = null

    /**
     * Receives throwables that escape the try/catch in rebuild and only logs them.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("WKApp", "Unhandled exception")
        exception.printStackTrace()
    }

    /**
     * Runs rebuild work on the IO dispatcher; each rebuild launches one job here and cancels the
     * one before it.
     */
    private val mapUpdatingScope = CoroutineScope(Job() + Dispatchers.IO + coroutineExceptionHandler)
    /**
     * Base pixel sizes for colored, ringed dots and for black dots; getCachedDot scales them.
     */
    private val mapDotMarkerSize = context.resources.getDimension(R.dimen.map_dot_marker_size)
    private val mapDotSize = context.resources.getDimension(R.dimen.map_dot_size)


    /**
     * Maps a tile index to the markers that claimed space in that tile during the current frame;
     * checkHasSpace compares only against this list, so markers in different tiles never block
     * each other.
     */
    private var renderedThisCycle = HashMap<Int, ArrayList<OSMMarker>>()
    /**
     * Draw closures queued during the decision pass and run first in, first out at the end of
     * draw.
     */
    private var postponedRenders = LinkedList<PostponedRender>()
    private var currentJob: Job? = null
    /**
     * True from the start of rebuild until its coroutine finishes; while it is set, the touch
     * handlers return false.
     */
    private var rendering = false

    var currentActiveMarker: OSMMarker? = null
    /**
     * Set only when a rebuild completes, whereas mLastZoomLevel is set when a rebuild starts;
     * stillProcessingLatestZoomLevel depends on the gap between the two.
     */
    private var lastRenderedZoomLevel = 0 // Used for the collision detection threshold.
    /**
     * Reports the zoom of the most recently requested rebuild, which may still be running.
     */
    val lastUpdatedZoomLevel: Int get() = mLastZoomLevel

    /**
     * Rebuilt by clusterer; maps a tile index to cloned indices, and createCluster scans only the
     * seed's tile bucket.
     */
    private var mClonedMarkerLookupList: HashMap<Int, ArrayList<Int>>? = null
    /**
     * Keys are cloned indices counted from 0 and values are positions in mItems; an entry is
     * removed once its marker joins a cluster.
     */
    private var mClonedMarkers: HashMap<Int, Int>? = null // An integer map of indices of markers that aren't clustered yet
    /**
     * Meter equivalent of 120 px, used instead of mRadiusInMeters while mLastZoomLevel is below
     * markersDetailedZoomLevel.
     */
    private var radiusInMetersLowDetail = 0.0

    init {
        // Above zoom 20, isOnNonClusterZoomLevel stops clusterable markers from clustering; 120 is
        // the pixel radius that clusterer converts to meters.
        setMaxClusteringZoomLevel(20)
        setRadius(120)
    }

    /**
     * Resets each OSMMarker's collision memory and cached drawable before dropping all items, so
     * stale references don't carry over to the next item set; exceptions are logged rather than
     * thrown.
     */
    fun clear() {
        try {
            mClonedMarkers?.clear()
            mClonedMarkerLookupList?.clear()
            val iterator = this.items.iterator()
            while(iterator.hasNext()) {
                val currentItem = iterator.next()
                if (currentItem is OSMMarker)
                {
                    currentItem.lastCollidedWith = null
                    currentItem.searchable?.clearCachedDrawable()

                }
            }
            this.items.clear()
        } catch(e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Clears fadeoutRequested and raises animateTarget back to 1.0, but only on markers whose
     * target is exactly 0.01; draw re-runs the collision checks on the next frame regardless.
     */
    fun fadeInItems() {
        try {
            for(marker in this.items) {
                if (marker is OSMMarker) {
                    marker.fadeoutRequested = false
                }
                if (marker.animateTarget == 0.01f) {
                    marker.animateTarget = 1.0f
                }
            }
        } catch(e: Exception) {
            Logger.error(Logger.Tag.ERROR, e)
        }
    }

    /**
     * Sets fadeoutRequested on every OSMMarker, which stops each draw path from raising
     * animateTarget back to 1.0 until fadeInItems runs.
     */
    fun fadeOutItems() {
        try {
            for(marker in this.items) {
                if (marker is OSMMarker) {
                    marker.fadeoutRequested = true
                }
                marker.animateTarget = 0.01f
            }
        } catch(e: Exception) {
            Logger.error(Logger.Tag.ERROR, e)
        }
    }

    /**
     * Cancels any running rebuild and starts a new one. mLastZoomLevel is set before the launch
     * because createCluster reads it on the background thread, and listener runs on the IO thread
     * after mClusters has been replaced.
     */
    fun rebuild(zoomLevel: Int, canvas: Canvas?, mapView: MapView, listener: (() -> Unit)?) {

        mLastZoomLevel = zoomLevel
        rendering = true

        // Cancellation is cooperative: the old job checks isActive only once, just before it
        // assigns mClusters.
        currentJob?.cancel("New cluster data available", CancellationException())
        currentJob = mapUpdatingScope.launch {
                try {
                    Thread.currentThread().priority = Thread.MAX_PRIORITY
                    // Fetched once and used for the z ordering below.
                    val boatData = BoatData.getCached(context)
                    val clusters = this@WATClusterer.clusterer(mapView)
                    clusters?.let {
                        this@WATClusterer.renderer(clusters, canvas, mapView)
                        val newClusters = ArrayList<StaticCluster>()
                        for (cluster in clusters) {
                            // Keeps a cluster only when its representative should show at this
                            // zoom and the item it was created from is not inside a cluster; for
                            // example, showAtZoomLevel 14 is kept at zoom 14 and dropped at zoom
                            // 13.
                            if ((cluster.marker as OSMMarker).searchable.showAtZoomLevel() <= zoomLevel) {
                                if ((cluster.marker as OSMMarker).searchable.createdFrom?.get()?.isWithinCluster != true) {
                                    newClusters.add(cluster)
                                }
                            }
                        }
                        if (!isActive) return@launch
                        // Descending z means higher-z clusters are visited first in draw, so they
                        // claim space before lower-z ones in checkHasSpace.
                        this@WATClusterer.mClusters = ArrayList(newClusters.sortedByDescending { cluster -> (cluster.marker as OSMMarker).searchable.getZ(boatData) })
                    }

                    // invalidate has to run on the UI thread, so it is posted.
                    mapView.post { mapView.invalidate() }
                    lastRenderedZoomLevel = zoomLevel
                    rendering = false
                    listener?.invoke()
                } catch(e: Exception) {
                    Logger.log(Logger.Tag.ERROR, "Error during cluster render ${e.localizedMessage}")
                    e.printStackTrace()
                    // A cancelled job leaves the rendering flag to the job that replaced it.
                    if (isActive) rendering = false
                }

                // Cancels this coroutine's own job once its work is done.
                this.cancel()
            }
    }

    /**
     * Runs every frame in two phases: first it decides for every cluster whether and how it will
     * show, then it executes the queued draws. Both per-frame collections are cleared first
     * because collisions are judged only against this frame's placements.
     */
    override fun draw(canvas: Canvas?, mapView: MapView, shadow: Boolean) {
        if (shadow) return

        postponedRenders.clear()
        renderedThisCycle.clear()

        val actualZoom = mapView.zoomLevelDouble
        val zoomLevelMultiplier = getDotZoomMultiplier(mapView.zoomLevelDouble)
        //Only render markers visible on the screen
        val clipBounds = canvas?.clipBounds ?: Rect()
        // Widens the area passed to prepareDraw by 400 px on each side of the canvas.
        clipBounds.left -= 400
        clipBounds.right += 400
        clipBounds.top -= 400
        clipBounds.bottom += 400

        var requestInvalidation = false
        for (cluster in this.mClusters) {
            val marker = cluster.marker as? OSMMarker ?: continue

            marker.willRenderThisCycle = false

            // Dots are used below markersDetailedZoomLevel, but only for markers whose searchable
            // agrees through turnClusterIntoDot.
            var drawAsDot = actualZoom < OSMOverlayManager.markersDetailedZoomLevel
            if (!marker.searchable.turnClusterIntoDot()) {
                drawAsDot = false
            }

            // Markers that are not initialised fall through to the dot path even at detailed zoom.
            val isMarkerInitialised = if (!drawAsDot) { marker.searchable.initialised } else { false }

            // After zooming into the detailed range, a marker keeps rendering as a dot while the
            // last finished rebuild is exactly one level below that range; for example, with a
            // detailed level of 15, a lastRenderedZoomLevel of 14 and a zoom of 15.3 still give
            // dots.
            var renderDot = drawAsDot || stillProcessingLatestZoomLevel(drawAsDot)

            // markerCannotCluster markers always take the marker path, even at zooms where others
            // become dots.
            if (markerCannotCluster(marker) || (!renderDot && isMarkerInitialised))
            {
                // Single and static clusters draw only their representative; from zoom 17, other
                // clusters are spread out; below 17, the representative stands for the whole
                // cluster.
                if (clusterIsSingle(cluster)) {
                    drawClusterAsMarker(cluster, canvas, mapView, clipBounds)
                } else if (shouldRenderRegularCluster(cluster)) {
                    drawClusterAsMarker(cluster, canvas, mapView, clipBounds)
                } else if (shouldSpaceCluster()) {
                    renderSpacedMarkers(cluster, canvas, mapView, clipBounds)
                } else {
                    drawClusterAsMarker(cluster, canvas, mapView, clipBounds)
                    // Must come after drawClusterAsMarker, which sets the flag to false, so the
                    // members end up flagged as inside the cluster.
                    setMarkersInCluster(cluster, true)
                }
            } else {
                drawMarkerDot(canvas, mapView.projection, marker, zoomLevelMultiplier, actualZoom, clipBounds)
                setMarkersInCluster(cluster, false)
            }
        }

        while(true) {
            val queuedItem = postponedRenders.poll() ?: break
            // Any queued marker that is still animating triggers a single requestMapInvalidation
            // after the loop.
            if (!requestInvalidation && queuedItem.marker.isAnimating)
                requestInvalidation = true

            queuedItem.render.invoke()
        }

        if (requestInvalidation)
            requestMapInvalidation?.invoke()
    }

    // From zoom level 17 on, clusters are rendered as spaced markers:
    // each marker gets a small offset in longitude, so they rarely overlap.
    private fun shouldSpaceCluster(): Boolean {
        return lastRenderedZoomLevel >= 17
    }

    private fun stillProcessingLatestZoomLevel(drawAsDot: Boolean) =
        lastRenderedZoomLevel == OSMOverlayManager.markersDetailedZoomLevel
            .toInt() - 1 && !drawAsDot

    /**
     * Simplifies to (zoomLevel - markersZoomLevel) * 1.5 with a floor of 1.0; for example, two
     * levels above markersZoomLevel gives 3.0, and anything less than about 0.67 levels above
     * gives 1.0.
     */
    private fun getDotZoomMultiplier(zoomLevel: Double): Double {
        val multiplier = (OSMOverlayManager.markersDetailedZoomLevel - OSMOverlayManager.markersZoomLevel - (OSMOverlayManager.markersDetailedZoomLevel - zoomLevel)) * 1.5
        if (multiplier < 1) return 1.0
        return multiplier
    }

    // Dots are cached according to their size multiplier and color.
    fun getCachedDot(sizeMultiplier: Double, color: Int, isSpecialDot: Boolean): Drawable {
        if (WATClusterer.cachedDots[sizeMultiplier]?.get(color) != null) {
            return WATClusterer.cachedDots[sizeMultiplier]!!.get(color)!!
        }

        val standardSize = if (isSpecialDot) { mapDotMarkerSize.toInt() } else { mapDotSize.toInt() }
        // Example: a 10 px base with a multiplier of 1.5 gives a 15 px bitmap; the size never
        // drops below 2 px.
        val dotSize = max((standardSize * sizeMultiplier).toInt(), 2)
        val bmp = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        val centerX = dotSize / 2.0f
        val centerY = dotSize / 2.0f

        val paint = Paint()
        paint.color = color
        if (isSpecialDot) {
            paint.color = Color.WHITE
            canvas.drawCircle(centerX, centerY, centerX, paint)
            paint.color = color
            // The inner circle has 4/5 of the outer radius, which leaves a white ring; a 15 px dot
            // has an outer radius of 7.5 and an inner radius of 6.0.
            canvas.drawCircle(centerX, centerY, centerX - (centerX / 5), paint)
        } else {
            canvas.drawCircle(centerX, centerY, centerX, paint)
        }

        val drawable = BitmapDrawable(this.context.resources, bmp)
        if (WATClusterer.cachedDots[sizeMultiplier] == null) {
            // Adding a new size drops every other size except 1.0, so at most two size maps are
            // held; with 1.0 and 2.25 cached, adding 2.4 leaves 1.0 and 2.4.
            WATClusterer.cachedDots.keys.retainAll { it == 1.0 }
            WATClusterer.cachedDots[sizeMultiplier] = hashMapOf(Pair(color, drawable))
        } else
            WATClusterer.cachedDots[sizeMultiplier]?.set(color, drawable)

        return drawable
    }

    // The cluster is represented by its marker with the highest z
    override fun buildClusterMarker(cluster: StaticCluster?, mapView: MapView?): Marker {
        if (cluster != null && mapView != null) {
            val boatData = BoatData.getCached(context)
            // A member whose z is -9999 or lower is never chosen; on equal z the earliest member
            // wins because the comparison is strict.
            var highestZ = -9999
            var topMarker: Marker? = null
            for (i in 0 until cluster.size) {
                val clusteredMarker = cluster.getItem(i) as? OSMMarker ?: continue
                val z = clusteredMarker.searchable.getZ(boatData)
                if (z > highestZ) {
                    topMarker = clusteredMarker
                    highestZ = z
                }
            }
            // Falls back to the base implementation when no member is an OSMMarker.
            return topMarker ?: super.buildClusterMarker(cluster, mapView)
        }
        return super.buildClusterMarker(cluster, mapView)
    }

    /**
     * Static items draw only their representative, at every zoom that reaches this branch.
     */
    private fun shouldRenderRegularCluster(cluster: StaticCluster): Boolean {
        val marker = cluster.marker
        return marker is OSMMarker && marker.searchable.isStaticItem()
    }

    /**
     * Shifts each member east or west for the length of one frame, applies the same collision and
     * fade logic as drawClusterAsMarker, and queues a draw that restores the original position
     * afterwards.
     */
    private fun renderSpacedMarkers(cluster: StaticCluster, canvas: Canvas?, mapView: MapView, clipBounds: Rect) {
        val clusterSize = cluster.size

        // Determine how much space to center the cluster properly at the center
        val spacingClusterOffset = ((clusterSize / 2).toDouble())  * 0.0002

        // Example: 3 members give an offset of 0.0002, so the members shift their own longitudes
        // by -0.0002, 0 and +0.0002; 4 members give -0.0004 to +0.0002, because size/2 is integer
        // division.
        for (i in 0 until clusterSize) {
            val markerToSpace = cluster.getItem(i) as? OSMMarker ?: continue
            val startLongitude = markerToSpace.position.longitude - spacingClusterOffset
            val originalPosition = markerToSpace.position
            // The shifted position is temporary. It must be restored on every path: in the render
            // lambda, on the early skip, or in the else branch.
            markerToSpace.position = GeoPoint(markerToSpace.position.latitude, startLongitude + (i * 0.0002))

            // prepareDraw already runs with the shifted position in place.
            if (markerToSpace.prepareDraw(canvas, mapView.projection, clipBounds)) {

                markerToSpace.renderBoundingRect = true

                // If no space to render whilst spacing, don't render if you are a fadeout request
                var renderPostponed = !checkHasSpace(markerToSpace)

                if (renderPostponed) {
                    // The marker fades out instead of vanishing; while that fade is still running,
                    // the marker keeps being queued so the fade stays visible.
                    markerToSpace.animateTarget = 0.01f
                    // If you are animating out, don't sweep in until finished. Because other markers need room
                    if (!markerToSpace.isAnimating) {
                        markerToSpace.position = originalPosition
                        // Skipping here leaves only this marker undrawn this frame.
                        continue
                    }
                } else if (!markerToSpace.fadeoutRequested) {
                    markerToSpace.animateTarget = 1.0f
                }

                // Add once I'm certain that I will render
                if (markerToSpace.searchable.shouldPreventOverlappingRender(null)) {
                    // Only markers whose searchable returns true from
                    // shouldPreventOverlappingRender(null) are registered, so other markers can
                    // never block later ones.
                    val tileIndex = markerToSpace.tileIndex ?: 0
                    val renderList = this.renderedThisCycle[tileIndex]
                    if (renderList != null) {
                        renderList.add(markerToSpace)
                    } else {
                        this.renderedThisCycle[tileIndex] = arrayListOf(markerToSpace)
                    }
                }

                markerToSpace.willRenderThisCycle = true

                // The position is restored only when the queued draw runs, which happens later in
                // the same draw call.
                postponedRenders.add(PostponedRender(markerToSpace, render = {
                    markerToSpace.draw(canvas, mapView.projection)
                    markerToSpace.position = originalPosition
                }))
            } else {
                markerToSpace.position = originalPosition
                continue
            }
        }

        // Members are flagged as outside a cluster because each one is shown on its own.
        setMarkersInCluster(cluster, false)
    }

    private fun clusterIsSingle(cluster: StaticCluster) = cluster.size == 1

    /**
     * Writes the flag on both the marker and its searchable; rebuild reads isWithinCluster through
     * createdFrom when it filters clusters.
     */
    private fun setMarkersInCluster(cluster: StaticCluster, inCluster: Boolean) {
        for (i in 0 until cluster.size) {
            val clusteredMarker = cluster.getItem(i) as? OSMMarker
            clusteredMarker?.isWithinCluster = inCluster
            clusteredMarker?.searchable?.isWithinCluster = inCluster
        }
    }

    // Draws the marker with a colored dot as its icon
    private fun drawMarkerDot(
        canvas: Canvas?,
        projection: Projection,
        marker: Marker,
        zoomLevelMultiplier: Double,
        actualZoomLevel: Double,
        clipBounds: Rect
    ) {
        // Without a canvas nothing is queued, but the caller still sets the membership flags.
        if (canvas == null) return

        // Relies on draw passing only markers it has already cast to OSMMarker.
        val dotMarker = marker as OSMMarker
        if (marker.prepareDraw(canvas, projection, clipBounds)) {
            marker.renderBoundingRect = true

            // A dot shows only at or above displayClustersZoomLevel and only when its space is
            // free; otherwise it fades toward 0.01 and is skipped once that fade has ended.
            if (!(actualZoomLevel < OSMOverlayManager.displayClustersZoomLevel) && checkHasSpace(dotMarker)) {
                if (!dotMarker.fadeoutRequested) {
                    marker.animateTarget = 1.0f
                }
            } else {
                marker.animateTarget = 0.01f
                if (!dotMarker.isAnimating) {
                    return
                }
            }

            // Unlike the marker paths, dots always register here, with no
            // shouldPreventOverlappingRender check.
            val tileIndex = dotMarker.tileIndex ?: 0
            val renderList = this.renderedThisCycle[tileIndex]
            if (renderList != null) {
                renderList.add(dotMarker)
            } else {
                this.renderedThisCycle[tileIndex] = arrayListOf(dotMarker)
            }

            marker.willRenderThisCycle = true

            // The icon is swapped for the dot only during this draw and then restored, so the
            // marker path still sees its normal icon. Black dots stay at multiplier 1.0; any other
            // color scales with zoom and gets the white ring.
            postponedRenders.add(PostponedRender(dotMarker, render = {
                val originalIcon = dotMarker.icon
                val dotColor = dotMarker.searchable.getDotColor()
                val isSpecialDot = dotColor != Color.BLACK
                dotMarker.icon = getCachedDot(if (!isSpecialDot) 1.0 else zoomLevelMultiplier, dotColor, isSpecialDot)
                marker.draw(canvas, projection)
                dotMarker.icon = originalIcon
            }))
        }
    }

    /**
     * Draws only the cluster's representative marker, with collision and fade handling; it flags
     * the members as outside a cluster, which draw overrides for collapsed clusters.
     */
    private fun drawClusterAsMarker(
        cluster: StaticCluster,
        canvas: Canvas?,
        mapView: MapView,
        clipBounds: Rect
    ) {
        val clusterToRender = cluster.marker as OSMMarker
        if (clusterToRender.prepareDraw(canvas, mapView.projection, clipBounds)) {
            clusterToRender.renderBoundingRect = true

            // If no space to render, don't render if you are a fadeout request
            var renderPostponed = !checkHasSpace(clusterToRender)

            if (renderPostponed) {
                clusterToRender.animateTarget = 0.01f

                // If you are animating out, don't sweep in until finished. Because other markers need room
                if (!clusterToRender.isAnimating) {
                    // Returning here also skips setMarkersInCluster below, so the members keep
                    // their previous flag.
                    return
                }
            } else if (!clusterToRender.fadeoutRequested) {
                clusterToRender.animateTarget = 1.0f
            }

            // Add once I'm certain that I will render
            if (clusterToRender.searchable.shouldPreventOverlappingRender(null)) {
                val tileIndex = clusterToRender.tileIndex ?: 0
                val renderList = this.renderedThisCycle[tileIndex]
                if (renderList != null) {
                    renderList.add(clusterToRender)
                } else {
                    this.renderedThisCycle[tileIndex] = arrayListOf(clusterToRender)
                }
            }

            clusterToRender.willRenderThisCycle = true

            postponedRenders.add(PostponedRender(clusterToRender, render = {
                clusterToRender.draw(canvas, mapView.projection)
            }))
        }

        setMarkersInCluster(cluster, false)
    }

    /**
     * Returns false when the marker's rect overlaps a marker already placed this frame in the same
     * tile; the blocking marker is kept as a SoftReference so the next frame can test it first.
     */
    private fun checkHasSpace(marker: OSMMarker): Boolean {
        // From zoom 19 on, collisions are ignored entirely.
        if (this.lastRenderedZoomLevel >= maxCollisionPreventionZoomLevel) return true
        if (!marker.searchable.canBeHiddenByOverlappingPOI()) return true

        // If we previously collided with a marker we can early-out
        val lastCollision = marker.lastCollidedWith?.get()
        if (lastCollision != null) {
            // If I intersect with the cached collision, early-out.
            // However if I don't, I can do loop over the full list to see if something else collides
            if (marker.smallerOrientedMarkerRect.intersect(lastCollision.smallerOrientedMarkerRect)) {
                return false
            }
        }

        val tileIndex = marker.tileIndex ?: 0
        val otherMarkersThisCycle = this.renderedThisCycle[tileIndex]
        for (currentCheck in otherMarkersThisCycle ?: emptyList<OSMMarker>()) {
            // If I want to render as the alternative and they want to render with me don't pre-empt collision
            if (!(marker.searchable.createdFromId != null && marker.searchable.createdFromId == currentCheck.searchable.liteId) &&
                !(currentCheck.searchable.createdFromId != null && currentCheck.searchable.createdFromId == marker.searchable.liteId)) {
                // The already placed marker decides, given the new marker's searchable, whether it
                // blocks that marker.
                if (currentCheck.searchable.shouldPreventOverlappingRender(marker.searchable)) {
                    if (marker.smallerOrientedMarkerRect.intersect(currentCheck.smallerOrientedMarkerRect)) {
                        marker.lastCollidedWith = SoftReference(currentCheck);
                        return false
                    }
                }
            }
        }

        // Clearing the cached collision makes the next check scan the full list again.
        marker.lastCollidedWith = null
        return true
    }

    // Clusters per tile; static and non-static markers never cluster together
    override fun clusterer(mapView: MapView?): ArrayList<StaticCluster>? {
        if (mapView == null) {
            return null
        }
        Logger.log(Logger.Tag.DEBUG, "Started cluster")
        val clustersTime = System.currentTimeMillis()

        val clustersClone: ArrayList<StaticCluster> = ArrayList()
        // 1. convert the radius to meters
        val radiusDetail = convertRadiusToMeters(mapView, mRadiusInPixels, 120)
        mRadiusInMeters = radiusDetail.first
        radiusInMetersLowDetail = radiusDetail.second
        // 2. create clusters

        mClonedMarkers = HashMap()
        mClonedMarkerLookupList = HashMap()
        // The first pass removes items that are not OSMMarker from mItems. It also takes out
        // markers that will stay single: those whose searchable refuses clustering, and
        // clusterable markers when the map zoom is outside the clustering range. These leave
        // mItems itself and get single-marker clusters right away.
        val mItemIterator = mItems.iterator()
        var clonedMarkerIndex = 0
        val avoidClusteringOnNonClusterableZoomLevels = isOnNonClusterZoomLevel(mapView)

        while (mItemIterator.hasNext()) {
            val givenMarker = mItemIterator.next() as? OSMMarker
            if (givenMarker != null) {
                if (shouldNotClusterMarkerSearchable(givenMarker) || (!markerCannotCluster(givenMarker) && avoidClusteringOnNonClusterableZoomLevels)
                ) {
                    mItemIterator.remove()
                    clustersClone.add(createCluster(givenMarker, avoidClusteringOnNonClusterableZoomLevels))
                }
            } else {
                mItemIterator.remove()
            }
        }

        // The second pass gives the remaining markers whose alpha is not 0 consecutive cloned
        // indices and buckets them by tile.
        for (i in mItems.indices) {
            val marker = mItems[i]
            if (marker is OSMMarker && marker.alpha != 0.0f) {
                mClonedMarkers!![clonedMarkerIndex++] = i

                // Also store a lookup buffered by the tile index
                if (mClonedMarkerLookupList != null) {
                    var tileIndex: Int = marker.tileIndex ?: 0
                    var tileMarkers = mClonedMarkerLookupList!![tileIndex]
                    if (tileMarkers == null) {
                        tileMarkers = arrayListOf(clonedMarkerIndex - 1)
                        mClonedMarkerLookupList!![tileIndex] = tileMarkers
                    }

                    tileMarkers.add(clonedMarkerIndex - 1)
                }
            }
        }

        // loop as long as there are unclustered markers left
        while (mClonedMarkers != null && mClonedMarkers!!.isNotEmpty()) {
            // Seeds come in HashMap iteration order, not mItems order.
            val tmpPair = mClonedMarkers!!.entries.firstOrNull() ?: continue

            // remove from clones
            mClonedMarkers!!.remove(tmpPair.key)

            val marker = mItems[tmpPair.value]
            clustersClone.add(createCluster(marker, avoidClusteringOnNonClusterableZoomLevels))
        }
        val clusterEndTime = System.currentTimeMillis() - clustersTime
        Logger.log(Logger.Tag.DEBUG, "Cluster finished. Took ${clusterEndTime}ms")
        return clustersClone
    }

    /**
     * Uses the live map zoom, while the other zoom checks in createCluster use mLastZoomLevel.
     */
    private fun isOnNonClusterZoomLevel(mapView: MapView) =
        mapView.zoomLevelDouble < OSMOverlayManager.markersDetailedZoomLevel || mapView.zoomLevelDouble > mMaxClusteringZoomLevel

    private fun shouldNotClusterMarkerSearchable(marker: OSMMarker) =
        !marker.searchable.shouldCluster(marker)

    /**
     * True for static items and for types 18 and 101; such markers skip the dot path in draw and
     * join only clusters whose seed gives the same result here.
     */
    private fun markerCannotCluster(marker: OSMMarker) =
        marker.searchable.isStaticItem() || marker.searchable.type == 18 || marker.searchable.type == 101

    /**
     * Builds a cluster seeded by m, then absorbs unclustered markers from the seed's tile bucket
     * that lie within the searchable's cluster distance.
     */
    private fun createCluster(m: Marker, dontCluster: Boolean): StaticCluster {
        val startPosition = m.getPosition()
        val cluster = StaticCluster(startPosition)
        cluster.add(m)
        val marker = m as? OSMMarker ?: return cluster

        var boolPreventNearbyClusters = false
        // When mLastZoomLevel is above 15, every marker stays single.
        if (mLastZoomLevel > 15) { boolPreventNearbyClusters = true }

        var shouldNotClusterMarker = shouldNotClusterMarkerSearchable(marker)
        // Clusterable markers outside the clustering zoom range stay single; markerCannotCluster
        // markers are not stopped by this check.
        if (!markerCannotCluster(marker) && dontCluster) {
            return cluster
        }

        if (boolPreventNearbyClusters || shouldNotClusterMarker) {
            return cluster
        }

        val markers = mClonedMarkerLookupList
        val iterator: MutableIterator<Int>? = if (markers != null) {
            // if we have markers here, it means we clear buckets of nearby markers to create a cluster
            // This requires that the markers that are clustered have receive recalculations of their tile index if they move
            val tileIndex = marker.tileIndex ?: 0
            markers[tileIndex]?.iterator()
        } else { null }


        val cannotCluster = markerCannotCluster(marker)
        val radiusMetersToMatch = if (mLastZoomLevel < OSMOverlayManager.markersDetailedZoomLevel) radiusInMetersLowDetail else mRadiusInMeters
        val clusterDist = marker.searchable.clusterRadiusDist(radiusMetersToMatch)
        val markerType = marker.searchable.type
        val clusteringOnlySelf = marker.searchable.clustersOnlyWithSelf()
        while (iterator != null && iterator.hasNext()) {
            val clonedMarkerIndex = iterator.next()
            // Skip markers that are already part of a cluster
            val markerIndex = mClonedMarkers?.get(clonedMarkerIndex) ?: continue
            val markerClosest = mItems[markerIndex]

            val markerClosestCasted = markerClosest as? OSMMarker ?: continue
            // A marker joins only if markerCannotCluster on it equals the seed's markerCannotCluster
            // flag.
            if (cannotCluster != markerCannotCluster(markerClosestCasted)) continue
            if (shouldNotClusterMarkerSearchable(markerClosestCasted)) continue
            // If either side clusters only with itself, the two must share the same type.
            if (clusteringOnlySelf || markerClosestCasted.searchable.clustersOnlyWithSelf()) {
                if (markerType != markerClosestCasted.searchable.type) continue
            }
            // Distance is measured from the seed's position, so a cluster never grows by chaining
            // through its members.
            if (startPosition.distanceToAsDouble(markerClosest.position) <= clusterDist) {
                cluster.add(markerClosest)
                // Removing the marker from both the bucket and mClonedMarkers keeps it from being
                // seeded or absorbed again.
                iterator.remove()
                mClonedMarkers?.remove(clonedMarkerIndex)
            }
        }
        return cluster
    }

    /**
     * Returns false while a rebuild is running. In each cluster with more than one member, the
     * members other than the representative get the tap first and the representative gets it last;
     * the first handler that returns true ends the search.
     */
    override fun onSingleTapConfirmed(e: MotionEvent?, mapView: MapView?): Boolean {
        if (rendering) return false

        for (cluster in reversedClusters()) {
            if (cluster.marker == null)
                continue

            if (cluster.size != 1) {
                for(i in 0 until cluster.size) {
                    val clusteredMarker = cluster.getItem(i) as OSMMarker
                    if (clusteredMarker != cluster.marker) {
                        if (clusteredMarker.onSingleTapConfirmed(e, mapView)) {
                            return true
                        }
                    }
                }
            }

            if (cluster.marker.onSingleTapConfirmed(e, mapView)) {
                return true
            }
        }
        return false
    }

    /**
     * Same dispatch order as onSingleTapConfirmed, applied to long presses.
     */
    override fun onLongPress(e: MotionEvent?, mapView: MapView?): Boolean {
        if (rendering) return false

        for (cluster in reversedClusters()) {
            if (cluster.marker == null)
                continue
            if (cluster.size != 1) {
                for(i in 0 until cluster.size) {
                    val clusteredMarker = cluster.getItem(i) as OSMMarker
                    if (clusteredMarker != cluster.marker) {
                        if (clusteredMarker.onLongPress(e, mapView)) {
                            return true
                        }
                    }
                }
            }
            if (cluster.marker.onLongPress(e, mapView)) {
                return true
            }
        }
        return false
    }

    /**
     * Same dispatch order as onSingleTapConfirmed, applied to raw touch events.
     */
    override fun onTouchEvent(event: MotionEvent?, mapView: MapView?): Boolean {
        if (rendering) return false

        for (cluster in reversedClusters()) {
            if (cluster.marker == null)
                continue
            if (cluster.size != 1) {
                for(i in 0 until cluster.size) {
                    val clusteredMarker = cluster.getItem(i) as OSMMarker
                    if (clusteredMarker != cluster.marker) {
                        if (clusteredMarker.onTouchEvent(event, mapView)) {
                            return true
                        }
                    }
                }
            }
            if (cluster.marker.onTouchEvent(event, mapView)) {
                return true
            }
        }
        return false
    }

    /**
     * Converts a radius in pixels to meters for a given map view.
     * The actual calculation is done with the screen diagonal, because we want
     * the same clustering for all orientations (landscape or portrait).
     */
    private fun convertRadiusToMeters(
        mapView: MapView,
        pixels: Int,
        pixelsLowDetail: Int
    ): Pair<Double, Double> {
        val boundingRect = mapView.getIntrinsicScreenRect(null)
        val boundingRectWidth = (boundingRect.right - boundingRect.left)
        val boundingRectHeight = (boundingRect.bottom - boundingRect.top)
        val screenDiagonalMeters = mapView.getBoundingBox().getDiagonalLengthInMeters()
        val screenDiagonalPixels =
            sqrt((boundingRectWidth * boundingRectWidth + boundingRectHeight * boundingRectHeight).toDouble())
        // Example: a 1080x1920 rect has a diagonal of about 2202.9 px; if the visible box's
        // diagonal is 4405.8 m, that is 2 m per px, so 120 px becomes 240 m.
        val metersPerPixel = screenDiagonalMeters / screenDiagonalPixels
        return Pair(pixels * metersPerPixel, pixelsLowDetail * metersPerPixel)
    }
}
