/*
 * Holds the point of interest's id and title, the user's suggestion text and the attached photo
 * URIs.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.suggestedit

import android.net.Uri

data class SuggestAnEditData(
    var poiId: Long,
    var poiTitle: String,
    var suggestion: String,
    val photos: ArrayList<Uri> = arrayListOf()
)
