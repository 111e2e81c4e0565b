/*
 * Maps the period text of a measurement to an enum. get matches the exact key, e.g. ACTUAL, and
 * returns null for anything else.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

enum class RealtimeWaterDepthMeasurementPeriodType(val key: String) {
    Actual("ACTUAL"),
    Historical("HISTORICAL");

    companion object {
        fun get(key: String): RealtimeWaterDepthMeasurementPeriodType? {
            return entries.firstOrNull { it.key == key }
        }
    }
}
