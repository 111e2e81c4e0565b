/*
 * Holds point-of-interest data that Gson reads from the NL, DE, EN and BE keys, plus an optional
 * batch in the newer structure.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.update

import com.google.gson.annotations.SerializedName

data class PoiUpdateData(
    @SerializedName("NL")
    val nl: PointsOfInterestData,
    @SerializedName("DE")
    val de: PointsOfInterestData,
    @SerializedName("EN")
    val en: PointsOfInterestData,
    @SerializedName("BE")
    val be: PointsOfInterestData
) {
    /**
     * Gson skips transient fields, so this is never parsed and must be set separately.
     */
    @Transient
    var newUpdateData: NewPoiUpdateData? = null

    /**
     * A null newUpdateData counts as empty.
     */
    fun isEmpty() = with(nl) { isEmpty() } && with(de) { isEmpty() } && with(en) { isEmpty() } && with(be) { isEmpty() } && newUpdateData?.isEmpty() ?: true
}
