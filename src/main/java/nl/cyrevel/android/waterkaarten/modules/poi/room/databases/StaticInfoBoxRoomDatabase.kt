/*
 * One shared Room database of static map items, info boxes, sources and translations, copied from
 * a bundled asset on first build; getDatabase returns the cached instance, and staticDao or
 * infoBoxDao run the queries.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.InfoBoxDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.StaticDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.InfoBox
import nl.cyrevel.android.waterkaarten.modules.poi.models.Source
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

@Database(
    entities = [StaticMapItem::class, InfoBox::class, Source::class, Translation::class],
    version = 1, exportSchema = true
)
abstract class StaticInfoBoxRoomDatabase : RoomDatabase() {

    // DAO's for the database
    abstract fun staticDao(): StaticDao
    abstract fun infoBoxDao(): InfoBoxDao

    companion object {

        // constants used in Dao
        const val TABLE_INFO_BOX_NAME = "InfoBoxes"
        /**
         * Being const, these table names can appear in annotation arguments at compile time.
         */
        const val TABLE_STATIC_NAME = "StaticMapItems"

        // packageName.room.databases.StaticInfoBoxRoomDatabase
        const val DB_NAME = "static_infoboxes"

        @Volatile
        var instance: StaticInfoBoxRoomDatabase? = null

        fun getDatabase(
            context: Context,
            isBakedMap: Boolean
        ): StaticInfoBoxRoomDatabase {
            return instance ?: synchronized(this) {
                // Re-checks under the lock and returns early, so threads that queued here get the
                // database the first one built.
                instance?.let { return it }
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    StaticInfoBoxRoomDatabase::class.java,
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
