/*
 * Holds one rule of an operating time period, linked to its period through operatingTimePeriodId.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, and Gson fills timeString from the JSON key "time".
 */
@Parcelize
data class OperatingTimePeriodRule constructor(
        val id: Long?,
        val operatingTimePeriodId: Int,
        val day: String?,
        @SerializedName("time")
        val timeString: String,
        val note: String?,
        val sequence: Int
) : Parcelable
