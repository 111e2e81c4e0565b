/*
 * Room database holding the WaterWays and WaterwayDetails tables, handing out their DAOs from one
 * lazily built, process-wide instance that is seeded from a bundled asset file.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterWays
import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterwayDetails
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WaterwayDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WaterwayDetailsDao

@Database(entities = [WaterWays::class, WaterwayDetails::class], version = 5)
abstract class WaterwayRoomDatabase : RoomDatabase() {

    abstract fun waterwayDao(): WaterwayDao

    abstract fun waterwayDetailsDao(): WaterwayDetailsDao

    companion object {
        const val DB_NAME = "waterways"

        /**
         * Table names are shared with the repositories, which pass them into the generic DAO
         * queries.
         */
        const val TABLE_WATERWAY_NAME = "Waterways"

        const val TABLE_WATERWAY_DETAILS_NAME = "WaterwayDetails"

        // Shared database instance, built on first use.
        @Volatile
        var instance: WaterwayRoomDatabase? = null

        fun getDatabase(context: Context): WaterwayRoomDatabase {
            // Double-checked locking: the unlocked read returns at once after the first build, and
            // the second read inside the lock keeps two threads that both saw null from building
            // two databases.
            return instance ?: synchronized(this) {
                // The application context keeps the singleton from holding on to an Activity. The
                // first build copies the file from the assets path. On a schema version mismatch
                // with no migration, Room drops the data instead of throwing.
                val database = instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    WaterwayRoomDatabase::class.java,
                    DB_NAME
                )
                .createFromAsset("databases/poi/$DB_NAME.db")
                .fallbackToDestructiveMigration()
                .build()
                instance = database
                database
            }
        }
    }
}
