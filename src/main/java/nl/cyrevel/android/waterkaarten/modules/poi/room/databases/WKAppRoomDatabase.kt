/*
 * One shared Room database for points of interest such as sea marks, lighthouses, moorings,
 * bridges, locks, fairways and operating times, copied from a bundled asset on first build.
 * getDatabase caches the instance in a @Volatile field behind a lock, and callers then query
 * through the DAO getters.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeOpeningDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FairwayDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LightHouseDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockChamberDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.MooringDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimeDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodRuleDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.PoiMarkerDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SeaMarkDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.TranslationDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.VHFDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKPoiDao
import nl.cyrevel.android.waterkaarten.modules.poi.models.LighthouseOrBeacon
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriod
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriodRule
import nl.cyrevel.android.waterkaarten.modules.poi.models.Source
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Fairway
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Mooring
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

/**
 *
 * Room database for fairways, mooring, seamarks and lights.
 */

@Database(
    entities = [WKPoi::class, SeaMark::class, LighthouseOrBeacon::class, Mooring::class, PoiMarker::class,
        BridgeOpening::class, Lock::class, Bridge::class, LockChamber::class, Source::class, Translation::class, Fairway::class,
        OperatingTimePeriodRule::class, OperatingTime::class, OperatingTimePeriod::class
    ],
    version = 1, exportSchema = true
)

/**
 * Room generates the concrete subclass and implements each abstract DAO getter below, and every
 * returned DAO runs against the tables of the fifteen listed entities in this one file. Raising
 * the version without a Migration triggers the destructive fallback set in getDatabase.
 */
abstract class WKAppRoomDatabase : RoomDatabase() {

    // allows access to dao (Data Access Object)
    abstract fun wkPoiDao(): WKPoiDao
    abstract fun seaMarkDao(): SeaMarkDao
    abstract fun lightHouseDao(): LightHouseDao
    abstract fun mooringDao(): MooringDao
    abstract fun poiMarkerDao(): PoiMarkerDao
    abstract fun bridgeOpeningDao(): BridgeOpeningDao
    abstract fun lockDao(): LockDao
    abstract fun lockChamberDao(): LockChamberDao
    abstract fun bridgeDao(): BridgeDao
    abstract fun fairwayDao(): FairwayDao
    abstract fun translationDao(): TranslationDao
    abstract fun operatingTimesDao(): OperatingTimeDao
    abstract fun operatingTimePeriodRulesDao(): OperatingTimePeriodRuleDao
    abstract fun operatingTimePeriodsDao(): OperatingTimePeriodDao
    abstract fun vhfDao(): VHFDao

    companion object {
        // constants used in Room Annotations
        const val TABLE_SEAMARK = "poi_sea_mark"
        const val TABLE_LIGHTHOUSE_NAME = "poi_lighthouse"
        const val TABLE_MOORING = "poi_mooring"
        const val TABLE_POI_MARKER = "poi_marker"
        const val TABLE_BRIDGE_OPENING = "poi_bridge_opening"
        const val TABLE_LOCK = "poi_lock"
        const val TABLE_LOCK_CHAMBER = "poi_lock_chamber"
        const val TABLE_BRIDGE = "poi_bridge"
        const val TABLE_POI_META_NAME = "poi"
        const val TABLE_SOURCE_NAME = "source"
        const val TABLE_TRANSLATION = "translation"
        const val TABLE_FAIRWAY = "fairway"
        const val TABLE_OPERATING_TIME_PERIOD_RULES_NAME = "operating_time_period_rule"
        const val TABLE_OPERATING_TIME_PERIODS_NAME = "operating_time_period"
        const val TABLE_OPERATING_TIMES_NAME = "operating_time"
        const val TABLE_VHF_NAME = "poi_radio_call_in_point"

        /**
         * Names both the on-device file wk_app and the asset databases/poi/wk_app.db, so the two
         * must change together.
         */
        const val DB_NAME = "wk_app"                    // packageName.room.databases.WKAppRoomDatabase

        @Volatile
        var instance: WKAppRoomDatabase? = null

        fun getDatabase(context: Context): WKAppRoomDatabase {
            return instance ?: synchronized(this) {
                // Non-local return from the inline synchronized block: a thread that waited while
                // another built the database hands back that instance instead of building a
                // second.
                instance?.let { return it }
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    WKAppRoomDatabase::class.java, DB_NAME
                )
                    .createFromAsset("databases/poi/$DB_NAME.db")
                    .fallbackToDestructiveMigration() // set to allow new database, constructed from scratch, instead of using a update
                    .build()
                // Stored only after build() returns, so readers outside the lock see either null
                // or a fully built database.
                instance = database
                database
            }
        }
    }
}
