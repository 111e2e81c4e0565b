/*
 * Maps one marker entry from a boating-message response into the app's BoatingMessage model.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.poi

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage

data class BoatingMessageItem(val category: String,
                              val lng: Double,
                              val lat: Double,
                              val address: String,
                              val name: String,
                              val infowindow: String) {
    fun toBoatingMessagePoi(searchableId: Long): BoatingMessage {
        // Coordinates go in as lat then lng, the reverse of the item's own field order.
        // searchableId is also assigned to searchableID afterwards through apply.
        return BoatingMessage(searchableId, lat, lng, address, name, infowindow)
                .apply { searchableID = searchableId }
    }
}
