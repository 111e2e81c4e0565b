/*
 * Configures the shared searchable repository for restaurants stored in the Restaurants table,
 * keyed by id, located by lat and lon, and searched by name and city. It adds no queries of its
 * own.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.repositories

import nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.RestaurantLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao

class RestaurantRepository(baseSearchableDao: BaseSearchableDao<Restaurant, RestaurantLite>):
    BaseSearchableRepository<Restaurant, RestaurantLite>(baseSearchableDao){

    override val tableName: String = "Restaurants"
    override val latitudeField: String = "lat"
    override val longitudeField: String = "lon"
    override val searchFields: List<String> = listOf("name","city")
    override val primaryKey: String = "id"
    override val liteFieldList: String = "id, name, lat, lon, displayLat, displayLon"
}
