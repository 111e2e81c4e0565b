package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import android.content.Intent
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent

/**
 * Builds the intents that leave a screen: dialer, mail, browser, facility list and the route
 * planner feedback mail. Nothing is started here.
 */
interface IntentsHelper {

    fun generatePhoneIntent(phone: String): Intent

    fun generateMailIntent(email: String): Intent

    fun generateWebIntent(url: String): Intent

    /**
     * subset is the facility section to open at: 1 primary, 2 general, 3 technical.
     */
    fun generateFacilitiesIntent(poi: PoiDetailContent, subset: Int): Intent

    fun generateRoutePlannerFeedbackIntent(
        origin: RoutePoint?,
        stopOvers: List<RoutePoint>,
        destination: RoutePoint?,
        boatData: BoatData
    ): Intent
}
