package nl.cyrevel.android.waterkaarten.captainai.model

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.properties.Delegates

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.helper.VesselType
import nl.cyrevel.android.waterkaarten.captainai.helper.VesselTypeHelper
import nl.cyrevel.android.waterkaarten.model.GeoPoint
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow

fun Float.toPixels(resources: Resources?): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources?.displayMetrics)

fun Int.darken(by: Float): Int = ColorUtils.blendARGB(this, Color.BLACK, by)

fun Int.withAlphaComponent(by: Float): Int = ColorUtils.setAlphaComponent(this, (by * 255).toInt())

// Draws a line in the given direction with two 45-degree pointer lines at its tip, then moves it to (startX, startY).
fun Path.addArrow(startX: Float, startY: Float, degrees: Double, arrowLength: Float, pointerLineLength: Float) {
    reset()
    // Adding 180 makes 0 degrees point up the screen, since y grows downward: angle 180 gives dx 0
    // and dy -arrowLength.
    val angleRadian = Math.toRadians(degrees + 180).toFloat()
    val lineDx = (sin(angleRadian) * arrowLength).toDouble()
    val lineDy = (cos(angleRadian) * arrowLength).toDouble()
    lineTo(lineDx.toFloat(), lineDy.toFloat())
    val lineAngle = atan(lineDy.toFloat() / lineDx.toFloat())
    // atan only spans -90..90 degrees, so pi is added for leftward lines to restore the quadrant
    // before reversing toward the tail.
    val pointerAngle = Math.PI - (lineAngle + if (lineDx < 0) Math.PI.toFloat() else 0f)
    val lengthA = pointerLineLength.toDouble()
    val angleA = pointerAngle + Math.PI / 4

    val arrowXA = lengthA * cos(angleA)
    val arrowYA = lengthA * sin(angleA)

    val angleB = pointerAngle - Math.PI / 4
    val arrowXB = lengthA * cos(angleB)
    val arrowYB = lengthA * sin(angleB)

    // Y is subtracted because sine assumes y up, while screen y points down.
    lineTo((lineDx + arrowXA).toFloat(), (lineDy - arrowYA).toFloat())
    // Return to the tip so the second pointer also starts there.
    moveTo(lineDx.toFloat(), lineDy.toFloat())
    lineTo((lineDx + arrowXB).toFloat(), (lineDy - arrowYB).toFloat())
    moveTo(lineDx.toFloat(), lineDy.toFloat())

    // Built around the origin, then shifted as a whole to the start point.
    transform(Matrix().apply {
        setTranslate(startX, startY)
    })
}

fun Paint.setGradient(start: Int, end: Int, length: Float, ppm: Float) {
    if (ppm != 0f) {
        // Solid start colour up to length/4, blending to end at length/2, then mirrored beyond.
        shader = LinearGradient(0f, 0f, 0f, (length / 2), intArrayOf(start, end), floatArrayOf(0.5f, 1f), Shader.TileMode.MIRROR)
    }
}

/**
 * A Marker for a map view
 */
