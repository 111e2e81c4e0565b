/*
 * One shared Room database of map polygon areas and lines, plus their Source and Translation
 * tables, copied from a bundled asset on first build and reached through areaDao or lineDao.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.AreaDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LineDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea
import nl.cyrevel.android.waterkaarten.modules.poi.models.Source
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

/**
 * Room makes a table in this file for each listed entity, so Source and Translation rows here are
 * stored apart from those in other database files.
 */
@Database(
    entities = [Source::class, Translation::class, MapPolygonArea::class, MapLine::class],
    version = 1, exportSchema = true
)
abstract class AreaLineRoomDatabase : RoomDatabase() {

    abstract fun areaDao(): AreaDao
    abstract fun lineDao(): LineDao

    companion object {

        const val TABLE_MAP_POLYGON_NAME = "MapPolygonAreas"
        const val TABLE_MAP_LINE_NAME = "MapLines"

        const val DB_NAME = "areas_lines"
        @Volatile
        var instance: AreaLineRoomDatabase? = null

        fun getDatabase(context: Context): AreaLineRoomDatabase {
            return instance ?: synchronized(this) {
                // If another thread set instance while this one waited for the lock, the elvis
                // returns it and the assignment below just rewrites the same value, so the builder
                // runs only when instance is still null.
                val database = instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AreaLineRoomDatabase::class.java,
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
