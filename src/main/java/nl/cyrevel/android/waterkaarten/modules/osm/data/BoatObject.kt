/*
 * Describes a boat by name and size; every field may be null.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

import com.google.gson.annotations.SerializedName

data class BoatObject(
    val boatName: String?,
    val boatLength: Float?,
    val boatWidth: Float?,
    val boatDraft: Float?,
    val boatHeight: Float?,
    @SerializedName("AISUserId")
    val aisUserId: String? = null
)
