/*
 * One shared Room database of depth points and their sources, copied on first build from either a
 * caller-given asset path or the default bundled file, then queried through depthPointDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.DepthPointDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.DepthPoint
import nl.cyrevel.android.waterkaarten.modules.poi.models.Source

/**
 *
 * Room database
 */

@Database(
    entities = [DepthPoint::class, Source::class],
    version = 1, exportSchema = true
)

abstract class DepthPointRoomDatabase : RoomDatabase() {

    // allows access to dao (Data Access Object)
    abstract fun depthPointDao(): DepthPointDao

    companion object {

        const val DB_NAME = "depth_point"                    // packageName.room.databases.DepthPointRoomDatabase

        @Volatile
        var instance: DepthPointRoomDatabase? = null

        /**
         * dbFilePath only counts on the call that builds the instance. A first call with null
         * copies databases/poi/depth_point.db, and a later call naming another path still gets
         * that same cached database.
         */
        fun getDatabase(
            context: Context,
            dbFilePath: String? = null      // if supplied, use this as asset file
        ): DepthPointRoomDatabase {
            return instance ?: synchronized(this) {
                // A thread that waited here while another built the database returns that one.
                instance?.let { return it }
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    DepthPointRoomDatabase::class.java, DB_NAME
                )
                    .createFromAsset(dbFilePath ?: "databases/poi/$DB_NAME.db")
                    .fallbackToDestructiveMigration() // set to allow new database, constructed from scratch, instead of using a update
                    .build()
                instance = database
                database
            }
        }
    }
}
