/*
 * Models a sea mark for the map: its raw tag strings are normalised once in postProcess, which
 * then derives a rotation flag and three cached image keys, adds a name label item and sets the
 * legend id. After that, render calls getImage, which builds a key from shape, colour pattern and
 * colours and looks the drawable up in SeaMark.imageMap. On a miss it loads a "seamarks_<key>_svg"
 * drawable resource, or for marks with a light or topmark stacks the parts onto one bitmap and
 * caches that under a combined key. Calling getImage before postProcess finds the cached keys
 * still null, so only the plain body image (or nothing) is drawn.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkColorPattern
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkShape
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkTopShape
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkUnderground
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.views.overlay.scale

/**
 * Shape, pattern and colour fields hold raw strings; the typed getters and setters below convert
 * them through the enums' get and name, so a string the enum does not know reads back as null.
 */
class SeaMarkLite(
        var poi_id: Long,
        var name: String?,
        latitude: Double,
        longitude: Double,
        val underground : String?,
        public var object_shape : String?,
        public var object_color_list : String?,
        public var object_color_pattern : String?,
        public var topmark_shape : String?,
        public var topmark_color_list : String?,
        public var topmark_color_pattern : String?,
        public var light_color_list: String?,
        val light_characteristic : String?,
        val racon : String?
) : SearchableLite(poi_id, 25, name ?: "", "", latitude, longitude, SearchableLite.BridgeColor.GREEN, null, null) {

    /**
     * Overridden as mutable properties, initialised from the constructor arguments, and used for
     * the name label's position.
     */
    override var latitude: Double = latitude
    override var longitude: Double = longitude

    fun getUndergroundType()  : SeaMarkUnderground? {
        return SeaMarkUnderground.get(underground)
    }

    /**
     * Copied from the shape in postProcess; when true, topmark and light parts are tilted and
     * shifted in the combined image.
     */
    private var isRotated : Boolean = false

    /**
     * Read in addNamePOI: 0 puts padding after the name, 1 puts four spaces before it, 3 puts four
     * line breaks before it.
     */
    var textAlign = 0 //When the poi is used for name positioning.

    /**
     * Filled by postProcess from getLightKey, getTopmarkKey and getColourPatternString so getImage
     * does not rebuild them on every render.
     */
    private var cachedLightKey : String? = null
    private var cachedTopmarkKey : String? = null
    private var cachedColorPatternString : String? = null

    public fun getObjectShape() : SeaMarkShape? {
        return SeaMarkShape.get(object_shape)
    }

    fun setObjectShape(value: SeaMarkShape?) {
        object_shape = value?.name
    }

    public fun getObjectColorPattern(): SeaMarkColorPattern? {
        return SeaMarkColorPattern.get(object_color_pattern)
    }

    public fun setObjectColorPattern(value: SeaMarkColorPattern?) {
        object_color_pattern = value?.name
    }

    public fun getTopMarkShape() : SeaMarkTopShape? {
        return SeaMarkTopShape.get(topmark_shape)
    }

    public fun setTopMarkShape(value: SeaMarkTopShape?) {
        topmark_shape = value?.name
    }

    public fun getTopMarkColorPattern(): SeaMarkColorPattern? {
        return SeaMarkColorPattern.get(topmark_color_pattern)
    }

    public fun setTopMarkColorPattern(value: SeaMarkColorPattern?) {
        topmark_color_pattern = value?.name
    }

    /**
     * Plain lookup in the shared image map by key; zoomIndex does not affect the result.
     */
    private fun getImageIfAvailable(baseImageKey : String, zoomIndex: Int) : Drawable? {
        return SeaMark.imageMap[baseImageKey]
    }

    /**
     * With no body shape, only a standalone light can be shown, using its "light_<colours>" key.
     */
    public fun getImage(context: Context, zoomIdx: Int) : Drawable? {
        if (getObjectShape() == null) {
            return if (cachedLightKey != null) {
                getDrawableForId(cachedLightKey!!, zoomIdx, context, isRotated)
            } else {
                Log.d("WKApp", "No image for ${poi_id}")
                null
            }
        }

        // Body key: shape key, then "_" plus the pattern key, then "_" plus the colours; e.g.
        // shape key K, no pattern and colours "red" give "K_red".
        var key = getObjectShape()?.key ?: ""

        // Only a two-or-more colour body or an explicit horizontal/vertical pattern sets this, see
        // getColourPatternString.
        if (cachedColorPatternString != null) {
            key += "_" + cachedColorPatternString!!
        }

        if (object_color_list != null) {
            key += "_$object_color_list"
        }

        // Marks with neither light nor topmark use the single body image. A LIGHT shape always
        // ends here, because postProcess moved its light colours into object_color_list.
        if (light_color_list == null && getTopMarkShape() == null) {
            return getDrawableForId(key, zoomIdx, context, isRotated)
        }

        // There is a light or topmark, so they have to be combined with the base image
        val imageKey = "$key${cachedLightKey ?: ""}${cachedTopmarkKey ?: ""}"
        // Combined key is the body key with the light key and topmark key appended with no
        // separator, so every body/light/topmark mix gets its own cache entry.
        val image = getImageIfAvailable(imageKey, zoomIdx)
        if (image != null) {
            return image
        }

        // Parts are loaded as separate drawables, not from the cache, because
        // createBuoyCombinedImage sets bounds on each of them.
        var topMarkImage = if (cachedTopmarkKey == null) null else getUnscaledDrawableForId(cachedTopmarkKey!!, context)

        var lightImage = if (cachedLightKey == null) null else getUnscaledDrawableForId(cachedLightKey!!, context)

        val baseImage = getUnscaledDrawableForId(key, context)
        if (baseImage == null) {
            return null
        }

        // Only the topmark and light are tilted here; the body image keeps its orientation.
        if (isRotated) {
            if (topMarkImage != null) {
                topMarkImage = rotate(context, topMarkImage)
            }

            if (lightImage != null) {
                lightImage = rotate(context, lightImage)
            }
        }

        // Both part resources were missing, so the body is drawn alone under its own key and
        // nothing is stored under the combined key.
        if (lightImage == null && topMarkImage == null) {
            // Neither topmark nor light image was found, fall back to the base image only
            return getDrawableForId(key, zoomIdx, context, isRotated)
        }

        val outputImg = createBuoyCombinedImage(baseImage, topMarkImage, lightImage, isRotated)
        if (outputImg != null) {
            // The new bitmap is stored under the combined key, and the map's entry is what is
            // returned, so later calls hit the lookup above.
            SeaMark.addToImageMap(imageKey, context, BitmapDrawable(context.resources, outputImg), isRotated)
            val cachedImage = getImageIfAvailable(imageKey, zoomIdx)
            if (cachedImage != null) {
                return cachedImage
            }
        }

        Log.d("WKApp", "No image for ${poi_id}")
        return null // Everything failed
    }

    /** Image combination functions  */

    private fun createBuoyCombinedImage(baseImage: Drawable, topMark: Drawable?, light: Drawable?, isRotated: Boolean): Bitmap {
        // Parts are stacked top-down (topmark, light, body) and centred on the widest part; e.g.
        // body 100 px wide with modifier 1.0 gives a centre of 50, so a 40 px topmark spans 30 to
        // 70.
        var maxWidth = 0

        for (drawable in arrayOf(baseImage, topMark, light)) {
            if (drawable != null && drawable.intrinsicWidth > maxWidth) {
                maxWidth = drawable.intrinsicWidth
            }
        }

        // Width of the widest part, corrected by the shape's base image width modifier
        val image_width = (maxWidth * (getObjectShape()?.getBaseImageWidthModifier() ?: 1.0)).toInt()

        var topY = 0
        // Rotated images are shifted right by half the base image width
        val buoyRotationXOffset = if (isRotated) (baseImage.intrinsicWidth * (getObjectShape()?.getBaseImageWidthModifier() ?: 1.0) / 2).toInt() else 0
        // Can only grow when a part's right edge passes it; left edges are not used to resize the
        // bitmap.
        var actualImageWidth = image_width

        val horizontalCenter = actualImageWidth / 2

        if (topMark != null) {

            // Left edge that centres the topmark; rotated shapes then pull it further left by a
            // per-shape offset, and topmark shapes for which getStartsWithTwo is true move back 10
            // px when there is no light.
            var topMarkHorMiddle = horizontalCenter - topMark.intrinsicWidth / 2

            if (isRotated) {
                if (light != null) {
                    topMarkHorMiddle -= getObjectShape()?.getTopMarkLeftOffsetWithLight() ?: 0
                } else {
                    topMarkHorMiddle -= getObjectShape()?.getTopMarkLeftOffsetWithoutLight() ?: 0
                    val topMarkShape = getTopMarkShape()
                    if (topMarkShape != null && topMarkShape.getStartsWithTwo()) {
                        topMarkHorMiddle += 10
                    }
                }
            }

            // buoyRotationXOffset is zero unless rotated, where it is half the scaled body width.
            topMarkHorMiddle += buoyRotationXOffset
            val right = topMarkHorMiddle + topMark.intrinsicWidth

            if (right > actualImageWidth) {
                actualImageWidth = right
            }

            topMark.setBounds(
                    topMarkHorMiddle,
                    0,
                    right,
                    topMark.intrinsicHeight
            )

            // topY is where the next part starts, so each part overlaps the one above: e.g. an
            // unrotated 60 px topmark without light and a zero height modifier gives topY 50, a 10
            // px overlap.
            topY += topMark.intrinsicHeight - (
                    if (light != null) 45 else if (isRotated) 25 else 10
                            ) +
                    // Add image modifier, with or without light
                    (if (light == null) getObjectShape()?.getImageHeightModifierWithoutLight() ?: 0 else getObjectShape()?.getImageHeightModifierWithLight() ?: 0)
        }

        if (light != null) {
            // A rotated light moves 35 px left plus the shape's rotated light offset, then right
            // by the rotation offset.
            var light_horizontal_middle = horizontalCenter - light.intrinsicWidth / 2 - if (isRotated) 35 else 0
            if (isRotated) {
                light_horizontal_middle -= getObjectShape()?.getLightLeftRotatedOffset() ?: 0
            }
            light_horizontal_middle += buoyRotationXOffset
            val right = light_horizontal_middle + light.intrinsicWidth
            if (right > actualImageWidth) {
                actualImageWidth = right
            }
            light.setBounds(
                    light_horizontal_middle,
                    topY,
                    right,
                    topY + light.intrinsicHeight
            )

            // The light overlaps the body by 5 px, or 25 px when rotated.
            topY += light.intrinsicHeight - if (isRotated) 25 else 5
        }

        // the base image is a drawable

        val imageHeight = topY + (baseImage.intrinsicHeight * (getObjectShape()?.getBaseImageHeightModifier() ?: 1.0)).toInt()

        // The body is centred and scaled by the shape's width and height modifiers; its bottom is
        // the bitmap's height.
        baseImage.setBounds(
                (horizontalCenter - (baseImage.intrinsicWidth * (getObjectShape()?.getBaseImageWidthModifier() ?: 1.0)) / 2).toInt(),
                topY,
                (horizontalCenter + (baseImage.intrinsicWidth * (getObjectShape()?.getBaseImageWidthModifier() ?: 1.0)) / 2).toInt(),
                imageHeight
        )

        if (poi_id == 78665L) {
            Log.d("WKApp", "Test")
        }

        // Bitmap height ends at the body's bottom, width is the widest right edge found above.
        val bmp = Bitmap.createBitmap(actualImageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // draw things to canvas
        topMark?.draw(canvas)
        light?.draw(canvas)

        // Drawn last, so the body covers any overlap with the light or topmark.
        baseImage.draw(canvas)
        return bmp
    }

    /**
     * Cache first; on a miss the resource is loaded, stored with the rotation flag and read back
     * from the map, so callers get whatever addToImageMap stored.
     */
    private fun getDrawableForId(id : String, zoomIdx: Int, context: Context, rotated: Boolean): Drawable? {
        val image = getImageIfAvailable(id, zoomIdx)
        if (image != null) return image

        val fileName = "seamarks_" + id + "_svg"
        val resId = context.resources.getIdentifier(fileName, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has this name; the key is logged and null
        // returned.
        if (resId == 0) {
            Logger.log(Logger.Tag.ERROR, "Missing: $fileName\"")
            return null
        }

        val baseImage = ContextCompat.getDrawable(context, resId)
        if (baseImage == null) return null
        SeaMark.addToImageMap(id, context, baseImage, rotated)

        return getImageIfAvailable(id, zoomIdx)
    }

    /**
     * Same resource naming as getDrawableForId but without the cache, giving a new drawable each
     * call.
     */
    private fun getUnscaledDrawableForId(id : String, context: Context): Drawable? {
        val fileName = "seamarks_" + id + "_svg"
        val resId = context.resources.getIdentifier(fileName, "drawable", context.packageName)
        if (resId == 0) {
            Logger.log(Logger.Tag.ERROR, "Missing: $fileName\"")
            return null
        }

        return ContextCompat.getDrawable(context, resId)
    }

    /**
     * Rasterises the drawable at its intrinsic size, then tilts it by 7 degrees.
     */
    private fun rotate(context: Context, item: Drawable): Drawable {
        // Initialize a new Bitmap object
        val bitmap = Bitmap.createBitmap(
                item.intrinsicWidth,
                item.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )

        // Initialize a new Canvas instance
        val canvas = Canvas(bitmap)

        // Draw the image on the canvas
        item.setBounds(0, 0, canvas.width, canvas.height)
        item.draw(canvas)

        // Return the bitmap drawable object

        val rotated = rotateBitmap(bitmap, 7f)
        return BitmapDrawable(context.resources, rotated)
    }

    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Bitmap.createBitmap with a rotation matrix returns a bitmap large enough for the rotated
        // content, with filtering on.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Order matters: colours are normalised before shape fixes that compare them, and the cached
     * keys are built only after every field is final.
     */
    override fun postProcess(poiRoomHelper: PoiRoomHelper, mapVisibilityManager: MapVisibilityManager, localizationService: LocalizationService, context: Context, searchable: Searchable?) {
        // Comma-separated tag values become underscore-joined lowercase keys, e.g. "Red,White"
        // becomes "red_white".
        object_color_list = object_color_list?.replace(",","_")?.lowercase()
        topmark_color_list = topmark_color_list?.replace(",","_")?.lowercase()
        light_color_list = light_color_list?.replace(",","_")?.lowercase()

        // PILE, POLE and POST all render as STAKE.
        if (getObjectShape() == SeaMarkShape.PILE) setObjectShape(SeaMarkShape.STAKE)

        if (getObjectShape() == SeaMarkShape.POLE || getObjectShape() == SeaMarkShape.POST) setObjectShape(SeaMarkShape.STAKE)

        // When no colour is set, the topmark colour is used
        if (getObjectShape() != null && object_color_list == null) {
            object_color_list = topmark_color_list ?: "white"
        }

        // Runs after the colour fill-in, so a green SPAR gets its round variant even when green
        // came from the topmark.
        if (getObjectShape() == SeaMarkShape.SPAR && object_color_list == "green") setObjectShape(SeaMarkShape.SPAR_ROUND)

        // A LIGHT shape shows its light colour as the body colour, cut to the first one:
        // "red_green" becomes "red".
        if (getObjectShape() == SeaMarkShape.LIGHT) {
            object_color_pattern = null

            if (light_color_list != null) {
                object_color_list = light_color_list
                light_color_list = null
            }

            if (object_color_list?.contains("_") == true) {
                // Use only the first colour
                object_color_list = object_color_list!!.substring(0, object_color_list!!.indexOf("_"))
            }
        }

        // More than one topmark colour implies HORIZONTAL when no pattern is set; a pattern with
        // only one colour is dropped.
        val hasColorPattern = topmark_color_list?.contains("_")

        if (getTopMarkColorPattern() != null) {
            if (hasColorPattern == false) setTopMarkColorPattern(null)
        } else if (hasColorPattern == true) {
            setTopMarkColorPattern(SeaMarkColorPattern.HORIZONTAL)
        }

        isRotated = getObjectShape()?.isRotated() ?: false

        cachedLightKey = getLightKey()
        cachedTopmarkKey = getTopmarkKey()
        cachedColorPatternString = getColourPatternString()

        // Runs after the colour fill-in, so a STAKE always has a colour here and gets no label.
        addNamePOI(poiRoomHelper)

        super.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, searchable)

        // The legend id is also used as the subtype.
        super.legendId = SeaMark.getLegendId(getObjectShape(), getTopMarkShape(), object_color_list, topmark_color_list, getTopMarkColorPattern(), getObjectColorPattern())

        super.subtype = super.legendId
    }

    /**
     * Adds a text-only map item at this mark's position, padded for the alignment; CONICAL shapes
     * switch textAlign to 1.
     */
    private fun addNamePOI(poiRoomHelper: PoiRoomHelper) {
        if (shouldShowName() && name != null) {
            if (getObjectShape() == SeaMarkShape.CONICAL) {
                textAlign = 1
            }

            var prefix = ""
            val alignLeft = textAlign == 0

            if (textAlign == 1) {
                prefix += "    " //center
            } else if (textAlign == 3) {
                prefix += "\n\n\n\n" //bottom center
            }

            prefix += name ?: ""

            val textToShow: String
            if (alignLeft) {
                textToShow = prefix + "    " // left
            } else {
                textToShow = prefix
            }

            // Registered as a temporary item tied to this mark through addTemporary.
            val di = StaticMapItem(1L, null, latitude, longitude, textToShow, StaticMapItem.BUOY_DATA, null, null, false)
            di.dataAlignment = textAlign
            poiRoomHelper.addTemporary(di, this)
        }
    }

    /**
     * Excludes LIGHT shapes, standalone lights with no body shape, and coloured stakes.
     */
    private fun shouldShowName() : Boolean {
        return getObjectShape() != SeaMarkShape.LIGHT &&
                (light_color_list == null || getObjectShape() != null) &&
                (getObjectShape() != SeaMarkShape.STAKE || object_color_list == null)
    }

    /**
     * A light on a body uses the "topmark_light_" prefix, a standalone light "light_"; e.g.
     * colours "white" on a buoy give "topmark_light_white".
     */
    private fun getLightKey(): String? {
        if (light_color_list == null) return null

        if (getObjectShape() == null) return "light_$light_color_list"
        return "topmark_light_$light_color_list"
    }

    /**
     * Topmark shape key, then "_" plus the pattern key if any, then "_" plus the colours.
     */
    private fun getTopmarkKey() : String? {
        if (getTopMarkShape() == null) return null
        var key = getTopMarkShape()!!.getKey()
        val colourPattern = getTopMarkColorPattern()

        if (colourPattern != null) {
            key += "_" + colourPattern.key
        }

        if (topmark_color_list != null) key += "_" + topmark_color_list

        return key
    }

    /** Other functions */

    private fun getColourPatternString(): String? {
        // Only HORIZONTAL and VERTICAL keep their key; otherwise a multi-colour body falls back to
        // HORIZONTAL, a single colour gives null.
        return when(getObjectColorPattern()) {
            SeaMarkColorPattern.HORIZONTAL -> SeaMarkColorPattern.HORIZONTAL.key
            SeaMarkColorPattern.VERTICAL -> SeaMarkColorPattern.VERTICAL.key
            else -> null
        } ?: if (object_color_list?.contains("_") == true) SeaMarkColorPattern.HORIZONTAL.key else null
    }

    /** Render */

    override fun render(zoomIndex: Int, zoomLevel: Double, context: Context, marker: OSMMarker): Boolean {
        // Icon can be null when no resource matched; the returned true does not depend on that.
        marker.icon = getImage(context, zoomIndex)

        marker.scale = getScale(zoomLevel)

        return true
    }

    /**
     * Stepwise scale by zoom band: e.g. 15.0 gives 0.55, 16.5 gives 0.7, 17.0 and above give 1.0.
     */
    private fun getScale(zoomLevel : Double) : Double {
        val scale = if (zoomLevel < 11.5)  0.20
        else if (zoomLevel < 13.5) 0.30
        else if (zoomLevel < 14.2) 0.35
        else if (zoomLevel < 14.7) 0.50
        else if (zoomLevel >= 14.7 && zoomLevel < 15.4) 0.55
        else if (zoomLevel >= 15.4 && zoomLevel < 16.1) 0.7
        else if (zoomLevel >= 16.1 && zoomLevel < 16.8) 0.7
        else 1.0

        return scale
    }

    /**
     * Returning false will make sure the icon of this OSMMarker will get draw, even if it is hidden because of another
     * OSMMarker with a higher z index
     */
    override fun shouldPreventOverlappingRender(with: SearchableLite?): Boolean {
        return false
    }

    /**
     * Fixed z of 30, whatever the boat data.
     */
    override fun getZ(boatData: BoatData): Int {
        return 30
    }

    override fun canBeHiddenByOverlappingPOI(): Boolean {
        return false
    }

    /**
     * Sea marks are only clustered with other sea marks.
     */
    override fun clustersOnlyWithSelf(): Boolean {
        return true
    }

    /**
     * Cluster radius is a twentieth of the given radius, e.g. 400 becomes 20.
     */
    override fun clusterRadiusDist(radius: Double): Double {
        return radius / 20
    }

    /**
     * Reported as a static item to SearchableLite's callers.
     */
    override fun isStaticItem(): Boolean {
        return true
    }
}
