/*
 * Binds sea marks to the poi_sea_mark table through WKSearchableRepository. Full queries return
 * SeaMarkWKPoi rows, and the bounds query returns SeaMarkLite rows built from the column list
 * below.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkWKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SeaMarkLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKSearchableDao

class SeaMarkRepository(baseSearchableDao: WKSearchableDao<SeaMark, SeaMarkWKPoi, SeaMarkLite>):
    WKSearchableRepository<SeaMark, SeaMarkWKPoi, SeaMarkLite>(baseSearchableDao) {
    override val tableName: String = "poi_sea_mark"
    override val latitudeField: String = "latitude"
    override val longitudeField: String = "longitude"
    override val searchFields: List<String> = listOf("name")
    override val primaryKey: String = "poi_id"
    /**
     * The pieces are joined into one string that goes to the dao's lite bounds query. Each piece
     * ends with a comma, so the joined column names stay separated.
     */
    override val liteFieldList: String = "poi_id, name, latitude, longitude," +
            "underground,object_shape,object_color_list,object_color_pattern," +
            "topmark_shape,topmark_color_list,topmark_color_pattern,light_color_list," +
            "light_characteristic,racon "

}
