/*
 * Holds one process-wide Room database for the ship_info cache, copied from a bundled asset on
 * first build; callers use getDatabase, then shipInfoDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.ShipInfoDao
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo

@Database(entities = [ShipInfo::class], version = 1, exportSchema = true)
abstract class AISCacheDatabase : RoomDatabase() {

    abstract fun shipInfoDao(): ShipInfoDao

    companion object {
        const val TABLE_POI_META_NAME = "ship_info"
        const val DB_NAME = "ais_cache"                     // packageName.room.databases.AISCacheDatabase

        @Volatile
        var instance: AISCacheDatabase? = null

        fun getDatabase(context: Context): AISCacheDatabase {
            // Double-checked locking: the unlocked read serves the common case, and the re-check
            // inside the lock uses a non-local return from the inline synchronized block. A thread
            // that waited while another built the database returns that one instead of building a
            // second.
            return instance ?: synchronized(this) {
                instance?.let { return it }
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    AISCacheDatabase::class.java,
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
