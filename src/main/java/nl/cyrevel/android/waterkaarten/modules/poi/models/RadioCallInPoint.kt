/*
 * Holds one radio call-in point record, linked to its POI through poiId.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

/**
 * Only id, radioStatus and note may be null; every other field must be given.
 */
data class RadioCallInPoint constructor(
        val id: Long?,
        val poiId: Long,
        val radioCallInPointType: String,
        val radioTraffic: String,
        val radioOrientation: Double,
        val radioStatus: String?,
        val vhfChannelList: String,
        val priority: Long,
        val note: String?
)
