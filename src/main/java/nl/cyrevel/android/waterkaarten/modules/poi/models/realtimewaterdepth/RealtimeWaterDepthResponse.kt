/*
 * Wraps the array of depth points returned in one response.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth

class RealtimeWaterDepthResponse(
    var waterLevelList: Array<RealtimeWaterDepth>
)
