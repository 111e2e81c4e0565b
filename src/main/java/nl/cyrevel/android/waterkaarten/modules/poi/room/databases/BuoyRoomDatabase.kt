/*
 * One shared Room database holding BuoyFlag, BuoyColor, Source and Translation tables, copied from
 * a bundled asset on first build; callers get it from getDatabase and query through
 * sectoredBuoyDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SectoredBuoyDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.BuoyColor
import nl.cyrevel.android.waterkaarten.modules.poi.models.BuoyFlag
import nl.cyrevel.android.waterkaarten.modules.poi.models.Source
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

@Database(entities = [BuoyFlag::class, Source::class, Translation::class, BuoyColor::class], version = 1, exportSchema = true)
abstract class BuoyRoomDatabase : RoomDatabase() {

    abstract fun sectoredBuoyDao(): SectoredBuoyDao

    companion object {

        /**
         * Being const, this string can be embedded at compile time in annotation arguments such as
         * query text.
         */
        const val TABLE_SECTORED_BUOY_NAME = "SectoredLightBuoys"
        const val DB_NAME = "buoys_sectored"

        @Volatile
        var instance: BuoyRoomDatabase? = null

        fun getDatabase(context: Context): BuoyRoomDatabase {
            return instance ?: synchronized(this) {
                // The builder runs only while instance is null; with DB_NAME buoys_sectored it
                // copies databases/poi/buoys_sectored.db from the app assets into a database file
                // named buoys_sectored.
                val database = instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    BuoyRoomDatabase::class.java,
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
