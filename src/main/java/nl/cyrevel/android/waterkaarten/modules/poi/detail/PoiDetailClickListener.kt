/*
 * Callbacks raised by the POI detail view's actions; only the route action is passed the POI
 * content, and the others take no arguments.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent

interface PoiDetailClickListener {

    fun onRouteClick(poi: PoiDetailContent)

    fun onToggleClick()

    fun onPhoneClick()

    fun onEmailClick()

    fun onWebsiteClick()

    fun onFeedbackClick()

    fun onCloseClick()
}
