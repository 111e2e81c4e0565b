/*
 * Holds one depth reading at a coordinate, with Gson mapping its depth from value_meter.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import com.google.gson.annotations.SerializedName

data class DepthPoint(val id: Long?, val latitude: Double, val longitude: Double, @SerializedName("value_meter") val valueMeter: Double, val priority: Int)
