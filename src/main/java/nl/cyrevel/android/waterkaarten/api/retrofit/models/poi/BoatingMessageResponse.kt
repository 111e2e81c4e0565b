/*
 * Converts a whole marker list into BoatingMessage objects.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.poi

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage

data class BoatingMessageResponse(val markerList: List<BoatingMessageItem>) {

    fun toBoatingMessagePoiList(): List<BoatingMessage> {
        // List position becomes the searchable id: the first marker gets 0, the second 1,
        // restarting for each response.
        return markerList.mapIndexed { index, item -> item.toBoatingMessagePoi(index.toLong()) }
    }

}
