/*
 * Defines the concrete Room database for the point-of-interest data. On first open it creates
 * sixteen SQLite tables, and on later opens it checks the existing file against the same expected
 * layout. It also hands out one lazily built DAO per entity group. Room's open helper drives the
 * flow: createOpenHelper wires in a delegate, and the helper calls that delegate's
 * createAllTables, onOpen and onValidateSchema at the right moments. onOpen also turns on
 * foreign-key enforcement, which every CASCADE, SET NULL and RESTRICT rule below relies on. The
 * DAO accessors share one lock on this instance and cache their results in volatile fields, while
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeOpeningDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeOpeningDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FairwayDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FairwayDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LightHouseDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LightHouseDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockChamberDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockChamberDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.MooringDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.MooringDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimeDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimeDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodRuleDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodRuleDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.PoiMarkerDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.PoiMarkerDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SeaMarkDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SeaMarkDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.TranslationDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.TranslationDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.VHFDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.VHFDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKPoiDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKPoiDao_Impl;

/**
 * Concrete subclass of WKAppRoomDatabase that supplies the schema, its validation, change tracking
 * and the DAO instances. Every DAO is constructed with this object and runs its SQL through it, so
 * all accessors below return objects bound to the same open database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WKAppRoomDatabase_Impl extends WKAppRoomDatabase {
  // Cached LightHouseDao, null until lightHouseDao() first runs. It is volatile so that a thread
  // reading it outside the lock sees either null or a fully constructed instance, never a
  // half-built one.
  private volatile LightHouseDao _lightHouseDao;

  // Cache for vhfDao(). It follows the same null-until-first-call, volatile, lock-on-this pattern
  // as every DAO field here.
  private volatile VHFDao _vHFDao;

  // Cache for operatingTimesDao(), created once and then reused for the life of this database
  // object.
  private volatile OperatingTimeDao _operatingTimeDao;

  // Cache for operatingTimePeriodsDao(). The accessor writes it only while holding the lock on
  // this instance.
  private volatile OperatingTimePeriodDao _operatingTimePeriodDao;

  // Cache for operatingTimePeriodRulesDao(), filled on the first request and shared by all later
  // callers.
  private volatile OperatingTimePeriodRuleDao _operatingTimePeriodRuleDao;

  // Cache for seaMarkDao(). Once it is non-null it is read without taking the lock.
  private volatile SeaMarkDao _seaMarkDao;

  // Cache for wkPoiDao(), created lazily and under the lock like the other DAO fields.
  private volatile WKPoiDao _wKPoiDao;

  // Cache for bridgeDao(), written once inside the synchronized block of its accessor.
  private volatile BridgeDao _bridgeDao;

  // Cache for bridgeOpeningDao(), built on demand and kept for later calls.
  private volatile BridgeOpeningDao _bridgeOpeningDao;

  // Cache for lockDao(). Like its neighbours it stays null until first requested.
  private volatile LockDao _lockDao;

  // Cache for lockChamberDao(), using the same double-checked creation as the fields above.
  private volatile LockChamberDao _lockChamberDao;

  // Cache for fairwayDao(), created once per database instance.
  private volatile FairwayDao _fairwayDao;

  // Cache for translationDao(), filled lazily under the shared lock.
  private volatile TranslationDao _translationDao;

  // Cache for poiMarkerDao(), read lock-free once it has been set.
  private volatile PoiMarkerDao _poiMarkerDao;

  // Cache for mooringDao(), the last of the fifteen lazily built DAOs.
  private volatile MooringDao _mooringDao;

  // Builds the SQLite open helper for this database. The callback created here is a
  // RoomOpenHelper, which on each open compares the stored version and identity hash with the
  // values passed in. For a new file it calls createAllTables; for an older file it runs the
  // configured migrations or falls back to dropAllTables, and it validates the result through
  // onValidateSchema. The helper itself comes from the factory in config, so the SQLite backend
  // can change without touching this method.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 73, and a file stored under a lower version goes through
    // migration. The two hash strings passed after the delegate are the identity hash that
    // createAllTables writes into room_master_table, plus a second hash the helper also accepts
    // when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(73) {
      // Runs only when the database file is brand new. Every statement uses IF NOT EXISTS, so
      // tables that already exist are left untouched instead of causing a failure. Some child
      // tables, such as poi_bridge, reference fairway and translation before those tables are
      // created. SQLite allows this because foreign keys are resolved when rows are written, not
      // when tables are declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Base point table; every specialised table below points at poi.id through a poi_id
        // column. id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
        // inserting null gets the next free id. parent_id carries no constraint, so the database
        // does not check its value against any table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi` (`id` INTEGER, `type` TEXT NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `parent_id` INTEGER, `date_modified` TEXT, PRIMARY KEY(`id`))");
        // Plain, non-unique index on the key column. It has to stay, because onValidateSchema
        // expects exactly this index set for poi and fails if it differs.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_id` ON `poi` (`id`)");
        // Table named Restaurants whose rows each link to one poi row through poi_id. ON DELETE
        // CASCADE removes them when that poi row is deleted, and ON UPDATE CASCADE rewrites poi_id
        // if the parent id changes. building_height_meters and is_active are NOT NULL, so every
        // insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Restaurants` (`id` INTEGER, `poi_id` INTEGER NOT NULL, `light_characteristic` TEXT, `light_range_nautical_miles` INTEGER, `building_height_meters` REAL NOT NULL, `building_structure` TEXT, `is_active` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The index name fk_index_lighthouse must match the name onValidateSchema lists for
        // Restaurants, or the schema check fails on the next open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_lighthouse` ON `Restaurants` (`poi_id`)");
        // Radio call-in points per poi row, cascading on delete and update like Restaurants. Six
        // columns are NOT NULL (poi_id, the type, traffic, orientation, vhf_channel_list and
        // priority), and vhf_channel_list is stored as a single TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_radio_call_in_point` (`id` INTEGER, `poi_id` INTEGER NOT NULL, `radio_call_in_point_type` TEXT NOT NULL, `radio_traffic` TEXT NOT NULL, `radio_orientation` REAL NOT NULL, `radio_status` TEXT, `vhf_channel_list` TEXT NOT NULL, `priority` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_vhf` ON `poi_radio_call_in_point` (`poi_id`)");
        // The only table keyed by TEXT. Its id is declared NOT NULL because a TEXT primary key is
        // not a rowid alias, and SQLite would otherwise accept null in it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_source` ON `source` (`id`)");
        // Each operating_time row must name an existing source. RESTRICT forbids deleting or
        // changing a source id while any operating_time row still uses it, and SQLite applies a
        // RESTRICT action at once. DEFERRABLE INITIALLY DEFERRED only postpones the ordinary
        // existence check on source_id until commit. As a result, an operating_time row may be
        // written before its source within one transaction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operating_time` (`id` INTEGER, `source_id` TEXT NOT NULL, `name` TEXT, `custom_source_name` TEXT, `custom_source_url` TEXT, `note` TEXT, `date_modified` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE RESTRICT ON DELETE RESTRICT DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_operating_time` ON `operating_time` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_operating_time_source_id` ON `operating_time` (`source_id`)");
        // Periods belong to an operating_time row, and deleting that row removes its periods.
        // Because the check is deferred, a transaction can insert a period with operating_time_id
        // 7, then insert operating_time 7, and commit successfully. Committing without row 7
        // present fails instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operating_time_period` (`id` INTEGER, `operating_time_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `note` TEXT, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`operating_time_id`) REFERENCES `operating_time`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_operating_time_period` ON `operating_time_period` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_operating_time_period_operating_time` ON `operating_time_period` (`operating_time_id`)");
        // Third level of the same chain. Deleting one operating_time row cascades to its periods
        // and from each period to its rules, so a single delete clears all three levels. day may
        // be null, while time and sequence are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operating_time_period_rule` (`id` INTEGER, `operating_time_period_id` INTEGER NOT NULL, `day` TEXT, `time` TEXT NOT NULL, `note` TEXT, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`operating_time_period_id`) REFERENCES `operating_time_period`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_operating_time_period_rule` ON `operating_time_period_rule` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_operating_time_period_rule_operating_time_period` ON `operating_time_period_rule` (`operating_time_period_id`)");
        // Sea-mark details per poi row. Apart from id and poi_id every column is nullable TEXT, so
        // a row can carry only the fields that are known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_sea_mark` (`id` INTEGER, `poi_id` INTEGER NOT NULL, `type` TEXT, `underground` TEXT, `object_shape` TEXT, `object_color_list` TEXT, `object_color_pattern` TEXT, `topmark_shape` TEXT, `topmark_color_list` TEXT, `topmark_color_pattern` TEXT, `light_color_list` TEXT, `light_characteristic` TEXT, `racon` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_seamark` ON `poi_sea_mark` (`poi_id`)");
        // Bridge details per poi row, with four foreign keys. Only the poi link cascades on
        // delete. Deleting a fairway, operating_time or translation row instead sets the matching
        // column here to null: for example, deleting fairway 3 keeps every bridge with fairway_id
        // 3 but sets that column to null. All four links cascade on update, and water_level_id
        // carries no constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_bridge` (`id` INTEGER, `poi_id` INTEGER NOT NULL, `fairway_id` INTEGER, `operating_time_id` INTEGER, `translation_id_marker_text` INTEGER, `call_sign` TEXT, `can_open` INTEGER, `is_remote_controlled` INTEGER, `is_self_service` INTEGER, `water_level_id` INTEGER, `water_level_reference` TEXT, `city` TEXT, `phone_number` TEXT, `vhf` TEXT, `passage_fee` TEXT, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`fairway_id`) REFERENCES `fairway`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`operating_time_id`) REFERENCES `operating_time`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`translation_id_marker_text`) REFERENCES `translation`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Each foreign-key column gets its own index. This lets the lookups SQLite makes when a
        // parent row is deleted or updated, such as finding bridges with a given fairway_id, avoid
        // scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_bridge_fairway_id` ON `poi_bridge` (`fairway_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_bridge_operating_time_id` ON `poi_bridge` (`operating_time_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_bridge_translation_id_marker_text` ON `poi_bridge` (`translation_id_marker_text`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_bridge_poi_id` ON `poi_bridge` (`poi_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_bridge_id` ON `poi_bridge` (`id`)");
        // Openings belong to a bridge row, not directly to poi. Deleting a poi row removes its
        // bridge, and that cascade in turn removes the bridge's openings. The constraint is
        // deferred, so openings can be inserted before their bridge inside one transaction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_bridge_opening` (`id` INTEGER, `poi_bridge_id` INTEGER NOT NULL, `number` INTEGER, `opening_type` TEXT, `width` REAL, `height_closed` REAL, `height_opened` REAL, `note` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`poi_bridge_id`) REFERENCES `poi_bridge`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_bridge_opening_poi_bridge_id` ON `poi_bridge_opening` (`poi_bridge_id`)");
        // Same four-reference layout as poi_bridge: SET NULL on delete for fairway, operating_time
        // and translation, and CASCADE for poi. It adds a nullable decline column and has no
        // can_open or water level columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_lock` (`id` INTEGER, `poi_id` INTEGER NOT NULL, `fairway_id` INTEGER, `operating_time_id` INTEGER, `translation_id_marker_text` INTEGER, `call_sign` TEXT, `is_remote_controlled` INTEGER, `is_self_service` INTEGER, `city` TEXT, `phone_number` TEXT, `vhf` TEXT, `passage_fee` TEXT, `note` TEXT, `decline` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`fairway_id`) REFERENCES `fairway`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`operating_time_id`) REFERENCES `operating_time`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`translation_id_marker_text`) REFERENCES `translation`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lock_fairway_id` ON `poi_lock` (`fairway_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lock_operating_time_id` ON `poi_lock` (`operating_time_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lock_translation_id_marker_text` ON `poi_lock` (`translation_id_marker_text`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lock_poi_id` ON `poi_lock` (`poi_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lock_id` ON `poi_lock` (`id`)");
        // Chambers hang off a lock row with the same deferred cascade as bridge openings. Removing
        // a poi row therefore clears its lock first and then the lock's chambers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_lock_chamber` (`id` INTEGER, `poi_lock_id` INTEGER NOT NULL, `number` INTEGER, `chamber_type` TEXT, `width` REAL, `length` REAL, `depth` REAL, `note` TEXT, `height` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`poi_lock_id`) REFERENCES `poi_lock`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_lock_chamber_poi_lock_id` ON `poi_lock_chamber` (`poi_lock_id`)");
        // Shared text table referenced by poi_bridge, poi_lock and fairway. Deleting a translation
        // row sets those references to null instead of deleting the rows that used it. Apart from
        // the key, is_html is the only required column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER, `en` TEXT, `nl` TEXT, `de` TEXT, `is_html` INTEGER NOT NULL, `date_modified` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_id` ON `translation` (`id`)");
        // A fairway row may point at a translation for its description; that reference is set to
        // null if the translation is deleted. coordinate_list is required and held as one TEXT
        // value, alongside a required centre latitude and longitude.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fairway` (`id` INTEGER, `name` TEXT NOT NULL, `translation_id_description` INTEGER, `center_latitude` REAL NOT NULL, `center_longitude` REAL NOT NULL, `date_modified` TEXT NOT NULL, `coordinate_list` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`translation_id_description`) REFERENCES `translation`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fairway_translation_id_description` ON `fairway` (`translation_id_description`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fairway_id` ON `fairway` (`id`)");
        // Marker rows per poi row, cascading on delete and update. param_map is held as a single
        // TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_marker` (`id` INTEGER, `poi_id` INTEGER NOT NULL, `label` TEXT, `param_map` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_marker_poi_id` ON `poi_marker` (`poi_id`)");
        // Unlike the other tables, id is declared inline with AUTOINCREMENT, so SQLite never
        // reuses an id, even after the highest row is deleted. The other INTEGER keys may hand out
        // the largest freed id again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_mooring` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `poi_id` INTEGER NOT NULL, `type` TEXT, `length_meter` INTEGER, `is_commercial_shipping` INTEGER, `has_shore_connection` INTEGER, `has_waste_container` INTEGER, `has_campsite` INTEGER, `number_of_bollard` INTEGER, `note` TEXT, FOREIGN KEY(`poi_id`) REFERENCES `poi`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_mooring_poi_id` ON `poi_mooring` (`poi_id`)");
        // Bookkeeping table that the open helper reads on later opens to confirm the file was
        // built for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row, keyed 42, holding the identity hash, so running
        // it again overwrites that row rather than adding a second. The value must equal the first
        // hash passed to RoomOpenHelper, or later opens report a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '531d131002196598748f5f4afa04f2af')");
      }

      // Called by the helper when it falls back to a destructive migration. Every table is dropped
      // so that createAllTables can rebuild them empty, which means all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes each drop a no-op when the table is absent, so a file with any earlier
        // layout can be wiped without errors.
        _db.execSQL("DROP TABLE IF EXISTS `poi`");
        _db.execSQL("DROP TABLE IF EXISTS `Restaurants`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_radio_call_in_point`");
        _db.execSQL("DROP TABLE IF EXISTS `source`");
        _db.execSQL("DROP TABLE IF EXISTS `operating_time`");
        _db.execSQL("DROP TABLE IF EXISTS `operating_time_period`");
        _db.execSQL("DROP TABLE IF EXISTS `operating_time_period_rule`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_sea_mark`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_bridge`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_bridge_opening`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_lock`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_lock_chamber`");
        _db.execSQL("DROP TABLE IF EXISTS `translation`");
        _db.execSQL("DROP TABLE IF EXISTS `fairway`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_marker`");
        _db.execSQL("DROP TABLE IF EXISTS `poi_mooring`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added. Each one is told about the destructive migration only after all drops have
        // finished.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file. It forwards the event to registered callbacks,
      // which can then seed data into the tables that now exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any creation, migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the base class has a live handle before the tracker or any callback uses
        // the database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, so the InvalidationTracker built in
        // createInvalidationTracker can report writes to the sixteen observed tables.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they see a connection that already enforces foreign keys and
        // tracks changes.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes the triggers Room uses to keep full-text tables
      // in sync, so migrations can alter tables without those triggers firing. This schema
      // registers no shadow tables in createInvalidationTracker.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live layout of each of the sixteen tables with the layout expected here, in
      // the same order as createAllTables, and stops at the first table that differs. A false
      // result carries a message with the expected and found descriptions, and the helper turns it
      // into an error on open. Any change to the CREATE statements above must therefore be
      // mirrored here, or the database will not open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected poi columns, keyed by column name; the initial capacity equals the column count
        // of seven.
        final HashMap<String, TableInfo.Column> _columnsPoi = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (0 when not part of it), default value and origin. Here id is nullable with key position
        // 1, which matches the bare INTEGER PRIMARY KEY declaration.
        _columnsPoi.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is true because the table declares type NOT NULL. Changing only one
        // side breaks validation.
        _columnsPoi.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoi.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // poi declares no foreign keys, so an empty set is expected, and any foreign key found on
        // the live table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoi = new HashSet<TableInfo.Index>(1);
        // The Index arguments are name, unique flag, columns and sort orders. ASC matches the
        // default order of the CREATE INDEX statement.
        _indicesPoi.add(new TableInfo.Index("index_poi_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoPoi = new TableInfo("poi", _columnsPoi, _foreignKeysPoi, _indicesPoi);
        // Reads the columns, foreign keys and indices that SQLite reports for this table on the
        // current connection.
        final TableInfo _existingPoi = TableInfo.read(_db, "poi");
        // TableInfo equality covers the table name, columns, foreign keys and indices. Columns are
        // compared through the map by name, so their declaration order does not matter.
        if (! _infoPoi.equals(_existingPoi)) {
          // The message names the table and the model class it is meant to hold, then prints both
          // descriptions so they can be compared.
          return new RoomOpenHelper.ValidationResult(false, "poi(nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi).\n"
                  + " Expected:\n" + _infoPoi + "\n"
                  + " Found:\n" + _existingPoi);
        }
        // Same check for Restaurants: eight columns, one cascading link to poi, and the
        // fk_index_lighthouse index.
        final HashMap<String, TableInfo.Column> _columnsRestaurants = new HashMap<String, TableInfo.Column>(8);
        _columnsRestaurants.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("light_characteristic", new TableInfo.Column("light_characteristic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("light_range_nautical_miles", new TableInfo.Column("light_range_nautical_miles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("building_height_meters", new TableInfo.Column("building_height_meters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("building_structure", new TableInfo.Column("building_structure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurants = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are, in order, referenced table, on-delete action, on-update
        // action, local columns and referenced columns. Here both actions are CASCADE.
        _foreignKeysRestaurants.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRestaurants = new HashSet<TableInfo.Index>(1);
        _indicesRestaurants.add(new TableInfo.Index("fk_index_lighthouse", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        final TableInfo _infoRestaurants = new TableInfo("Restaurants", _columnsRestaurants, _foreignKeysRestaurants, _indicesRestaurants);
        final TableInfo _existingRestaurants = TableInfo.read(_db, "Restaurants");
        if (! _infoRestaurants.equals(_existingRestaurants)) {
          // The error text ties the Restaurants table to the LightHouse model class.
          return new RoomOpenHelper.ValidationResult(false, "Restaurants(nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouse).\n"
                  + " Expected:\n" + _infoRestaurants + "\n"
                  + " Found:\n" + _existingRestaurants);
        }
        // poi_radio_call_in_point expects nine columns, with its six NOT NULL columns flagged
        // true.
        final HashMap<String, TableInfo.Column> _columnsPoiRadioCallInPoint = new HashMap<String, TableInfo.Column>(9);
        _columnsPoiRadioCallInPoint.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("radio_call_in_point_type", new TableInfo.Column("radio_call_in_point_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("radio_traffic", new TableInfo.Column("radio_traffic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("radio_orientation", new TableInfo.Column("radio_orientation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("radio_status", new TableInfo.Column("radio_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("vhf_channel_list", new TableInfo.Column("vhf_channel_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiRadioCallInPoint.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiRadioCallInPoint = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPoiRadioCallInPoint.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiRadioCallInPoint = new HashSet<TableInfo.Index>(1);
        _indicesPoiRadioCallInPoint.add(new TableInfo.Index("fk_index_vhf", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiRadioCallInPoint = new TableInfo("poi_radio_call_in_point", _columnsPoiRadioCallInPoint, _foreignKeysPoiRadioCallInPoint, _indicesPoiRadioCallInPoint);
        final TableInfo _existingPoiRadioCallInPoint = TableInfo.read(_db, "poi_radio_call_in_point");
        if (! _infoPoiRadioCallInPoint.equals(_existingPoiRadioCallInPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_radio_call_in_point(nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPoint).\n"
                  + " Expected:\n" + _infoPoiRadioCallInPoint + "\n"
                  + " Found:\n" + _existingPoiRadioCallInPoint);
        }
        // source is the one table whose key column is flagged not-null, matching its TEXT NOT NULL
        // declaration; key position 1 still marks it as the primary key.
        final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(2);
        _columnsSource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(1);
        _indicesSource.add(new TableInfo.Index("fk_index_source", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSource = new TableInfo("source", _columnsSource, _foreignKeysSource, _indicesSource);
        final TableInfo _existingSource = TableInfo.read(_db, "source");
        if (! _infoSource.equals(_existingSource)) {
          return new RoomOpenHelper.ValidationResult(false, "source(nl.cyrevel.android.waterkaarten.modules.poi.models.POISource).\n"
                  + " Expected:\n" + _infoSource + "\n"
                  + " Found:\n" + _existingSource);
        }
        // operating_time expects seven columns; source_id and date_modified are the required ones
        // besides the key.
        final HashMap<String, TableInfo.Column> _columnsOperatingTime = new HashMap<String, TableInfo.Column>(7);
        _columnsOperatingTime.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTime.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTime.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTime.put("custom_source_name", new TableInfo.Column("custom_source_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTime.put("custom_source_url", new TableInfo.Column("custom_source_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTime.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTime.put("date_modified", new TableInfo.Column("date_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatingTime = new HashSet<TableInfo.ForeignKey>(1);
        // RESTRICT for both actions mirrors the DDL. The DEFERRABLE clause is not part of this
        // description, so deferral is not compared.
        _foreignKeysOperatingTime.add(new TableInfo.ForeignKey("source", "RESTRICT", "RESTRICT", Arrays.asList("source_id"), Arrays.asList("id")));
        // Two expected indices: one on id and one on source_id, the column the RESTRICT link uses.
        final HashSet<TableInfo.Index> _indicesOperatingTime = new HashSet<TableInfo.Index>(2);
        _indicesOperatingTime.add(new TableInfo.Index("fk_index_operating_time", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOperatingTime.add(new TableInfo.Index("index_operating_time_source_id", false, Arrays.asList("source_id"), Arrays.asList("ASC")));
        final TableInfo _infoOperatingTime = new TableInfo("operating_time", _columnsOperatingTime, _foreignKeysOperatingTime, _indicesOperatingTime);
        final TableInfo _existingOperatingTime = TableInfo.read(_db, "operating_time");
        if (! _infoOperatingTime.equals(_existingOperatingTime)) {
          return new RoomOpenHelper.ValidationResult(false, "operating_time(nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime).\n"
                  + " Expected:\n" + _infoOperatingTime + "\n"
                  + " Found:\n" + _existingOperatingTime);
        }
        // operating_time_period expects five columns, with date and sequence required.
        final HashMap<String, TableInfo.Column> _columnsOperatingTimePeriod = new HashMap<String, TableInfo.Column>(5);
        _columnsOperatingTimePeriod.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriod.put("operating_time_id", new TableInfo.Column("operating_time_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriod.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriod.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriod.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatingTimePeriod = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are CASCADE, so changing or deleting an operating_time id carries through
        // to its periods.
        _foreignKeysOperatingTimePeriod.add(new TableInfo.ForeignKey("operating_time", "CASCADE", "CASCADE", Arrays.asList("operating_time_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOperatingTimePeriod = new HashSet<TableInfo.Index>(2);
        _indicesOperatingTimePeriod.add(new TableInfo.Index("fk_index_operating_time_period", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOperatingTimePeriod.add(new TableInfo.Index("fk_index_operating_time_period_operating_time", false, Arrays.asList("operating_time_id"), Arrays.asList("ASC")));
        final TableInfo _infoOperatingTimePeriod = new TableInfo("operating_time_period", _columnsOperatingTimePeriod, _foreignKeysOperatingTimePeriod, _indicesOperatingTimePeriod);
        final TableInfo _existingOperatingTimePeriod = TableInfo.read(_db, "operating_time_period");
        if (! _infoOperatingTimePeriod.equals(_existingOperatingTimePeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "operating_time_period(nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriod).\n"
                  + " Expected:\n" + _infoOperatingTimePeriod + "\n"
                  + " Found:\n" + _existingOperatingTimePeriod);
        }
        // operating_time_period_rule expects six columns; day is the only nullable one apart from
        // id and note.
        final HashMap<String, TableInfo.Column> _columnsOperatingTimePeriodRule = new HashMap<String, TableInfo.Column>(6);
        _columnsOperatingTimePeriodRule.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriodRule.put("operating_time_period_id", new TableInfo.Column("operating_time_period_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriodRule.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriodRule.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriodRule.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatingTimePeriodRule.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatingTimePeriodRule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOperatingTimePeriodRule.add(new TableInfo.ForeignKey("operating_time_period", "CASCADE", "CASCADE", Arrays.asList("operating_time_period_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOperatingTimePeriodRule = new HashSet<TableInfo.Index>(2);
        _indicesOperatingTimePeriodRule.add(new TableInfo.Index("fk_index_operating_time_period_rule", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOperatingTimePeriodRule.add(new TableInfo.Index("fk_index_operating_time_period_rule_operating_time_period", false, Arrays.asList("operating_time_period_id"), Arrays.asList("ASC")));
        final TableInfo _infoOperatingTimePeriodRule = new TableInfo("operating_time_period_rule", _columnsOperatingTimePeriodRule, _foreignKeysOperatingTimePeriodRule, _indicesOperatingTimePeriodRule);
        final TableInfo _existingOperatingTimePeriodRule = TableInfo.read(_db, "operating_time_period_rule");
        if (! _infoOperatingTimePeriodRule.equals(_existingOperatingTimePeriodRule)) {
          return new RoomOpenHelper.ValidationResult(false, "operating_time_period_rule(nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriodRule).\n"
                  + " Expected:\n" + _infoOperatingTimePeriodRule + "\n"
                  + " Found:\n" + _existingOperatingTimePeriodRule);
        }
        // poi_sea_mark expects thirteen columns, all nullable except poi_id.
        final HashMap<String, TableInfo.Column> _columnsPoiSeaMark = new HashMap<String, TableInfo.Column>(13);
        _columnsPoiSeaMark.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("underground", new TableInfo.Column("underground", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("object_shape", new TableInfo.Column("object_shape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("object_color_list", new TableInfo.Column("object_color_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("object_color_pattern", new TableInfo.Column("object_color_pattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("topmark_shape", new TableInfo.Column("topmark_shape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("topmark_color_list", new TableInfo.Column("topmark_color_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("topmark_color_pattern", new TableInfo.Column("topmark_color_pattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("light_color_list", new TableInfo.Column("light_color_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("light_characteristic", new TableInfo.Column("light_characteristic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiSeaMark.put("racon", new TableInfo.Column("racon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiSeaMark = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPoiSeaMark.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiSeaMark = new HashSet<TableInfo.Index>(1);
        _indicesPoiSeaMark.add(new TableInfo.Index("fk_index_seamark", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiSeaMark = new TableInfo("poi_sea_mark", _columnsPoiSeaMark, _foreignKeysPoiSeaMark, _indicesPoiSeaMark);
        final TableInfo _existingPoiSeaMark = TableInfo.read(_db, "poi_sea_mark");
        if (! _infoPoiSeaMark.equals(_existingPoiSeaMark)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_sea_mark(nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark).\n"
                  + " Expected:\n" + _infoPoiSeaMark + "\n"
                  + " Found:\n" + _existingPoiSeaMark);
        }
        // poi_bridge expects sixteen columns, four foreign keys and five indices.
        final HashMap<String, TableInfo.Column> _columnsPoiBridge = new HashMap<String, TableInfo.Column>(16);
        _columnsPoiBridge.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("fairway_id", new TableInfo.Column("fairway_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("operating_time_id", new TableInfo.Column("operating_time_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("translation_id_marker_text", new TableInfo.Column("translation_id_marker_text", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("call_sign", new TableInfo.Column("call_sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("can_open", new TableInfo.Column("can_open", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("is_remote_controlled", new TableInfo.Column("is_remote_controlled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("is_self_service", new TableInfo.Column("is_self_service", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("water_level_id", new TableInfo.Column("water_level_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("water_level_reference", new TableInfo.Column("water_level_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("vhf", new TableInfo.Column("vhf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("passage_fee", new TableInfo.Column("passage_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridge.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiBridge = new HashSet<TableInfo.ForeignKey>(4);
        // The on-delete action comes first: SET NULL on delete and CASCADE on update, matching the
        // fairway clause of the CREATE statement.
        _foreignKeysPoiBridge.add(new TableInfo.ForeignKey("fairway", "SET NULL", "CASCADE", Arrays.asList("fairway_id"), Arrays.asList("id")));
        _foreignKeysPoiBridge.add(new TableInfo.ForeignKey("operating_time", "SET NULL", "CASCADE", Arrays.asList("operating_time_id"), Arrays.asList("id")));
        _foreignKeysPoiBridge.add(new TableInfo.ForeignKey("translation", "SET NULL", "CASCADE", Arrays.asList("translation_id_marker_text"), Arrays.asList("id")));
        // The poi link is the one reference of a bridge that cascades on both delete and update.
        _foreignKeysPoiBridge.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        // Five expected indices, one per foreign-key column plus one on id.
        final HashSet<TableInfo.Index> _indicesPoiBridge = new HashSet<TableInfo.Index>(5);
        _indicesPoiBridge.add(new TableInfo.Index("index_poi_bridge_fairway_id", false, Arrays.asList("fairway_id"), Arrays.asList("ASC")));
        _indicesPoiBridge.add(new TableInfo.Index("index_poi_bridge_operating_time_id", false, Arrays.asList("operating_time_id"), Arrays.asList("ASC")));
        _indicesPoiBridge.add(new TableInfo.Index("index_poi_bridge_translation_id_marker_text", false, Arrays.asList("translation_id_marker_text"), Arrays.asList("ASC")));
        _indicesPoiBridge.add(new TableInfo.Index("index_poi_bridge_poi_id", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        _indicesPoiBridge.add(new TableInfo.Index("index_poi_bridge_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiBridge = new TableInfo("poi_bridge", _columnsPoiBridge, _foreignKeysPoiBridge, _indicesPoiBridge);
        final TableInfo _existingPoiBridge = TableInfo.read(_db, "poi_bridge");
        if (! _infoPoiBridge.equals(_existingPoiBridge)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_bridge(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge).\n"
                  + " Expected:\n" + _infoPoiBridge + "\n"
                  + " Found:\n" + _existingPoiBridge);
        }
        // poi_bridge_opening expects eight columns and a single cascading link to poi_bridge.
        final HashMap<String, TableInfo.Column> _columnsPoiBridgeOpening = new HashMap<String, TableInfo.Column>(8);
        _columnsPoiBridgeOpening.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("poi_bridge_id", new TableInfo.Column("poi_bridge_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("opening_type", new TableInfo.Column("opening_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("height_closed", new TableInfo.Column("height_closed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("height_opened", new TableInfo.Column("height_opened", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiBridgeOpening.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiBridgeOpening = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPoiBridgeOpening.add(new TableInfo.ForeignKey("poi_bridge", "CASCADE", "CASCADE", Arrays.asList("poi_bridge_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiBridgeOpening = new HashSet<TableInfo.Index>(1);
        _indicesPoiBridgeOpening.add(new TableInfo.Index("index_poi_bridge_opening_poi_bridge_id", false, Arrays.asList("poi_bridge_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiBridgeOpening = new TableInfo("poi_bridge_opening", _columnsPoiBridgeOpening, _foreignKeysPoiBridgeOpening, _indicesPoiBridgeOpening);
        final TableInfo _existingPoiBridgeOpening = TableInfo.read(_db, "poi_bridge_opening");
        if (! _infoPoiBridgeOpening.equals(_existingPoiBridgeOpening)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_bridge_opening(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening).\n"
                  + " Expected:\n" + _infoPoiBridgeOpening + "\n"
                  + " Found:\n" + _existingPoiBridgeOpening);
        }
        // poi_lock expects fourteen columns. Its four foreign keys and five indices follow the
        // same pattern as poi_bridge.
        final HashMap<String, TableInfo.Column> _columnsPoiLock = new HashMap<String, TableInfo.Column>(14);
        _columnsPoiLock.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("fairway_id", new TableInfo.Column("fairway_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("operating_time_id", new TableInfo.Column("operating_time_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("translation_id_marker_text", new TableInfo.Column("translation_id_marker_text", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("call_sign", new TableInfo.Column("call_sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("is_remote_controlled", new TableInfo.Column("is_remote_controlled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("is_self_service", new TableInfo.Column("is_self_service", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("vhf", new TableInfo.Column("vhf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("passage_fee", new TableInfo.Column("passage_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLock.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // decline is the last column in the CREATE statement, but position does not matter because
        // columns are compared by name.
        _columnsPoiLock.put("decline", new TableInfo.Column("decline", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiLock = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysPoiLock.add(new TableInfo.ForeignKey("fairway", "SET NULL", "CASCADE", Arrays.asList("fairway_id"), Arrays.asList("id")));
        _foreignKeysPoiLock.add(new TableInfo.ForeignKey("operating_time", "SET NULL", "CASCADE", Arrays.asList("operating_time_id"), Arrays.asList("id")));
        _foreignKeysPoiLock.add(new TableInfo.ForeignKey("translation", "SET NULL", "CASCADE", Arrays.asList("translation_id_marker_text"), Arrays.asList("id")));
        _foreignKeysPoiLock.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiLock = new HashSet<TableInfo.Index>(5);
        _indicesPoiLock.add(new TableInfo.Index("index_poi_lock_fairway_id", false, Arrays.asList("fairway_id"), Arrays.asList("ASC")));
        _indicesPoiLock.add(new TableInfo.Index("index_poi_lock_operating_time_id", false, Arrays.asList("operating_time_id"), Arrays.asList("ASC")));
        _indicesPoiLock.add(new TableInfo.Index("index_poi_lock_translation_id_marker_text", false, Arrays.asList("translation_id_marker_text"), Arrays.asList("ASC")));
        _indicesPoiLock.add(new TableInfo.Index("index_poi_lock_poi_id", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        _indicesPoiLock.add(new TableInfo.Index("index_poi_lock_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiLock = new TableInfo("poi_lock", _columnsPoiLock, _foreignKeysPoiLock, _indicesPoiLock);
        final TableInfo _existingPoiLock = TableInfo.read(_db, "poi_lock");
        if (! _infoPoiLock.equals(_existingPoiLock)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_lock(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock).\n"
                  + " Expected:\n" + _infoPoiLock + "\n"
                  + " Found:\n" + _existingPoiLock);
        }
        // poi_lock_chamber expects nine columns and one cascading link to poi_lock.
        final HashMap<String, TableInfo.Column> _columnsPoiLockChamber = new HashMap<String, TableInfo.Column>(9);
        _columnsPoiLockChamber.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("poi_lock_id", new TableInfo.Column("poi_lock_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("number", new TableInfo.Column("number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("chamber_type", new TableInfo.Column("chamber_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("length", new TableInfo.Column("length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("depth", new TableInfo.Column("depth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiLockChamber.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiLockChamber = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPoiLockChamber.add(new TableInfo.ForeignKey("poi_lock", "CASCADE", "CASCADE", Arrays.asList("poi_lock_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiLockChamber = new HashSet<TableInfo.Index>(1);
        _indicesPoiLockChamber.add(new TableInfo.Index("index_poi_lock_chamber_poi_lock_id", false, Arrays.asList("poi_lock_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiLockChamber = new TableInfo("poi_lock_chamber", _columnsPoiLockChamber, _foreignKeysPoiLockChamber, _indicesPoiLockChamber);
        final TableInfo _existingPoiLockChamber = TableInfo.read(_db, "poi_lock_chamber");
        if (! _infoPoiLockChamber.equals(_existingPoiLockChamber)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_lock_chamber(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber).\n"
                  + " Expected:\n" + _infoPoiLockChamber + "\n"
                  + " Found:\n" + _existingPoiLockChamber);
        }
        // translation expects six columns with no foreign keys of its own.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("en", new TableInfo.Column("en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("nl", new TableInfo.Column("nl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("de", new TableInfo.Column("de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("is_html", new TableInfo.Column("is_html", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(1);
        _indicesTranslation.add(new TableInfo.Index("index_translation_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(_db, "translation");
        if (! _infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "translation(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        // fairway expects seven columns; name, centre position, date_modified and coordinate_list
        // are required.
        final HashMap<String, TableInfo.Column> _columnsFairway = new HashMap<String, TableInfo.Column>(7);
        _columnsFairway.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFairway.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFairway.put("translation_id_description", new TableInfo.Column("translation_id_description", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFairway.put("center_latitude", new TableInfo.Column("center_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFairway.put("center_longitude", new TableInfo.Column("center_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFairway.put("date_modified", new TableInfo.Column("date_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFairway.put("coordinate_list", new TableInfo.Column("coordinate_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFairway = new HashSet<TableInfo.ForeignKey>(1);
        // On delete the description is set to null; on update the new translation id is copied in.
        _foreignKeysFairway.add(new TableInfo.ForeignKey("translation", "SET NULL", "CASCADE", Arrays.asList("translation_id_description"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFairway = new HashSet<TableInfo.Index>(2);
        _indicesFairway.add(new TableInfo.Index("index_fairway_translation_id_description", false, Arrays.asList("translation_id_description"), Arrays.asList("ASC")));
        _indicesFairway.add(new TableInfo.Index("index_fairway_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoFairway = new TableInfo("fairway", _columnsFairway, _foreignKeysFairway, _indicesFairway);
        final TableInfo _existingFairway = TableInfo.read(_db, "fairway");
        if (! _infoFairway.equals(_existingFairway)) {
          return new RoomOpenHelper.ValidationResult(false, "fairway(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Fairway).\n"
                  + " Expected:\n" + _infoFairway + "\n"
                  + " Found:\n" + _existingFairway);
        }
        // poi_marker expects four columns and a cascading link to poi.
        final HashMap<String, TableInfo.Column> _columnsPoiMarker = new HashMap<String, TableInfo.Column>(4);
        _columnsPoiMarker.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMarker.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMarker.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMarker.put("param_map", new TableInfo.Column("param_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiMarker = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPoiMarker.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiMarker = new HashSet<TableInfo.Index>(1);
        _indicesPoiMarker.add(new TableInfo.Index("index_poi_marker_poi_id", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiMarker = new TableInfo("poi_marker", _columnsPoiMarker, _foreignKeysPoiMarker, _indicesPoiMarker);
        final TableInfo _existingPoiMarker = TableInfo.read(_db, "poi_marker");
        if (! _infoPoiMarker.equals(_existingPoiMarker)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_marker(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker).\n"
                  + " Expected:\n" + _infoPoiMarker + "\n"
                  + " Found:\n" + _existingPoiMarker);
        }
        // poi_mooring expects ten columns and a cascading link to poi.
        final HashMap<String, TableInfo.Column> _columnsPoiMooring = new HashMap<String, TableInfo.Column>(10);
        // id is expected nullable with key position 1 even though the DDL writes PRIMARY KEY
        // AUTOINCREMENT inline. AUTOINCREMENT is not part of the column description.
        _columnsPoiMooring.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("length_meter", new TableInfo.Column("length_meter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("is_commercial_shipping", new TableInfo.Column("is_commercial_shipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("has_shore_connection", new TableInfo.Column("has_shore_connection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("has_waste_container", new TableInfo.Column("has_waste_container", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("has_campsite", new TableInfo.Column("has_campsite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("number_of_bollard", new TableInfo.Column("number_of_bollard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoiMooring.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoiMooring = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPoiMooring.add(new TableInfo.ForeignKey("poi", "CASCADE", "CASCADE", Arrays.asList("poi_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPoiMooring = new HashSet<TableInfo.Index>(1);
        _indicesPoiMooring.add(new TableInfo.Index("index_poi_mooring_poi_id", false, Arrays.asList("poi_id"), Arrays.asList("ASC")));
        final TableInfo _infoPoiMooring = new TableInfo("poi_mooring", _columnsPoiMooring, _foreignKeysPoiMooring, _indicesPoiMooring);
        final TableInfo _existingPoiMooring = TableInfo.read(_db, "poi_mooring");
        if (! _infoPoiMooring.equals(_existingPoiMooring)) {
          return new RoomOpenHelper.ValidationResult(false, "poi_mooring(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Mooring).\n"
                  + " Expected:\n" + _infoPoiMooring + "\n"
                  + " Found:\n" + _existingPoiMooring);
        }
        // Reached only when all sixteen tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after migration: onPreMigrate only drops full-text sync triggers,
      // and no shadow tables are registered.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "531d131002196598748f5f4afa04f2af", "549a220d67d0f0269098a17e7fde6390");
    // The configuration takes its file name from config.name and attaches the callback above. That
    // callback is how every lifecycle method of the delegate gets invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from config chooses the concrete SQLite implementation; this method only returns
    // what the factory builds.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are tracked, so observers of queries over them can be notified
  // of changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables map to content tables, so this map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // There are no database views, so no view needs resolving to base tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created tables exactly, including the capitalised Restaurants. A
    // table left out here would never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "poi","Restaurants","poi_radio_call_in_point","source","operating_time","operating_time_period","operating_time_period_rule","poi_sea_mark","poi_bridge","poi_bridge_opening","poi_lock","poi_lock_chamber","translation","fairway","poi_marker","poi_mooring");
  }

  // Deletes every row from all sixteen tables while keeping the tables themselves, then
  // checkpoints the write-ahead log and vacuums the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database can itself trigger creation or migration if this is the first
    // access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class so that Room's own transaction
      // bookkeeping stays consistent.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting poi first already cascades into Restaurants, poi_radio_call_in_point,
      // poi_sea_mark, poi_bridge, poi_lock, poi_marker and poi_mooring. The later deletes on those
      // tables then find fewer rows, or none.
      _db.execSQL("DELETE FROM `poi`");
      _db.execSQL("DELETE FROM `Restaurants`");
      _db.execSQL("DELETE FROM `poi_radio_call_in_point`");
      // operating_time is emptied before source because source rows are guarded by RESTRICT, which
      // SQLite enforces at the moment the parent is deleted rather than at commit. Deleting source
      // while operating_time rows still referenced it would throw.
      _db.execSQL("DELETE FROM `operating_time`");
      _db.execSQL("DELETE FROM `source`");
      _db.execSQL("DELETE FROM `operating_time_period`");
      _db.execSQL("DELETE FROM `operating_time_period_rule`");
      _db.execSQL("DELETE FROM `poi_sea_mark`");
      _db.execSQL("DELETE FROM `poi_bridge`");
      _db.execSQL("DELETE FROM `poi_bridge_opening`");
      _db.execSQL("DELETE FROM `poi_lock`");
      _db.execSQL("DELETE FROM `poi_lock_chamber`");
      _db.execSQL("DELETE FROM `translation`");
      _db.execSQL("DELETE FROM `fairway`");
      _db.execSQL("DELETE FROM `poi_marker`");
      _db.execSQL("DELETE FROM `poi_mooring`");
      // Only marks the transaction as successful; the commit happens in endTransaction. If any
      // delete throws, this line is skipped and the finally block rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Always runs, and commits or rolls back depending on whether setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A FULL checkpoint copies logged pages into the main file so the following VACUUM works on
      // current data. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing; the base
  // class uses this map to check those converters were supplied to the builder. There is one entry
  // per DAO accessor, fifteen in all.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LightHouseDao.class, LightHouseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VHFDao.class, VHFDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatingTimeDao.class, OperatingTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatingTimePeriodDao.class, OperatingTimePeriodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatingTimePeriodRuleDao.class, OperatingTimePeriodRuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeaMarkDao.class, SeaMarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WKPoiDao.class, WKPoiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BridgeDao.class, BridgeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BridgeOpeningDao.class, BridgeOpeningDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockDao.class, LockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockChamberDao.class, LockChamberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FairwayDao.class, FairwayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PoiMarkerDao.class, PoiMarkerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MooringDao.class, MooringDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared, so an empty list is returned. Version changes are left
  // to migrations added on the builder or to destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazily creates the LightHouseDao using double-checked locking. The first, unlocked read
  // returns the cached DAO on the fast path. Otherwise the thread locks this instance and checks
  // again, because another thread may have created the DAO while this one waited. This keeps
  // creation to once per database object. The lock on this is shared by every accessor below, so
  // concurrent first calls for different DAOs wait for each other.
  @Override
  public LightHouseDao lightHouseDao() {
    if (_lightHouseDao != null) {
      return _lightHouseDao;
    } else {
      synchronized(this) {
        // Second check under the lock: without it, two threads that both saw null would each build
        // a DAO, and one would overwrite the other's.
        if(_lightHouseDao == null) {
          _lightHouseDao = new LightHouseDao_Impl(this);
        }
        // Returned inside the lock, so the value read is the one stored by this thread or by an
        // earlier lock holder.
        return _lightHouseDao;
      }
    }
  }

  // Same double-checked creation for the VHFDao; the accessor is named vhfDao and its field
  // _vHFDao.
  @Override
  public VHFDao vhfDao() {
    if (_vHFDao != null) {
      return _vHFDao;
    } else {
      synchronized(this) {
        if(_vHFDao == null) {
          _vHFDao = new VHFDao_Impl(this);
        }
        return _vHFDao;
      }
    }
  }

  // operatingTimesDao returns the single cached OperatingTimeDao, built on the first call under
  // the lock on this.
  @Override
  public OperatingTimeDao operatingTimesDao() {
    if (_operatingTimeDao != null) {
      return _operatingTimeDao;
    } else {
      synchronized(this) {
        if(_operatingTimeDao == null) {
          _operatingTimeDao = new OperatingTimeDao_Impl(this);
        }
        return _operatingTimeDao;
      }
    }
  }

  // operatingTimePeriodsDao builds its OperatingTimePeriodDao once and reuses it, following the
  // lightHouseDao pattern.
  @Override
  public OperatingTimePeriodDao operatingTimePeriodsDao() {
    if (_operatingTimePeriodDao != null) {
      return _operatingTimePeriodDao;
    } else {
      synchronized(this) {
        if(_operatingTimePeriodDao == null) {
          _operatingTimePeriodDao = new OperatingTimePeriodDao_Impl(this);
        }
        return _operatingTimePeriodDao;
      }
    }
  }

  // operatingTimePeriodRulesDao returns the cached rule DAO, creating it under the shared lock on
  // the first call.
  @Override
  public OperatingTimePeriodRuleDao operatingTimePeriodRulesDao() {
    if (_operatingTimePeriodRuleDao != null) {
      return _operatingTimePeriodRuleDao;
    } else {
      synchronized(this) {
        if(_operatingTimePeriodRuleDao == null) {
          _operatingTimePeriodRuleDao = new OperatingTimePeriodRuleDao_Impl(this);
        }
        return _operatingTimePeriodRuleDao;
      }
    }
  }

  // Returns the SeaMarkDao, created on demand with the same unlocked fast path and locked second
  // check.
  @Override
  public SeaMarkDao seaMarkDao() {
    if (_seaMarkDao != null) {
      return _seaMarkDao;
    } else {
      synchronized(this) {
        if(_seaMarkDao == null) {
          _seaMarkDao = new SeaMarkDao_Impl(this);
        }
        return _seaMarkDao;
      }
    }
  }

  // Returns the WKPoiDao, constructed with this database the first time it is asked for.
  @Override
  public WKPoiDao wkPoiDao() {
    if (_wKPoiDao != null) {
      return _wKPoiDao;
    } else {
      synchronized(this) {
        if(_wKPoiDao == null) {
          _wKPoiDao = new WKPoiDao_Impl(this);
        }
        return _wKPoiDao;
      }
    }
  }

  // Returns the BridgeDao, created once and cached in a volatile field for lock-free later reads.
  @Override
  public BridgeDao bridgeDao() {
    if (_bridgeDao != null) {
      return _bridgeDao;
    } else {
      synchronized(this) {
        if(_bridgeDao == null) {
          _bridgeDao = new BridgeDao_Impl(this);
        }
        return _bridgeDao;
      }
    }
  }

  // Returns the BridgeOpeningDao using the shared double-checked creation.
  @Override
  public BridgeOpeningDao bridgeOpeningDao() {
    if (_bridgeOpeningDao != null) {
      return _bridgeOpeningDao;
    } else {
      synchronized(this) {
        if(_bridgeOpeningDao == null) {
          _bridgeOpeningDao = new BridgeOpeningDao_Impl(this);
        }
        return _bridgeOpeningDao;
      }
    }
  }

  // Returns the LockDao, built lazily under the lock on this instance.
  @Override
  public LockDao lockDao() {
    if (_lockDao != null) {
      return _lockDao;
    } else {
      synchronized(this) {
        if(_lockDao == null) {
          _lockDao = new LockDao_Impl(this);
        }
        return _lockDao;
      }
    }
  }

  // Returns the LockChamberDao; its first call may wait on the same lock as any other accessor's
  // first call.
  @Override
  public LockChamberDao lockChamberDao() {
    if (_lockChamberDao != null) {
      return _lockChamberDao;
    } else {
      synchronized(this) {
        if(_lockChamberDao == null) {
          _lockChamberDao = new LockChamberDao_Impl(this);
        }
        return _lockChamberDao;
      }
    }
  }

  // Returns the FairwayDao, created on first use and reused afterwards.
  @Override
  public FairwayDao fairwayDao() {
    if (_fairwayDao != null) {
      return _fairwayDao;
    } else {
      synchronized(this) {
        if(_fairwayDao == null) {
          _fairwayDao = new FairwayDao_Impl(this);
        }
        return _fairwayDao;
      }
    }
  }

  // Returns the TranslationDao, created once per database object.
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }

  // Returns the PoiMarkerDao with the same lazy, locked initialisation.
  @Override
  public PoiMarkerDao poiMarkerDao() {
    if (_poiMarkerDao != null) {
      return _poiMarkerDao;
    } else {
      synchronized(this) {
        if(_poiMarkerDao == null) {
          _poiMarkerDao = new PoiMarkerDao_Impl(this);
        }
        return _poiMarkerDao;
      }
    }
  }

  // Returns the MooringDao, the last accessor, built and cached like the others.
  @Override
  public MooringDao mooringDao() {
    if (_mooringDao != null) {
      return _mooringDao;
    } else {
      synchronized(this) {
        if(_mooringDao == null) {
          _mooringDao = new MooringDao_Impl(this);
        }
        return _mooringDao;
      }
    }
  }
}
