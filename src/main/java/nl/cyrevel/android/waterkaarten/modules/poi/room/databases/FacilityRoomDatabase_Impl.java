/*
 * Provides the concrete Room database for five point tables: Facilities, Slipways, FuelStations,
 * Restaurants and BoatingTogether. It builds the SQLite open helper, creates or drops the schema,
 * checks an existing file against the expected schema, and hands out one DAO object per table
 * kind. RoomOpenHelper drives the delegate: a new file gets createAllTables and then onCreate, a
 * file at another version goes through onPreMigrate, migrations, onValidateSchema and
 * onPostMigrate, and every open ends in onOpen. The CREATE statements, the expectations in
 * onValidateSchema, the table list in createInvalidationTracker and the identity hash must change
 * together, or opening the file fails.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BoatingTogetherDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BoatingTogetherDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FacilityDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FacilityDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FuelStationDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FuelStationDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.RestaurantDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.RestaurantDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SlipwayDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SlipwayDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FacilityRoomDatabase_Impl extends FacilityRoomDatabase {
  // Cached DAO, built on the first call of facilitiesDao(). It is volatile so that a thread seeing
  // it non-null also sees the fully constructed object, which the unlocked fast path in the getter
  // relies on.
  private volatile FacilityDao _facilityDao;

  // Cached DAO for slipwayDao(), with the same volatile lazy-initialisation rule as _facilityDao.
  private volatile SlipwayDao _slipwayDao;

  // Cached DAO for fuelStationDao(). It stays null until that getter first runs.
  private volatile FuelStationDao _fuelStationDao;

  // Cached DAO for restaurantDao(). It is written only inside the synchronized block of its
  // getter.
  private volatile RestaurantDao _restaurantDao;

  // Cached DAO for boatingTogetherDao(). Once set, it is returned for the lifetime of this
  // database object.
  private volatile BoatingTogetherDao _boatingTogetherDao;

  // Builds the helper through which Room opens the file. The RoomOpenHelper callback wraps the
  // delegate below and two hash strings. The first hash must equal the value that createAllTables
  // writes into room_master_table; otherwise RoomOpenHelper treats an existing file at the same
  // version as having a different schema and refuses it.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with 56 as its version argument. RoomOpenHelper compares this with the
    // version stored in the file to choose between creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(56) {
      // Runs for a file that has no schema yet, and again after dropAllTables during a destructive
      // fallback. Every statement uses IF NOT EXISTS, so an already present table is skipped
      // rather than causing an error. A skipped table keeps its old columns, whatever they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Of the 113 columns, only facilityID, gtLat and gtLong are NOT NULL, so a row needs just
        // an id and a position. The name, type and nullability of every column here must match the
        // _columnsFacilities entries exactly, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Facilities` (`facilityID` INTEGER NOT NULL, `anwb_id` INTEGER, `cat_1` TEXT, `cat_2` TEXT, `cat_3` TEXT, `cat_4` TEXT, `cat_5` TEXT, `cat_6` TEXT, `cat_7` TEXT, `cat_8` TEXT, `cat_9` TEXT, `cat_10` TEXT, `gtLat` REAL NOT NULL, `gtLong` REAL NOT NULL, `name` TEXT, `adres` TEXT, `postcode` TEXT, `woonplaats` TEXT, `provincie` TEXT, `land` TEXT, `telefoon` TEXT, `web` TEXT, `email` TEXT, `ligging_jachthaven` TEXT, `blauwe_vlag` TEXT, `bijz_haveningang` TEXT, `havenmeester` TEXT, `telefoon_havenkantoor` TEXT, `telefoon_havenmeester` TEXT, `passantenligplaatsen` TEXT, `p_aantal` INTEGER, `p_tarief_overdag` REAL, `p_tarief_nacht` REAL, `p_lengteMax` REAL, `p_diepgangMax` REAL, `ligplaatsen` TEXT, `l_maxBreedte` REAL, `l_maxVerblijf` INTEGER, `o_elec_stijger` TEXT, `l_aantal` REAL, `o_toiletten` TEXT, `o_wastafels` TEXT, `o_brandstof_diesel` TEXT, `o_brandstof_euro` TEXT, `o_brandstof_super` TEXT, `o_telefooncel` TEXT, `o_supermarkt` TEXT, `o_speelplaats` TEXT, `o_wasserette` TEXT, `o_stortplaats` TEXT, `o_vuilwatertank` TEXT, `o_bilgewater` TEXT, `o_douches` TEXT, `o_douches_gratis` TEXT, `o_drinkwater` TEXT, `o_fietsverhuur` TEXT, `o_gehandicapten` TEXT, `o_gasflessen_verkoop` TEXT, `o_restaurant` TEXT, `o_zwembad` TEXT, `o_wifi` TEXT, `o_oliestort` TEXT, `o_vuilniscontainers` TEXT, `o_afspuitplaats` TEXT, `o_rep_motor` TEXT, `o_rep_motor_bub` TEXT, `o_rep_motor_bub_allemerken` TEXT, `o_rep_motor_bib` TEXT, `o_rep_motor_bib_allemerken` TEXT, `o_rep_boot` TEXT, `o_rep_boot_romp_staal` TEXT, `o_rep_boot_romp_pol` TEXT, `o_rep_boot_zeil` TEXT, `o_rep_boot_tuigage` TEXT, `o_rep_boot_wal` TEXT, `o_rep_boot_romp_hout` TEXT, `o_rep_boot_romp_alu` TEXT, `o_rep_boot_electra` TEXT, `o_stalling_winter` TEXT, `o_hef` TEXT, `o_hef_mast` TEXT, `o_hef_max_KG` INTEGER, `o_hef_max_DIEP` REAL, `o_lift` TEXT, `o_lift_maxKG` INTEGER, `o_lift_maxDiep` REAL, `o_lift_mast` TEXT, `o_mast` TEXT, `o_mast_maxKG` INTEGER, `o_mast_maxLengte` REAL, `o_trailer` TEXT, `o_trailer_maxKG` INTEGER, `o_trailer_maxDiep` REAL, `o_trailer_stootbalk` TEXT, `o_helling` TEXT, `o_helling_maxKG` INTEGER, `o_helling_maxDiep` REAL, `o_jollen` TEXT, `o_kampeer` TEXT, `o_kampeer_waterligging` TEXT, `o_aed` TEXT, `o_watersporwinkel` TEXT, `o_laadpunt_electrisch` TEXT, `p_tbelasting` REAL, `rateCurrency` TEXT, `displayLat` REAL, `displayLon` REAL, `isHidden` INTEGER, `recommended` INTEGER, `waterwayIDs` TEXT, `toelichting` TEXT, `marifoonkanaal` INTEGER, `marifoon_haven` INTEGER, PRIMARY KEY(`facilityID`))");
        // This composite index on the coordinates serves filters that constrain gtLat, optionally
        // together with gtLong. Because gtLat is the leading column, a filter on gtLong alone
        // cannot use it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `location_index_facility` ON `Facilities` (`gtLat`, `gtLong`)");
        // Separate ascending index on name. Validation expects it under exactly the name
        // name_index_facility.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `name_index_facility` ON `Facilities` (`name`)");
        // Slipways stores its position in lat/lon rather than gtLat/gtLong, so queries that span
        // tables must use each table's own coordinate column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Slipways` (`id` INTEGER NOT NULL, `comment` TEXT, `name` TEXT, `fee` TEXT, `website` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `isHidden` INTEGER, `displayLat` REAL, `displayLon` REAL, PRIMARY KEY(`id`))");
        // Coordinate index for Slipways, mirrored by _indicesSlipways in validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `location_index_slipway` ON `Slipways` (`lat`, `lon`)");
        // The fuel_ type columns here are nullable INTEGER, whereas the brandstof columns in
        // Facilities are TEXT. Code that reads both tables cannot treat them alike.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FuelStations` (`fuelID` INTEGER NOT NULL, `name` TEXT, `toelichting` TEXT, `gtLat` REAL NOT NULL, `gtLong` REAL NOT NULL, `fuel_pump_type` TEXT, `fuel_diesel` INTEGER, `fuel_lpg` INTEGER, `fuel_octane_95` INTEGER, `fuel_octane_92` INTEGER, `fuel_brand` TEXT, `fuel_1_50` INTEGER, `fuel_gtl` INTEGER, `web` TEXT, `email` TEXT, `telefoon` TEXT, `openingstijden` TEXT, `displayLat` REAL, `displayLon` REAL, `isHidden` INTEGER, PRIMARY KEY(`fuelID`))");
        // Coordinate index for FuelStations on gtLat then gtLong.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `location_index_fuel` ON `FuelStations` (`gtLat`, `gtLong`)");
        // Restaurants has no isHidden column, unlike the other four tables, and every attribute
        // column besides the id and coordinates is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Restaurants` (`id` INTEGER NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `bistro` TEXT, `breakfast` TEXT, `brunch` TEXT, `brewery` TEXT, `cafe` TEXT, `buffet` TEXT, `lunch` TEXT, `capacity` TEXT, `biergarten` TEXT, `beds` TEXT, `city` TEXT, `coffee` TEXT, `cocktails` TEXT, `cuisine` TEXT, `diet` TEXT, `dogs` TEXT, `email` TEXT, `website` TEXT, `housenumber` TEXT, `outdoor_seating` TEXT, `phone` TEXT, `street` TEXT, `postcode` TEXT, `reservation` TEXT, `smoking` TEXT, `takeaway` TEXT, `wheelchair` TEXT, `wifi` TEXT, `vegetarian` TEXT, `vegan` TEXT, `delivery` TEXT, `displayLat` REAL, `displayLon` REAL, PRIMARY KEY(`id`))");
        // Coordinate index for Restaurants. Its name pattern differs from the other location
        // indices, and validation checks that exact name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `restaurant_index_location` ON `Restaurants` (`lat`, `lon`)");
        // indexName is TEXT NOT NULL. It is the only NOT NULL column in the whole schema that is
        // neither a key nor a coordinate, so inserts without it fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BoatingTogether` (`boatingTogetherID` INTEGER NOT NULL, `gtLat` REAL NOT NULL, `gtLong` REAL NOT NULL, `general` TEXT, `indexName` TEXT NOT NULL, `displayLat` REAL, `displayLon` REAL, `isHidden` INTEGER, PRIMARY KEY(`boatingTogetherID`))");
        // Coordinate index for BoatingTogether, mirrored by _indicesBoatingTogether.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `location_index_boating` ON `BoatingTogether` (`gtLat`, `gtLong`)");
        // room_master_table stores the identity hash. dropAllTables does not drop it, so it
        // survives a destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 together with INSERT OR REPLACE keeps exactly one row, so running this
        // again after a rebuild overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '408d9446ce9ba2b43cdcc4aca7ed3f6e')");
      }

      // Used when Room falls back to a destructive migration. It drops the five entity tables, and
      // SQLite removes their indices with them. Afterwards it notifies each registered callback,
      // and createAllTables then rebuilds the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Facilities`");
        _db.execSQL("DROP TABLE IF EXISTS `Slipways`");
        _db.execSQL("DROP TABLE IF EXISTS `FuelStations`");
        _db.execSQL("DROP TABLE IF EXISTS `Restaurants`");
        _db.execSQL("DROP TABLE IF EXISTS `BoatingTogether`");
        // The notification is skipped when no callback list is set. Callbacks run in list order,
        // after all five tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to user callbacks. Those
      // callbacks therefore already see all five tables and can seed data into them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every successful open, after any create or migration work has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the shared RoomDatabase field first, so the DAOs and callbacks
        // that run from here on use this connection.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before the user callbacks run, so
        // the tracker is ready if a callback writes to the five tracked tables.
        internalInitInvalidationTracker(_db);
        // User callbacks come last and receive the fully initialised database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any Migration step. DBUtil.dropFtsSyncTriggers removes the triggers Room keeps
      // for FTS tables, so that migration statements run without them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table in the same order as createAllTables and
      // compares it with TableInfo.read of the real file. It returns at the first table that
      // differs, so a file in which both Facilities and Restaurants are wrong reports only
      // Facilities.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 113 equals the number of Facilities columns put below.
        final HashMap<String, TableInfo.Column> _columnsFacilities = new HashMap<String, TableInfo.Column>(113);
        // The Column arguments are name, SQL type, NOT NULL flag, position in the primary key (1
        // for the single key column, 0 otherwise), default value (none) and origin. Changing any
        // of these for a column also requires the same change in the CREATE TABLE text.
        _columnsFacilities.put("facilityID", new TableInfo.Column("facilityID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("anwb_id", new TableInfo.Column("anwb_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_1", new TableInfo.Column("cat_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_2", new TableInfo.Column("cat_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_3", new TableInfo.Column("cat_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_4", new TableInfo.Column("cat_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_5", new TableInfo.Column("cat_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_6", new TableInfo.Column("cat_6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_7", new TableInfo.Column("cat_7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_8", new TableInfo.Column("cat_8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_9", new TableInfo.Column("cat_9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("cat_10", new TableInfo.Column("cat_10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // gtLat and gtLong are flagged NOT NULL to match the table definition. A file in which
        // they are nullable fails validation.
        _columnsFacilities.put("gtLat", new TableInfo.Column("gtLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("gtLong", new TableInfo.Column("gtLong", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name is nullable here even though it carries its own index.
        _columnsFacilities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("adres", new TableInfo.Column("adres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("woonplaats", new TableInfo.Column("woonplaats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("provincie", new TableInfo.Column("provincie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("land", new TableInfo.Column("land", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("telefoon", new TableInfo.Column("telefoon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("web", new TableInfo.Column("web", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("ligging_jachthaven", new TableInfo.Column("ligging_jachthaven", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("blauwe_vlag", new TableInfo.Column("blauwe_vlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("bijz_haveningang", new TableInfo.Column("bijz_haveningang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("havenmeester", new TableInfo.Column("havenmeester", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("telefoon_havenkantoor", new TableInfo.Column("telefoon_havenkantoor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("telefoon_havenmeester", new TableInfo.Column("telefoon_havenmeester", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("passantenligplaatsen", new TableInfo.Column("passantenligplaatsen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("p_aantal", new TableInfo.Column("p_aantal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("p_tarief_overdag", new TableInfo.Column("p_tarief_overdag", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("p_tarief_nacht", new TableInfo.Column("p_tarief_nacht", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("p_lengteMax", new TableInfo.Column("p_lengteMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("p_diepgangMax", new TableInfo.Column("p_diepgangMax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("ligplaatsen", new TableInfo.Column("ligplaatsen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("l_maxBreedte", new TableInfo.Column("l_maxBreedte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("l_maxVerblijf", new TableInfo.Column("l_maxVerblijf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_elec_stijger", new TableInfo.Column("o_elec_stijger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("l_aantal", new TableInfo.Column("l_aantal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_toiletten", new TableInfo.Column("o_toiletten", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_wastafels", new TableInfo.Column("o_wastafels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_brandstof_diesel", new TableInfo.Column("o_brandstof_diesel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_brandstof_euro", new TableInfo.Column("o_brandstof_euro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_brandstof_super", new TableInfo.Column("o_brandstof_super", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_telefooncel", new TableInfo.Column("o_telefooncel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_supermarkt", new TableInfo.Column("o_supermarkt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_speelplaats", new TableInfo.Column("o_speelplaats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_wasserette", new TableInfo.Column("o_wasserette", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_stortplaats", new TableInfo.Column("o_stortplaats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_vuilwatertank", new TableInfo.Column("o_vuilwatertank", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_bilgewater", new TableInfo.Column("o_bilgewater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_douches", new TableInfo.Column("o_douches", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_douches_gratis", new TableInfo.Column("o_douches_gratis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_drinkwater", new TableInfo.Column("o_drinkwater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_fietsverhuur", new TableInfo.Column("o_fietsverhuur", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_gehandicapten", new TableInfo.Column("o_gehandicapten", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_gasflessen_verkoop", new TableInfo.Column("o_gasflessen_verkoop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_restaurant", new TableInfo.Column("o_restaurant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_zwembad", new TableInfo.Column("o_zwembad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_wifi", new TableInfo.Column("o_wifi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_oliestort", new TableInfo.Column("o_oliestort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_vuilniscontainers", new TableInfo.Column("o_vuilniscontainers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_afspuitplaats", new TableInfo.Column("o_afspuitplaats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_motor", new TableInfo.Column("o_rep_motor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_motor_bub", new TableInfo.Column("o_rep_motor_bub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_motor_bub_allemerken", new TableInfo.Column("o_rep_motor_bub_allemerken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_motor_bib", new TableInfo.Column("o_rep_motor_bib", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_motor_bib_allemerken", new TableInfo.Column("o_rep_motor_bib_allemerken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot", new TableInfo.Column("o_rep_boot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_romp_staal", new TableInfo.Column("o_rep_boot_romp_staal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_romp_pol", new TableInfo.Column("o_rep_boot_romp_pol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_zeil", new TableInfo.Column("o_rep_boot_zeil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_tuigage", new TableInfo.Column("o_rep_boot_tuigage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_wal", new TableInfo.Column("o_rep_boot_wal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_romp_hout", new TableInfo.Column("o_rep_boot_romp_hout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_romp_alu", new TableInfo.Column("o_rep_boot_romp_alu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_rep_boot_electra", new TableInfo.Column("o_rep_boot_electra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_stalling_winter", new TableInfo.Column("o_stalling_winter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_hef", new TableInfo.Column("o_hef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_hef_mast", new TableInfo.Column("o_hef_mast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_hef_max_KG", new TableInfo.Column("o_hef_max_KG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_hef_max_DIEP", new TableInfo.Column("o_hef_max_DIEP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_lift", new TableInfo.Column("o_lift", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_lift_maxKG", new TableInfo.Column("o_lift_maxKG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_lift_maxDiep", new TableInfo.Column("o_lift_maxDiep", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_lift_mast", new TableInfo.Column("o_lift_mast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_mast", new TableInfo.Column("o_mast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_mast_maxKG", new TableInfo.Column("o_mast_maxKG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_mast_maxLengte", new TableInfo.Column("o_mast_maxLengte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_trailer", new TableInfo.Column("o_trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_trailer_maxKG", new TableInfo.Column("o_trailer_maxKG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_trailer_maxDiep", new TableInfo.Column("o_trailer_maxDiep", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_trailer_stootbalk", new TableInfo.Column("o_trailer_stootbalk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_helling", new TableInfo.Column("o_helling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_helling_maxKG", new TableInfo.Column("o_helling_maxKG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_helling_maxDiep", new TableInfo.Column("o_helling_maxDiep", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_jollen", new TableInfo.Column("o_jollen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_kampeer", new TableInfo.Column("o_kampeer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_kampeer_waterligging", new TableInfo.Column("o_kampeer_waterligging", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_aed", new TableInfo.Column("o_aed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_watersporwinkel", new TableInfo.Column("o_watersporwinkel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("o_laadpunt_electrisch", new TableInfo.Column("o_laadpunt_electrisch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("p_tbelasting", new TableInfo.Column("p_tbelasting", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("rateCurrency", new TableInfo.Column("rateCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("displayLat", new TableInfo.Column("displayLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("displayLon", new TableInfo.Column("displayLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("recommended", new TableInfo.Column("recommended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("waterwayIDs", new TableInfo.Column("waterwayIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("toelichting", new TableInfo.Column("toelichting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("marifoonkanaal", new TableInfo.Column("marifoonkanaal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("marifoon_haven", new TableInfo.Column("marifoon_haven", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. An existing table that carries any would not compare
        // equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacilities = new HashSet<TableInfo.ForeignKey>(0);
        // Both Facilities indices are expected, each non-unique and ascending on every column,
        // mirroring the two CREATE INDEX statements.
        final HashSet<TableInfo.Index> _indicesFacilities = new HashSet<TableInfo.Index>(2);
        _indicesFacilities.add(new TableInfo.Index("location_index_facility", false, Arrays.asList("gtLat", "gtLong"), Arrays.asList("ASC", "ASC")));
        _indicesFacilities.add(new TableInfo.Index("name_index_facility", false, Arrays.asList("name"), Arrays.asList("ASC")));
        // The expected table description is assembled from the columns, the empty foreign-key set
        // and the index set.
        final TableInfo _infoFacilities = new TableInfo("Facilities", _columnsFacilities, _foreignKeysFacilities, _indicesFacilities);
        final TableInfo _existingFacilities = TableInfo.read(_db, "Facilities");
        // Equality covers the table name, the columns, the foreign keys and the indices, so a
        // renamed index alone is enough to fail here.
        if (!_infoFacilities.equals(_existingFacilities)) {
          // The failure message names the entity class and prints both the expected and the found
          // descriptions, so the mismatch is visible in the error Room raises on open.
          return new RoomOpenHelper.ValidationResult(false, "Facilities(nl.cyrevel.android.waterkaarten.modules.poi.models.Facility).\n"
                  + " Expected:\n" + _infoFacilities + "\n"
                  + " Found:\n" + _existingFacilities);
        }
        // The initial capacity of 10 matches the ten Slipways columns.
        final HashMap<String, TableInfo.Column> _columnsSlipways = new HashMap<String, TableInfo.Column>(10);
        // id is the single primary-key column, at position 1.
        _columnsSlipways.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("fee", new TableInfo.Column("fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The Slipways coordinates are lat and lon, both NOT NULL.
        _columnsSlipways.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("displayLat", new TableInfo.Column("displayLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlipways.put("displayLon", new TableInfo.Column("displayLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and one location index, as in the CREATE statements.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlipways = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlipways = new HashSet<TableInfo.Index>(1);
        _indicesSlipways.add(new TableInfo.Index("location_index_slipway", false, Arrays.asList("lat", "lon"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSlipways = new TableInfo("Slipways", _columnsSlipways, _foreignKeysSlipways, _indicesSlipways);
        // Reached only if Facilities matched.
        final TableInfo _existingSlipways = TableInfo.read(_db, "Slipways");
        if (!_infoSlipways.equals(_existingSlipways)) {
          return new RoomOpenHelper.ValidationResult(false, "Slipways(nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway).\n"
                  + " Expected:\n" + _infoSlipways + "\n"
                  + " Found:\n" + _existingSlipways);
        }
        // The initial capacity of 20 matches the twenty FuelStations columns.
        final HashMap<String, TableInfo.Column> _columnsFuelStations = new HashMap<String, TableInfo.Column>(20);
        // fuelID is the key column here, rather than id.
        _columnsFuelStations.put("fuelID", new TableInfo.Column("fuelID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("toelichting", new TableInfo.Column("toelichting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("gtLat", new TableInfo.Column("gtLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("gtLong", new TableInfo.Column("gtLong", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_pump_type", new TableInfo.Column("fuel_pump_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_diesel", new TableInfo.Column("fuel_diesel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_lpg", new TableInfo.Column("fuel_lpg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_octane_95", new TableInfo.Column("fuel_octane_95", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_octane_92", new TableInfo.Column("fuel_octane_92", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_brand", new TableInfo.Column("fuel_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_1_50", new TableInfo.Column("fuel_1_50", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("fuel_gtl", new TableInfo.Column("fuel_gtl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("web", new TableInfo.Column("web", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("telefoon", new TableInfo.Column("telefoon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("openingstijden", new TableInfo.Column("openingstijden", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("displayLat", new TableInfo.Column("displayLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("displayLon", new TableInfo.Column("displayLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelStations.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFuelStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFuelStations = new HashSet<TableInfo.Index>(1);
        // The index order is gtLat then gtLong, both ascending, mirroring location_index_fuel.
        _indicesFuelStations.add(new TableInfo.Index("location_index_fuel", false, Arrays.asList("gtLat", "gtLong"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFuelStations = new TableInfo("FuelStations", _columnsFuelStations, _foreignKeysFuelStations, _indicesFuelStations);
        // Reached only after Facilities and Slipways both matched.
        final TableInfo _existingFuelStations = TableInfo.read(_db, "FuelStations");
        if (!_infoFuelStations.equals(_existingFuelStations)) {
          return new RoomOpenHelper.ValidationResult(false, "FuelStations(nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation).\n"
                  + " Expected:\n" + _infoFuelStations + "\n"
                  + " Found:\n" + _existingFuelStations);
        }
        // The initial capacity of 37 matches the Restaurants columns. No isHidden entry exists, in
        // line with its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRestaurants = new HashMap<String, TableInfo.Column>(37);
        _columnsRestaurants.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only the id and the two coordinates are NOT NULL for Restaurants.
        _columnsRestaurants.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("bistro", new TableInfo.Column("bistro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("breakfast", new TableInfo.Column("breakfast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("brunch", new TableInfo.Column("brunch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("brewery", new TableInfo.Column("brewery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("cafe", new TableInfo.Column("cafe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("buffet", new TableInfo.Column("buffet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("lunch", new TableInfo.Column("lunch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("biergarten", new TableInfo.Column("biergarten", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("beds", new TableInfo.Column("beds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("coffee", new TableInfo.Column("coffee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("cocktails", new TableInfo.Column("cocktails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("cuisine", new TableInfo.Column("cuisine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("diet", new TableInfo.Column("diet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("dogs", new TableInfo.Column("dogs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("housenumber", new TableInfo.Column("housenumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("outdoor_seating", new TableInfo.Column("outdoor_seating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("reservation", new TableInfo.Column("reservation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("smoking", new TableInfo.Column("smoking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("takeaway", new TableInfo.Column("takeaway", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("wheelchair", new TableInfo.Column("wheelchair", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("wifi", new TableInfo.Column("wifi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("vegetarian", new TableInfo.Column("vegetarian", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("vegan", new TableInfo.Column("vegan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("delivery", new TableInfo.Column("delivery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("displayLat", new TableInfo.Column("displayLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("displayLon", new TableInfo.Column("displayLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurants = new HashSet<TableInfo.Index>(1);
        // Expects restaurant_index_location by exactly that name.
        _indicesRestaurants.add(new TableInfo.Index("restaurant_index_location", false, Arrays.asList("lat", "lon"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRestaurants = new TableInfo("Restaurants", _columnsRestaurants, _foreignKeysRestaurants, _indicesRestaurants);
        // Reached only after the first three tables matched.
        final TableInfo _existingRestaurants = TableInfo.read(_db, "Restaurants");
        if (!_infoRestaurants.equals(_existingRestaurants)) {
          return new RoomOpenHelper.ValidationResult(false, "Restaurants(nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant).\n"
                  + " Expected:\n" + _infoRestaurants + "\n"
                  + " Found:\n" + _existingRestaurants);
        }
        // The initial capacity of 8 matches the BoatingTogether columns.
        final HashMap<String, TableInfo.Column> _columnsBoatingTogether = new HashMap<String, TableInfo.Column>(8);
        _columnsBoatingTogether.put("boatingTogetherID", new TableInfo.Column("boatingTogetherID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoatingTogether.put("gtLat", new TableInfo.Column("gtLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoatingTogether.put("gtLong", new TableInfo.Column("gtLong", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoatingTogether.put("general", new TableInfo.Column("general", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flag on indexName mirrors the CREATE statement. A file in which it is
        // nullable is rejected.
        _columnsBoatingTogether.put("indexName", new TableInfo.Column("indexName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoatingTogether.put("displayLat", new TableInfo.Column("displayLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoatingTogether.put("displayLon", new TableInfo.Column("displayLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoatingTogether.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoatingTogether = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoatingTogether = new HashSet<TableInfo.Index>(1);
        _indicesBoatingTogether.add(new TableInfo.Index("location_index_boating", false, Arrays.asList("gtLat", "gtLong"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBoatingTogether = new TableInfo("BoatingTogether", _columnsBoatingTogether, _foreignKeysBoatingTogether, _indicesBoatingTogether);
        // The last table is checked; reaching it means the other four matched.
        final TableInfo _existingBoatingTogether = TableInfo.read(_db, "BoatingTogether");
        if (!_infoBoatingTogether.equals(_existingBoatingTogether)) {
          return new RoomOpenHelper.ValidationResult(false, "BoatingTogether(nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether).\n"
                  + " Expected:\n" + _infoBoatingTogether + "\n"
                  + " Found:\n" + _existingBoatingTogether);
        }
        // A true result with no message means all five tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs after the migrations and a successful onValidateSchema. There is no work to do here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "408d9446ce9ba2b43cdcc4aca7ed3f6e", "1b21990f49a8f99754b96080fb3c69de");
    // The helper configuration takes the context and file name from the Room configuration, so the
    // file that gets opened is whatever name the builder supplied.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration chooses the concrete helper. The file is opened
    // later, on the first getWritableDatabase or getReadableDatabase, which is when the callbacks
    // above fire.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the five tables about which observers registered with the tracker can be notified. A
  // table left out of this list cannot be observed. Both maps are empty because there are no
  // shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must be spelled exactly as in the CREATE statements.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Facilities","Slipways","FuelStations","Restaurants","BoatingTogether");
  }

  // Deletes every row from the five tables in a single transaction, so an exception leaves all of
  // them untouched. Tables, indices and room_master_table remain.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, the checkpoint and VACUUM
    // may block for a long time.
    super.assertNotMainThread();
    // Gets the writable handle from the open helper, which opens the file if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods rather than the raw handle, so that the
      // invalidation tracker learns of the deletions when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Facilities`");
      _db.execSQL("DELETE FROM `Slipways`");
      _db.execSQL("DELETE FROM `FuelStations`");
      _db.execSQL("DELETE FROM `Restaurants`");
      _db.execSQL("DELETE FROM `BoatingTogether`");
      // Success is marked only after all five deletes. If one of them throws, endTransaction rolls
      // all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when a delete fails.
      super.endTransaction();
      // Forces a full WAL checkpoint so the changes are written back into the main file before
      // VACUUM. The cursor is closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. For example, calling clearAllTables inside another transaction leaves
      // inTransaction true after endTransaction, and the file is then not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. RoomDatabase
  // uses this during initialisation to match those classes against the converters supplied on the
  // builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, five in total.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FacilityDao.class, FacilityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SlipwayDao.class, SlipwayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FuelStationDao.class, FuelStationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RestaurantDao.class, RestaurantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoatingTogetherDao.class, BoatingTogetherDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec class is required, so the returned set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> __autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return __autoMigrationSpecsSet;
  }

  // Returns no auto migrations. Moving an older file to this version therefore depends on
  // Migration objects given to the builder or on destructive fallback, and without either, Room
  // fails on open.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation. The unlocked read returns the cached instance cheaply, and the
  // second check under the database lock ensures that two racing threads build only one
  // FacilityDao_Impl, which every later call returns.
  @Override
  public FacilityDao facilitiesDao() {
    // Fast path that skips locking once the field is set.
    if (_facilityDao != null) {
      return _facilityDao;
    } else {
      // Locks on the database object itself, which the other four getters also do, so at most one
      // DAO is being built at any moment.
      synchronized(this) {
        // Re-checked because another thread may have created the DAO while this one waited for the
        // lock.
        if(_facilityDao == null) {
          _facilityDao = new FacilityDao_Impl(this);
        }
        return _facilityDao;
      }
    }
  }

  // Same lazy, locked creation as facilitiesDao, producing a single SlipwayDao_Impl bound to this
  // database.
  @Override
  public SlipwayDao slipwayDao() {
    if (_slipwayDao != null) {
      return _slipwayDao;
    } else {
      synchronized(this) {
        // The second null check prevents a duplicate instance when two threads pass the fast path
        // together.
        if(_slipwayDao == null) {
          _slipwayDao = new SlipwayDao_Impl(this);
        }
        return _slipwayDao;
      }
    }
  }

  // Returns the single FuelStationDao_Impl, creating it on first use under the database lock.
  @Override
  public FuelStationDao fuelStationDao() {
    if (_fuelStationDao != null) {
      return _fuelStationDao;
    } else {
      synchronized(this) {
        // Built only once, with this database as its owner.
        if(_fuelStationDao == null) {
          _fuelStationDao = new FuelStationDao_Impl(this);
        }
        return _fuelStationDao;
      }
    }
  }

  // Returns the single RestaurantDao_Impl, built on the first call in the same double-checked way.
  @Override
  public RestaurantDao restaurantDao() {
    if (_restaurantDao != null) {
      return _restaurantDao;
    } else {
      synchronized(this) {
        // The re-check inside the lock keeps the instance unique.
        if(_restaurantDao == null) {
          _restaurantDao = new RestaurantDao_Impl(this);
        }
        return _restaurantDao;
      }
    }
  }

  // Returns the single BoatingTogetherDao_Impl. The volatile field and the re-check under the lock
  // together ensure that every caller gets the same fully built object.
  @Override
  public BoatingTogetherDao boatingTogetherDao() {
    if (_boatingTogetherDao != null) {
      return _boatingTogetherDao;
    } else {
      synchronized(this) {
        // Created at most once per database object.
        if(_boatingTogetherDao == null) {
          _boatingTogetherDao = new BoatingTogetherDao_Impl(this);
        }
        return _boatingTogetherDao;
      }
    }
  }
}
