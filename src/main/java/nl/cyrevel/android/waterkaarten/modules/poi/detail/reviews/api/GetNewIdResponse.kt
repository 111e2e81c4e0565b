package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import com.google.gson.annotations.SerializedName

/**
 * Data class to hold the response on a call to the API to get a new ID.
 */
data class GetNewIdResponse(

        @SerializedName("id")
        val id: Long

)
