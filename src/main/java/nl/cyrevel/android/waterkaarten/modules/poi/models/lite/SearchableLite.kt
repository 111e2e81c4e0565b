/*
 * Models a lightweight map point of interest and sets its osmdroid marker's icon, scale, anchor
 * and visibility for the current zoom, along with default clustering and overlap behaviour.
 * startRender, reached directly or through handleZoomUpdate, checks the item's minimum zoom. It
 * then either draws a static item through initialiseStaticMarker or picks a prescaled shared icon
 * from OSMOverlayManager by iconIndex. Static drawing maps the zoom level to a band index, tries
 * the last soft-referenced icon and then the per-item cache, and otherwise draws the icon and
 * stores the result. Per-item caches live in a companion map keyed by type and liteId, so
 * instances with the same pair share one cache.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.OSMOverlayManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.SearchableRenderer
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.TemporaryMarker
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.scale
import org.osmdroid.views.overlay.targetScale

/**
 * Drawing itself happens in render and the open predicates below, which return defaults in this
 * class; FacilityLite is checked here only for its recommended flag.
 */
open class SearchableLite(
    var liteId: Long,
    var type: Int,
    var displayTitle: String,
    var subtitle: String,
    open var latitude: Double,
    open var longitude: Double,
    var bridgeColor: BridgeColor?,
    var searchable: Searchable?,
    var subtype: Int? = null,
    var legendId: Int? = null
) {

    /**
     * Key into the dot-colour and scaled-icon maps. Types 5 and 3 combine type and bridge colour
     * as type*100 plus a colour digit, so type 5 with ORANGE gives 501, and with RED or null gives
     * 502. A recommended FacilityLite gives 99, and any other item uses its type.
     */
    private val iconIndex: Int
        get() = if (type == 5 || type == 3) {
            val color = when(bridgeColor) {
                BridgeColor.GREEN -> 0
                BridgeColor.ORANGE -> 1
                else -> 2
            }
            type * 100 + color
        }
        else {
            if (this is FacilityLite && recommended) {
                99
            }
            else {
                type
            }
        }

    enum class BridgeColor { GREEN, ORANGE, RED }

    companion object {
        const val PRIORITY_NONE = 0
        const val PRIORITY_LOW = 10
        const val PRIORITY_MID = 20
        const val PRIORITY_MID_HIGH = 30
        const val PRIORITY_HIGH = 40
        const val PRIORITY_HIGHER = 50
        const val PRIORITY_HIGHEST = 999

        /**
         * Outer key is type, inner key is liteId; entries are only ever added in this file, never
         * removed.
         */
        @SuppressLint("UseSparseArrays")
        val cache = HashMap<Int, HashMap<Long, SearchableLiteCache>>()

        /**
         * Returns the key of the scaled marker icons that lies within 0.1 of the given zoom level,
         * or the detailed default zoom level when there is none.
         */
        fun zoomIndexForMarkers(zoomLevel: Double): Double {
            // Only the icon map under index 1 is searched, e.g. a zoom of 14.0 matches a key of
            // 14.05 but not 14.2.
            return OSMOverlayManager.markersIconsScaled[1]?.entries?.firstOrNull {
                abs(it.key - zoomLevel) <= 0.1
            }?.key ?: OSMOverlayManager.markersDetailedZoomLevel
        }
    }

    var initialised = false
    var createdFrom: WeakReference<SearchableLite>? = null
    var createdFromId: Long? = null
    var isSelected = false
    /**
     * Icon last drawn for lastZoomIndex; useCached tries it before the per-item cache, and the
     * garbage collector may reclaim it under memory pressure.
     */
    var lastBitmapDrawable : SoftReference<Drawable> = SoftReference(null)
    var lastScale: Double? = null
    /**
     * -1 matches no band, so the first initialiseStaticMarker call treats the zoom as changed.
     */
    var lastZoomIndex: Int = -1
    var isWithinCluster = false

    var cache: SearchableLiteCache?

    init {
        // Looks up or creates the sub-map for this type, then the entry for this liteId, so a new
        // instance built for an existing item reuses that item's cached scales.
        val markerSubCache = Companion.cache[type] ?: run {
            val new = HashMap<Long, SearchableLiteCache>()
            Companion.cache[type] = new
            new
        }

        cache = markerSubCache[liteId] ?: run {
            val markerCache = SearchableLiteCache()
            markerSubCache[liteId] = markerCache
            markerCache
        }
    }

    private fun getZoomIndex(zoomLevel: Double): Int {
        // Maps a zoom level to one of seven bands, 0 to 6. Branches are tried in order, so the
        // boundary 15.4 lands in band 3 and 16.1 in band 4; e.g. 12.0 gives 1 and 17.0 gives 6.
        return when {
            zoomLevel < 11.5 -> 0
            zoomLevel < 13.5 -> 1
            zoomLevel < 14.7 -> 2
                14.7 <= zoomLevel && zoomLevel <= 15.4 -> 3
                15.4 <= zoomLevel && zoomLevel <= 16.1 -> 4
                16.1 <= zoomLevel && zoomLevel <= 16.8 -> 5
                else -> 6
        }
    }

    /**
     * Applies the cached icon and scale for this band when present, leaving targetScale untouched,
     * and otherwise delegates to render.
     */
    private fun setMarkerIconForItemWithTitle(zoomIndex: Int, zoomLevel: Double, marker: OSMMarker, context: Context) {
        getCachedDrawable(zoomIndex)?.let {
            marker.setIcon(it)
            getCachedScale(zoomIndex)?.let { scale ->
                marker.scale = scale
            }
            return
        }

        render(zoomIndex, zoomLevel, context, marker)
    }

    /**
     * Skips any cache lookup and always delegates to render.
     */
    private fun setMarkerIconForItemWithImage(zoomIndex: Int, zoomLevel: Double, marker: OSMMarker, context: Context) {
        render(zoomIndex, zoomLevel, context, marker)
    }

    /**
     * Returns true when either cache supplied an icon; scale and targetScale are set together so
     * both hold the cached value.
     */
    fun useCached(zoomIndex: Int, marker: OSMMarker) : Boolean {
        lastBitmapDrawable.get()?.let {
            marker.setIcon(it)
            lastScale?.let { scale ->
                marker.scale = scale
                marker.targetScale = scale
            }
            return true
        }

        //Fall back to the per-item cache.
        getCachedDrawable(zoomIndex)?.let {
            marker.setIcon(it)
            getCachedScale(zoomIndex)?.let { scale ->
                marker.scale = scale
                marker.targetScale = scale
            }
            return true
        }
        return false
    }

    /**
     * Runs after a fresh draw: copies whatever icon and scale the marker now has into the per-item
     * cache for this band and into the last-render fields read by useCached.
     */
    private fun setCachedRenderValues(zoomIndex: Int, marker: OSMMarker) {
        marker.getIcon()?.let {
            setCachedDrawable(zoomIndex, it)
            lastBitmapDrawable = SoftReference(it)
        }
        setCachedScale(zoomIndex, marker.scale)
        lastScale = marker.scale
    }

    /**
     * Does nothing and returns false in this class; the callers here ignore the returned value.
     */
    open fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker) : Boolean {
        return false
    }

    private fun setMarkerIconForImageWithTitle(zoomIndex: Int, zoomLevel: Double, marker: OSMMarker, context: Context) {
        getCachedDrawable(zoomIndex)?.let {
            marker.setIcon(it)
            getCachedScale(zoomIndex)?.let { scale ->
                marker.scale = scale
                marker.targetScale = scale
            }
            return
        }

        // The non-null assertion relies on initialiseStaticMarker having checked that imageMap has
        // an entry for this subtype; zoomIndex selects that subtype's image for the band.
        val drawable = (StaticMapItem.imageMap[subtype]!![zoomIndex] as Drawable)

        // Subtype 56 shows its subtitle as a scaled value prefixed with "H"
        val subText = if (subtype != null && subtype == 56) {
            "H${parsePowerCableText()}"
        }
        else {
            subtitle
        }

        val image = SearchableRenderer.createImageWithText(subtype, drawable, subText, zoomIndex, context)
        marker.setIcon(image)
    }

    /**
     * Returns ten times the numeric subtitle, rounded, e.g. "0.38" gives "4"; a non-numeric
     * subtitle gives an empty string, leaving just "H".
     */
    private fun parsePowerCableText() : String {
        subtitle.toDoubleOrNull()?.let {
            return (it * 10).roundToInt().toString()
        }

        return ""
    }

    fun initialiseStaticMarker(zoomLevel: Double, marker: OSMMarker, context: Context) {
        val zoomIndex = getZoomIndex(zoomLevel)
        // Clearing the last-render fields on a band change stops useCached from reapplying an icon
        // drawn for another zoom band.
        if (lastZoomIndex != zoomIndex) {
            lastBitmapDrawable.clear()
            lastScale = null
        }

        lastZoomIndex = zoomIndex

        //This will try to retrieve the UI result from a SoftReference or the item cache, so it can be rendered again quite fast.
        if (useCached(zoomIndex, marker)) {

            this.initialised = true
            marker.setFlat(isFlat())
            flatRotation()?.let {
                marker.setRotation(it)
            }
            return
        }

        // Items that render as static go to the cached-or-render path; items with a subtitle use
        // the subtype image map when one exists; items without a subtitle are rendered without any
        // cache lookup.
        if (rendersAsStaticItem()) {
            setMarkerIconForItemWithTitle(zoomIndex, zoomLevel, marker, context)
        }
        else if (subtitle.isNotEmpty()) {
            //Subtypes with an image map get their text drawn together with that image.
            val subtypeImages = StaticMapItem.imageMap[subtype]
            if (subtypeImages != null) {
                setMarkerIconForImageWithTitle(zoomIndex, zoomLevel, marker, context)
            }
            else {
                setMarkerIconForItemWithTitle(zoomIndex, zoomLevel, marker, context)
            }
        }
        else { //some markers only have an image and no text next to them
            setMarkerIconForItemWithImage(zoomIndex, zoomLevel, marker, context)
        }

        // Store the result so the next call for this band is served by useCached.
        setCachedRenderValues(zoomIndex, marker)

        this.initialised = true
        return
    }

    fun startRender(zoomLevel: Double, marker: OSMMarker, markerZoomIndex: Double, context: Context) {
        // With the default threshold of 10.5, a zoom of 10.4 hides the marker and 10.5 shows it.
        val setVisible = zoomLevel >= showAtZoomLevel()

        if (isStaticItem() || rendersAsStaticItem()) {
            // Static items are drawn only when they will be shown, so hidden ones keep their
            // previous icon.
            if (setVisible && marker.visibleByPreference) {
                initialiseStaticMarker(zoomLevel, marker, context)
            }
        }
        else {
            // markerZoomIndex must be an exact key of the scaled icon maps, such as the value
            // zoomIndexForMarkers returns, otherwise the icon becomes null.
            val dynamicIcon = getClosestPOIMarkerForZoom(markerZoomIndex)
            marker.setIcon(dynamicIcon)
            this.initialised = true
        }

        // Markers hidden by preference are never made visible here.
        if (marker.visibleByPreference) {
            marker.setVisible(setVisible)
        }
    }

    /**
     * Static items always use black; other items look up the colour by iconIndex and fall back to
     * black when the map has no entry.
     */
    fun getDotColor() : Int {
        if (isStaticItem()) {
            return Color.BLACK
        }

        return OSMOverlayManager.markerDotColor[iconIndex] ?: Color.BLACK
    }

    fun getClosestPOIMarkerForZoom(index: Double): Drawable? {

        // Selected items draw from a separate icon set, so toggling isSelected changes the icon on
        // the next dynamic render.
        val scaledIcons = if (isSelected) {
            OSMOverlayManager.selectedMarkersIconsScaled
        }
        else {
            OSMOverlayManager.markersIconsScaled
        }
        val selectedIcons = scaledIcons[iconIndex] ?: return null
        return selectedIcons[index]
    }

    fun clearCachedDrawable() {
        cache?.clearCachedDrawable()
    }

    fun getLegendId(): Int {
        // Falls back to type when no legendId is set.
        return legendId ?: type
    }

    private fun getCachedDrawable(index: Int): Drawable? {
        return cache?.getCachedDrawable(index)
    }

    private fun getCachedScale(index: Int): Double? {
        return cache?.getCachedScale(index)
    }

    fun setCachedScale(index: Int, scale: Double) {
        cache?.setCachedScale(index, scale)
    }

    fun setCachedDrawable(index: Int, drawable: Drawable) {
        cache?.setCachedDrawable(index, drawable)
    }

    fun setAnchor(marker: OSMMarker) {
        var anchorY = .5f
        var anchorX = .5f

        // Anchors start centred. Type 25 is bottom-centred, type 26 stays centred, and other types
        // move to the bottom only when their subtype data has bottomAnchored set.
        when(type) {
            25 -> anchorY = 1F
            26 -> {
            }
            else -> {
                subtype?.let {
                    val subtypeData = StaticMapItem.subtypeDataList[it]
                    anchorY = if (subtypeData?.bottomAnchored == true) 1F else .5f
                }
            }
        }

        (searchable as? StaticMapItem)?.let {
            // A StaticMapItem's dataAlignment overrides that result: 0 anchors at (1,1), 1 at
            // (0,1), 2 moves only Y to the bottom, and 3 centres Y; other values keep the earlier
            // anchor.
            when(it.dataAlignment) {
                0 -> {
                    anchorY = 1f
                    anchorX = 1f
                }
                1 -> {
                    anchorY = 1f
                    anchorX = 0f
                }
                2 -> {
                    anchorY = 1f
                }
                3 -> anchorY = .5f
            }
        }

        // Static items of item type 53 are always anchored at their bottom-left corner
        if ((searchable as? StaticMapItem)?.itemType == 53) {
            anchorX = 0f
            anchorY = 1f
        }

        marker.setAnchor(anchorX, anchorY)
    }

    open fun isFlat(): Boolean {
        return false
    }

    open fun isStaticItem() : Boolean {
        return false
    }

    open fun rendersAsStaticItem() : Boolean {
        return false
    }

    open fun flatRotation() : Float? {
        return null
    }

    /**
     * By default a selected item is kept out of clusters, overlap prevention and overlap hiding.
     */
    open fun shouldCluster(with: Marker) : Boolean {
        return !isSelected
    }

    open fun shouldBeHidden() : Boolean {
        return false
    }

    open fun clustersOnlyWithSelf() : Boolean {
        return false
    }

    open fun turnClusterIntoDot() : Boolean {
        return true
    }

    open fun shouldPreventOverlappingRender(with: SearchableLite?): Boolean {
        return !isSelected
    }

    open fun canBeHiddenByOverlappingPOI() : Boolean {
        return !isSelected
    }

    open fun showAtZoomLevel(): Double {
        return 10.5
    }

    open fun showBoldText() : Boolean {
        return false
    }

    open fun forceClickable() : Boolean {
        return false
    }

    open fun textSizeModifier(zoomIndex: Int) : Double {
        // Scales text by band: band 0 gives 0.1, and bands 5 and 6 give full size.
        return when (zoomIndex) {
            0 -> 0.1
            1 -> 0.2
            2 ->0.4
            3 ->0.6
            4 -> 0.8
            else -> 1.0
        }
    }

    open fun postProcess(poiRoomHelper: PoiRoomHelper,
                         visibilityManager: MapVisibilityManager,
                         localizationService: LocalizationService,
                         context: Context,
                         searchable: Searchable?) {
        // Only stores the given searchable; the other parameters are not read in this class.
        this.searchable = searchable
    }

    open fun getZ(boatData: BoatData): Int {
        // Items with a TemporaryMarker searchable get 999 and all others 0; boatData is not read
        // here.
        return if (searchable is TemporaryMarker) 999 else 0
    }

    fun handleZoomUpdate(zoomLevel: Double, marker: OSMMarker, markerZoomIndex: Double, context: Context) {
        // Zoom changes take the same visibility check and render path as the first render.
        startRender(zoomLevel, marker, markerZoomIndex, context)
    }

    open fun clusterRadiusDist(radius: Double): Double {
        // Halves the given radius, e.g. 60 becomes 30.
        return radius / 2
    }
}
