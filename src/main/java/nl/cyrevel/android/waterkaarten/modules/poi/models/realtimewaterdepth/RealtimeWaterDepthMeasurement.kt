/*
 * Holds one depth reading in centimetres with its period and timestamp text, and derives from them
 * a parsed date, a display string and a water level.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RealtimeWaterDepthMeasurement(
    val valueCm: Int,
    val timePeriod: String,
    val timestamp: String
) {

    val periodType: RealtimeWaterDepthMeasurementPeriodType?
        get() = RealtimeWaterDepthMeasurementPeriodType.get(timePeriod)

    /**
     * A new formatter is built on every access, so no SimpleDateFormat instance is shared between
     * calls. Input is read to the minute, with a literal T between date and time.
     */
    private val inputDateFormatter: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale("en"))

    private val outputDateFormatter: SimpleDateFormat
        get() = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())

    val timeStampDate: Date?
        get() = inputDateFormatter.parse(timestamp)

    fun formattedTimeStamp(): String? {
        val date = timeStampDate ?: return null
        return outputDateFormatter.format(date)
    }

    val status: Int
        get() = waterLevel.key

    val color: Int
        get() = waterLevel.color

    val waterLevel: RealtimeWaterDepthWaterLevel
        get() = RealtimeWaterDepthWaterLevel.Normal
}
