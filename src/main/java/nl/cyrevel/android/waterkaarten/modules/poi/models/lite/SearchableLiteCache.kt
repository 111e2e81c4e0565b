/*
 * Holds render state for one map item, shared by every SearchableLite with the same type and
 * liteId. Scales are kept per zoom band index in a map created on the first get or set, and
 * clearCachedDrawable empties both maps. lastPosition, animateAlpha and cachedScale are plain
 * fields with no logic here.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.lite

import android.graphics.drawable.Drawable
import org.osmdroid.api.IGeoPoint

open class SearchableLiteCache {
    private var cachedScales: HashMap<Int, Double>? = null
    private var cachedDrawables: HashMap<Int, Drawable>? = null
    var lastPosition: IGeoPoint? = null
    var animateAlpha = 0.01F
    var cachedScale = 1.0

    fun clearCachedDrawable() {
        cachedDrawables?.clear()
        cachedScales?.clear()
    }

    // Drawables are not cached; callers always render anew.
    fun getCachedDrawable(index: Int): Drawable? {
        return null

    }

    fun getCachedScale(zoomIndex: Int): Double? {
        if (cachedScales == null) {
            cachedScales = HashMap()
        }

        return cachedScales?.get(zoomIndex)
    }

    fun setCachedScale(zoomIndex: Int, scale: Double) {
        if (cachedScales == null) {
            cachedScales = HashMap()
        }

        cachedScales?.put(zoomIndex, scale)
    }

    fun setCachedDrawable(index: Int, drawable: Drawable) {

    }
}
