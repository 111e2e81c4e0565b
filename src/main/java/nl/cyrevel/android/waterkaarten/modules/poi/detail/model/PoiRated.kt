/*
 * Gson-mapped rating summary with a nullable average_rating and a review_count.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import com.google.gson.annotations.SerializedName

data class PoiRated(@SerializedName("average_rating") val averageRating: Float?,
                    @SerializedName("review_count") val reviewCount: Int
)
