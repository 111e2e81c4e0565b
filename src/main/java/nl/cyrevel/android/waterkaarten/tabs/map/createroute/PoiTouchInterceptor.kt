package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent

/**
 * Returning true consumes the POI tap; false lets default handling continue.
 */
interface PoiTouchInterceptor {
    /**
     * @return true if it is intercepted, false if it wasn't intercepted and continuing.
     */
    fun interceptPoiTouch(poi: PoiDetailContent): Boolean
}
