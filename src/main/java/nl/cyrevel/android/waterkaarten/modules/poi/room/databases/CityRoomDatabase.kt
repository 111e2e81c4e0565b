/*
 * One shared Room database of cities and their translations, copied from a bundled asset on first
 * build; getDatabase hands callers the cached instance, which cityDao then queries.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.CityDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.City
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

@Database(entities = [City::class, Translation::class], version = 1, exportSchema = true)
abstract class CityRoomDatabase : RoomDatabase() {
    abstract fun cityDao(): CityDao

    companion object {
        const val TABLE_CITIES_NAME = "Cities"
        /**
         * Serves as both the on-device database name and the asset file stem, so renaming it means
         * renaming databases/poi/all_cities.db too.
         */
        const val DB_NAME = "all_cities"                    // packageName.room.databases.CityRoomDatabase

        @Volatile
        var instance: CityRoomDatabase? = null

        fun getDatabase(context: Context): CityRoomDatabase {
            // The lock re-checks instance and leaves through a non-local return, so threads that
            // raced here share one database.
            return instance ?: synchronized(this) {
                instance?.let { return it }
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    CityRoomDatabase::class.java,
                    DB_NAME
                )
                    .createFromAsset("databases/poi/$DB_NAME.db")
                    .fallbackToDestructiveMigration() // set to allow new database, constructod from scratch, instead of using a update
                    .build()
                instance = database
                database
            }
        }
    }
}
