/*
 * Implements the abstract restaurant DAO on a Room database, mapping Restaurant objects to rows of
 * the Restaurants table and back. Writes go through three statement adapters built once in the
 * constructor: a delete by id, an update by id, and an upsert that pairs an INSERT with an UPDATE.
 * Each write method wraps its adapter call in a transaction on the shared __db. Reads take a
 * caller-built SupportSQLiteQuery, run it on __db and turn each cursor row into a Restaurant
 * through readRestaurant, or into a RestaurantLite for the light bounds query. Blocking reads run
 * on the calling thread, while the Continuation-taking methods give the same cursor work to
 * CoroutinesRoom.execute with a fresh cancellation signal.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.RestaurantLite;

/**
 * Holds one RoomDatabase and the adapters prepared against it. Every method reaches SQLite only
 * through __db, so all of them share its connection and its transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantDao_Impl extends RestaurantDao {
  // Database handle passed in at construction. It is used both to open transactions and to run raw
  // queries, and the adapters below are bound to the same instance.
  private final RoomDatabase __db;

  // Adapter that turns a Restaurant into a single-row DELETE keyed on its id. It is used only by
  // delete.
  private final EntityDeletionOrUpdateAdapter<Restaurant> __deletionAdapterOfRestaurant;

  // Adapter that rewrites every column of the row whose id matches the entity. It is used only by
  // update.
  private final EntityDeletionOrUpdateAdapter<Restaurant> __updateAdapterOfRestaurant;

  // Insert-then-update pair used by insertOrReplace, so a Restaurant can be written whether or not
  // its id already exists in the table.
  private final EntityUpsertionAdapter<Restaurant> __upsertionAdapterOfRestaurant;

  // Builds each adapter once, so every write reuses the same SQL text and binder. The anonymous
  // subclasses supply only the SQL and the order in which entity fields are bound to its
  // placeholders.
  public RestaurantDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfRestaurant = new EntityDeletionOrUpdateAdapter<Restaurant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Single placeholder, so the id is the only value taken from the entity.
        return "DELETE FROM `Restaurants` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Restaurant entity) {
        // Only the id is bound. An entity whose other fields differ from the stored row still
        // deletes that row, as long as the id matches.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfRestaurant = new EntityDeletionOrUpdateAdapter<Restaurant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Has 38 placeholders: 37 in the SET list plus the id in the WHERE clause. OR ABORT makes
        // SQLite stop the statement on a constraint conflict, such as changing id to one that is
        // already used. Room then surfaces this as an exception, and the enclosing transaction in
        // update never commits.
        return "UPDATE OR ABORT `Restaurants` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`bistro` = ?,`breakfast` = ?,`brunch` = ?,`brewery` = ?,`cafe` = ?,`buffet` = ?,`lunch` = ?,`capacity` = ?,`biergarten` = ?,`beds` = ?,`city` = ?,`coffee` = ?,`cocktails` = ?,`cuisine` = ?,`diet` = ?,`dogs` = ?,`email` = ?,`website` = ?,`housenumber` = ?,`outdoor_seating` = ?,`phone` = ?,`street` = ?,`postcode` = ?,`reservation` = ?,`smoking` = ?,`takeaway` = ?,`wheelchair` = ?,`wifi` = ?,`vegetarian` = ?,`vegan` = ?,`delivery` = ?,`displayLat` = ?,`displayLon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Restaurant entity) {
        // Parameter 1 sets id to the entity's own id, and parameter 38 selects the row by that
        // same id. For id 42 the statement becomes SET id = 42 ... WHERE id = 42, so the row keeps
        // its key. Every bind below must keep the column order of the SQL string above.
        statement.bindLong(1, entity.getId());
        // Each nullable String column follows this pattern. A null field is written with bindNull,
        // so the column stores SQL NULL instead of text.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Latitude and longitude are bound straight from primitive doubles with no null branch, so
        // these two columns always receive a numeric value.
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        if (entity.getBistro() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBistro());
        }
        if (entity.getBreakfast() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBreakfast());
        }
        if (entity.getBrunch() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBrunch());
        }
        if (entity.getBrewery() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBrewery());
        }
        if (entity.getCafe() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCafe());
        }
        if (entity.getBuffet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBuffet());
        }
        if (entity.getLunch() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLunch());
        }
        if (entity.getCapacity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCapacity());
        }
        if (entity.getBiergarten() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBiergarten());
        }
        if (entity.getBeds() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBeds());
        }
        if (entity.getCity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCity());
        }
        if (entity.getCoffee() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCoffee());
        }
        if (entity.getCocktails() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCocktails());
        }
        if (entity.getCuisine() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCuisine());
        }
        if (entity.getDiet() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getDiet());
        }
        if (entity.getDogs() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDogs());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEmail());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWebsite());
        }
        if (entity.getHousenumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getHousenumber());
        }
        if (entity.getOutdoor_seating() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOutdoor_seating());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getPhone());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getStreet());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPostcode());
        }
        if (entity.getReservation() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getReservation());
        }
        if (entity.getSmoking() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSmoking());
        }
        if (entity.getTakeaway() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getTakeaway());
        }
        if (entity.getWheelchair() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getWheelchair());
        }
        if (entity.getWifi() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getWifi());
        }
        if (entity.getVegetarian() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getVegetarian());
        }
        if (entity.getVegan() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getVegan());
        }
        if (entity.getDelivery() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getDelivery());
        }
        // The display coordinates are boxed Doubles. Null stores SQL NULL; otherwise the value is
        // unboxed and bound as a double.
        if (entity.getDisplayLat() == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.getDisplayLon());
        }
        // Binds the WHERE parameter. It must stay the last bind because it fills the 38th
        // placeholder.
        statement.bindLong(38, entity.getId());
      }
    };
    // Room's upsertion adapter first tries the INSERT below. When that fails on a unique
    // constraint, for example an id that already exists, it runs the UPDATE adapter on the same
    // entity instead. A row with a new id is therefore inserted, and a row with an existing id is
    // updated in place.
    this.__upsertionAdapterOfRestaurant = new EntityUpsertionAdapter<Restaurant>(new EntityInsertionAdapter<Restaurant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT with no conflict clause. A duplicate id raises a constraint error instead
        // of replacing the row, and the upsertion adapter relies on that error to switch to the
        // UPDATE.
        return "INSERT INTO `Restaurants` (`id`,`name`,`lat`,`lon`,`bistro`,`breakfast`,`brunch`,`brewery`,`cafe`,`buffet`,`lunch`,`capacity`,`biergarten`,`beds`,`city`,`coffee`,`cocktails`,`cuisine`,`diet`,`dogs`,`email`,`website`,`housenumber`,`outdoor_seating`,`phone`,`street`,`postcode`,`reservation`,`smoking`,`takeaway`,`wheelchair`,`wifi`,`vegetarian`,`vegan`,`delivery`,`displayLat`,`displayLon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Restaurant entity) {
        // The binding order matches the column list of the INSERT. Here id is placeholder 1 and
        // the values end at displayLon as placeholder 37.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // As in the update binder, the primitive coordinates are bound without a null check.
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        if (entity.getBistro() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBistro());
        }
        if (entity.getBreakfast() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBreakfast());
        }
        if (entity.getBrunch() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBrunch());
        }
        if (entity.getBrewery() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBrewery());
        }
        if (entity.getCafe() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCafe());
        }
        if (entity.getBuffet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBuffet());
        }
        if (entity.getLunch() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLunch());
        }
        if (entity.getCapacity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCapacity());
        }
        if (entity.getBiergarten() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBiergarten());
        }
        if (entity.getBeds() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBeds());
        }
        if (entity.getCity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCity());
        }
        if (entity.getCoffee() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCoffee());
        }
        if (entity.getCocktails() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCocktails());
        }
        if (entity.getCuisine() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCuisine());
        }
        if (entity.getDiet() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getDiet());
        }
        if (entity.getDogs() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDogs());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEmail());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWebsite());
        }
        if (entity.getHousenumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getHousenumber());
        }
        if (entity.getOutdoor_seating() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOutdoor_seating());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getPhone());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getStreet());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPostcode());
        }
        if (entity.getReservation() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getReservation());
        }
        if (entity.getSmoking() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSmoking());
        }
        if (entity.getTakeaway() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getTakeaway());
        }
        if (entity.getWheelchair() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getWheelchair());
        }
        if (entity.getWifi() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getWifi());
        }
        if (entity.getVegetarian() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getVegetarian());
        }
        if (entity.getVegan() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getVegan());
        }
        if (entity.getDelivery() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getDelivery());
        }
        // Nullable display coordinates are bound as NULL or as doubles, the same way as in the
        // update adapter.
        if (entity.getDisplayLat() == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(37);
        } else {
          // There is no 38th bind here because the INSERT has no WHERE clause. It takes exactly 37
          // values.
          statement.bindDouble(37, entity.getDisplayLon());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Restaurant>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This is the fallback UPDATE of the upsert. Without an OR clause SQLite uses its default
        // conflict handling, ABORT, so a conflict still fails the statement.
        return "UPDATE `Restaurants` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`bistro` = ?,`breakfast` = ?,`brunch` = ?,`brewery` = ?,`cafe` = ?,`buffet` = ?,`lunch` = ?,`capacity` = ?,`biergarten` = ?,`beds` = ?,`city` = ?,`coffee` = ?,`cocktails` = ?,`cuisine` = ?,`diet` = ?,`dogs` = ?,`email` = ?,`website` = ?,`housenumber` = ?,`outdoor_seating` = ?,`phone` = ?,`street` = ?,`postcode` = ?,`reservation` = ?,`smoking` = ?,`takeaway` = ?,`wheelchair` = ?,`wifi` = ?,`vegetarian` = ?,`vegan` = ?,`delivery` = ?,`displayLat` = ?,`displayLon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Restaurant entity) {
        // Same 38-parameter layout as the standalone update adapter: id first, 36 data columns,
        // then the id again for the WHERE clause.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        if (entity.getBistro() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBistro());
        }
        if (entity.getBreakfast() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBreakfast());
        }
        if (entity.getBrunch() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBrunch());
        }
        if (entity.getBrewery() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBrewery());
        }
        if (entity.getCafe() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCafe());
        }
        if (entity.getBuffet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBuffet());
        }
        if (entity.getLunch() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLunch());
        }
        if (entity.getCapacity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCapacity());
        }
        if (entity.getBiergarten() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBiergarten());
        }
        if (entity.getBeds() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBeds());
        }
        if (entity.getCity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCity());
        }
        if (entity.getCoffee() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCoffee());
        }
        if (entity.getCocktails() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCocktails());
        }
        if (entity.getCuisine() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCuisine());
        }
        if (entity.getDiet() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getDiet());
        }
        if (entity.getDogs() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDogs());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEmail());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWebsite());
        }
        if (entity.getHousenumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getHousenumber());
        }
        if (entity.getOutdoor_seating() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getOutdoor_seating());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getPhone());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getStreet());
        }
        if (entity.getPostcode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPostcode());
        }
        if (entity.getReservation() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getReservation());
        }
        if (entity.getSmoking() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSmoking());
        }
        if (entity.getTakeaway() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getTakeaway());
        }
        if (entity.getWheelchair() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getWheelchair());
        }
        if (entity.getWifi() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getWifi());
        }
        if (entity.getVegetarian() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getVegetarian());
        }
        if (entity.getVegan() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getVegan());
        }
        if (entity.getDelivery() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getDelivery());
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.getDisplayLon());
        }
        // Selects the existing row by the id that made the INSERT conflict.
        statement.bindLong(38, entity.getId());
      }
    });
  }

  // Deletes the row with the item's id inside its own transaction.
  @Override
  protected void delete(@NonNull final Restaurant item) {
    // Room check that rejects this blocking call when the thread is inside a coroutine-based
    // (suspending) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of affected rows from handle is discarded. An item whose id matches no row
      // leaves the table unchanged and does not throw.
      __deletionAdapterOfRestaurant.handle(item);
      // Success is marked only after handle returns. If handle throws, this line is skipped and
      // endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row with the item's id, using the UPDATE OR ABORT adapter, in one transaction.
  // A missing id changes nothing. A conflict throws and rolls back.
  @Override
  protected void update(@NonNull final Restaurant item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is ignored, so callers cannot tell an update from a miss through
      // this method.
      __updateAdapterOfRestaurant.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited implementation inside one transaction on __db. Writes it makes through this
  // DAO's database are committed together only if it returns without throwing. Unlike the other
  // write methods, it does not call assertNotSuspendingTransaction first.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends Restaurant> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite its name, this method uses the upsert adapter and not an INSERT OR REPLACE statement.
  // An existing row keeps its identity and is updated in place instead of being deleted and
  // reinserted.
  @Override
  protected void insertOrReplace(@NonNull final Restaurant item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Insert first, and on a unique-key conflict update, as set up by the upsertion adapter in
      // the constructor.
      __upsertionAdapterOfRestaurant.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row of the caller's query as a Restaurant. Any further rows are ignored, and
  // an empty result gives null.
  @Override
  protected Restaurant get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return readRestaurant(_cursor);
      } else {
        return null;
      }
    } finally {
      // Closing in finally releases the cursor even when readRestaurant throws partway through a
      // row.
      _cursor.close();
    }
  }

  // The Object return is the compiled form of a Kotlin suspend function. It is either the
  // Restaurant or null when execute completes at once, or the coroutine suspension marker when the
  // work is dispatched and the result arrives through $completion.
  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super Restaurant> $completion) {
    // A new signal per call lets Room cancel the running SQLite query when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the query does not run inside a transaction. The callable repeats
    // the first-row logic of get: one Restaurant or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Restaurant>() {
      @Override
      public Restaurant call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return readRestaurant(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Maps every row of the caller's query to a Restaurant in cursor order. An empty result gives an
  // empty list, never null.
  @Override
  protected List<Restaurant> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is pre-sized from getCount, so appending one item per row does not need to grow
      // it.
      final List<Restaurant> _result = new ArrayList<Restaurant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Restaurant _item;
        // readRestaurant looks up all column indices again for each row before reading it.
        _item = readRestaurant(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The coroutine counterpart of getAll. Which rows count as in bounds is decided entirely by the
  // caller's query; this method only maps whatever rows come back.
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Restaurant>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Works like getAll, but on Room's coroutine executor and with the cancellation signal
    // attached.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Restaurant>>() {
      @Override
      public List<? extends Restaurant> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Restaurant> _result = new ArrayList<Restaurant>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Restaurant _item;
            _item = readRestaurant(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Builds the smaller RestaurantLite from only the location and name columns. This lets the
  // caller's query select fewer columns than a full Restaurant row.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends RestaurantLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends RestaurantLite>>() {
      @Override
      public List<? extends RestaurantLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Column indices are looked up once per query here, before the loop, instead of once per
          // row as in readRestaurant. A column the query does not select yields -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
          final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
          final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<RestaurantLite> _result = new ArrayList<RestaurantLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RestaurantLite _item;
            final long _tmpId;
            // A missing id column defaults to 0, and a missing lat or lon column defaults to 0.0,
            // in the checks below. Present values are read without a null check.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            // Name is null when the column is absent from the query or when the stored value is
            // NULL.
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLat;
            if (_cursorIndexOfLat == -1) {
              _tmpLat = 0.0;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final double _tmpLon;
            if (_cursorIndexOfLon == -1) {
              _tmpLon = 0.0;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final Double _tmpDisplayLat;
            // The display coordinates become null when absent or NULL. This matches the boxed
            // Double parameters of RestaurantLite.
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
            // Constructor arguments follow the order id, name, lat, lon, displayLat, displayLon.
            _item = new RestaurantLite(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpDisplayLat,_tmpDisplayLon);
            // isSelected is not a constructor argument. It is applied only when the query supplies
            // that column; otherwise the item keeps whatever the constructor set.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              // The SQLite integer is read as a flag: 1 gives true, 0 gives false, and any other
              // nonzero value also gives true.
              _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
              _item.setSelected(_tmpIsSelected);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Uses the same row mapping as getAll. The result order is whatever ordering the caller's query
  // specifies, and no rows give an empty list.
  @Override
  protected List<Restaurant> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Restaurant> _result = new ArrayList<Restaurant>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Restaurant _item;
        _item = readRestaurant(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the given query as a read rather than through a write adapter. It returns the first
  // column of the first row as an int, or 0 when there are no rows. If the query's first row holds
  // 3 in column 0, the result is 3.
  @Override
  protected int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position, so the value must be the first selected column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Every column maps to a long, double, Double or String, so this DAO needs no Room type
  // converters and reports an empty list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads the row at the cursor's current position, so the caller must have moved the cursor there
  // first. Each column's index is looked up by name on every call. Columns the query did not
  // select fall back to 0, 0.0 or null, which lets partial projections still produce a Restaurant.
  private Restaurant readRestaurant(final Cursor _cursor) {
    final Restaurant _result;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
    final int _cursorIndexOfBistro = CursorUtil.getColumnIndex(_cursor, "bistro");
    final int _cursorIndexOfBreakfast = CursorUtil.getColumnIndex(_cursor, "breakfast");
    final int _cursorIndexOfBrunch = CursorUtil.getColumnIndex(_cursor, "brunch");
    final int _cursorIndexOfBrewery = CursorUtil.getColumnIndex(_cursor, "brewery");
    final int _cursorIndexOfCafe = CursorUtil.getColumnIndex(_cursor, "cafe");
    final int _cursorIndexOfBuffet = CursorUtil.getColumnIndex(_cursor, "buffet");
    final int _cursorIndexOfLunch = CursorUtil.getColumnIndex(_cursor, "lunch");
    final int _cursorIndexOfCapacity = CursorUtil.getColumnIndex(_cursor, "capacity");
    final int _cursorIndexOfBiergarten = CursorUtil.getColumnIndex(_cursor, "biergarten");
    final int _cursorIndexOfBeds = CursorUtil.getColumnIndex(_cursor, "beds");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
    final int _cursorIndexOfCoffee = CursorUtil.getColumnIndex(_cursor, "coffee");
    final int _cursorIndexOfCocktails = CursorUtil.getColumnIndex(_cursor, "cocktails");
    final int _cursorIndexOfCuisine = CursorUtil.getColumnIndex(_cursor, "cuisine");
    final int _cursorIndexOfDiet = CursorUtil.getColumnIndex(_cursor, "diet");
    final int _cursorIndexOfDogs = CursorUtil.getColumnIndex(_cursor, "dogs");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(_cursor, "website");
    final int _cursorIndexOfHousenumber = CursorUtil.getColumnIndex(_cursor, "housenumber");
    final int _cursorIndexOfOutdoorSeating = CursorUtil.getColumnIndex(_cursor, "outdoor_seating");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
    final int _cursorIndexOfStreet = CursorUtil.getColumnIndex(_cursor, "street");
    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndex(_cursor, "postcode");
    final int _cursorIndexOfReservation = CursorUtil.getColumnIndex(_cursor, "reservation");
    final int _cursorIndexOfSmoking = CursorUtil.getColumnIndex(_cursor, "smoking");
    final int _cursorIndexOfTakeaway = CursorUtil.getColumnIndex(_cursor, "takeaway");
    final int _cursorIndexOfWheelchair = CursorUtil.getColumnIndex(_cursor, "wheelchair");
    final int _cursorIndexOfWifi = CursorUtil.getColumnIndex(_cursor, "wifi");
    final int _cursorIndexOfVegetarian = CursorUtil.getColumnIndex(_cursor, "vegetarian");
    final int _cursorIndexOfVegan = CursorUtil.getColumnIndex(_cursor, "vegan");
    final int _cursorIndexOfDelivery = CursorUtil.getColumnIndex(_cursor, "delivery");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
    final long _tmpId;
    // A missing id column gives 0. When the column is present it is read as a long.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final double _tmpLat;
    // A missing coordinate column gives 0.0. There is no isNull check, because lat and lon are
    // primitive doubles in Restaurant.
    if (_cursorIndexOfLat == -1) {
      _tmpLat = 0.0;
    } else {
      _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
    }
    final double _tmpLon;
    if (_cursorIndexOfLon == -1) {
      _tmpLon = 0.0;
    } else {
      _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
    }
    final String _tmpBistro;
    // The same pattern repeats for each text column below: null when the column is absent or holds
    // SQL NULL, otherwise the stored string.
    if (_cursorIndexOfBistro == -1 || _cursor.isNull(_cursorIndexOfBistro)) {
      _tmpBistro = null;
    } else {
      _tmpBistro = _cursor.getString(_cursorIndexOfBistro);
    }
    final String _tmpBreakfast;
    if (_cursorIndexOfBreakfast == -1 || _cursor.isNull(_cursorIndexOfBreakfast)) {
      _tmpBreakfast = null;
    } else {
      _tmpBreakfast = _cursor.getString(_cursorIndexOfBreakfast);
    }
    final String _tmpBrunch;
    if (_cursorIndexOfBrunch == -1 || _cursor.isNull(_cursorIndexOfBrunch)) {
      _tmpBrunch = null;
    } else {
      _tmpBrunch = _cursor.getString(_cursorIndexOfBrunch);
    }
    final String _tmpBrewery;
    if (_cursorIndexOfBrewery == -1 || _cursor.isNull(_cursorIndexOfBrewery)) {
      _tmpBrewery = null;
    } else {
      _tmpBrewery = _cursor.getString(_cursorIndexOfBrewery);
    }
    final String _tmpCafe;
    if (_cursorIndexOfCafe == -1 || _cursor.isNull(_cursorIndexOfCafe)) {
      _tmpCafe = null;
    } else {
      _tmpCafe = _cursor.getString(_cursorIndexOfCafe);
    }
    final String _tmpBuffet;
    if (_cursorIndexOfBuffet == -1 || _cursor.isNull(_cursorIndexOfBuffet)) {
      _tmpBuffet = null;
    } else {
      _tmpBuffet = _cursor.getString(_cursorIndexOfBuffet);
    }
    final String _tmpLunch;
    if (_cursorIndexOfLunch == -1 || _cursor.isNull(_cursorIndexOfLunch)) {
      _tmpLunch = null;
    } else {
      _tmpLunch = _cursor.getString(_cursorIndexOfLunch);
    }
    final String _tmpCapacity;
    if (_cursorIndexOfCapacity == -1 || _cursor.isNull(_cursorIndexOfCapacity)) {
      _tmpCapacity = null;
    } else {
      _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
    }
    final String _tmpBiergarten;
    if (_cursorIndexOfBiergarten == -1 || _cursor.isNull(_cursorIndexOfBiergarten)) {
      _tmpBiergarten = null;
    } else {
      _tmpBiergarten = _cursor.getString(_cursorIndexOfBiergarten);
    }
    final String _tmpBeds;
    if (_cursorIndexOfBeds == -1 || _cursor.isNull(_cursorIndexOfBeds)) {
      _tmpBeds = null;
    } else {
      _tmpBeds = _cursor.getString(_cursorIndexOfBeds);
    }
    final String _tmpCity;
    if (_cursorIndexOfCity == -1 || _cursor.isNull(_cursorIndexOfCity)) {
      _tmpCity = null;
    } else {
      _tmpCity = _cursor.getString(_cursorIndexOfCity);
    }
    final String _tmpCoffee;
    if (_cursorIndexOfCoffee == -1 || _cursor.isNull(_cursorIndexOfCoffee)) {
      _tmpCoffee = null;
    } else {
      _tmpCoffee = _cursor.getString(_cursorIndexOfCoffee);
    }
    final String _tmpCocktails;
    if (_cursorIndexOfCocktails == -1 || _cursor.isNull(_cursorIndexOfCocktails)) {
      _tmpCocktails = null;
    } else {
      _tmpCocktails = _cursor.getString(_cursorIndexOfCocktails);
    }
    final String _tmpCuisine;
    if (_cursorIndexOfCuisine == -1 || _cursor.isNull(_cursorIndexOfCuisine)) {
      _tmpCuisine = null;
    } else {
      _tmpCuisine = _cursor.getString(_cursorIndexOfCuisine);
    }
    final String _tmpDiet;
    if (_cursorIndexOfDiet == -1 || _cursor.isNull(_cursorIndexOfDiet)) {
      _tmpDiet = null;
    } else {
      _tmpDiet = _cursor.getString(_cursorIndexOfDiet);
    }
    final String _tmpDogs;
    if (_cursorIndexOfDogs == -1 || _cursor.isNull(_cursorIndexOfDogs)) {
      _tmpDogs = null;
    } else {
      _tmpDogs = _cursor.getString(_cursorIndexOfDogs);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1 || _cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpWebsite;
    if (_cursorIndexOfWebsite == -1 || _cursor.isNull(_cursorIndexOfWebsite)) {
      _tmpWebsite = null;
    } else {
      _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
    }
    final String _tmpHousenumber;
    if (_cursorIndexOfHousenumber == -1 || _cursor.isNull(_cursorIndexOfHousenumber)) {
      _tmpHousenumber = null;
    } else {
      _tmpHousenumber = _cursor.getString(_cursorIndexOfHousenumber);
    }
    final String _tmpOutdoor_seating;
    // The index variable drops the underscore of outdoor_seating, but it is looked up by the exact
    // column name outdoor_seating.
    if (_cursorIndexOfOutdoorSeating == -1 || _cursor.isNull(_cursorIndexOfOutdoorSeating)) {
      _tmpOutdoor_seating = null;
    } else {
      _tmpOutdoor_seating = _cursor.getString(_cursorIndexOfOutdoorSeating);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone == -1 || _cursor.isNull(_cursorIndexOfPhone)) {
      _tmpPhone = null;
    } else {
      _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
    }
    final String _tmpStreet;
    if (_cursorIndexOfStreet == -1 || _cursor.isNull(_cursorIndexOfStreet)) {
      _tmpStreet = null;
    } else {
      _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
    }
    final String _tmpPostcode;
    if (_cursorIndexOfPostcode == -1 || _cursor.isNull(_cursorIndexOfPostcode)) {
      _tmpPostcode = null;
    } else {
      _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
    }
    final String _tmpReservation;
    if (_cursorIndexOfReservation == -1 || _cursor.isNull(_cursorIndexOfReservation)) {
      _tmpReservation = null;
    } else {
      _tmpReservation = _cursor.getString(_cursorIndexOfReservation);
    }
    final String _tmpSmoking;
    if (_cursorIndexOfSmoking == -1 || _cursor.isNull(_cursorIndexOfSmoking)) {
      _tmpSmoking = null;
    } else {
      _tmpSmoking = _cursor.getString(_cursorIndexOfSmoking);
    }
    final String _tmpTakeaway;
    if (_cursorIndexOfTakeaway == -1 || _cursor.isNull(_cursorIndexOfTakeaway)) {
      _tmpTakeaway = null;
    } else {
      _tmpTakeaway = _cursor.getString(_cursorIndexOfTakeaway);
    }
    final String _tmpWheelchair;
    if (_cursorIndexOfWheelchair == -1 || _cursor.isNull(_cursorIndexOfWheelchair)) {
      _tmpWheelchair = null;
    } else {
      _tmpWheelchair = _cursor.getString(_cursorIndexOfWheelchair);
    }
    final String _tmpWifi;
    if (_cursorIndexOfWifi == -1 || _cursor.isNull(_cursorIndexOfWifi)) {
      _tmpWifi = null;
    } else {
      _tmpWifi = _cursor.getString(_cursorIndexOfWifi);
    }
    final String _tmpVegetarian;
    if (_cursorIndexOfVegetarian == -1 || _cursor.isNull(_cursorIndexOfVegetarian)) {
      _tmpVegetarian = null;
    } else {
      _tmpVegetarian = _cursor.getString(_cursorIndexOfVegetarian);
    }
    final String _tmpVegan;
    if (_cursorIndexOfVegan == -1 || _cursor.isNull(_cursorIndexOfVegan)) {
      _tmpVegan = null;
    } else {
      _tmpVegan = _cursor.getString(_cursorIndexOfVegan);
    }
    final String _tmpDelivery;
    if (_cursorIndexOfDelivery == -1 || _cursor.isNull(_cursorIndexOfDelivery)) {
      _tmpDelivery = null;
    } else {
      _tmpDelivery = _cursor.getString(_cursorIndexOfDelivery);
    }
    final Double _tmpDisplayLat;
    // The display coordinates stay boxed. A NULL value becomes null instead of 0.0, which keeps no
    // stored display position distinct from a position at zero.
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
    // The 37 arguments must follow the Restaurant constructor's parameter order, which is the same
    // as the column order in the INSERT and UPDATE statements above.
    _result = new Restaurant(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpBistro,_tmpBreakfast,_tmpBrunch,_tmpBrewery,_tmpCafe,_tmpBuffet,_tmpLunch,_tmpCapacity,_tmpBiergarten,_tmpBeds,_tmpCity,_tmpCoffee,_tmpCocktails,_tmpCuisine,_tmpDiet,_tmpDogs,_tmpEmail,_tmpWebsite,_tmpHousenumber,_tmpOutdoor_seating,_tmpPhone,_tmpStreet,_tmpPostcode,_tmpReservation,_tmpSmoking,_tmpTakeaway,_tmpWheelchair,_tmpWifi,_tmpVegetarian,_tmpVegan,_tmpDelivery,_tmpDisplayLat,_tmpDisplayLon);
    return _result;
  }
}
