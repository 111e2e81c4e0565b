/*
 * A Room database holding only Track, kept as one process-wide instance. getDatabase checks the
 * @Volatile field, then checks it again inside synchronized, so concurrent first calls build the
 * database once. It uses the application context, seeds a new database from the bundled asset, and
 * upgrades older files step by step through the two migrations.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.route.room.converters.DateConverter
import nl.cyrevel.android.waterkaarten.modules.route.room.dao.TrackDao

@Database(entities = [Track::class], version = 3)
@TypeConverters(DateConverter::class)
abstract class RouteRoomDatabase : RoomDatabase() {

    abstract fun trackDao(): TrackDao

    companion object {
        /**
         * SQLite table names ignore case, so this "Tracks" and the DAO's "tracks" name the same
         * table.
         */
        const val TABLE_ROUTE_NAME = "Tracks"
        private const val DB_NAME = "tracks"

        @Volatile
        private var instance: RouteRoomDatabase? = null

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds the is_temporary flag that the DAO's temporary-track queries filter on.
                // Existing rows get 0, which marks them as non-temporary.
                database.execSQL("ALTER TABLE $TABLE_ROUTE_NAME ADD COLUMN is_temporary INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds the nullable server_id column that getWithServerId queries.
                database.execSQL("ALTER TABLE $TABLE_ROUTE_NAME ADD COLUMN server_id TEXT")
            }
        }

        fun getDatabase(context: Context): RouteRoomDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    RouteRoomDatabase::class.java,
                    DB_NAME
                )
                    .createFromAsset("databases/route/$DB_NAME.db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build().also { instance = it }
            }
    }
}
