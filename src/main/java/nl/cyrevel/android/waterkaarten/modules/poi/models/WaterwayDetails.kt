/*
 * Holds one text section of a waterway, linked by waterwayID. WaterWays.getDetailList orders these
 * sections by sort and skips some textheaderID values. It shows name as the title and description
 * as the body.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel

data class WaterwayDetails(
    val waterwayDetailsID: Long,
    val waterwayID: Long,
    val description: String,
    val sort: Int,
    val textheaderID: Long,
    val name: String
) : MarkerDatabaseEntry {

    override fun getPoiID(): Long = waterwayDetailsID

    override fun resolveRelations(
        poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel
    ) {
        // nothing
    }
}
