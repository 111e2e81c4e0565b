/*
 * Implements FacilityDao's abstract operations on the Facilities table, which has 113 columns
 * keyed by facilityID. The constructor builds three write adapters (a delete by facilityID, an
 * update by facilityID, and an upsert that inserts and falls back to an update), and each single
 * write runs in its own transaction. Every write binds the entity's fields to placeholders in one
 * fixed order, storing the two Boolean flags as 1 or 0 and the one list field as text through the
 * converter field. Reads run a SupportSQLiteQuery built by the caller and map rows by column name,
 * either into a full Facility through __readFacility or into a FacilityLite through
 * __readFacilityLite. The suspend variants do the same on Room's background executor.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FacilityLite;
import nl.cyrevel.android.waterkaarten.modules.poi.room.converters.VarietyTypeConverter;

/**
 * Facilities table of FacilityRoomDatabase. waterwayIDs is stored as JSON text through the
 * database's VarietyTypeConverter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FacilityDao_Impl extends FacilityDao {
  // Every adapter and every read runs against this database, and each transaction opened below
  // begins and ends on it.
  private final RoomDatabase __db;

  // Deletes by primary key alone: only facilityID of the passed Facility is bound, so a Facility
  // whose other fields differ from the stored row still removes it.
  private final EntityDeletionOrUpdateAdapter<Facility> __deletionAdapterOfFacility;

  // Rewrites all 113 columns of the row whose facilityID matches the entity's id; any field left
  // null in the entity clears that column.
  private final EntityDeletionOrUpdateAdapter<Facility> __updateAdapterOfFacility;

  // Pairs an INSERT with a fallback UPDATE; insertOrReplace uses it so a facility is written
  // whether or not its id is already stored.
  private final EntityUpsertionAdapter<Facility> __upsertionAdapterOfFacility;

  // One converter instance serves every bind and read in this class; it keeps null as null in both
  // directions.
  private final VarietyTypeConverter __varietyTypeConverter = new VarietyTypeConverter();

  // Builds the adapters once per DAO. In each SQL and bind pair, the placeholder order and the
  // bind indexes must agree exactly. Adding a column means extending the INSERT column list and
  // its VALUES, both UPDATE SET lists, and all three bind methods, moving the WHERE index of the
  // two updates up by one, and then reading the column in __readFacility and, if the light model
  // carries it, in __readFacilityLite.
  public FacilityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfFacility = new EntityDeletionOrUpdateAdapter<Facility>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key is the only placeholder, so bind sets just index 1.
        return "DELETE FROM `Facilities` WHERE `facilityID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Facility entity) {
        // facilityID is a primitive long, so the key is always bound and never NULL; an id with no
        // stored row deletes nothing.
        statement.bindLong(1, entity.getFacilityID());
      }
    };
    this.__updateAdapterOfFacility = new EntityDeletionOrUpdateAdapter<Facility>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders are numbered by position: facilityID is 1, anwb_id is 2, cat_1 to cat_10
        // are 3 to 12, gtLat and gtLong are 13 and 14, and the final placeholder, 114, is the
        // WHERE key. Because 1 and 114 both come from getFacilityID, the key is rewritten to
        // itself and the row keeps its id.
        return "UPDATE OR ABORT `Facilities` SET `facilityID` = ?,`anwb_id` = ?,`cat_1` = ?,`cat_2` = ?,`cat_3` = ?,`cat_4` = ?,`cat_5` = ?,`cat_6` = ?,`cat_7` = ?,`cat_8` = ?,`cat_9` = ?,`cat_10` = ?,`gtLat` = ?,`gtLong` = ?,`name` = ?,`adres` = ?,`postcode` = ?,`woonplaats` = ?,`provincie` = ?,`land` = ?,`telefoon` = ?,`web` = ?,`email` = ?,`ligging_jachthaven` = ?,`blauwe_vlag` = ?,`bijz_haveningang` = ?,`havenmeester` = ?,`telefoon_havenkantoor` = ?,`telefoon_havenmeester` = ?,`passantenligplaatsen` = ?,`p_aantal` = ?,`p_tarief_overdag` = ?,`p_tarief_nacht` = ?,`p_lengteMax` = ?,`p_diepgangMax` = ?,`ligplaatsen` = ?,`l_maxBreedte` = ?,`l_maxVerblijf` = ?,`o_elec_stijger` = ?,`l_aantal` = ?,`o_toiletten` = ?,`o_wastafels` = ?,`o_brandstof_diesel` = ?,`o_brandstof_euro` = ?,`o_brandstof_super` = ?,`o_telefooncel` = ?,`o_supermarkt` = ?,`o_speelplaats` = ?,`o_wasserette` = ?,`o_stortplaats` = ?,`o_vuilwatertank` = ?,`o_bilgewater` = ?,`o_douches` = ?,`o_douches_gratis` = ?,`o_drinkwater` = ?,`o_fietsverhuur` = ?,`o_gehandicapten` = ?,`o_gasflessen_verkoop` = ?,`o_restaurant` = ?,`o_zwembad` = ?,`o_wifi` = ?,`o_oliestort` = ?,`o_vuilniscontainers` = ?,`o_afspuitplaats` = ?,`o_rep_motor` = ?,`o_rep_motor_bub` = ?,`o_rep_motor_bub_allemerken` = ?,`o_rep_motor_bib` = ?,`o_rep_motor_bib_allemerken` = ?,`o_rep_boot` = ?,`o_rep_boot_romp_staal` = ?,`o_rep_boot_romp_pol` = ?,`o_rep_boot_zeil` = ?,`o_rep_boot_tuigage` = ?,`o_rep_boot_wal` = ?,`o_rep_boot_romp_hout` = ?,`o_rep_boot_romp_alu` = ?,`o_rep_boot_electra` = ?,`o_stalling_winter` = ?,`o_hef` = ?,`o_hef_mast` = ?,`o_hef_max_KG` = ?,`o_hef_max_DIEP` = ?,`o_lift` = ?,`o_lift_maxKG` = ?,`o_lift_maxDiep` = ?,`o_lift_mast` = ?,`o_mast` = ?,`o_mast_maxKG` = ?,`o_mast_maxLengte` = ?,`o_trailer` = ?,`o_trailer_maxKG` = ?,`o_trailer_maxDiep` = ?,`o_trailer_stootbalk` = ?,`o_helling` = ?,`o_helling_maxKG` = ?,`o_helling_maxDiep` = ?,`o_jollen` = ?,`o_kampeer` = ?,`o_kampeer_waterligging` = ?,`o_aed` = ?,`o_watersporwinkel` = ?,`o_laadpunt_electrisch` = ?,`p_tbelasting` = ?,`rateCurrency` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ?,`recommended` = ?,`waterwayIDs` = ?,`toelichting` = ?,`marifoonkanaal` = ?,`marifoon_haven` = ? WHERE `facilityID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Facility entity) {
        // Parameter 1 is the SET value of facilityID; the same value comes back as the WHERE key
        // at 114.
        statement.bindLong(1, entity.getFacilityID());
        // anwb_id is a nullable Integer: null goes in as SQL NULL and a value as a long, so 1234
        // binds 1234.
        if (entity.getAnwb_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAnwb_id());
        }
        // cat_1 to cat_10 fill parameters 3 to 12 in order. Since every column is rewritten, a
        // null category clears the stored one instead of keeping it.
        if (entity.getCat_1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCat_1());
        }
        if (entity.getCat_2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCat_2());
        }
        // The categories are independent columns, so any of them may be null while later ones are
        // set.
        if (entity.getCat_3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCat_3());
        }
        if (entity.getCat_4() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCat_4());
        }
        if (entity.getCat_5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCat_5());
        }
        if (entity.getCat_6() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCat_6());
        }
        if (entity.getCat_7() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCat_7());
        }
        if (entity.getCat_8() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCat_8());
        }
        if (entity.getCat_9() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCat_9());
        }
        if (entity.getCat_10() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCat_10());
        }
        // gtLat and gtLong are primitive doubles and are always bound, so a Facility cannot carry
        // a missing primary position, unlike displayLat and displayLon at 106 and 107.
        statement.bindDouble(13, entity.getGtLat());
        statement.bindDouble(14, entity.getGtLong());
        // The name and the address strings, parameters 15 to 20, are nullable text bound as given.
        if (entity.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getName());
        }
        if (entity.getAdres() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAdres());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPostcode());
        }
        if (entity.getWoonplaats() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getWoonplaats());
        }
        if (entity.getProvincie() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProvincie());
        }
        if (entity.getLand() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLand());
        }
        // telefoon, web and email fill parameters 21 to 23; they are stored exactly as given, and
        // no format is checked here.
        if (entity.getTelefoon() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTelefoon());
        }
        if (entity.getWeb() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWeb());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEmail());
        }
        // Strings at 24 to 30 bind NULL only when absent. An empty string is bound as an empty
        // string, so the table keeps empty and missing apart.
        if (entity.getLigging_jachthaven() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLigging_jachthaven());
        }
        if (entity.getBlauwe_vlag() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getBlauwe_vlag());
        }
        if (entity.getBijz_haveningang() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBijz_haveningang());
        }
        if (entity.getHavenmeester() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getHavenmeester());
        }
        if (entity.getTelefoon_havenkantoor() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getTelefoon_havenkantoor());
        }
        if (entity.getTelefoon_havenmeester() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTelefoon_havenmeester());
        }
        if (entity.getPassantenligplaatsen() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPassantenligplaatsen());
        }
        // p_aantal is a nullable Integer bound as a long. The tariffs and limits that follow at 32
        // to 35 are nullable doubles, so a tariff of 2.5 binds 2.5 as a REAL.
        if (entity.getP_aantal() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getP_aantal());
        }
        if (entity.getP_tarief_overdag() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, entity.getP_tarief_overdag());
        }
        if (entity.getP_tarief_nacht() == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.getP_tarief_nacht());
        }
        if (entity.getP_lengteMax() == null) {
          statement.bindNull(34);
        } else {
          statement.bindDouble(34, entity.getP_lengteMax());
        }
        if (entity.getP_diepgangMax() == null) {
          statement.bindNull(35);
        } else {
          statement.bindDouble(35, entity.getP_diepgangMax());
        }
        // ligplaatsen is text, while l_maxBreedte at 37 is a double and l_maxVerblijf at 38 an
        // integer.
        if (entity.getLigplaatsen() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getLigplaatsen());
        }
        if (entity.getL_maxBreedte() == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.getL_maxBreedte());
        }
        if (entity.getL_maxVerblijf() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getL_maxVerblijf());
        }
        // o_elec_stijger at 39 sits between l_maxVerblijf and l_aantal: the bind order follows the
        // SET list, not the name prefixes, and the two must stay in step.
        if (entity.getO_elec_stijger() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getO_elec_stijger());
        }
        // l_aantal is a Double bound with bindDouble, so 12.0 binds 12.0 rather than an integer.
        if (entity.getL_aantal() == null) {
          statement.bindNull(40);
        } else {
          statement.bindDouble(40, entity.getL_aantal());
        }
        // From 41 up to 81 every o_ field is a nullable string bound to the next placeholder in
        // the SET list.
        if (entity.getO_toiletten() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getO_toiletten());
        }
        if (entity.getO_wastafels() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getO_wastafels());
        }
        if (entity.getO_brandstof_diesel() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getO_brandstof_diesel());
        }
        if (entity.getO_brandstof_euro() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getO_brandstof_euro());
        }
        if (entity.getO_brandstof_super() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getO_brandstof_super());
        }
        if (entity.getO_telefooncel() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getO_telefooncel());
        }
        if (entity.getO_supermarkt() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getO_supermarkt());
        }
        if (entity.getO_speelplaats() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getO_speelplaats());
        }
        if (entity.getO_wasserette() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getO_wasserette());
        }
        if (entity.getO_stortplaats() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getO_stortplaats());
        }
        if (entity.getO_vuilwatertank() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getO_vuilwatertank());
        }
        if (entity.getO_bilgewater() == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.getO_bilgewater());
        }
        if (entity.getO_douches() == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.getO_douches());
        }
        if (entity.getO_douches_gratis() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, entity.getO_douches_gratis());
        }
        if (entity.getO_drinkwater() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, entity.getO_drinkwater());
        }
        if (entity.getO_fietsverhuur() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, entity.getO_fietsverhuur());
        }
        if (entity.getO_gehandicapten() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getO_gehandicapten());
        }
        if (entity.getO_gasflessen_verkoop() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, entity.getO_gasflessen_verkoop());
        }
        if (entity.getO_restaurant() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, entity.getO_restaurant());
        }
        if (entity.getO_zwembad() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, entity.getO_zwembad());
        }
        if (entity.getO_wifi() == null) {
          statement.bindNull(61);
        } else {
          statement.bindString(61, entity.getO_wifi());
        }
        if (entity.getO_oliestort() == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, entity.getO_oliestort());
        }
        if (entity.getO_vuilniscontainers() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getO_vuilniscontainers());
        }
        if (entity.getO_afspuitplaats() == null) {
          statement.bindNull(64);
        } else {
          statement.bindString(64, entity.getO_afspuitplaats());
        }
        // The repair group runs from o_rep_motor at 65 to o_rep_boot_electra at 78, all of them
        // text.
        if (entity.getO_rep_motor() == null) {
          statement.bindNull(65);
        } else {
          statement.bindString(65, entity.getO_rep_motor());
        }
        if (entity.getO_rep_motor_bub() == null) {
          statement.bindNull(66);
        } else {
          statement.bindString(66, entity.getO_rep_motor_bub());
        }
        if (entity.getO_rep_motor_bub_allemerken() == null) {
          statement.bindNull(67);
        } else {
          statement.bindString(67, entity.getO_rep_motor_bub_allemerken());
        }
        if (entity.getO_rep_motor_bib() == null) {
          statement.bindNull(68);
        } else {
          statement.bindString(68, entity.getO_rep_motor_bib());
        }
        if (entity.getO_rep_motor_bib_allemerken() == null) {
          statement.bindNull(69);
        } else {
          statement.bindString(69, entity.getO_rep_motor_bib_allemerken());
        }
        if (entity.getO_rep_boot() == null) {
          statement.bindNull(70);
        } else {
          statement.bindString(70, entity.getO_rep_boot());
        }
        if (entity.getO_rep_boot_romp_staal() == null) {
          statement.bindNull(71);
        } else {
          statement.bindString(71, entity.getO_rep_boot_romp_staal());
        }
        if (entity.getO_rep_boot_romp_pol() == null) {
          statement.bindNull(72);
        } else {
          statement.bindString(72, entity.getO_rep_boot_romp_pol());
        }
        if (entity.getO_rep_boot_zeil() == null) {
          statement.bindNull(73);
        } else {
          statement.bindString(73, entity.getO_rep_boot_zeil());
        }
        if (entity.getO_rep_boot_tuigage() == null) {
          statement.bindNull(74);
        } else {
          statement.bindString(74, entity.getO_rep_boot_tuigage());
        }
        if (entity.getO_rep_boot_wal() == null) {
          statement.bindNull(75);
        } else {
          statement.bindString(75, entity.getO_rep_boot_wal());
        }
        if (entity.getO_rep_boot_romp_hout() == null) {
          statement.bindNull(76);
        } else {
          statement.bindString(76, entity.getO_rep_boot_romp_hout());
        }
        if (entity.getO_rep_boot_romp_alu() == null) {
          statement.bindNull(77);
        } else {
          statement.bindString(77, entity.getO_rep_boot_romp_alu());
        }
        if (entity.getO_rep_boot_electra() == null) {
          statement.bindNull(78);
        } else {
          statement.bindString(78, entity.getO_rep_boot_electra());
        }
        if (entity.getO_stalling_winter() == null) {
          statement.bindNull(79);
        } else {
          statement.bindString(79, entity.getO_stalling_winter());
        }
        if (entity.getO_hef() == null) {
          statement.bindNull(80);
        } else {
          statement.bindString(80, entity.getO_hef());
        }
        if (entity.getO_hef_mast() == null) {
          statement.bindNull(81);
        } else {
          statement.bindString(81, entity.getO_hef_mast());
        }
        // o_hef_max_KG at 82 is an Integer bound as a long and o_hef_max_DIEP at 83 a Double. The
        // lift, mast, trailer and helling groups below repeat the pattern of a text field, an
        // Integer weight and a Double measure.
        if (entity.getO_hef_max_KG() == null) {
          statement.bindNull(82);
        } else {
          statement.bindLong(82, entity.getO_hef_max_KG());
        }
        if (entity.getO_hef_max_DIEP() == null) {
          statement.bindNull(83);
        } else {
          statement.bindDouble(83, entity.getO_hef_max_DIEP());
        }
        if (entity.getO_lift() == null) {
          statement.bindNull(84);
        } else {
          statement.bindString(84, entity.getO_lift());
        }
        // For the lift, the order is o_lift_maxKG at 85, then o_lift_maxDiep at 86, then the text
        // o_lift_mast at 87.
        if (entity.getO_lift_maxKG() == null) {
          statement.bindNull(85);
        } else {
          statement.bindLong(85, entity.getO_lift_maxKG());
        }
        if (entity.getO_lift_maxDiep() == null) {
          statement.bindNull(86);
        } else {
          statement.bindDouble(86, entity.getO_lift_maxDiep());
        }
        if (entity.getO_lift_mast() == null) {
          statement.bindNull(87);
        } else {
          statement.bindString(87, entity.getO_lift_mast());
        }
        if (entity.getO_mast() == null) {
          statement.bindNull(88);
        } else {
          statement.bindString(88, entity.getO_mast());
        }
        if (entity.getO_mast_maxKG() == null) {
          statement.bindNull(89);
        } else {
          statement.bindLong(89, entity.getO_mast_maxKG());
        }
        if (entity.getO_mast_maxLengte() == null) {
          statement.bindNull(90);
        } else {
          statement.bindDouble(90, entity.getO_mast_maxLengte());
        }
        if (entity.getO_trailer() == null) {
          statement.bindNull(91);
        } else {
          statement.bindString(91, entity.getO_trailer());
        }
        // Trailer: an Integer weight at 92 and a Double at 93, with o_trailer_stootbalk as text at
        // 94.
        if (entity.getO_trailer_maxKG() == null) {
          statement.bindNull(92);
        } else {
          statement.bindLong(92, entity.getO_trailer_maxKG());
        }
        if (entity.getO_trailer_maxDiep() == null) {
          statement.bindNull(93);
        } else {
          statement.bindDouble(93, entity.getO_trailer_maxDiep());
        }
        if (entity.getO_trailer_stootbalk() == null) {
          statement.bindNull(94);
        } else {
          statement.bindString(94, entity.getO_trailer_stootbalk());
        }
        if (entity.getO_helling() == null) {
          statement.bindNull(95);
        } else {
          statement.bindString(95, entity.getO_helling());
        }
        // Helling limits bind at 96 (an Integer weight) and 97 (a Double).
        if (entity.getO_helling_maxKG() == null) {
          statement.bindNull(96);
        } else {
          statement.bindLong(96, entity.getO_helling_maxKG());
        }
        if (entity.getO_helling_maxDiep() == null) {
          statement.bindNull(97);
        } else {
          statement.bindDouble(97, entity.getO_helling_maxDiep());
        }
        if (entity.getO_jollen() == null) {
          statement.bindNull(98);
        } else {
          statement.bindString(98, entity.getO_jollen());
        }
        if (entity.getO_kampeer() == null) {
          statement.bindNull(99);
        } else {
          statement.bindString(99, entity.getO_kampeer());
        }
        if (entity.getO_kampeer_waterligging() == null) {
          statement.bindNull(100);
        } else {
          statement.bindString(100, entity.getO_kampeer_waterligging());
        }
        if (entity.getO_aed() == null) {
          statement.bindNull(101);
        } else {
          statement.bindString(101, entity.getO_aed());
        }
        if (entity.getO_watersporwinkel() == null) {
          statement.bindNull(102);
        } else {
          statement.bindString(102, entity.getO_watersporwinkel());
        }
        if (entity.getO_laadpunt_electrisch() == null) {
          statement.bindNull(103);
        } else {
          statement.bindString(103, entity.getO_laadpunt_electrisch());
        }
        // p_tbelasting at 104 is a nullable double and rateCurrency at 105 is text.
        if (entity.getP_tbelasting() == null) {
          statement.bindNull(104);
        } else {
          statement.bindDouble(104, entity.getP_tbelasting());
        }
        if (entity.getRateCurrency() == null) {
          statement.bindNull(105);
        } else {
          statement.bindString(105, entity.getRateCurrency());
        }
        // displayLat and displayLon are nullable, so a facility may be stored without a separate
        // display position.
        if (entity.getDisplayLat() == null) {
          statement.bindNull(106);
        } else {
          statement.bindDouble(106, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(107);
        } else {
          statement.bindDouble(107, entity.getDisplayLon());
        }
        // isHidden is a nullable Boolean stored as an integer: true binds 1, false binds 0 and
        // null binds NULL, so all three states survive the round trip through __readFacility.
        final Integer _tmp108;
        if (entity.isHidden() == null) {
          _tmp108 = null;
        } else {
          _tmp108 = entity.isHidden() ? 1 : 0;
        }
        if (_tmp108 == null) {
          statement.bindNull(108);
        } else {
          statement.bindLong(108, _tmp108);
        }
        // recommended uses the same mapping: true is 1, false is 0 and null is NULL.
        final Integer _tmp109;
        if (entity.getRecommended() == null) {
          _tmp109 = null;
        } else {
          _tmp109 = entity.getRecommended() ? 1 : 0;
        }
        if (_tmp109 == null) {
          statement.bindNull(109);
        } else {
          statement.bindLong(109, _tmp109);
        }
        // The list becomes JSON text: [3, 17] binds the string "[3,17]", an empty list binds "[]",
        // and a null list makes the converter return null, which binds NULL.
        final String _tmp110 = __varietyTypeConverter.fromLongListToString(entity.getWaterwayIDs());
        if (_tmp110 == null) {
          statement.bindNull(110);
        } else {
          statement.bindString(110, _tmp110);
        }
        // toelichting at 111 is nullable text.
        if (entity.getToelichting() == null) {
          statement.bindNull(111);
        } else {
          statement.bindString(111, entity.getToelichting());
        }
        // getVhfChannelWaterway feeds the marifoonkanaal column and getVhfChannelMarina the
        // marifoon_haven column. The property names differ from the column names, so raw queries
        // must select the column names.
        if (entity.getVhfChannelWaterway() == null) {
          statement.bindNull(112);
        } else {
          statement.bindLong(112, entity.getVhfChannelWaterway());
        }
        if (entity.getVhfChannelMarina() == null) {
          statement.bindNull(113);
        } else {
          statement.bindLong(113, entity.getVhfChannelMarina());
        }
        // The WHERE key, the same facilityID as parameter 1.
        statement.bindLong(114, entity.getFacilityID());
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfFacility = new EntityUpsertionAdapter<Facility>(
        new EntityInsertionAdapter<Facility>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists all 113 columns with 113 placeholders and has no WHERE, so its bind method stops
        // at 113 with no trailing key parameter.
        return "INSERT INTO `Facilities` (`facilityID`,`anwb_id`,`cat_1`,`cat_2`,`cat_3`,`cat_4`,`cat_5`,`cat_6`,`cat_7`,`cat_8`,`cat_9`,`cat_10`,`gtLat`,`gtLong`,`name`,`adres`,`postcode`,`woonplaats`,`provincie`,`land`,`telefoon`,`web`,`email`,`ligging_jachthaven`,`blauwe_vlag`,`bijz_haveningang`,`havenmeester`,`telefoon_havenkantoor`,`telefoon_havenmeester`,`passantenligplaatsen`,`p_aantal`,`p_tarief_overdag`,`p_tarief_nacht`,`p_lengteMax`,`p_diepgangMax`,`ligplaatsen`,`l_maxBreedte`,`l_maxVerblijf`,`o_elec_stijger`,`l_aantal`,`o_toiletten`,`o_wastafels`,`o_brandstof_diesel`,`o_brandstof_euro`,`o_brandstof_super`,`o_telefooncel`,`o_supermarkt`,`o_speelplaats`,`o_wasserette`,`o_stortplaats`,`o_vuilwatertank`,`o_bilgewater`,`o_douches`,`o_douches_gratis`,`o_drinkwater`,`o_fietsverhuur`,`o_gehandicapten`,`o_gasflessen_verkoop`,`o_restaurant`,`o_zwembad`,`o_wifi`,`o_oliestort`,`o_vuilniscontainers`,`o_afspuitplaats`,`o_rep_motor`,`o_rep_motor_bub`,`o_rep_motor_bub_allemerken`,`o_rep_motor_bib`,`o_rep_motor_bib_allemerken`,`o_rep_boot`,`o_rep_boot_romp_staal`,`o_rep_boot_romp_pol`,`o_rep_boot_zeil`,`o_rep_boot_tuigage`,`o_rep_boot_wal`,`o_rep_boot_romp_hout`,`o_rep_boot_romp_alu`,`o_rep_boot_electra`,`o_stalling_winter`,`o_hef`,`o_hef_mast`,`o_hef_max_KG`,`o_hef_max_DIEP`,`o_lift`,`o_lift_maxKG`,`o_lift_maxDiep`,`o_lift_mast`,`o_mast`,`o_mast_maxKG`,`o_mast_maxLengte`,`o_trailer`,`o_trailer_maxKG`,`o_trailer_maxDiep`,`o_trailer_stootbalk`,`o_helling`,`o_helling_maxKG`,`o_helling_maxDiep`,`o_jollen`,`o_kampeer`,`o_kampeer_waterligging`,`o_aed`,`o_watersporwinkel`,`o_laadpunt_electrisch`,`p_tbelasting`,`rateCurrency`,`displayLat`,`displayLon`,`isHidden`,`recommended`,`waterwayIDs`,`toelichting`,`marifoonkanaal`,`marifoon_haven`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Facility entity) {
        // The same sequence as the update's bind, parameters 1 to 113. A change to any one of the
        // three bind methods has to be made in the other two.
        statement.bindLong(1, entity.getFacilityID());
        // A null anwb_id inserts NULL; the column is never given a default here.
        if (entity.getAnwb_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAnwb_id());
        }
        // In the INSERT the category columns fill 3 to 12, and any missing category is stored as
        // NULL.
        if (entity.getCat_1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCat_1());
        }
        if (entity.getCat_2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCat_2());
        }
        if (entity.getCat_3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCat_3());
        }
        if (entity.getCat_4() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCat_4());
        }
        if (entity.getCat_5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCat_5());
        }
        if (entity.getCat_6() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCat_6());
        }
        if (entity.getCat_7() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCat_7());
        }
        if (entity.getCat_8() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCat_8());
        }
        if (entity.getCat_9() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCat_9());
        }
        if (entity.getCat_10() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCat_10());
        }
        // The primary coordinates always go in as REAL, even when they are 0.0; there is no null
        // case.
        statement.bindDouble(13, entity.getGtLat());
        statement.bindDouble(14, entity.getGtLong());
        // The name and address fields at 15 to 20 are stored verbatim.
        if (entity.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getName());
        }
        if (entity.getAdres() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAdres());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPostcode());
        }
        if (entity.getWoonplaats() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getWoonplaats());
        }
        if (entity.getProvincie() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProvincie());
        }
        if (entity.getLand() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLand());
        }
        // The contact strings at 21 to 23 are stored verbatim.
        if (entity.getTelefoon() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTelefoon());
        }
        if (entity.getWeb() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWeb());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEmail());
        }
        if (entity.getLigging_jachthaven() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLigging_jachthaven());
        }
        if (entity.getBlauwe_vlag() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getBlauwe_vlag());
        }
        if (entity.getBijz_haveningang() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBijz_haveningang());
        }
        if (entity.getHavenmeester() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getHavenmeester());
        }
        if (entity.getTelefoon_havenkantoor() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getTelefoon_havenkantoor());
        }
        if (entity.getTelefoon_havenmeester() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTelefoon_havenmeester());
        }
        if (entity.getPassantenligplaatsen() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPassantenligplaatsen());
        }
        // Counts and limits keep their Kotlin type: Integer fields go through bindLong and Double
        // fields through bindDouble.
        if (entity.getP_aantal() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getP_aantal());
        }
        if (entity.getP_tarief_overdag() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, entity.getP_tarief_overdag());
        }
        if (entity.getP_tarief_nacht() == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.getP_tarief_nacht());
        }
        if (entity.getP_lengteMax() == null) {
          statement.bindNull(34);
        } else {
          statement.bindDouble(34, entity.getP_lengteMax());
        }
        if (entity.getP_diepgangMax() == null) {
          statement.bindNull(35);
        } else {
          statement.bindDouble(35, entity.getP_diepgangMax());
        }
        if (entity.getLigplaatsen() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getLigplaatsen());
        }
        if (entity.getL_maxBreedte() == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.getL_maxBreedte());
        }
        if (entity.getL_maxVerblijf() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getL_maxVerblijf());
        }
        // As in the update, o_elec_stijger at 39 comes before l_aantal at 40.
        if (entity.getO_elec_stijger() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getO_elec_stijger());
        }
        if (entity.getL_aantal() == null) {
          statement.bindNull(40);
        } else {
          statement.bindDouble(40, entity.getL_aantal());
        }
        // The o_ text fields from 41 up fill in SET order; a null field stores NULL.
        if (entity.getO_toiletten() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getO_toiletten());
        }
        if (entity.getO_wastafels() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getO_wastafels());
        }
        if (entity.getO_brandstof_diesel() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getO_brandstof_diesel());
        }
        if (entity.getO_brandstof_euro() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getO_brandstof_euro());
        }
        if (entity.getO_brandstof_super() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getO_brandstof_super());
        }
        if (entity.getO_telefooncel() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getO_telefooncel());
        }
        if (entity.getO_supermarkt() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getO_supermarkt());
        }
        if (entity.getO_speelplaats() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getO_speelplaats());
        }
        if (entity.getO_wasserette() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getO_wasserette());
        }
        if (entity.getO_stortplaats() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getO_stortplaats());
        }
        if (entity.getO_vuilwatertank() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getO_vuilwatertank());
        }
        if (entity.getO_bilgewater() == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.getO_bilgewater());
        }
        if (entity.getO_douches() == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.getO_douches());
        }
        if (entity.getO_douches_gratis() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, entity.getO_douches_gratis());
        }
        if (entity.getO_drinkwater() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, entity.getO_drinkwater());
        }
        if (entity.getO_fietsverhuur() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, entity.getO_fietsverhuur());
        }
        if (entity.getO_gehandicapten() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getO_gehandicapten());
        }
        if (entity.getO_gasflessen_verkoop() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, entity.getO_gasflessen_verkoop());
        }
        if (entity.getO_restaurant() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, entity.getO_restaurant());
        }
        if (entity.getO_zwembad() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, entity.getO_zwembad());
        }
        if (entity.getO_wifi() == null) {
          statement.bindNull(61);
        } else {
          statement.bindString(61, entity.getO_wifi());
        }
        if (entity.getO_oliestort() == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, entity.getO_oliestort());
        }
        if (entity.getO_vuilniscontainers() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getO_vuilniscontainers());
        }
        if (entity.getO_afspuitplaats() == null) {
          statement.bindNull(64);
        } else {
          statement.bindString(64, entity.getO_afspuitplaats());
        }
        // The repair text fields keep their positions from 65 to 78.
        if (entity.getO_rep_motor() == null) {
          statement.bindNull(65);
        } else {
          statement.bindString(65, entity.getO_rep_motor());
        }
        if (entity.getO_rep_motor_bub() == null) {
          statement.bindNull(66);
        } else {
          statement.bindString(66, entity.getO_rep_motor_bub());
        }
        if (entity.getO_rep_motor_bub_allemerken() == null) {
          statement.bindNull(67);
        } else {
          statement.bindString(67, entity.getO_rep_motor_bub_allemerken());
        }
        if (entity.getO_rep_motor_bib() == null) {
          statement.bindNull(68);
        } else {
          statement.bindString(68, entity.getO_rep_motor_bib());
        }
        if (entity.getO_rep_motor_bib_allemerken() == null) {
          statement.bindNull(69);
        } else {
          statement.bindString(69, entity.getO_rep_motor_bib_allemerken());
        }
        if (entity.getO_rep_boot() == null) {
          statement.bindNull(70);
        } else {
          statement.bindString(70, entity.getO_rep_boot());
        }
        if (entity.getO_rep_boot_romp_staal() == null) {
          statement.bindNull(71);
        } else {
          statement.bindString(71, entity.getO_rep_boot_romp_staal());
        }
        if (entity.getO_rep_boot_romp_pol() == null) {
          statement.bindNull(72);
        } else {
          statement.bindString(72, entity.getO_rep_boot_romp_pol());
        }
        if (entity.getO_rep_boot_zeil() == null) {
          statement.bindNull(73);
        } else {
          statement.bindString(73, entity.getO_rep_boot_zeil());
        }
        if (entity.getO_rep_boot_tuigage() == null) {
          statement.bindNull(74);
        } else {
          statement.bindString(74, entity.getO_rep_boot_tuigage());
        }
        if (entity.getO_rep_boot_wal() == null) {
          statement.bindNull(75);
        } else {
          statement.bindString(75, entity.getO_rep_boot_wal());
        }
        if (entity.getO_rep_boot_romp_hout() == null) {
          statement.bindNull(76);
        } else {
          statement.bindString(76, entity.getO_rep_boot_romp_hout());
        }
        if (entity.getO_rep_boot_romp_alu() == null) {
          statement.bindNull(77);
        } else {
          statement.bindString(77, entity.getO_rep_boot_romp_alu());
        }
        if (entity.getO_rep_boot_electra() == null) {
          statement.bindNull(78);
        } else {
          statement.bindString(78, entity.getO_rep_boot_electra());
        }
        if (entity.getO_stalling_winter() == null) {
          statement.bindNull(79);
        } else {
          statement.bindString(79, entity.getO_stalling_winter());
        }
        if (entity.getO_hef() == null) {
          statement.bindNull(80);
        } else {
          statement.bindString(80, entity.getO_hef());
        }
        if (entity.getO_hef_mast() == null) {
          statement.bindNull(81);
        } else {
          statement.bindString(81, entity.getO_hef_mast());
        }
        // Each lifting group stores its weight limit as a whole number and its depth or length
        // limit as a decimal.
        if (entity.getO_hef_max_KG() == null) {
          statement.bindNull(82);
        } else {
          statement.bindLong(82, entity.getO_hef_max_KG());
        }
        if (entity.getO_hef_max_DIEP() == null) {
          statement.bindNull(83);
        } else {
          statement.bindDouble(83, entity.getO_hef_max_DIEP());
        }
        if (entity.getO_lift() == null) {
          statement.bindNull(84);
        } else {
          statement.bindString(84, entity.getO_lift());
        }
        if (entity.getO_lift_maxKG() == null) {
          statement.bindNull(85);
        } else {
          statement.bindLong(85, entity.getO_lift_maxKG());
        }
        if (entity.getO_lift_maxDiep() == null) {
          statement.bindNull(86);
        } else {
          statement.bindDouble(86, entity.getO_lift_maxDiep());
        }
        if (entity.getO_lift_mast() == null) {
          statement.bindNull(87);
        } else {
          statement.bindString(87, entity.getO_lift_mast());
        }
        if (entity.getO_mast() == null) {
          statement.bindNull(88);
        } else {
          statement.bindString(88, entity.getO_mast());
        }
        if (entity.getO_mast_maxKG() == null) {
          statement.bindNull(89);
        } else {
          statement.bindLong(89, entity.getO_mast_maxKG());
        }
        if (entity.getO_mast_maxLengte() == null) {
          statement.bindNull(90);
        } else {
          statement.bindDouble(90, entity.getO_mast_maxLengte());
        }
        if (entity.getO_trailer() == null) {
          statement.bindNull(91);
        } else {
          statement.bindString(91, entity.getO_trailer());
        }
        if (entity.getO_trailer_maxKG() == null) {
          statement.bindNull(92);
        } else {
          statement.bindLong(92, entity.getO_trailer_maxKG());
        }
        if (entity.getO_trailer_maxDiep() == null) {
          statement.bindNull(93);
        } else {
          statement.bindDouble(93, entity.getO_trailer_maxDiep());
        }
        if (entity.getO_trailer_stootbalk() == null) {
          statement.bindNull(94);
        } else {
          statement.bindString(94, entity.getO_trailer_stootbalk());
        }
        if (entity.getO_helling() == null) {
          statement.bindNull(95);
        } else {
          statement.bindString(95, entity.getO_helling());
        }
        if (entity.getO_helling_maxKG() == null) {
          statement.bindNull(96);
        } else {
          statement.bindLong(96, entity.getO_helling_maxKG());
        }
        if (entity.getO_helling_maxDiep() == null) {
          statement.bindNull(97);
        } else {
          statement.bindDouble(97, entity.getO_helling_maxDiep());
        }
        if (entity.getO_jollen() == null) {
          statement.bindNull(98);
        } else {
          statement.bindString(98, entity.getO_jollen());
        }
        if (entity.getO_kampeer() == null) {
          statement.bindNull(99);
        } else {
          statement.bindString(99, entity.getO_kampeer());
        }
        if (entity.getO_kampeer_waterligging() == null) {
          statement.bindNull(100);
        } else {
          statement.bindString(100, entity.getO_kampeer_waterligging());
        }
        if (entity.getO_aed() == null) {
          statement.bindNull(101);
        } else {
          statement.bindString(101, entity.getO_aed());
        }
        if (entity.getO_watersporwinkel() == null) {
          statement.bindNull(102);
        } else {
          statement.bindString(102, entity.getO_watersporwinkel());
        }
        if (entity.getO_laadpunt_electrisch() == null) {
          statement.bindNull(103);
        } else {
          statement.bindString(103, entity.getO_laadpunt_electrisch());
        }
        // p_tbelasting, rateCurrency and the display position at 104 to 107 may all be NULL.
        if (entity.getP_tbelasting() == null) {
          statement.bindNull(104);
        } else {
          statement.bindDouble(104, entity.getP_tbelasting());
        }
        if (entity.getRateCurrency() == null) {
          statement.bindNull(105);
        } else {
          statement.bindString(105, entity.getRateCurrency());
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(106);
        } else {
          statement.bindDouble(106, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(107);
        } else {
          statement.bindDouble(107, entity.getDisplayLon());
        }
        // The two Boolean flags become 1, 0 or NULL, just as in the update.
        final Integer _tmp108;
        if (entity.isHidden() == null) {
          _tmp108 = null;
        } else {
          _tmp108 = entity.isHidden() ? 1 : 0;
        }
        if (_tmp108 == null) {
          statement.bindNull(108);
        } else {
          statement.bindLong(108, _tmp108);
        }
        final Integer _tmp109;
        if (entity.getRecommended() == null) {
          _tmp109 = null;
        } else {
          _tmp109 = entity.getRecommended() ? 1 : 0;
        }
        if (_tmp109 == null) {
          statement.bindNull(109);
        } else {
          statement.bindLong(109, _tmp109);
        }
        // One converter call per write: a list holding only the id 5 stores "[5]".
        final String _tmp110 = __varietyTypeConverter.fromLongListToString(entity.getWaterwayIDs());
        if (_tmp110 == null) {
          statement.bindNull(110);
        } else {
          statement.bindString(110, _tmp110);
        }
        if (entity.getToelichting() == null) {
          statement.bindNull(111);
        } else {
          statement.bindString(111, entity.getToelichting());
        }
        // The two VHF channels go to marifoonkanaal and marifoon_haven, the last two columns of
        // the INSERT list.
        if (entity.getVhfChannelWaterway() == null) {
          statement.bindNull(112);
        } else {
          statement.bindLong(112, entity.getVhfChannelWaterway());
        }
        if (entity.getVhfChannelMarina() == null) {
          statement.bindNull(113);
        } else {
          // The last parameter is 113; nothing follows because the INSERT has no WHERE.
          statement.bindLong(113, entity.getVhfChannelMarina());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Facility>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Runs only after the INSERT fails on a key conflict. It has the same SET list as the
        // standalone update but a plain UPDATE, which behaves the same because ABORT is SQLite's
        // default conflict action.
        return "UPDATE `Facilities` SET `facilityID` = ?,`anwb_id` = ?,`cat_1` = ?,`cat_2` = ?,`cat_3` = ?,`cat_4` = ?,`cat_5` = ?,`cat_6` = ?,`cat_7` = ?,`cat_8` = ?,`cat_9` = ?,`cat_10` = ?,`gtLat` = ?,`gtLong` = ?,`name` = ?,`adres` = ?,`postcode` = ?,`woonplaats` = ?,`provincie` = ?,`land` = ?,`telefoon` = ?,`web` = ?,`email` = ?,`ligging_jachthaven` = ?,`blauwe_vlag` = ?,`bijz_haveningang` = ?,`havenmeester` = ?,`telefoon_havenkantoor` = ?,`telefoon_havenmeester` = ?,`passantenligplaatsen` = ?,`p_aantal` = ?,`p_tarief_overdag` = ?,`p_tarief_nacht` = ?,`p_lengteMax` = ?,`p_diepgangMax` = ?,`ligplaatsen` = ?,`l_maxBreedte` = ?,`l_maxVerblijf` = ?,`o_elec_stijger` = ?,`l_aantal` = ?,`o_toiletten` = ?,`o_wastafels` = ?,`o_brandstof_diesel` = ?,`o_brandstof_euro` = ?,`o_brandstof_super` = ?,`o_telefooncel` = ?,`o_supermarkt` = ?,`o_speelplaats` = ?,`o_wasserette` = ?,`o_stortplaats` = ?,`o_vuilwatertank` = ?,`o_bilgewater` = ?,`o_douches` = ?,`o_douches_gratis` = ?,`o_drinkwater` = ?,`o_fietsverhuur` = ?,`o_gehandicapten` = ?,`o_gasflessen_verkoop` = ?,`o_restaurant` = ?,`o_zwembad` = ?,`o_wifi` = ?,`o_oliestort` = ?,`o_vuilniscontainers` = ?,`o_afspuitplaats` = ?,`o_rep_motor` = ?,`o_rep_motor_bub` = ?,`o_rep_motor_bub_allemerken` = ?,`o_rep_motor_bib` = ?,`o_rep_motor_bib_allemerken` = ?,`o_rep_boot` = ?,`o_rep_boot_romp_staal` = ?,`o_rep_boot_romp_pol` = ?,`o_rep_boot_zeil` = ?,`o_rep_boot_tuigage` = ?,`o_rep_boot_wal` = ?,`o_rep_boot_romp_hout` = ?,`o_rep_boot_romp_alu` = ?,`o_rep_boot_electra` = ?,`o_stalling_winter` = ?,`o_hef` = ?,`o_hef_mast` = ?,`o_hef_max_KG` = ?,`o_hef_max_DIEP` = ?,`o_lift` = ?,`o_lift_maxKG` = ?,`o_lift_maxDiep` = ?,`o_lift_mast` = ?,`o_mast` = ?,`o_mast_maxKG` = ?,`o_mast_maxLengte` = ?,`o_trailer` = ?,`o_trailer_maxKG` = ?,`o_trailer_maxDiep` = ?,`o_trailer_stootbalk` = ?,`o_helling` = ?,`o_helling_maxKG` = ?,`o_helling_maxDiep` = ?,`o_jollen` = ?,`o_kampeer` = ?,`o_kampeer_waterligging` = ?,`o_aed` = ?,`o_watersporwinkel` = ?,`o_laadpunt_electrisch` = ?,`p_tbelasting` = ?,`rateCurrency` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ?,`recommended` = ?,`waterwayIDs` = ?,`toelichting` = ?,`marifoonkanaal` = ?,`marifoon_haven` = ? WHERE `facilityID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Facility entity) {
        // Parameters 1 to 113 must mirror the INSERT's bind exactly, so the conflicting row gets
        // the same values the insert tried to write.
        statement.bindLong(1, entity.getFacilityID());
        if (entity.getAnwb_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAnwb_id());
        }
        if (entity.getCat_1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCat_1());
        }
        if (entity.getCat_2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCat_2());
        }
        if (entity.getCat_3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCat_3());
        }
        if (entity.getCat_4() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCat_4());
        }
        if (entity.getCat_5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCat_5());
        }
        if (entity.getCat_6() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCat_6());
        }
        if (entity.getCat_7() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCat_7());
        }
        if (entity.getCat_8() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCat_8());
        }
        if (entity.getCat_9() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCat_9());
        }
        if (entity.getCat_10() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCat_10());
        }
        // The primary coordinates are always bound here too, so the updated row always gets a
        // position.
        statement.bindDouble(13, entity.getGtLat());
        statement.bindDouble(14, entity.getGtLong());
        if (entity.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getName());
        }
        if (entity.getAdres() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAdres());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPostcode());
        }
        if (entity.getWoonplaats() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getWoonplaats());
        }
        if (entity.getProvincie() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProvincie());
        }
        if (entity.getLand() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLand());
        }
        if (entity.getTelefoon() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTelefoon());
        }
        if (entity.getWeb() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWeb());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEmail());
        }
        if (entity.getLigging_jachthaven() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLigging_jachthaven());
        }
        if (entity.getBlauwe_vlag() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getBlauwe_vlag());
        }
        if (entity.getBijz_haveningang() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBijz_haveningang());
        }
        if (entity.getHavenmeester() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getHavenmeester());
        }
        if (entity.getTelefoon_havenkantoor() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getTelefoon_havenkantoor());
        }
        if (entity.getTelefoon_havenmeester() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTelefoon_havenmeester());
        }
        if (entity.getPassantenligplaatsen() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPassantenligplaatsen());
        }
        if (entity.getP_aantal() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getP_aantal());
        }
        if (entity.getP_tarief_overdag() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, entity.getP_tarief_overdag());
        }
        if (entity.getP_tarief_nacht() == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.getP_tarief_nacht());
        }
        if (entity.getP_lengteMax() == null) {
          statement.bindNull(34);
        } else {
          statement.bindDouble(34, entity.getP_lengteMax());
        }
        if (entity.getP_diepgangMax() == null) {
          statement.bindNull(35);
        } else {
          statement.bindDouble(35, entity.getP_diepgangMax());
        }
        if (entity.getLigplaatsen() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getLigplaatsen());
        }
        if (entity.getL_maxBreedte() == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.getL_maxBreedte());
        }
        if (entity.getL_maxVerblijf() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getL_maxVerblijf());
        }
        if (entity.getO_elec_stijger() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getO_elec_stijger());
        }
        // l_aantal stays a Double in this bind as well.
        if (entity.getL_aantal() == null) {
          statement.bindNull(40);
        } else {
          statement.bindDouble(40, entity.getL_aantal());
        }
        if (entity.getO_toiletten() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getO_toiletten());
        }
        if (entity.getO_wastafels() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getO_wastafels());
        }
        if (entity.getO_brandstof_diesel() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getO_brandstof_diesel());
        }
        if (entity.getO_brandstof_euro() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getO_brandstof_euro());
        }
        if (entity.getO_brandstof_super() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getO_brandstof_super());
        }
        if (entity.getO_telefooncel() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getO_telefooncel());
        }
        if (entity.getO_supermarkt() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getO_supermarkt());
        }
        if (entity.getO_speelplaats() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getO_speelplaats());
        }
        if (entity.getO_wasserette() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getO_wasserette());
        }
        if (entity.getO_stortplaats() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getO_stortplaats());
        }
        if (entity.getO_vuilwatertank() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getO_vuilwatertank());
        }
        if (entity.getO_bilgewater() == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.getO_bilgewater());
        }
        if (entity.getO_douches() == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.getO_douches());
        }
        if (entity.getO_douches_gratis() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, entity.getO_douches_gratis());
        }
        if (entity.getO_drinkwater() == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, entity.getO_drinkwater());
        }
        if (entity.getO_fietsverhuur() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, entity.getO_fietsverhuur());
        }
        if (entity.getO_gehandicapten() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getO_gehandicapten());
        }
        if (entity.getO_gasflessen_verkoop() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, entity.getO_gasflessen_verkoop());
        }
        if (entity.getO_restaurant() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, entity.getO_restaurant());
        }
        if (entity.getO_zwembad() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, entity.getO_zwembad());
        }
        if (entity.getO_wifi() == null) {
          statement.bindNull(61);
        } else {
          statement.bindString(61, entity.getO_wifi());
        }
        if (entity.getO_oliestort() == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, entity.getO_oliestort());
        }
        if (entity.getO_vuilniscontainers() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getO_vuilniscontainers());
        }
        if (entity.getO_afspuitplaats() == null) {
          statement.bindNull(64);
        } else {
          statement.bindString(64, entity.getO_afspuitplaats());
        }
        if (entity.getO_rep_motor() == null) {
          statement.bindNull(65);
        } else {
          statement.bindString(65, entity.getO_rep_motor());
        }
        if (entity.getO_rep_motor_bub() == null) {
          statement.bindNull(66);
        } else {
          statement.bindString(66, entity.getO_rep_motor_bub());
        }
        if (entity.getO_rep_motor_bub_allemerken() == null) {
          statement.bindNull(67);
        } else {
          statement.bindString(67, entity.getO_rep_motor_bub_allemerken());
        }
        if (entity.getO_rep_motor_bib() == null) {
          statement.bindNull(68);
        } else {
          statement.bindString(68, entity.getO_rep_motor_bib());
        }
        if (entity.getO_rep_motor_bib_allemerken() == null) {
          statement.bindNull(69);
        } else {
          statement.bindString(69, entity.getO_rep_motor_bib_allemerken());
        }
        if (entity.getO_rep_boot() == null) {
          statement.bindNull(70);
        } else {
          statement.bindString(70, entity.getO_rep_boot());
        }
        if (entity.getO_rep_boot_romp_staal() == null) {
          statement.bindNull(71);
        } else {
          statement.bindString(71, entity.getO_rep_boot_romp_staal());
        }
        if (entity.getO_rep_boot_romp_pol() == null) {
          statement.bindNull(72);
        } else {
          statement.bindString(72, entity.getO_rep_boot_romp_pol());
        }
        if (entity.getO_rep_boot_zeil() == null) {
          statement.bindNull(73);
        } else {
          statement.bindString(73, entity.getO_rep_boot_zeil());
        }
        if (entity.getO_rep_boot_tuigage() == null) {
          statement.bindNull(74);
        } else {
          statement.bindString(74, entity.getO_rep_boot_tuigage());
        }
        if (entity.getO_rep_boot_wal() == null) {
          statement.bindNull(75);
        } else {
          statement.bindString(75, entity.getO_rep_boot_wal());
        }
        if (entity.getO_rep_boot_romp_hout() == null) {
          statement.bindNull(76);
        } else {
          statement.bindString(76, entity.getO_rep_boot_romp_hout());
        }
        if (entity.getO_rep_boot_romp_alu() == null) {
          statement.bindNull(77);
        } else {
          statement.bindString(77, entity.getO_rep_boot_romp_alu());
        }
        if (entity.getO_rep_boot_electra() == null) {
          statement.bindNull(78);
        } else {
          statement.bindString(78, entity.getO_rep_boot_electra());
        }
        if (entity.getO_stalling_winter() == null) {
          statement.bindNull(79);
        } else {
          statement.bindString(79, entity.getO_stalling_winter());
        }
        if (entity.getO_hef() == null) {
          statement.bindNull(80);
        } else {
          statement.bindString(80, entity.getO_hef());
        }
        if (entity.getO_hef_mast() == null) {
          statement.bindNull(81);
        } else {
          statement.bindString(81, entity.getO_hef_mast());
        }
        // Lifting limits again: an Integer weight and a Double measure per group.
        if (entity.getO_hef_max_KG() == null) {
          statement.bindNull(82);
        } else {
          statement.bindLong(82, entity.getO_hef_max_KG());
        }
        if (entity.getO_hef_max_DIEP() == null) {
          statement.bindNull(83);
        } else {
          statement.bindDouble(83, entity.getO_hef_max_DIEP());
        }
        if (entity.getO_lift() == null) {
          statement.bindNull(84);
        } else {
          statement.bindString(84, entity.getO_lift());
        }
        if (entity.getO_lift_maxKG() == null) {
          statement.bindNull(85);
        } else {
          statement.bindLong(85, entity.getO_lift_maxKG());
        }
        if (entity.getO_lift_maxDiep() == null) {
          statement.bindNull(86);
        } else {
          statement.bindDouble(86, entity.getO_lift_maxDiep());
        }
        if (entity.getO_lift_mast() == null) {
          statement.bindNull(87);
        } else {
          statement.bindString(87, entity.getO_lift_mast());
        }
        if (entity.getO_mast() == null) {
          statement.bindNull(88);
        } else {
          statement.bindString(88, entity.getO_mast());
        }
        if (entity.getO_mast_maxKG() == null) {
          statement.bindNull(89);
        } else {
          statement.bindLong(89, entity.getO_mast_maxKG());
        }
        if (entity.getO_mast_maxLengte() == null) {
          statement.bindNull(90);
        } else {
          statement.bindDouble(90, entity.getO_mast_maxLengte());
        }
        if (entity.getO_trailer() == null) {
          statement.bindNull(91);
        } else {
          statement.bindString(91, entity.getO_trailer());
        }
        if (entity.getO_trailer_maxKG() == null) {
          statement.bindNull(92);
        } else {
          statement.bindLong(92, entity.getO_trailer_maxKG());
        }
        if (entity.getO_trailer_maxDiep() == null) {
          statement.bindNull(93);
        } else {
          statement.bindDouble(93, entity.getO_trailer_maxDiep());
        }
        if (entity.getO_trailer_stootbalk() == null) {
          statement.bindNull(94);
        } else {
          statement.bindString(94, entity.getO_trailer_stootbalk());
        }
        if (entity.getO_helling() == null) {
          statement.bindNull(95);
        } else {
          statement.bindString(95, entity.getO_helling());
        }
        if (entity.getO_helling_maxKG() == null) {
          statement.bindNull(96);
        } else {
          statement.bindLong(96, entity.getO_helling_maxKG());
        }
        if (entity.getO_helling_maxDiep() == null) {
          statement.bindNull(97);
        } else {
          statement.bindDouble(97, entity.getO_helling_maxDiep());
        }
        if (entity.getO_jollen() == null) {
          statement.bindNull(98);
        } else {
          statement.bindString(98, entity.getO_jollen());
        }
        if (entity.getO_kampeer() == null) {
          statement.bindNull(99);
        } else {
          statement.bindString(99, entity.getO_kampeer());
        }
        if (entity.getO_kampeer_waterligging() == null) {
          statement.bindNull(100);
        } else {
          statement.bindString(100, entity.getO_kampeer_waterligging());
        }
        if (entity.getO_aed() == null) {
          statement.bindNull(101);
        } else {
          statement.bindString(101, entity.getO_aed());
        }
        if (entity.getO_watersporwinkel() == null) {
          statement.bindNull(102);
        } else {
          statement.bindString(102, entity.getO_watersporwinkel());
        }
        if (entity.getO_laadpunt_electrisch() == null) {
          statement.bindNull(103);
        } else {
          statement.bindString(103, entity.getO_laadpunt_electrisch());
        }
        if (entity.getP_tbelasting() == null) {
          statement.bindNull(104);
        } else {
          statement.bindDouble(104, entity.getP_tbelasting());
        }
        if (entity.getRateCurrency() == null) {
          statement.bindNull(105);
        } else {
          statement.bindString(105, entity.getRateCurrency());
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(106);
        } else {
          statement.bindDouble(106, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(107);
        } else {
          statement.bindDouble(107, entity.getDisplayLon());
        }
        // isHidden and recommended are stored as 1, 0 or NULL, as in the other two binds.
        final Integer _tmp108;
        if (entity.isHidden() == null) {
          _tmp108 = null;
        } else {
          _tmp108 = entity.isHidden() ? 1 : 0;
        }
        if (_tmp108 == null) {
          statement.bindNull(108);
        } else {
          statement.bindLong(108, _tmp108);
        }
        final Integer _tmp109;
        if (entity.getRecommended() == null) {
          _tmp109 = null;
        } else {
          _tmp109 = entity.getRecommended() ? 1 : 0;
        }
        if (_tmp109 == null) {
          statement.bindNull(109);
        } else {
          statement.bindLong(109, _tmp109);
        }
        // waterwayIDs goes through the same converter instance, so the text matches what the
        // INSERT would have stored.
        final String _tmp110 = __varietyTypeConverter.fromLongListToString(entity.getWaterwayIDs());
        if (_tmp110 == null) {
          statement.bindNull(110);
        } else {
          statement.bindString(110, _tmp110);
        }
        if (entity.getToelichting() == null) {
          statement.bindNull(111);
        } else {
          statement.bindString(111, entity.getToelichting());
        }
        if (entity.getVhfChannelWaterway() == null) {
          statement.bindNull(112);
        } else {
          statement.bindLong(112, entity.getVhfChannelWaterway());
        }
        if (entity.getVhfChannelMarina() == null) {
          statement.bindNull(113);
        } else {
          statement.bindLong(113, entity.getVhfChannelMarina());
        }
        // The WHERE key finds the row whose id made the INSERT fail, so that row is updated in
        // place.
        statement.bindLong(114, entity.getFacilityID());
      }
    });
  }

  @Override
  protected void delete(@NonNull final Facility item) {
    // Throws when called from inside a suspending (coroutine) transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed; the count is discarded, so a missing facility
      // goes unnoticed.
      __deletionAdapterOfFacility.handle(item);
      // Marking success before endTransaction commits the delete; if handle throws, endTransaction
      // in finally rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final Facility item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so an update for an unknown facilityID changes nothing
      // and reports nothing.
      __updateAdapterOfFacility.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited loop in one transaction, so either all items are written or none are.
   */
  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends Facility> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final Facility item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An insert, or an update on a key conflict, in one transaction: two calls with the same
      // facilityID leave one row holding the second call's values.
      __upsertionAdapterOfFacility.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected Facility get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal; finally closes the cursor
    // even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Facility _result;
      // Only the first row counts: a query that matches three facilities returns the first one in
      // the cursor's order.
      if (_cursor.moveToFirst()) {
        _result = __readFacility(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super Facility> continuation) {
    // The suspend form of get: CoroutinesRoom.execute runs the read on Room's query executor
    // outside a transaction. The Object returned is either the Facility (or null) or the
    // coroutine-suspended marker.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Facility>() {
      @Override
      @Nullable
      public Facility call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Facility _result;
          if (_cursor.moveToFirst()) {
            _result = __readFacility(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  protected List<Facility> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized from the row count, so the list never grows while it fills; no rows give an empty
      // list.
      final List<Facility> _result = new ArrayList<Facility>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Facility _item;
        _item = __readFacility(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Facility>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The bounds are expressed in the caller's query; this method runs it off the calling thread
    // and maps every row with the full reader.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Facility>>() {
      @Override
      @NonNull
      public List<? extends Facility> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Facility> _result = new ArrayList<Facility>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Facility _item;
            _item = __readFacility(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Maps the columns the light query selects; columns it leaves out read as null or zero.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends FacilityLite>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FacilityLite>>() {
      @Override
      @NonNull
      public List<? extends FacilityLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Light variant: the same loop, but each row becomes a FacilityLite read from the 23
          // columns __readFacilityLite knows.
          final List<FacilityLite> _result = new ArrayList<FacilityLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FacilityLite _item;
            _item = __readFacilityLite(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  protected List<Facility> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Blocking like getAll; the matching rules come only from the query, and every row is mapped
    // into a full Facility.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Facility> _result = new ArrayList<Facility>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Facility _item;
        _item = __readFacility(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the DELETE as a read and returns the first column of the first row, or 0.
   */
  @Override
  protected int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The converters are created in this class, so none has to be supplied.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by column name; a column missing from the result reads as null
   * (or zero for primitives).
   */
  private Facility __readFacility(@NonNull final Cursor _cursor) {
    // All 113 indexes are resolved before any value is read. A query selecting only some columns
    // still maps, with the rest falling back to defaults.
    final int _cursorIndexOfFacilityID = CursorUtil.getColumnIndex(_cursor, "facilityID");
    final int _cursorIndexOfAnwb_id = CursorUtil.getColumnIndex(_cursor, "anwb_id");
    final int _cursorIndexOfCat_1 = CursorUtil.getColumnIndex(_cursor, "cat_1");
    final int _cursorIndexOfCat_2 = CursorUtil.getColumnIndex(_cursor, "cat_2");
    final int _cursorIndexOfCat_3 = CursorUtil.getColumnIndex(_cursor, "cat_3");
    final int _cursorIndexOfCat_4 = CursorUtil.getColumnIndex(_cursor, "cat_4");
    final int _cursorIndexOfCat_5 = CursorUtil.getColumnIndex(_cursor, "cat_5");
    final int _cursorIndexOfCat_6 = CursorUtil.getColumnIndex(_cursor, "cat_6");
    final int _cursorIndexOfCat_7 = CursorUtil.getColumnIndex(_cursor, "cat_7");
    final int _cursorIndexOfCat_8 = CursorUtil.getColumnIndex(_cursor, "cat_8");
    final int _cursorIndexOfCat_9 = CursorUtil.getColumnIndex(_cursor, "cat_9");
    final int _cursorIndexOfCat_10 = CursorUtil.getColumnIndex(_cursor, "cat_10");
    final int _cursorIndexOfGtLat = CursorUtil.getColumnIndex(_cursor, "gtLat");
    final int _cursorIndexOfGtLong = CursorUtil.getColumnIndex(_cursor, "gtLong");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfAdres = CursorUtil.getColumnIndex(_cursor, "adres");
    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndex(_cursor, "postcode");
    final int _cursorIndexOfWoonplaats = CursorUtil.getColumnIndex(_cursor, "woonplaats");
    final int _cursorIndexOfProvincie = CursorUtil.getColumnIndex(_cursor, "provincie");
    final int _cursorIndexOfLand = CursorUtil.getColumnIndex(_cursor, "land");
    final int _cursorIndexOfTelefoon = CursorUtil.getColumnIndex(_cursor, "telefoon");
    final int _cursorIndexOfWeb = CursorUtil.getColumnIndex(_cursor, "web");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
    final int _cursorIndexOfLigging_jachthaven = CursorUtil.getColumnIndex(_cursor, "ligging_jachthaven");
    final int _cursorIndexOfBlauwe_vlag = CursorUtil.getColumnIndex(_cursor, "blauwe_vlag");
    final int _cursorIndexOfBijz_haveningang = CursorUtil.getColumnIndex(_cursor, "bijz_haveningang");
    final int _cursorIndexOfHavenmeester = CursorUtil.getColumnIndex(_cursor, "havenmeester");
    final int _cursorIndexOfTelefoon_havenkantoor = CursorUtil.getColumnIndex(_cursor, "telefoon_havenkantoor");
    final int _cursorIndexOfTelefoon_havenmeester = CursorUtil.getColumnIndex(_cursor, "telefoon_havenmeester");
    final int _cursorIndexOfPassantenligplaatsen = CursorUtil.getColumnIndex(_cursor, "passantenligplaatsen");
    final int _cursorIndexOfP_aantal = CursorUtil.getColumnIndex(_cursor, "p_aantal");
    final int _cursorIndexOfP_tarief_overdag = CursorUtil.getColumnIndex(_cursor, "p_tarief_overdag");
    final int _cursorIndexOfP_tarief_nacht = CursorUtil.getColumnIndex(_cursor, "p_tarief_nacht");
    final int _cursorIndexOfP_lengteMax = CursorUtil.getColumnIndex(_cursor, "p_lengteMax");
    final int _cursorIndexOfP_diepgangMax = CursorUtil.getColumnIndex(_cursor, "p_diepgangMax");
    final int _cursorIndexOfLigplaatsen = CursorUtil.getColumnIndex(_cursor, "ligplaatsen");
    final int _cursorIndexOfL_maxBreedte = CursorUtil.getColumnIndex(_cursor, "l_maxBreedte");
    final int _cursorIndexOfL_maxVerblijf = CursorUtil.getColumnIndex(_cursor, "l_maxVerblijf");
    final int _cursorIndexOfO_elec_stijger = CursorUtil.getColumnIndex(_cursor, "o_elec_stijger");
    final int _cursorIndexOfL_aantal = CursorUtil.getColumnIndex(_cursor, "l_aantal");
    final int _cursorIndexOfO_toiletten = CursorUtil.getColumnIndex(_cursor, "o_toiletten");
    final int _cursorIndexOfO_wastafels = CursorUtil.getColumnIndex(_cursor, "o_wastafels");
    final int _cursorIndexOfO_brandstof_diesel = CursorUtil.getColumnIndex(_cursor, "o_brandstof_diesel");
    final int _cursorIndexOfO_brandstof_euro = CursorUtil.getColumnIndex(_cursor, "o_brandstof_euro");
    final int _cursorIndexOfO_brandstof_super = CursorUtil.getColumnIndex(_cursor, "o_brandstof_super");
    final int _cursorIndexOfO_telefooncel = CursorUtil.getColumnIndex(_cursor, "o_telefooncel");
    final int _cursorIndexOfO_supermarkt = CursorUtil.getColumnIndex(_cursor, "o_supermarkt");
    final int _cursorIndexOfO_speelplaats = CursorUtil.getColumnIndex(_cursor, "o_speelplaats");
    final int _cursorIndexOfO_wasserette = CursorUtil.getColumnIndex(_cursor, "o_wasserette");
    final int _cursorIndexOfO_stortplaats = CursorUtil.getColumnIndex(_cursor, "o_stortplaats");
    final int _cursorIndexOfO_vuilwatertank = CursorUtil.getColumnIndex(_cursor, "o_vuilwatertank");
    final int _cursorIndexOfO_bilgewater = CursorUtil.getColumnIndex(_cursor, "o_bilgewater");
    final int _cursorIndexOfO_douches = CursorUtil.getColumnIndex(_cursor, "o_douches");
    final int _cursorIndexOfO_douches_gratis = CursorUtil.getColumnIndex(_cursor, "o_douches_gratis");
    final int _cursorIndexOfO_drinkwater = CursorUtil.getColumnIndex(_cursor, "o_drinkwater");
    final int _cursorIndexOfO_fietsverhuur = CursorUtil.getColumnIndex(_cursor, "o_fietsverhuur");
    final int _cursorIndexOfO_gehandicapten = CursorUtil.getColumnIndex(_cursor, "o_gehandicapten");
    final int _cursorIndexOfO_gasflessen_verkoop = CursorUtil.getColumnIndex(_cursor, "o_gasflessen_verkoop");
    final int _cursorIndexOfO_restaurant = CursorUtil.getColumnIndex(_cursor, "o_restaurant");
    final int _cursorIndexOfO_zwembad = CursorUtil.getColumnIndex(_cursor, "o_zwembad");
    final int _cursorIndexOfO_wifi = CursorUtil.getColumnIndex(_cursor, "o_wifi");
    final int _cursorIndexOfO_oliestort = CursorUtil.getColumnIndex(_cursor, "o_oliestort");
    final int _cursorIndexOfO_vuilniscontainers = CursorUtil.getColumnIndex(_cursor, "o_vuilniscontainers");
    final int _cursorIndexOfO_afspuitplaats = CursorUtil.getColumnIndex(_cursor, "o_afspuitplaats");
    final int _cursorIndexOfO_rep_motor = CursorUtil.getColumnIndex(_cursor, "o_rep_motor");
    final int _cursorIndexOfO_rep_motor_bub = CursorUtil.getColumnIndex(_cursor, "o_rep_motor_bub");
    final int _cursorIndexOfO_rep_motor_bub_allemerken = CursorUtil.getColumnIndex(_cursor, "o_rep_motor_bub_allemerken");
    final int _cursorIndexOfO_rep_motor_bib = CursorUtil.getColumnIndex(_cursor, "o_rep_motor_bib");
    final int _cursorIndexOfO_rep_motor_bib_allemerken = CursorUtil.getColumnIndex(_cursor, "o_rep_motor_bib_allemerken");
    final int _cursorIndexOfO_rep_boot = CursorUtil.getColumnIndex(_cursor, "o_rep_boot");
    final int _cursorIndexOfO_rep_boot_romp_staal = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_romp_staal");
    final int _cursorIndexOfO_rep_boot_romp_pol = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_romp_pol");
    final int _cursorIndexOfO_rep_boot_zeil = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_zeil");
    final int _cursorIndexOfO_rep_boot_tuigage = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_tuigage");
    final int _cursorIndexOfO_rep_boot_wal = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_wal");
    final int _cursorIndexOfO_rep_boot_romp_hout = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_romp_hout");
    final int _cursorIndexOfO_rep_boot_romp_alu = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_romp_alu");
    final int _cursorIndexOfO_rep_boot_electra = CursorUtil.getColumnIndex(_cursor, "o_rep_boot_electra");
    final int _cursorIndexOfO_stalling_winter = CursorUtil.getColumnIndex(_cursor, "o_stalling_winter");
    final int _cursorIndexOfO_hef = CursorUtil.getColumnIndex(_cursor, "o_hef");
    final int _cursorIndexOfO_hef_mast = CursorUtil.getColumnIndex(_cursor, "o_hef_mast");
    final int _cursorIndexOfO_hef_max_KG = CursorUtil.getColumnIndex(_cursor, "o_hef_max_KG");
    final int _cursorIndexOfO_hef_max_DIEP = CursorUtil.getColumnIndex(_cursor, "o_hef_max_DIEP");
    final int _cursorIndexOfO_lift = CursorUtil.getColumnIndex(_cursor, "o_lift");
    final int _cursorIndexOfO_lift_maxKG = CursorUtil.getColumnIndex(_cursor, "o_lift_maxKG");
    final int _cursorIndexOfO_lift_maxDiep = CursorUtil.getColumnIndex(_cursor, "o_lift_maxDiep");
    final int _cursorIndexOfO_lift_mast = CursorUtil.getColumnIndex(_cursor, "o_lift_mast");
    final int _cursorIndexOfO_mast = CursorUtil.getColumnIndex(_cursor, "o_mast");
    final int _cursorIndexOfO_mast_maxKG = CursorUtil.getColumnIndex(_cursor, "o_mast_maxKG");
    final int _cursorIndexOfO_mast_maxLengte = CursorUtil.getColumnIndex(_cursor, "o_mast_maxLengte");
    final int _cursorIndexOfO_trailer = CursorUtil.getColumnIndex(_cursor, "o_trailer");
    final int _cursorIndexOfO_trailer_maxKG = CursorUtil.getColumnIndex(_cursor, "o_trailer_maxKG");
    final int _cursorIndexOfO_trailer_maxDiep = CursorUtil.getColumnIndex(_cursor, "o_trailer_maxDiep");
    final int _cursorIndexOfO_trailer_stootbalk = CursorUtil.getColumnIndex(_cursor, "o_trailer_stootbalk");
    final int _cursorIndexOfO_helling = CursorUtil.getColumnIndex(_cursor, "o_helling");
    final int _cursorIndexOfO_helling_maxKG = CursorUtil.getColumnIndex(_cursor, "o_helling_maxKG");
    final int _cursorIndexOfO_helling_maxDiep = CursorUtil.getColumnIndex(_cursor, "o_helling_maxDiep");
    final int _cursorIndexOfO_jollen = CursorUtil.getColumnIndex(_cursor, "o_jollen");
    final int _cursorIndexOfO_kampeer = CursorUtil.getColumnIndex(_cursor, "o_kampeer");
    final int _cursorIndexOfO_kampeer_waterligging = CursorUtil.getColumnIndex(_cursor, "o_kampeer_waterligging");
    final int _cursorIndexOfO_aed = CursorUtil.getColumnIndex(_cursor, "o_aed");
    final int _cursorIndexOfO_watersporwinkel = CursorUtil.getColumnIndex(_cursor, "o_watersporwinkel");
    final int _cursorIndexOfO_laadpunt_electrisch = CursorUtil.getColumnIndex(_cursor, "o_laadpunt_electrisch");
    final int _cursorIndexOfP_tbelasting = CursorUtil.getColumnIndex(_cursor, "p_tbelasting");
    final int _cursorIndexOfRateCurrency = CursorUtil.getColumnIndex(_cursor, "rateCurrency");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "isHidden");
    final int _cursorIndexOfRecommended = CursorUtil.getColumnIndex(_cursor, "recommended");
    final int _cursorIndexOfWaterwayIDs = CursorUtil.getColumnIndex(_cursor, "waterwayIDs");
    final int _cursorIndexOfToelichting = CursorUtil.getColumnIndex(_cursor, "toelichting");
    // marifoonkanaal fills the VHF waterway field and marifoon_haven the VHF marina field.
    final int _cursorIndexOfVhfChannelWaterway = CursorUtil.getColumnIndex(_cursor, "marifoonkanaal");
    final int _cursorIndexOfVhfChannelMarina = CursorUtil.getColumnIndex(_cursor, "marifoon_haven");
    final Facility _result;
    final long _tmpFacilityID;
    // facilityID is a primitive long, so an absent column gives 0, which cannot be told apart from
    // a stored id of 0.
    if (_cursorIndexOfFacilityID == -1) {
      _tmpFacilityID = 0;
    } else {
      _tmpFacilityID = _cursor.getLong(_cursorIndexOfFacilityID);
    }
    final Integer _tmpAnwb_id;
    // Nullable Integer: an absent column and a NULL value both give null; otherwise getInt is
    // used, so 1234 reads back as 1234.
    if (_cursorIndexOfAnwb_id == -1 || _cursor.isNull(_cursorIndexOfAnwb_id)) {
      _tmpAnwb_id = null;
    } else {
      _tmpAnwb_id = _cursor.getInt(_cursorIndexOfAnwb_id);
    }
    final String _tmpCat_1;
    // The ten category strings are read the same way; each is null unless the column is present
    // and non-NULL.
    if (_cursorIndexOfCat_1 == -1 || _cursor.isNull(_cursorIndexOfCat_1)) {
      _tmpCat_1 = null;
    } else {
      _tmpCat_1 = _cursor.getString(_cursorIndexOfCat_1);
    }
    final String _tmpCat_2;
    if (_cursorIndexOfCat_2 == -1 || _cursor.isNull(_cursorIndexOfCat_2)) {
      _tmpCat_2 = null;
    } else {
      _tmpCat_2 = _cursor.getString(_cursorIndexOfCat_2);
    }
    final String _tmpCat_3;
    if (_cursorIndexOfCat_3 == -1 || _cursor.isNull(_cursorIndexOfCat_3)) {
      _tmpCat_3 = null;
    } else {
      _tmpCat_3 = _cursor.getString(_cursorIndexOfCat_3);
    }
    final String _tmpCat_4;
    if (_cursorIndexOfCat_4 == -1 || _cursor.isNull(_cursorIndexOfCat_4)) {
      _tmpCat_4 = null;
    } else {
      _tmpCat_4 = _cursor.getString(_cursorIndexOfCat_4);
    }
    final String _tmpCat_5;
    if (_cursorIndexOfCat_5 == -1 || _cursor.isNull(_cursorIndexOfCat_5)) {
      _tmpCat_5 = null;
    } else {
      _tmpCat_5 = _cursor.getString(_cursorIndexOfCat_5);
    }
    final String _tmpCat_6;
    if (_cursorIndexOfCat_6 == -1 || _cursor.isNull(_cursorIndexOfCat_6)) {
      _tmpCat_6 = null;
    } else {
      _tmpCat_6 = _cursor.getString(_cursorIndexOfCat_6);
    }
    final String _tmpCat_7;
    if (_cursorIndexOfCat_7 == -1 || _cursor.isNull(_cursorIndexOfCat_7)) {
      _tmpCat_7 = null;
    } else {
      _tmpCat_7 = _cursor.getString(_cursorIndexOfCat_7);
    }
    final String _tmpCat_8;
    if (_cursorIndexOfCat_8 == -1 || _cursor.isNull(_cursorIndexOfCat_8)) {
      _tmpCat_8 = null;
    } else {
      _tmpCat_8 = _cursor.getString(_cursorIndexOfCat_8);
    }
    final String _tmpCat_9;
    if (_cursorIndexOfCat_9 == -1 || _cursor.isNull(_cursorIndexOfCat_9)) {
      _tmpCat_9 = null;
    } else {
      _tmpCat_9 = _cursor.getString(_cursorIndexOfCat_9);
    }
    final String _tmpCat_10;
    if (_cursorIndexOfCat_10 == -1 || _cursor.isNull(_cursorIndexOfCat_10)) {
      _tmpCat_10 = null;
    } else {
      _tmpCat_10 = _cursor.getString(_cursorIndexOfCat_10);
    }
    final double _tmpGtLat;
    // gtLat and gtLong fall back to 0.0 only when the column is absent and are read without an
    // isNull check.
    if (_cursorIndexOfGtLat == -1) {
      _tmpGtLat = 0.0;
    } else {
      _tmpGtLat = _cursor.getDouble(_cursorIndexOfGtLat);
    }
    final double _tmpGtLong;
    if (_cursorIndexOfGtLong == -1) {
      _tmpGtLong = 0.0;
    } else {
      _tmpGtLong = _cursor.getDouble(_cursorIndexOfGtLong);
    }
    final String _tmpName;
    // The name and address strings come back null when absent or NULL, and verbatim otherwise.
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpAdres;
    if (_cursorIndexOfAdres == -1 || _cursor.isNull(_cursorIndexOfAdres)) {
      _tmpAdres = null;
    } else {
      _tmpAdres = _cursor.getString(_cursorIndexOfAdres);
    }
    final String _tmpPostcode;
    if (_cursorIndexOfPostcode == -1 || _cursor.isNull(_cursorIndexOfPostcode)) {
      _tmpPostcode = null;
    } else {
      _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
    }
    final String _tmpWoonplaats;
    if (_cursorIndexOfWoonplaats == -1 || _cursor.isNull(_cursorIndexOfWoonplaats)) {
      _tmpWoonplaats = null;
    } else {
      _tmpWoonplaats = _cursor.getString(_cursorIndexOfWoonplaats);
    }
    final String _tmpProvincie;
    if (_cursorIndexOfProvincie == -1 || _cursor.isNull(_cursorIndexOfProvincie)) {
      _tmpProvincie = null;
    } else {
      _tmpProvincie = _cursor.getString(_cursorIndexOfProvincie);
    }
    final String _tmpLand;
    if (_cursorIndexOfLand == -1 || _cursor.isNull(_cursorIndexOfLand)) {
      _tmpLand = null;
    } else {
      _tmpLand = _cursor.getString(_cursorIndexOfLand);
    }
    final String _tmpTelefoon;
    if (_cursorIndexOfTelefoon == -1 || _cursor.isNull(_cursorIndexOfTelefoon)) {
      _tmpTelefoon = null;
    } else {
      _tmpTelefoon = _cursor.getString(_cursorIndexOfTelefoon);
    }
    final String _tmpWeb;
    if (_cursorIndexOfWeb == -1 || _cursor.isNull(_cursorIndexOfWeb)) {
      _tmpWeb = null;
    } else {
      _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1 || _cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpLigging_jachthaven;
    if (_cursorIndexOfLigging_jachthaven == -1 || _cursor.isNull(_cursorIndexOfLigging_jachthaven)) {
      _tmpLigging_jachthaven = null;
    } else {
      _tmpLigging_jachthaven = _cursor.getString(_cursorIndexOfLigging_jachthaven);
    }
    final String _tmpBlauwe_vlag;
    if (_cursorIndexOfBlauwe_vlag == -1 || _cursor.isNull(_cursorIndexOfBlauwe_vlag)) {
      _tmpBlauwe_vlag = null;
    } else {
      _tmpBlauwe_vlag = _cursor.getString(_cursorIndexOfBlauwe_vlag);
    }
    final String _tmpBijz_haveningang;
    if (_cursorIndexOfBijz_haveningang == -1 || _cursor.isNull(_cursorIndexOfBijz_haveningang)) {
      _tmpBijz_haveningang = null;
    } else {
      _tmpBijz_haveningang = _cursor.getString(_cursorIndexOfBijz_haveningang);
    }
    final String _tmpHavenmeester;
    if (_cursorIndexOfHavenmeester == -1 || _cursor.isNull(_cursorIndexOfHavenmeester)) {
      _tmpHavenmeester = null;
    } else {
      _tmpHavenmeester = _cursor.getString(_cursorIndexOfHavenmeester);
    }
    final String _tmpTelefoon_havenkantoor;
    if (_cursorIndexOfTelefoon_havenkantoor == -1 || _cursor.isNull(_cursorIndexOfTelefoon_havenkantoor)) {
      _tmpTelefoon_havenkantoor = null;
    } else {
      _tmpTelefoon_havenkantoor = _cursor.getString(_cursorIndexOfTelefoon_havenkantoor);
    }
    final String _tmpTelefoon_havenmeester;
    if (_cursorIndexOfTelefoon_havenmeester == -1 || _cursor.isNull(_cursorIndexOfTelefoon_havenmeester)) {
      _tmpTelefoon_havenmeester = null;
    } else {
      _tmpTelefoon_havenmeester = _cursor.getString(_cursorIndexOfTelefoon_havenmeester);
    }
    final String _tmpPassantenligplaatsen;
    if (_cursorIndexOfPassantenligplaatsen == -1 || _cursor.isNull(_cursorIndexOfPassantenligplaatsen)) {
      _tmpPassantenligplaatsen = null;
    } else {
      _tmpPassantenligplaatsen = _cursor.getString(_cursorIndexOfPassantenligplaatsen);
    }
    // Counts are read through getInt and tariffs through getDouble, and each is null when absent
    // or NULL.
    final Integer _tmpP_aantal;
    if (_cursorIndexOfP_aantal == -1 || _cursor.isNull(_cursorIndexOfP_aantal)) {
      _tmpP_aantal = null;
    } else {
      _tmpP_aantal = _cursor.getInt(_cursorIndexOfP_aantal);
    }
    final Double _tmpP_tarief_overdag;
    if (_cursorIndexOfP_tarief_overdag == -1 || _cursor.isNull(_cursorIndexOfP_tarief_overdag)) {
      _tmpP_tarief_overdag = null;
    } else {
      _tmpP_tarief_overdag = _cursor.getDouble(_cursorIndexOfP_tarief_overdag);
    }
    final Double _tmpP_tarief_nacht;
    if (_cursorIndexOfP_tarief_nacht == -1 || _cursor.isNull(_cursorIndexOfP_tarief_nacht)) {
      _tmpP_tarief_nacht = null;
    } else {
      _tmpP_tarief_nacht = _cursor.getDouble(_cursorIndexOfP_tarief_nacht);
    }
    final Double _tmpP_lengteMax;
    if (_cursorIndexOfP_lengteMax == -1 || _cursor.isNull(_cursorIndexOfP_lengteMax)) {
      _tmpP_lengteMax = null;
    } else {
      _tmpP_lengteMax = _cursor.getDouble(_cursorIndexOfP_lengteMax);
    }
    final Double _tmpP_diepgangMax;
    if (_cursorIndexOfP_diepgangMax == -1 || _cursor.isNull(_cursorIndexOfP_diepgangMax)) {
      _tmpP_diepgangMax = null;
    } else {
      _tmpP_diepgangMax = _cursor.getDouble(_cursorIndexOfP_diepgangMax);
    }
    final String _tmpLigplaatsen;
    if (_cursorIndexOfLigplaatsen == -1 || _cursor.isNull(_cursorIndexOfLigplaatsen)) {
      _tmpLigplaatsen = null;
    } else {
      _tmpLigplaatsen = _cursor.getString(_cursorIndexOfLigplaatsen);
    }
    // l_maxBreedte comes back as a Double and l_maxVerblijf as an Integer, mirroring how they are
    // bound.
    final Double _tmpL_maxBreedte;
    if (_cursorIndexOfL_maxBreedte == -1 || _cursor.isNull(_cursorIndexOfL_maxBreedte)) {
      _tmpL_maxBreedte = null;
    } else {
      _tmpL_maxBreedte = _cursor.getDouble(_cursorIndexOfL_maxBreedte);
    }
    final Integer _tmpL_maxVerblijf;
    if (_cursorIndexOfL_maxVerblijf == -1 || _cursor.isNull(_cursorIndexOfL_maxVerblijf)) {
      _tmpL_maxVerblijf = null;
    } else {
      _tmpL_maxVerblijf = _cursor.getInt(_cursorIndexOfL_maxVerblijf);
    }
    final String _tmpO_elec_stijger;
    if (_cursorIndexOfO_elec_stijger == -1 || _cursor.isNull(_cursorIndexOfO_elec_stijger)) {
      _tmpO_elec_stijger = null;
    } else {
      _tmpO_elec_stijger = _cursor.getString(_cursorIndexOfO_elec_stijger);
    }
    // l_aantal is read back as a Double, matching its bindDouble.
    final Double _tmpL_aantal;
    if (_cursorIndexOfL_aantal == -1 || _cursor.isNull(_cursorIndexOfL_aantal)) {
      _tmpL_aantal = null;
    } else {
      _tmpL_aantal = _cursor.getDouble(_cursorIndexOfL_aantal);
    }
    // From here the o_ text fields are read in the same order as they are bound.
    final String _tmpO_toiletten;
    if (_cursorIndexOfO_toiletten == -1 || _cursor.isNull(_cursorIndexOfO_toiletten)) {
      _tmpO_toiletten = null;
    } else {
      _tmpO_toiletten = _cursor.getString(_cursorIndexOfO_toiletten);
    }
    final String _tmpO_wastafels;
    if (_cursorIndexOfO_wastafels == -1 || _cursor.isNull(_cursorIndexOfO_wastafels)) {
      _tmpO_wastafels = null;
    } else {
      _tmpO_wastafels = _cursor.getString(_cursorIndexOfO_wastafels);
    }
    final String _tmpO_brandstof_diesel;
    if (_cursorIndexOfO_brandstof_diesel == -1 || _cursor.isNull(_cursorIndexOfO_brandstof_diesel)) {
      _tmpO_brandstof_diesel = null;
    } else {
      _tmpO_brandstof_diesel = _cursor.getString(_cursorIndexOfO_brandstof_diesel);
    }
    final String _tmpO_brandstof_euro;
    if (_cursorIndexOfO_brandstof_euro == -1 || _cursor.isNull(_cursorIndexOfO_brandstof_euro)) {
      _tmpO_brandstof_euro = null;
    } else {
      _tmpO_brandstof_euro = _cursor.getString(_cursorIndexOfO_brandstof_euro);
    }
    final String _tmpO_brandstof_super;
    if (_cursorIndexOfO_brandstof_super == -1 || _cursor.isNull(_cursorIndexOfO_brandstof_super)) {
      _tmpO_brandstof_super = null;
    } else {
      _tmpO_brandstof_super = _cursor.getString(_cursorIndexOfO_brandstof_super);
    }
    final String _tmpO_telefooncel;
    if (_cursorIndexOfO_telefooncel == -1 || _cursor.isNull(_cursorIndexOfO_telefooncel)) {
      _tmpO_telefooncel = null;
    } else {
      _tmpO_telefooncel = _cursor.getString(_cursorIndexOfO_telefooncel);
    }
    final String _tmpO_supermarkt;
    if (_cursorIndexOfO_supermarkt == -1 || _cursor.isNull(_cursorIndexOfO_supermarkt)) {
      _tmpO_supermarkt = null;
    } else {
      _tmpO_supermarkt = _cursor.getString(_cursorIndexOfO_supermarkt);
    }
    final String _tmpO_speelplaats;
    if (_cursorIndexOfO_speelplaats == -1 || _cursor.isNull(_cursorIndexOfO_speelplaats)) {
      _tmpO_speelplaats = null;
    } else {
      _tmpO_speelplaats = _cursor.getString(_cursorIndexOfO_speelplaats);
    }
    final String _tmpO_wasserette;
    if (_cursorIndexOfO_wasserette == -1 || _cursor.isNull(_cursorIndexOfO_wasserette)) {
      _tmpO_wasserette = null;
    } else {
      _tmpO_wasserette = _cursor.getString(_cursorIndexOfO_wasserette);
    }
    final String _tmpO_stortplaats;
    if (_cursorIndexOfO_stortplaats == -1 || _cursor.isNull(_cursorIndexOfO_stortplaats)) {
      _tmpO_stortplaats = null;
    } else {
      _tmpO_stortplaats = _cursor.getString(_cursorIndexOfO_stortplaats);
    }
    final String _tmpO_vuilwatertank;
    if (_cursorIndexOfO_vuilwatertank == -1 || _cursor.isNull(_cursorIndexOfO_vuilwatertank)) {
      _tmpO_vuilwatertank = null;
    } else {
      _tmpO_vuilwatertank = _cursor.getString(_cursorIndexOfO_vuilwatertank);
    }
    final String _tmpO_bilgewater;
    if (_cursorIndexOfO_bilgewater == -1 || _cursor.isNull(_cursorIndexOfO_bilgewater)) {
      _tmpO_bilgewater = null;
    } else {
      _tmpO_bilgewater = _cursor.getString(_cursorIndexOfO_bilgewater);
    }
    final String _tmpO_douches;
    if (_cursorIndexOfO_douches == -1 || _cursor.isNull(_cursorIndexOfO_douches)) {
      _tmpO_douches = null;
    } else {
      _tmpO_douches = _cursor.getString(_cursorIndexOfO_douches);
    }
    final String _tmpO_douches_gratis;
    if (_cursorIndexOfO_douches_gratis == -1 || _cursor.isNull(_cursorIndexOfO_douches_gratis)) {
      _tmpO_douches_gratis = null;
    } else {
      _tmpO_douches_gratis = _cursor.getString(_cursorIndexOfO_douches_gratis);
    }
    final String _tmpO_drinkwater;
    if (_cursorIndexOfO_drinkwater == -1 || _cursor.isNull(_cursorIndexOfO_drinkwater)) {
      _tmpO_drinkwater = null;
    } else {
      _tmpO_drinkwater = _cursor.getString(_cursorIndexOfO_drinkwater);
    }
    final String _tmpO_fietsverhuur;
    if (_cursorIndexOfO_fietsverhuur == -1 || _cursor.isNull(_cursorIndexOfO_fietsverhuur)) {
      _tmpO_fietsverhuur = null;
    } else {
      _tmpO_fietsverhuur = _cursor.getString(_cursorIndexOfO_fietsverhuur);
    }
    final String _tmpO_gehandicapten;
    if (_cursorIndexOfO_gehandicapten == -1 || _cursor.isNull(_cursorIndexOfO_gehandicapten)) {
      _tmpO_gehandicapten = null;
    } else {
      _tmpO_gehandicapten = _cursor.getString(_cursorIndexOfO_gehandicapten);
    }
    final String _tmpO_gasflessen_verkoop;
    if (_cursorIndexOfO_gasflessen_verkoop == -1 || _cursor.isNull(_cursorIndexOfO_gasflessen_verkoop)) {
      _tmpO_gasflessen_verkoop = null;
    } else {
      _tmpO_gasflessen_verkoop = _cursor.getString(_cursorIndexOfO_gasflessen_verkoop);
    }
    final String _tmpO_restaurant;
    if (_cursorIndexOfO_restaurant == -1 || _cursor.isNull(_cursorIndexOfO_restaurant)) {
      _tmpO_restaurant = null;
    } else {
      _tmpO_restaurant = _cursor.getString(_cursorIndexOfO_restaurant);
    }
    final String _tmpO_zwembad;
    if (_cursorIndexOfO_zwembad == -1 || _cursor.isNull(_cursorIndexOfO_zwembad)) {
      _tmpO_zwembad = null;
    } else {
      _tmpO_zwembad = _cursor.getString(_cursorIndexOfO_zwembad);
    }
    final String _tmpO_wifi;
    if (_cursorIndexOfO_wifi == -1 || _cursor.isNull(_cursorIndexOfO_wifi)) {
      _tmpO_wifi = null;
    } else {
      _tmpO_wifi = _cursor.getString(_cursorIndexOfO_wifi);
    }
    final String _tmpO_oliestort;
    if (_cursorIndexOfO_oliestort == -1 || _cursor.isNull(_cursorIndexOfO_oliestort)) {
      _tmpO_oliestort = null;
    } else {
      _tmpO_oliestort = _cursor.getString(_cursorIndexOfO_oliestort);
    }
    final String _tmpO_vuilniscontainers;
    if (_cursorIndexOfO_vuilniscontainers == -1 || _cursor.isNull(_cursorIndexOfO_vuilniscontainers)) {
      _tmpO_vuilniscontainers = null;
    } else {
      _tmpO_vuilniscontainers = _cursor.getString(_cursorIndexOfO_vuilniscontainers);
    }
    final String _tmpO_afspuitplaats;
    if (_cursorIndexOfO_afspuitplaats == -1 || _cursor.isNull(_cursorIndexOfO_afspuitplaats)) {
      _tmpO_afspuitplaats = null;
    } else {
      _tmpO_afspuitplaats = _cursor.getString(_cursorIndexOfO_afspuitplaats);
    }
    // The repair fields are plain nullable text.
    final String _tmpO_rep_motor;
    if (_cursorIndexOfO_rep_motor == -1 || _cursor.isNull(_cursorIndexOfO_rep_motor)) {
      _tmpO_rep_motor = null;
    } else {
      _tmpO_rep_motor = _cursor.getString(_cursorIndexOfO_rep_motor);
    }
    final String _tmpO_rep_motor_bub;
    if (_cursorIndexOfO_rep_motor_bub == -1 || _cursor.isNull(_cursorIndexOfO_rep_motor_bub)) {
      _tmpO_rep_motor_bub = null;
    } else {
      _tmpO_rep_motor_bub = _cursor.getString(_cursorIndexOfO_rep_motor_bub);
    }
    final String _tmpO_rep_motor_bub_allemerken;
    if (_cursorIndexOfO_rep_motor_bub_allemerken == -1 || _cursor.isNull(_cursorIndexOfO_rep_motor_bub_allemerken)) {
      _tmpO_rep_motor_bub_allemerken = null;
    } else {
      _tmpO_rep_motor_bub_allemerken = _cursor.getString(_cursorIndexOfO_rep_motor_bub_allemerken);
    }
    final String _tmpO_rep_motor_bib;
    if (_cursorIndexOfO_rep_motor_bib == -1 || _cursor.isNull(_cursorIndexOfO_rep_motor_bib)) {
      _tmpO_rep_motor_bib = null;
    } else {
      _tmpO_rep_motor_bib = _cursor.getString(_cursorIndexOfO_rep_motor_bib);
    }
    final String _tmpO_rep_motor_bib_allemerken;
    if (_cursorIndexOfO_rep_motor_bib_allemerken == -1 || _cursor.isNull(_cursorIndexOfO_rep_motor_bib_allemerken)) {
      _tmpO_rep_motor_bib_allemerken = null;
    } else {
      _tmpO_rep_motor_bib_allemerken = _cursor.getString(_cursorIndexOfO_rep_motor_bib_allemerken);
    }
    final String _tmpO_rep_boot;
    if (_cursorIndexOfO_rep_boot == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot)) {
      _tmpO_rep_boot = null;
    } else {
      _tmpO_rep_boot = _cursor.getString(_cursorIndexOfO_rep_boot);
    }
    final String _tmpO_rep_boot_romp_staal;
    if (_cursorIndexOfO_rep_boot_romp_staal == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_romp_staal)) {
      _tmpO_rep_boot_romp_staal = null;
    } else {
      _tmpO_rep_boot_romp_staal = _cursor.getString(_cursorIndexOfO_rep_boot_romp_staal);
    }
    final String _tmpO_rep_boot_romp_pol;
    if (_cursorIndexOfO_rep_boot_romp_pol == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_romp_pol)) {
      _tmpO_rep_boot_romp_pol = null;
    } else {
      _tmpO_rep_boot_romp_pol = _cursor.getString(_cursorIndexOfO_rep_boot_romp_pol);
    }
    final String _tmpO_rep_boot_zeil;
    if (_cursorIndexOfO_rep_boot_zeil == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_zeil)) {
      _tmpO_rep_boot_zeil = null;
    } else {
      _tmpO_rep_boot_zeil = _cursor.getString(_cursorIndexOfO_rep_boot_zeil);
    }
    final String _tmpO_rep_boot_tuigage;
    if (_cursorIndexOfO_rep_boot_tuigage == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_tuigage)) {
      _tmpO_rep_boot_tuigage = null;
    } else {
      _tmpO_rep_boot_tuigage = _cursor.getString(_cursorIndexOfO_rep_boot_tuigage);
    }
    final String _tmpO_rep_boot_wal;
    if (_cursorIndexOfO_rep_boot_wal == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_wal)) {
      _tmpO_rep_boot_wal = null;
    } else {
      _tmpO_rep_boot_wal = _cursor.getString(_cursorIndexOfO_rep_boot_wal);
    }
    final String _tmpO_rep_boot_romp_hout;
    if (_cursorIndexOfO_rep_boot_romp_hout == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_romp_hout)) {
      _tmpO_rep_boot_romp_hout = null;
    } else {
      _tmpO_rep_boot_romp_hout = _cursor.getString(_cursorIndexOfO_rep_boot_romp_hout);
    }
    final String _tmpO_rep_boot_romp_alu;
    if (_cursorIndexOfO_rep_boot_romp_alu == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_romp_alu)) {
      _tmpO_rep_boot_romp_alu = null;
    } else {
      _tmpO_rep_boot_romp_alu = _cursor.getString(_cursorIndexOfO_rep_boot_romp_alu);
    }
    final String _tmpO_rep_boot_electra;
    if (_cursorIndexOfO_rep_boot_electra == -1 || _cursor.isNull(_cursorIndexOfO_rep_boot_electra)) {
      _tmpO_rep_boot_electra = null;
    } else {
      _tmpO_rep_boot_electra = _cursor.getString(_cursorIndexOfO_rep_boot_electra);
    }
    final String _tmpO_stalling_winter;
    if (_cursorIndexOfO_stalling_winter == -1 || _cursor.isNull(_cursorIndexOfO_stalling_winter)) {
      _tmpO_stalling_winter = null;
    } else {
      _tmpO_stalling_winter = _cursor.getString(_cursorIndexOfO_stalling_winter);
    }
    final String _tmpO_hef;
    if (_cursorIndexOfO_hef == -1 || _cursor.isNull(_cursorIndexOfO_hef)) {
      _tmpO_hef = null;
    } else {
      _tmpO_hef = _cursor.getString(_cursorIndexOfO_hef);
    }
    final String _tmpO_hef_mast;
    if (_cursorIndexOfO_hef_mast == -1 || _cursor.isNull(_cursorIndexOfO_hef_mast)) {
      _tmpO_hef_mast = null;
    } else {
      _tmpO_hef_mast = _cursor.getString(_cursorIndexOfO_hef_mast);
    }
    // Weight limits come back as Integer and depth or length limits as Double, for hef, lift,
    // mast, trailer and helling alike.
    final Integer _tmpO_hef_max_KG;
    if (_cursorIndexOfO_hef_max_KG == -1 || _cursor.isNull(_cursorIndexOfO_hef_max_KG)) {
      _tmpO_hef_max_KG = null;
    } else {
      _tmpO_hef_max_KG = _cursor.getInt(_cursorIndexOfO_hef_max_KG);
    }
    final Double _tmpO_hef_max_DIEP;
    if (_cursorIndexOfO_hef_max_DIEP == -1 || _cursor.isNull(_cursorIndexOfO_hef_max_DIEP)) {
      _tmpO_hef_max_DIEP = null;
    } else {
      _tmpO_hef_max_DIEP = _cursor.getDouble(_cursorIndexOfO_hef_max_DIEP);
    }
    final String _tmpO_lift;
    if (_cursorIndexOfO_lift == -1 || _cursor.isNull(_cursorIndexOfO_lift)) {
      _tmpO_lift = null;
    } else {
      _tmpO_lift = _cursor.getString(_cursorIndexOfO_lift);
    }
    final Integer _tmpO_lift_maxKG;
    if (_cursorIndexOfO_lift_maxKG == -1 || _cursor.isNull(_cursorIndexOfO_lift_maxKG)) {
      _tmpO_lift_maxKG = null;
    } else {
      _tmpO_lift_maxKG = _cursor.getInt(_cursorIndexOfO_lift_maxKG);
    }
    final Double _tmpO_lift_maxDiep;
    if (_cursorIndexOfO_lift_maxDiep == -1 || _cursor.isNull(_cursorIndexOfO_lift_maxDiep)) {
      _tmpO_lift_maxDiep = null;
    } else {
      _tmpO_lift_maxDiep = _cursor.getDouble(_cursorIndexOfO_lift_maxDiep);
    }
    final String _tmpO_lift_mast;
    if (_cursorIndexOfO_lift_mast == -1 || _cursor.isNull(_cursorIndexOfO_lift_mast)) {
      _tmpO_lift_mast = null;
    } else {
      _tmpO_lift_mast = _cursor.getString(_cursorIndexOfO_lift_mast);
    }
    final String _tmpO_mast;
    if (_cursorIndexOfO_mast == -1 || _cursor.isNull(_cursorIndexOfO_mast)) {
      _tmpO_mast = null;
    } else {
      _tmpO_mast = _cursor.getString(_cursorIndexOfO_mast);
    }
    final Integer _tmpO_mast_maxKG;
    if (_cursorIndexOfO_mast_maxKG == -1 || _cursor.isNull(_cursorIndexOfO_mast_maxKG)) {
      _tmpO_mast_maxKG = null;
    } else {
      _tmpO_mast_maxKG = _cursor.getInt(_cursorIndexOfO_mast_maxKG);
    }
    final Double _tmpO_mast_maxLengte;
    if (_cursorIndexOfO_mast_maxLengte == -1 || _cursor.isNull(_cursorIndexOfO_mast_maxLengte)) {
      _tmpO_mast_maxLengte = null;
    } else {
      _tmpO_mast_maxLengte = _cursor.getDouble(_cursorIndexOfO_mast_maxLengte);
    }
    final String _tmpO_trailer;
    if (_cursorIndexOfO_trailer == -1 || _cursor.isNull(_cursorIndexOfO_trailer)) {
      _tmpO_trailer = null;
    } else {
      _tmpO_trailer = _cursor.getString(_cursorIndexOfO_trailer);
    }
    final Integer _tmpO_trailer_maxKG;
    if (_cursorIndexOfO_trailer_maxKG == -1 || _cursor.isNull(_cursorIndexOfO_trailer_maxKG)) {
      _tmpO_trailer_maxKG = null;
    } else {
      _tmpO_trailer_maxKG = _cursor.getInt(_cursorIndexOfO_trailer_maxKG);
    }
    final Double _tmpO_trailer_maxDiep;
    if (_cursorIndexOfO_trailer_maxDiep == -1 || _cursor.isNull(_cursorIndexOfO_trailer_maxDiep)) {
      _tmpO_trailer_maxDiep = null;
    } else {
      _tmpO_trailer_maxDiep = _cursor.getDouble(_cursorIndexOfO_trailer_maxDiep);
    }
    final String _tmpO_trailer_stootbalk;
    if (_cursorIndexOfO_trailer_stootbalk == -1 || _cursor.isNull(_cursorIndexOfO_trailer_stootbalk)) {
      _tmpO_trailer_stootbalk = null;
    } else {
      _tmpO_trailer_stootbalk = _cursor.getString(_cursorIndexOfO_trailer_stootbalk);
    }
    final String _tmpO_helling;
    if (_cursorIndexOfO_helling == -1 || _cursor.isNull(_cursorIndexOfO_helling)) {
      _tmpO_helling = null;
    } else {
      _tmpO_helling = _cursor.getString(_cursorIndexOfO_helling);
    }
    final Integer _tmpO_helling_maxKG;
    if (_cursorIndexOfO_helling_maxKG == -1 || _cursor.isNull(_cursorIndexOfO_helling_maxKG)) {
      _tmpO_helling_maxKG = null;
    } else {
      _tmpO_helling_maxKG = _cursor.getInt(_cursorIndexOfO_helling_maxKG);
    }
    final Double _tmpO_helling_maxDiep;
    if (_cursorIndexOfO_helling_maxDiep == -1 || _cursor.isNull(_cursorIndexOfO_helling_maxDiep)) {
      _tmpO_helling_maxDiep = null;
    } else {
      _tmpO_helling_maxDiep = _cursor.getDouble(_cursorIndexOfO_helling_maxDiep);
    }
    final String _tmpO_jollen;
    if (_cursorIndexOfO_jollen == -1 || _cursor.isNull(_cursorIndexOfO_jollen)) {
      _tmpO_jollen = null;
    } else {
      _tmpO_jollen = _cursor.getString(_cursorIndexOfO_jollen);
    }
    final String _tmpO_kampeer;
    if (_cursorIndexOfO_kampeer == -1 || _cursor.isNull(_cursorIndexOfO_kampeer)) {
      _tmpO_kampeer = null;
    } else {
      _tmpO_kampeer = _cursor.getString(_cursorIndexOfO_kampeer);
    }
    final String _tmpO_kampeer_waterligging;
    if (_cursorIndexOfO_kampeer_waterligging == -1 || _cursor.isNull(_cursorIndexOfO_kampeer_waterligging)) {
      _tmpO_kampeer_waterligging = null;
    } else {
      _tmpO_kampeer_waterligging = _cursor.getString(_cursorIndexOfO_kampeer_waterligging);
    }
    final String _tmpO_aed;
    if (_cursorIndexOfO_aed == -1 || _cursor.isNull(_cursorIndexOfO_aed)) {
      _tmpO_aed = null;
    } else {
      _tmpO_aed = _cursor.getString(_cursorIndexOfO_aed);
    }
    final String _tmpO_watersporwinkel;
    if (_cursorIndexOfO_watersporwinkel == -1 || _cursor.isNull(_cursorIndexOfO_watersporwinkel)) {
      _tmpO_watersporwinkel = null;
    } else {
      _tmpO_watersporwinkel = _cursor.getString(_cursorIndexOfO_watersporwinkel);
    }
    final String _tmpO_laadpunt_electrisch;
    if (_cursorIndexOfO_laadpunt_electrisch == -1 || _cursor.isNull(_cursorIndexOfO_laadpunt_electrisch)) {
      _tmpO_laadpunt_electrisch = null;
    } else {
      _tmpO_laadpunt_electrisch = _cursor.getString(_cursorIndexOfO_laadpunt_electrisch);
    }
    // p_tbelasting is a nullable Double and rateCurrency nullable text.
    final Double _tmpP_tbelasting;
    if (_cursorIndexOfP_tbelasting == -1 || _cursor.isNull(_cursorIndexOfP_tbelasting)) {
      _tmpP_tbelasting = null;
    } else {
      _tmpP_tbelasting = _cursor.getDouble(_cursorIndexOfP_tbelasting);
    }
    final String _tmpRateCurrency;
    if (_cursorIndexOfRateCurrency == -1 || _cursor.isNull(_cursorIndexOfRateCurrency)) {
      _tmpRateCurrency = null;
    } else {
      _tmpRateCurrency = _cursor.getString(_cursorIndexOfRateCurrency);
    }
    // A missing display position stays null, so callers can tell it apart from the primary gtLat
    // and gtLong.
    final Double _tmpDisplayLat;
    if (_cursorIndexOfDisplayLat == -1 || _cursor.isNull(_cursorIndexOfDisplayLat)) {
      _tmpDisplayLat = null;
    } else {
      _tmpDisplayLat = _cursor.getDouble(_cursorIndexOfDisplayLat);
    }
    final Double _tmpDisplayLon;
    if (_cursorIndexOfDisplayLon == -1 || _cursor.isNull(_cursorIndexOfDisplayLon)) {
      _tmpDisplayLon = null;
    } else {
      _tmpDisplayLon = _cursor.getDouble(_cursorIndexOfDisplayLon);
    }
    // An absent column gives null; otherwise NULL gives null and any non-zero integer gives true,
    // so 1 or 2 read as true and 0 reads as false.
    final Boolean _tmpIsHidden;
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = null;
    } else {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfIsHidden)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
      }
      _tmpIsHidden = _tmp == null ? null : _tmp != 0;
    }
    // recommended uses the same three-way mapping as isHidden.
    final Boolean _tmpRecommended;
    if (_cursorIndexOfRecommended == -1) {
      _tmpRecommended = null;
    } else {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfRecommended)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfRecommended);
      }
      _tmpRecommended = _tmp == null ? null : _tmp != 0;
    }
    // An absent column gives null without calling the converter. A NULL value is passed to it and
    // comes back null, and text such as "[3,17]" parses to a list holding 3 and 17.
    final List<Long> _tmpWaterwayIDs;
    if (_cursorIndexOfWaterwayIDs == -1) {
      _tmpWaterwayIDs = null;
    } else {
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfWaterwayIDs)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfWaterwayIDs);
      }
      _tmpWaterwayIDs = __varietyTypeConverter.fromStringToLongList(_tmp);
    }
    final String _tmpToelichting;
    if (_cursorIndexOfToelichting == -1 || _cursor.isNull(_cursorIndexOfToelichting)) {
      _tmpToelichting = null;
    } else {
      _tmpToelichting = _cursor.getString(_cursorIndexOfToelichting);
    }
    // Both VHF channels are nullable Integers read from marifoonkanaal and marifoon_haven.
    final Integer _tmpVhfChannelWaterway;
    if (_cursorIndexOfVhfChannelWaterway == -1 || _cursor.isNull(_cursorIndexOfVhfChannelWaterway)) {
      _tmpVhfChannelWaterway = null;
    } else {
      _tmpVhfChannelWaterway = _cursor.getInt(_cursorIndexOfVhfChannelWaterway);
    }
    final Integer _tmpVhfChannelMarina;
    if (_cursorIndexOfVhfChannelMarina == -1 || _cursor.isNull(_cursorIndexOfVhfChannelMarina)) {
      _tmpVhfChannelMarina = null;
    } else {
      _tmpVhfChannelMarina = _cursor.getInt(_cursorIndexOfVhfChannelMarina);
    }
    // The arguments follow Facility's constructor order, which matches the INSERT's column order:
    // 113 values from facilityID to the VHF marina channel.
    _result = new Facility(_tmpFacilityID,_tmpAnwb_id,_tmpCat_1,_tmpCat_2,_tmpCat_3,_tmpCat_4,_tmpCat_5,_tmpCat_6,_tmpCat_7,_tmpCat_8,_tmpCat_9,_tmpCat_10,_tmpGtLat,_tmpGtLong,_tmpName,_tmpAdres,_tmpPostcode,_tmpWoonplaats,_tmpProvincie,_tmpLand,_tmpTelefoon,_tmpWeb,_tmpEmail,_tmpLigging_jachthaven,_tmpBlauwe_vlag,_tmpBijz_haveningang,_tmpHavenmeester,_tmpTelefoon_havenkantoor,_tmpTelefoon_havenmeester,_tmpPassantenligplaatsen,_tmpP_aantal,_tmpP_tarief_overdag,_tmpP_tarief_nacht,_tmpP_lengteMax,_tmpP_diepgangMax,_tmpLigplaatsen,_tmpL_maxBreedte,_tmpL_maxVerblijf,_tmpO_elec_stijger,_tmpL_aantal,_tmpO_toiletten,_tmpO_wastafels,_tmpO_brandstof_diesel,_tmpO_brandstof_euro,_tmpO_brandstof_super,_tmpO_telefooncel,_tmpO_supermarkt,_tmpO_speelplaats,_tmpO_wasserette,_tmpO_stortplaats,_tmpO_vuilwatertank,_tmpO_bilgewater,_tmpO_douches,_tmpO_douches_gratis,_tmpO_drinkwater,_tmpO_fietsverhuur,_tmpO_gehandicapten,_tmpO_gasflessen_verkoop,_tmpO_restaurant,_tmpO_zwembad,_tmpO_wifi,_tmpO_oliestort,_tmpO_vuilniscontainers,_tmpO_afspuitplaats,_tmpO_rep_motor,_tmpO_rep_motor_bub,_tmpO_rep_motor_bub_allemerken,_tmpO_rep_motor_bib,_tmpO_rep_motor_bib_allemerken,_tmpO_rep_boot,_tmpO_rep_boot_romp_staal,_tmpO_rep_boot_romp_pol,_tmpO_rep_boot_zeil,_tmpO_rep_boot_tuigage,_tmpO_rep_boot_wal,_tmpO_rep_boot_romp_hout,_tmpO_rep_boot_romp_alu,_tmpO_rep_boot_electra,_tmpO_stalling_winter,_tmpO_hef,_tmpO_hef_mast,_tmpO_hef_max_KG,_tmpO_hef_max_DIEP,_tmpO_lift,_tmpO_lift_maxKG,_tmpO_lift_maxDiep,_tmpO_lift_mast,_tmpO_mast,_tmpO_mast_maxKG,_tmpO_mast_maxLengte,_tmpO_trailer,_tmpO_trailer_maxKG,_tmpO_trailer_maxDiep,_tmpO_trailer_stootbalk,_tmpO_helling,_tmpO_helling_maxKG,_tmpO_helling_maxDiep,_tmpO_jollen,_tmpO_kampeer,_tmpO_kampeer_waterligging,_tmpO_aed,_tmpO_watersporwinkel,_tmpO_laadpunt_electrisch,_tmpP_tbelasting,_tmpRateCurrency,_tmpDisplayLat,_tmpDisplayLon,_tmpIsHidden,_tmpRecommended,_tmpWaterwayIDs,_tmpToelichting,_tmpVhfChannelWaterway,_tmpVhfChannelMarina);
    return _result;
  }

  // Maps the 23 columns a light query selects into a FacilityLite. It uses FacilityLite's own
  // constructor order, which differs from the table's column order, and ignores any other columns
  // in the result.
  private FacilityLite __readFacilityLite(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfFacilityID = CursorUtil.getColumnIndex(_cursor, "facilityID");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfWoonplaats = CursorUtil.getColumnIndex(_cursor, "woonplaats");
    final int _cursorIndexOfGtLat = CursorUtil.getColumnIndex(_cursor, "gtLat");
    final int _cursorIndexOfGtLong = CursorUtil.getColumnIndex(_cursor, "gtLong");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
    final int _cursorIndexOfCat_1 = CursorUtil.getColumnIndex(_cursor, "cat_1");
    final int _cursorIndexOfCat_2 = CursorUtil.getColumnIndex(_cursor, "cat_2");
    final int _cursorIndexOfCat_3 = CursorUtil.getColumnIndex(_cursor, "cat_3");
    final int _cursorIndexOfCat_4 = CursorUtil.getColumnIndex(_cursor, "cat_4");
    final int _cursorIndexOfCat_5 = CursorUtil.getColumnIndex(_cursor, "cat_5");
    final int _cursorIndexOfCat_6 = CursorUtil.getColumnIndex(_cursor, "cat_6");
    final int _cursorIndexOfCat_7 = CursorUtil.getColumnIndex(_cursor, "cat_7");
    final int _cursorIndexOfCat_8 = CursorUtil.getColumnIndex(_cursor, "cat_8");
    final int _cursorIndexOfCat_9 = CursorUtil.getColumnIndex(_cursor, "cat_9");
    final int _cursorIndexOfCat_10 = CursorUtil.getColumnIndex(_cursor, "cat_10");
    final int _cursorIndexOfLigging_jachthaven = CursorUtil.getColumnIndex(_cursor, "ligging_jachthaven");
    final int _cursorIndexOfRecommended = CursorUtil.getColumnIndex(_cursor, "recommended");
    final int _cursorIndexOfPassantenligplaatsen = CursorUtil.getColumnIndex(_cursor, "passantenligplaatsen");
    final int _cursorIndexOfO_brandstof_diesel = CursorUtil.getColumnIndex(_cursor, "o_brandstof_diesel");
    final int _cursorIndexOfO_brandstof_euro = CursorUtil.getColumnIndex(_cursor, "o_brandstof_euro");
    final int _cursorIndexOfO_brandstof_super = CursorUtil.getColumnIndex(_cursor, "o_brandstof_super");
    final FacilityLite _result;
    final long _tmpFacilityID;
    // An absent facilityID falls back to 0, as in the full reader.
    if (_cursorIndexOfFacilityID == -1) {
      _tmpFacilityID = 0;
    } else {
      _tmpFacilityID = _cursor.getLong(_cursorIndexOfFacilityID);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpWoonplaats;
    if (_cursorIndexOfWoonplaats == -1 || _cursor.isNull(_cursorIndexOfWoonplaats)) {
      _tmpWoonplaats = null;
    } else {
      _tmpWoonplaats = _cursor.getString(_cursorIndexOfWoonplaats);
    }
    final double _tmpGtLat;
    // Primary coordinates default to 0.0 when absent; the display position stays nullable.
    if (_cursorIndexOfGtLat == -1) {
      _tmpGtLat = 0.0;
    } else {
      _tmpGtLat = _cursor.getDouble(_cursorIndexOfGtLat);
    }
    final double _tmpGtLong;
    if (_cursorIndexOfGtLong == -1) {
      _tmpGtLong = 0.0;
    } else {
      _tmpGtLong = _cursor.getDouble(_cursorIndexOfGtLong);
    }
    final Double _tmpDisplayLat;
    if (_cursorIndexOfDisplayLat == -1 || _cursor.isNull(_cursorIndexOfDisplayLat)) {
      _tmpDisplayLat = null;
    } else {
      _tmpDisplayLat = _cursor.getDouble(_cursorIndexOfDisplayLat);
    }
    final Double _tmpDisplayLon;
    if (_cursorIndexOfDisplayLon == -1 || _cursor.isNull(_cursorIndexOfDisplayLon)) {
      _tmpDisplayLon = null;
    } else {
      _tmpDisplayLon = _cursor.getDouble(_cursorIndexOfDisplayLon);
    }
    // The ten categories are read exactly as in the full reader.
    final String _tmpCat_1;
    if (_cursorIndexOfCat_1 == -1 || _cursor.isNull(_cursorIndexOfCat_1)) {
      _tmpCat_1 = null;
    } else {
      _tmpCat_1 = _cursor.getString(_cursorIndexOfCat_1);
    }
    final String _tmpCat_2;
    if (_cursorIndexOfCat_2 == -1 || _cursor.isNull(_cursorIndexOfCat_2)) {
      _tmpCat_2 = null;
    } else {
      _tmpCat_2 = _cursor.getString(_cursorIndexOfCat_2);
    }
    final String _tmpCat_3;
    if (_cursorIndexOfCat_3 == -1 || _cursor.isNull(_cursorIndexOfCat_3)) {
      _tmpCat_3 = null;
    } else {
      _tmpCat_3 = _cursor.getString(_cursorIndexOfCat_3);
    }
    final String _tmpCat_4;
    if (_cursorIndexOfCat_4 == -1 || _cursor.isNull(_cursorIndexOfCat_4)) {
      _tmpCat_4 = null;
    } else {
      _tmpCat_4 = _cursor.getString(_cursorIndexOfCat_4);
    }
    final String _tmpCat_5;
    if (_cursorIndexOfCat_5 == -1 || _cursor.isNull(_cursorIndexOfCat_5)) {
      _tmpCat_5 = null;
    } else {
      _tmpCat_5 = _cursor.getString(_cursorIndexOfCat_5);
    }
    final String _tmpCat_6;
    if (_cursorIndexOfCat_6 == -1 || _cursor.isNull(_cursorIndexOfCat_6)) {
      _tmpCat_6 = null;
    } else {
      _tmpCat_6 = _cursor.getString(_cursorIndexOfCat_6);
    }
    final String _tmpCat_7;
    if (_cursorIndexOfCat_7 == -1 || _cursor.isNull(_cursorIndexOfCat_7)) {
      _tmpCat_7 = null;
    } else {
      _tmpCat_7 = _cursor.getString(_cursorIndexOfCat_7);
    }
    final String _tmpCat_8;
    if (_cursorIndexOfCat_8 == -1 || _cursor.isNull(_cursorIndexOfCat_8)) {
      _tmpCat_8 = null;
    } else {
      _tmpCat_8 = _cursor.getString(_cursorIndexOfCat_8);
    }
    final String _tmpCat_9;
    if (_cursorIndexOfCat_9 == -1 || _cursor.isNull(_cursorIndexOfCat_9)) {
      _tmpCat_9 = null;
    } else {
      _tmpCat_9 = _cursor.getString(_cursorIndexOfCat_9);
    }
    final String _tmpCat_10;
    if (_cursorIndexOfCat_10 == -1 || _cursor.isNull(_cursorIndexOfCat_10)) {
      _tmpCat_10 = null;
    } else {
      _tmpCat_10 = _cursor.getString(_cursorIndexOfCat_10);
    }
    final String _tmpLigging_jachthaven;
    if (_cursorIndexOfLigging_jachthaven == -1 || _cursor.isNull(_cursorIndexOfLigging_jachthaven)) {
      _tmpLigging_jachthaven = null;
    } else {
      _tmpLigging_jachthaven = _cursor.getString(_cursorIndexOfLigging_jachthaven);
    }
    // Here recommended is a primitive boolean: an absent column gives false, and a present value
    // is compared with 0 without an isNull check.
    final boolean _tmpRecommended;
    if (_cursorIndexOfRecommended == -1) {
      _tmpRecommended = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfRecommended);
      _tmpRecommended = _tmp != 0;
    }
    final String _tmpPassantenligplaatsen;
    if (_cursorIndexOfPassantenligplaatsen == -1 || _cursor.isNull(_cursorIndexOfPassantenligplaatsen)) {
      _tmpPassantenligplaatsen = null;
    } else {
      _tmpPassantenligplaatsen = _cursor.getString(_cursorIndexOfPassantenligplaatsen);
    }
    // The three fuel columns are the only o_ fields the light model carries.
    final String _tmpO_brandstof_diesel;
    if (_cursorIndexOfO_brandstof_diesel == -1 || _cursor.isNull(_cursorIndexOfO_brandstof_diesel)) {
      _tmpO_brandstof_diesel = null;
    } else {
      _tmpO_brandstof_diesel = _cursor.getString(_cursorIndexOfO_brandstof_diesel);
    }
    final String _tmpO_brandstof_euro;
    if (_cursorIndexOfO_brandstof_euro == -1 || _cursor.isNull(_cursorIndexOfO_brandstof_euro)) {
      _tmpO_brandstof_euro = null;
    } else {
      _tmpO_brandstof_euro = _cursor.getString(_cursorIndexOfO_brandstof_euro);
    }
    final String _tmpO_brandstof_super;
    if (_cursorIndexOfO_brandstof_super == -1 || _cursor.isNull(_cursorIndexOfO_brandstof_super)) {
      _tmpO_brandstof_super = null;
    } else {
      _tmpO_brandstof_super = _cursor.getString(_cursorIndexOfO_brandstof_super);
    }
    // Order: id, name, woonplaats, the four coordinates, the ten categories, ligging_jachthaven,
    // recommended, passantenligplaatsen and the three fuel fields.
    _result = new FacilityLite(_tmpFacilityID,_tmpName,_tmpWoonplaats,_tmpGtLat,_tmpGtLong,_tmpDisplayLat,_tmpDisplayLon,_tmpCat_1,_tmpCat_2,_tmpCat_3,_tmpCat_4,_tmpCat_5,_tmpCat_6,_tmpCat_7,_tmpCat_8,_tmpCat_9,_tmpCat_10,_tmpLigging_jachthaven,_tmpRecommended,_tmpPassantenligplaatsen,_tmpO_brandstof_diesel,_tmpO_brandstof_euro,_tmpO_brandstof_super);
    return _result;
  }
}
