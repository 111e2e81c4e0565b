/*
 * Maps radio call-in points to the poi_radio_call_in_point table via WKSearchableRepository. Full
 * results come back as RadioCallInPointWKPoi, and lite results come back as VHFLite, which carries
 * the call-in point type and VHF channel list.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPoint
import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPointWKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.VHFLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKSearchableDao

class VHFRepository (baseSearchableDao: WKSearchableDao<RadioCallInPoint, RadioCallInPointWKPoi, VHFLite>):
    WKSearchableRepository<RadioCallInPoint, RadioCallInPointWKPoi, VHFLite>(baseSearchableDao) {
    override val tableName: String = "poi_radio_call_in_point"
    override val latitudeField: String = "latitude"
    override val longitudeField: String = "longitude"
    override val searchFields: List<String> = listOf("name")
    override val primaryKey: String = "poi_id"
    /**
     * getLightInBounds passes this string unchanged to the dao's lite query, trailing spaces
     * included.
     */
    override val liteFieldList: String = "poi_id, name, latitude, longitude,radio_call_in_point_type, vhf_channel_list  "

}
