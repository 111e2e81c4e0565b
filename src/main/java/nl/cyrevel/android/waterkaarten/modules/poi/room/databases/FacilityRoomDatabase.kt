/*
 * One shared Room database of facilities, fuel stations, restaurants, slipways, boating-together
 * entries and sources, copied from a bundled asset on first build and reached through five DAO
 * getters. The schema is at version 2, so a version-1 file is upgraded in place by MIGRATION_1_2
 * before use. Any other version mismatch falls back to a destructive rebuild.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BoatingTogetherDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FacilityDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FuelStationDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.RestaurantDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SlipwayDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation
import nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant
import nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway
import nl.cyrevel.android.waterkaarten.modules.poi.models.Source
import nl.cyrevel.android.waterkaarten.modules.poi.room.converters.VarietyTypeConverter

@Database(
    entities = [
        Facility::class,
        FuelStation::class,
        Restaurant::class,
        Slipway::class,
        BoatingTogether::class,
        Source::class
    ],
    version = 2, exportSchema = true
)
/**
 * Declared on the database, so Room applies VarietyTypeConverter to the fields and query
 * parameters of every entity and DAO in it.
 */
@TypeConverters(VarietyTypeConverter::class)
abstract class FacilityRoomDatabase : RoomDatabase() {

    abstract fun facilitiesDao(): FacilityDao
    abstract fun fuelStationDao(): FuelStationDao
    abstract fun restaurantDao(): RestaurantDao
    abstract fun slipwayDao(): SlipwayDao
    abstract fun boatingTogetherDao(): BoatingTogetherDao

    companion object {
        const val TABLE_FACILITY_NAME = "Facilities"
        const val TABLE_FUEL_STATION_NAME = "FuelStations"
        const val TABLE_RESTAURANT_NAME = "Restaurants"
        const val TABLE_SLIPWAY_NAME = "Slipways"
        const val TABLE_BOATING_TOGETHER_NAME = "BoatingTogether"

        const val DB_NAME = "facilities"                    // packageName.room.databases.FacilityRoomDatabase

        @Volatile
        var instance: FacilityRoomDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds fuel_GTL as a nullable INTEGER with no default, so fuel station rows that
                // existed at version 1 read NULL for it afterwards. The entity's column must match
                // this type for Room's post-migration schema check to pass.
                database.execSQL("ALTER TABLE $TABLE_FUEL_STATION_NAME ADD COLUMN fuel_GTL INTEGER")
            }
        }

        fun getDatabase(context: Context): FacilityRoomDatabase {
            return instance ?: synchronized(this) {
                val database = instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    FacilityRoomDatabase::class.java,
                    DB_NAME
                )
                    .createFromAsset("databases/poi/$DB_NAME.db")
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration() // set to allow new database, constructod from scratch, instead of using a update
                    .build()
                instance = database
                database
            }
        }
    }
}