data class VesselAnnotation(val mapView: MapView,
                            val identifier: String,
                            val sharedPreferences: SharedPreferences,
                            val minMovingSpeed: Double,
                            val unitsService: UnitsService,
                            val localizationService: LocalizationService
) : Marker(mapView) {

    /** Speed, course over ground and heading of a vessel */
    data class Velocity(
            val speed: Double?,
            val cog: Double?,
            val heading: Double?
    ) {
        /**
         * Passing null counts as changed whenever this velocity has a non-null cog or heading.
         */
        fun anglesChanged(velocity: Velocity?) = cog != velocity?.cog || heading != velocity?.heading

        // When a vessel is sailing ('varen') and the COG is not the same as the HDG, the angle will be the difference
        // between the HDG and the COG.
        // Note that the angle can be negative. That is OK. This angle will be
        // used to add to the HDG.
        fun getAngle(): Double? {
            val speed = this.speed ?: return null
            val cog = this.cog ?: return null
            val heading = this.heading ?: return null

            // Returns null when speed, cog or heading is missing, when speed is zero or negative,
            // or when cog equals heading. The result is not wrapped: heading 80 and cog 90 give
            // -10.
            return if (speed > 0 && cog != heading)
                heading - cog
            else
                null
        }

        /**
         * A null speed counts as 0. Speed is converted from m/s to km/h before the comparison, so
         * minSpeed is in km/h. Example: 1 m/s is 3.6 km/h.
         */
        fun isMovingVessel(minSpeed: Double) = Units.UNIT_MS.convertTo(speed ?: 0.0, Units.UNIT_KMH) >= minSpeed
    }

    enum class DisplayMode {
        LITE, PRO
    }

    /** Holds additional information about the vessel */
    var shipInfo: ShipInfo? by Delegates.observable(null as ShipInfo?) { _, _, _ ->
        updateVisibility()
        updatePaths()
        // Runs again after updatePaths, so setIcon picks up the freshly drawn icon or circle
        // bitmap instead of the previous one.
        updateVisibility()
    }

    /** Holds the current coordinate */
    var coordinate by Delegates.observable(GeoPoint(0.0, 0.0)) { _, _, newValue ->
        position = org.osmdroid.util.GeoPoint(newValue.latitude, newValue.longitude)
    }

    /** The minimum zoom level at which the annotation should be visible */
    var minZoom: Double = 0.0

    /** Holds the current velocity and angles */
    var velocity by Delegates.observable(null as Velocity?) { _, old, new ->
        updateVisibility()
        if (old != new) {
            invalidateRotation()
            // The dimension bitmap draws a heading-minus-COG arrow, so it is rebuilt only when cog
            // or heading changed, not on a speed-only change.
            if (new?.anglesChanged(old) == true) updateVesselDimensionPath()
        }
        // Runs again after the rotation and dimension updates, so a vessel that has crossed
        // minMovingSpeed switches between circle and arrow.
        updateVisibility()
    }

    /* Zoom level from which the icon is rotated to the heading instead of the COG */
    private val realZoom: Double

    /* Remember which display mode was set, so we can act when it changes
    *  It is also used as a variable to trigger a redraw
    */
    private var displayMode: DisplayMode by Delegates.observable(DisplayMode.LITE) { _, _, _ ->
        updatePaths()
        updateVisibility()
    }

    /* Remember the map resolution. Calculate once and compare over time to detect zoom change events */
    private var pixelsPerMeterCached = 0f
    
    /* Holds the current vessel icon for moving vessels */
    private var vesselIconLayer: BitmapDrawable? = null

    /* Holds the current circle icon for vessels that are not moving */
    private var vesselCircleLayer: BitmapDrawable? = null

    /* Holds the current dimensions icon */
    private var vesselDimensionsLayer: BitmapDrawable? = null

    /* Holds the paint for filling the vessel icon */
    private val iconFillPaint: Paint

    /* Holds the paint for the 'real vessel (shape)' icon */
    private val realFillPaint: Paint

    /* Holds the paint for the 'beacon (reference point)' icon */
    private val beaconFillPaint: Paint

    /* Holds the paint for stroking the vectors */
    private val strokePaint: Paint

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly. A lambda passed inline could be collected and stop receiving changes.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "ais_display_mode" -> updateDisplayMode()
            else -> return@OnSharedPreferenceChangeListener
        }
    }

    init {
        // Decide from which zoom level the icon follows the heading
        realZoom = if (isTablet) 16.0 else 15.5

        // ---| Initialize fill and stroke paints |--------------------------------------------------
        iconFillPaint = Paint()
        iconFillPaint.style = Paint.Style.FILL
        iconFillPaint.isAntiAlias = true

        realFillPaint = Paint()
        realFillPaint.style = Paint.Style.FILL
        realFillPaint.isAntiAlias = true

        beaconFillPaint = Paint()
        beaconFillPaint.style = Paint.Style.FILL
        beaconFillPaint.isAntiAlias = true
        beaconFillPaint.color = Color.parseColor("#888888")

        strokePaint = Paint()
        strokePaint.style = Paint.Style.STROKE
        // Without resources the stroke keeps Paint's default width.
        mResources?.let { strokePaint.strokeWidth = 1.5f.toPixels(it) }
        strokePaint.isAntiAlias = true

        // ---| Call updatePaths immediately, so the icon is always there |--------------------------------------
        setAnchor(0.5f, 0.5f)
        setInfoWindowAnchor(0.5f, 0.5f)
        // The marker stays hidden until updateVisibility decides on zoom and icon.
        setVisible(false)
        infoWindow = VesselInfoWindow(mapView, unitsService, localizationService)
        isFlat = true
        alpha = 1f
        // Only calculate the vector icon that we will actually use.
        // Note that will be updated when the shipinfo > vesseltype > colors are set
        updateDisplayMode()
        // Note that we can't calculate the other models yet, as we don't know yet anything about the shape. So do that when the shipInfo is set.

        // Make sure to directly listen to changes in shared preferences
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /** Whether the device is a tablet */
    private val isTablet: Boolean
        get() = mResources?.getBoolean(R.bool.tablet) ?: false

    /** Give the size of the vessel icon on default resolution */
    private val size: Float
        get() = 24f.toPixels(mResources)

    /** Returns the current zoom level */
    val zoomLevel: Double
        get() = mapView.zoomLevelDouble

    /** Returns the number of meters per pixel */
    private val pixelsPerMeter: Float
        get() = 1 / mapView.projection.metersToPixels(1f)

    /** Returns the size of the vessel icon */
    private val adjustedSize: Float get() {
        return size
    }

    /** Stop listening to shared preferences */
    fun dispose() {
        // This undoes the registration made in init. After dispose, changes to "ais_display_mode"
        // no longer redraw this marker.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    // ---| Paths |--------------------------------------------

    // Call when there are changes that effect the AIS vessel (shape) icons
    internal fun updatePaths() {
        // The icon is drawn first, then the circle, so the paints end up with the stationary
        // colors.
        updateVesselIconPath()
        updateVesselCirclePath()
    }

    /** Rotate to 'heading' if the zoom level is high enough or set to 'COG' if zooming out. */
    internal fun invalidateRotation() {
        // The AIS icon without enough room needs to be rotated to the Course Over Ground (COG).
        if (zoomLevel >= realZoom) rotation = -(velocity?.heading ?: return).toFloat()
        else rotation = -(velocity?.cog ?: return).toFloat()
    }

    /* Update anchor and visibility, based on current icon zoom level and velocity */
    internal fun updateVisibility() {
        // Don't show below the minimum zoom level
        if (zoomLevel < minZoom) setVisible(false)
        else {
            // Recalculate vector object if we are currently at another pixelsPerMeter
            if (pixelsPerMeterCached != pixelsPerMeter) {
                pixelsPerMeterCached = pixelsPerMeter
                // A change in resolution means the zoom changed. Only the arrow icon is redrawn
                // here. This cached value is also the scale used by updateVesselDimensionPath.
                updateVesselIconPath()
            }

            // Moving vessels get the vessel icon, others the circle
            val icon = if (velocity?.isMovingVessel(minMovingSpeed) != true) vesselCircleLayer else vesselIconLayer
            // The circle is used when velocity is null or below minMovingSpeed. A null layer hides
            // the marker through setIcon.
            setIcon(icon)

            //  NOTE: icon may be null - just before start so keep in the if
            setAnchor(0.5f, 0.5f)

            // Just be sure to show the vessel icon set above, as now the zoomlevel is also OK
            setVisible(true)
        }
    }

    /** Sets the dimensions layer to a placeholder image of 1 pixel by 1 pixel */
    private fun setImageToDummy() {
        // This keeps vesselDimensionsLayer non-null with a 1×1 transparent bitmap while the map
        // resolution is still unknown. It also avoids dividing by zero.
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        mResources?.let { vesselDimensionsLayer = BitmapDrawable(it, bitmap) }
    }

    /** Create and scale an object of the vessel given by the shipInfo
     *  with a circle on the beacon (ais receiver) position
     */
    internal fun updateVesselDimensionPath() {
        // Without a known map resolution, use a placeholder image
        if (pixelsPerMeterCached == 0f) return setImageToDummy()

        // Nothing is redrawn until shipInfo and resources exist. The previous
        // vesselDimensionsLayer is kept.
        val ship = shipInfo ?: return
        val res = mResources ?: return

        val vesselDimensionsPath = Path()

        // Size of the vessel in pixels
        val shipWidth = ((ship.width ?: 10.0) / pixelsPerMeterCached).toFloat()
        // pixelsPerMeterCached holds meters per pixel (1 divided by the pixels for one meter), so
        // dividing meters by it gives pixels. Width defaults to 10 and length to 5. Example: a
        // width of 10 at 0.5 m/px gives 20 px.
        val shipLength = ((ship.length ?: 5.0) / pixelsPerMeterCached).toFloat()
        val shipHalfWidth = shipWidth / 2f
        val shipHalfLength = shipLength / 2f
        // y and xStart are always 0. The hull is a bow point at (halfWidth, 0), shoulders 1.5 ×
        // halfWidth lower, then a rectangle down to the full length. Example: 20×60 px gives
        // (10,0), (20,15), (20,60), (0,60), (0,15).
        val y = shipHalfLength - shipHalfLength
        // Extra room around the vessel shape in the image
        val margin = 30f.toPixels(res)
        val x = shipHalfWidth
        val mirror = 1.5f * x
        val yPrime = shipHalfLength
        val yEnd = 2f * yPrime
        val xEnd = 2f * x
        val xStart = x - x

        vesselDimensionsPath.reset()
        vesselDimensionsPath.moveTo(x, y)
        vesselDimensionsPath.lineTo(xEnd, y + mirror)
        vesselDimensionsPath.lineTo(xEnd, yEnd)
        vesselDimensionsPath.lineTo(xStart, yEnd)
        vesselDimensionsPath.lineTo(xStart, y + mirror)
        vesselDimensionsPath.lineTo(x, y)
        vesselDimensionsPath.close()

        // ---| Create a small circle of where this all is (the beacon of the AIS receiver on the vessel) |------------------------------
        val xCirc = (ship.c ?: 0) / pixelsPerMeterCached
        // ship.c and ship.a are divided by the same scale as the hull, so the circle lands in hull
        // pixel coordinates. A missing value puts it at 0.
        val yCirc = (ship.a ?: 0) / pixelsPerMeterCached

        // Draw a small gray circle at the beacon
        val beaconPath = Path()
        beaconPath.reset()
        beaconPath.addCircle(xCirc, yCirc, 2f.toPixels(res),  Path.Direction.CW)
        beaconPath.close()

        // If we have an angle between heading and COG, add an arrow for it at the beacon
        val headingPath = velocity?.getAngle()?.let {
            Path().apply {
                reset()
                // The arrow starts at the beacon with an 18dp length and 4dp head. The angle is
                // heading minus cog from getAngle.
                addArrow(xCirc, yCirc, it, 18f.toPixels(res), 4f.toPixels(res))
            }
        }

        // ---| Move the dimension icon, the beacon circle and the velocity vector inside the margin |-----------
        val translate = Matrix()
        // The bitmap is a full margin larger in each direction, so shifting by half the margin
        // leaves 15dp free on every side.
        translate.setTranslate(margin / 2, margin / 2)

        vesselDimensionsPath.transform(translate)
        beaconPath.transform(translate)

        // Move the vector only if available
        headingPath?.transform(translate)

        // ---| Draw the icon |------
        val bitmap = Bitmap.createBitmap(shipWidth.toInt() + margin.toInt(), shipLength.toInt() + margin.toInt(), Bitmap.Config.ARGB_8888)
        // Bitmap size is the hull size plus the margin, truncated to whole pixels, so it is never
        // smaller than the margin.
        val canvas = Canvas(bitmap)
        // Draw vessel and stroke
        canvas.drawPath(vesselDimensionsPath, realFillPaint)
        canvas.drawPath(vesselDimensionsPath, strokePaint)
        // Add a circle around the beacon
        canvas.drawPath(beaconPath, beaconFillPaint)
        // Draw the velocity vector (if available)
        headingPath?.let { canvas.drawPath(it, strokePaint) }
        // Update the icon with the new bitmap
        vesselDimensionsLayer = BitmapDrawable(res, bitmap)

        // ---| Set the new anchor as well for correctly beacon position |--------------------------------------------------
        setAnchor(
                ((ship.c ?: 0).toFloat() / ((ship.c ?: 0) + (ship.d ?: 10))),
                ((ship.a ?: 0).toFloat() / ((ship.a ?: 0) + (ship.b ?: 5)))
        )
    }

    /** Updates the color that will be used for the shape of the vessel based on movement and vessel type */
    private fun updateColorBeforeRender(moving: Boolean) {
        // Moving vessels use the vessel type's boatColor, falling back to the moving color.
        // Stationary vessels always use the stationary color.
        var iconFill = if (moving) shipInfo?.vesselType?.boatColor ?: VesselTypeHelper.movingColor else VesselTypeHelper.stationaryColor
        // For NotAvailable CategoryCodes it doesn't matter if the vessel is moving or stationary.
        shipInfo?.vesselType?.run {
            // Type code 999 keeps its own boatColor whether moving or not.
            if (minTypeCode == 999) iconFill = shipInfo?.vesselType?.boatColor ?: VesselTypeHelper.stationaryColor
        }
        iconFillPaint.color = iconFill
        // The stroke is the fill darkened by 0.4, the same factor as the type label in the info
        // window.
        strokePaint.color = iconFill.darken(0.4f)
    }

    /** Updates the vector when zoomlevel or velocity change */
    private fun updateVesselIconPath() {
        // ignore when we are not ready yet (or anymore :-)
        val res = mResources ?: return

        // iconFillPaint and strokePaint are shared, so their colors must be set right before each
        // drawing. strokePaint keeps the last color set, and updateVesselDimensionPath reuses it.
        updateColorBeforeRender(true)

        // Draw vector icon for 'moving' WITH a fill from the vesselType
        // A rectangle (arrow with straight line at the back) with an arrow in the front
        val adjustedSize = adjustedSize
        val vesselIconPath = Path().apply {
            reset()
            moveTo(adjustedSize / 2, 0f); // Top
            // Example at 24 px: top (12,0), heads at y = 24/(8/3) = 9 with x 18 and 6, back
            // corners (18,24) and (6,24), and a notch at (12,18).
            lineTo(.75f * adjustedSize, adjustedSize / (8f / 3f)); // Right Head
            lineTo(.75f * adjustedSize, adjustedSize); // Right vertical line
            lineTo(adjustedSize / 2, .75f * adjustedSize) // Center head
            lineTo(0.25f * adjustedSize, adjustedSize); // Left vertical line
            lineTo(0.25f * adjustedSize, adjustedSize / (8f / 3f)); // Left head
            close();
        }

        // The size is truncated to whole pixels. The path stays inside 0.25–0.75 of the width,
        // leaving room for the stroke.
        val bitmap = Bitmap.createBitmap(adjustedSize.toInt(), adjustedSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPath(vesselIconPath, iconFillPaint)
        canvas.drawPath(vesselIconPath, strokePaint)
        vesselIconLayer = BitmapDrawable(res, bitmap)
    }

    /** Draws just a circle ('match point') instead of the complete vessel icon */
    private fun updateVesselCirclePath() {
        // ignore when we are not ready yet (or anymore :-)
        val res = mResources ?: return

        updateColorBeforeRender(false)

        // Draw a circle for a vessel that is not moving
        val adjustedSize = adjustedSize
        val vesselMatchPath = Path()
        with(vesselMatchPath) {
            reset();
            // The radius is a quarter of the size. Example: 24 px gives a 6 px radius centered at
            // (12,12).
            addCircle(adjustedSize / 2, adjustedSize / 2, adjustedSize / 4, Path.Direction.CW);
            close();
        }

        val bitmap = Bitmap.createBitmap(adjustedSize.toInt(), adjustedSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPath(vesselMatchPath, iconFillPaint)
        canvas.drawPath(vesselMatchPath, strokePaint)
        vesselCircleLayer = BitmapDrawable(res, bitmap)
    }

    // ---| Map Marker |-------------------------------------------------------------

    private fun setIcon(drawable: BitmapDrawable?) {
        // The cast to Drawable makes this call Marker.setIcon rather than this private overload,
        // which would otherwise call itself forever.
        drawable?.let {
            setIcon(it as Drawable)
            setVisible(true)
        } ?: run {
            setVisible(false)
        }
    }

    // The display mode is always LITE
    private fun updateDisplayMode() {
        // Delegates.observable fires on every assignment, even when the value is unchanged.
        // Setting LITE again therefore always reruns updatePaths and updateVisibility, which is
        // how init and a preference change force a redraw.
        displayMode = DisplayMode.LITE
    }

    // ---| Map InfoWindows |--------------------------------------------------------

    inner class VesselInfoWindow(mapView: MapView, val unitsService: UnitsService, val localizationService: LocalizationService) : InfoWindow(R.layout.marker_bubble_ais, mapView) {

        override fun onOpen(item: Any?) {
            // Without resources the window opens without any content update or click listener.
            val res = mResources ?: return
            Analytics.inst().log("ais_vessel_info_opened")

            // Close other vessel info windows (there can be only one!)
            InfoWindow.getOpenedInfoWindowsOn(mapView).filterIsInstance<VesselInfoWindow>().forEach { it.close() }

            // For any item that is not a VesselAnnotation the content is left unchanged. Only the
            // close-on-tap listener is set.
            val vessel = (item as? VesselAnnotation)

            if (vessel != null) {
                val shipInfo = vessel.shipInfo
                if (shipInfo == null) {
                    // Show "no ship info"
                    mView.findViewById<View>(R.id.ship_info_container).visibility = View.GONE
                    mView.findViewById<View>(R.id.no_ship_info_container).visibility = View.VISIBLE
                } else {
                    // Show shipinfo in the infowindow
                    mView.findViewById<View>(R.id.ship_info_container).visibility = View.VISIBLE
                    mView.findViewById<View>(R.id.no_ship_info_container).visibility = View.GONE

                    // Update vessel name
                    mView.findViewById<TextView>(R.id.title_text)?.run {
                        if (shipInfo.name != null) {
                            text = shipInfo.name
                            visibility = View.VISIBLE
                        } else
                            visibility = View.GONE
                    }

                    // Callsign (without space == no callsign)
                    val callSign = (shipInfo.callSign ?: "").trim()
                    // A blank or missing call sign, or shipInfo.isWkUser, hides the call sign row
                    // and its divider.
                    if (callSign.isNotEmpty() && !shipInfo.isWkUser) {
                        mView.findViewById<TextView>(R.id.call_sign_text).text = res.getString(R.string.ais_call_sign, callSign)
                        mView.findViewById<View>(R.id.call_sign_container).visibility = View.VISIBLE
                        mView.findViewById<View>(R.id.call_sign_divider).visibility = View.VISIBLE
                    } else {
                        mView.findViewById<View>(R.id.call_sign_container).visibility = View.GONE
                        mView.findViewById<View>(R.id.call_sign_divider).visibility = View.GONE
                    }

                    // Vessel dimensions
                    shipInfo.length?.let {
                        mView.findViewById<TextView>(R.id.dimensions_text).text = res.getString(R.string.ais_dimensions, it.toInt(), shipInfo.width?.toInt())
                        mView.findViewById<View>(R.id.dimensions_text_container).visibility = View.VISIBLE
                        mView.findViewById<View>(R.id.dimensions_text_divider).visibility = View.VISIBLE
                    } ?: run {
                        mView.findViewById<View>(R.id.dimensions_text_container).visibility = View.GONE
                        mView.findViewById<View>(R.id.dimensions_text_divider).visibility = View.GONE
                    }

                    // Type of vessel
                    mView.findViewById<TextView>(R.id.type_text).apply {
                        // For unknown vessels, don't show a type
                        val type = shipInfo.vesselType.let { if (it == VesselType.DefaultVesselType) null else it }
                        // DefaultVesselType is treated as having no type, so the type row is
                        // hidden.
                        type?.let {
                            val sb = SpannableStringBuilder()
                            // The builder is empty, so boldStart and typeStart are both 0 and both
                            // spans cover the whole type name.
                            val boldStart = sb.length
                            val vesselTypeDarkColor = shipInfo.color.darken(0.4f)
                            val typeStart = sb.length
                            sb.append(it.name.localized(localizationService.getLanguage()))
                            sb.setSpan(ForegroundColorSpan(vesselTypeDarkColor), typeStart, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            sb.setSpan(StyleSpan(Typeface.BOLD), boldStart, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            text = sb
                            visibility = View.VISIBLE
                            mView.findViewById<View>(R.id.type_text_container).visibility = View.VISIBLE
                        } ?: run {
                            visibility = View.GONE
                            // Hiding the type also hides the dimensions divider that sits next to
                            // it.
                            mView.findViewById<View>(R.id.dimensions_text_divider).visibility = View.GONE
                            mView.findViewById<View>(R.id.type_text_container).visibility = View.GONE
                        }
                    } ?: run {
                        mView.findViewById<View>(R.id.type_text_container).visibility = View.GONE
                    }

                    // Speed
                    mView.findViewById<TextView>(R.id.speed_text).apply {
                        vessel.velocity?.speed?.let {
                            val unit = unitsService.lookup(LookupType.SPEED)
                            text = res.getString(R.string.ais_speed, unitsService.getConvertedValue(LookupType.SPEED, it, convertFrom = Units.UNIT_MS), unit.shortName)
                            visibility = View.VISIBLE
                            mView.findViewById<View>(R.id.speed_text_container).visibility = View.VISIBLE
                            mView.findViewById<View>(R.id.speed_text_divider).visibility = View.VISIBLE
                        } ?: run {
                            visibility = View.GONE
                            mView.findViewById<View>(R.id.speed_text_container).visibility = View.GONE
                            mView.findViewById<View>(R.id.speed_text_divider).visibility = View.GONE
                        }
                    } ?: run {
                        mView.findViewById<View>(R.id.speed_text_container).visibility = View.GONE
                        mView.findViewById<View>(R.id.speed_text_divider).visibility = View.GONE
                    }
                }
            }

            // Close the infowindow when the user taps it
            mView.setOnClickListener { close() }
        }

        /**
         * Nothing is held by the window that needs releasing on close.
         */
        override fun onClose() {
            // Not in use
        }
    }
}
