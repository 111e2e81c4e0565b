/*
 * Builds a PoiRoomHelper over databases rebuilt from the assets, seeds rows with raw SQL, and
 * checks that the numeric code passed to getPoiResolvedAsync decides which table is read and which
 * model class comes back. The two top-level functions are also used by other test files. Each
 * caller runs poiRoomHelper before insertRows, so the rows go into the rebuilt databases.
 * insertRows chooses a database for each statement from the table name in its text.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room

import android.content.Context
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageService
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.poi.models.City
import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation
import nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.CityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.FacilityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.WKAppRoomDatabase
import nl.cyrevel.android.waterkaarten.utils.LocalizationServiceImpl
import nl.cyrevel.android.waterkaarten.utils.UnitsServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The POI helper over fresh databases built from the assets, as the app builds them. */
fun poiRoomHelper(context: Context): PoiRoomHelper {
    // The dynamic proxy answers every MapManagerSupplier call with null, so the helper gets a
    // supplier that has no map behind it. A method with a primitive return type would throw on
    // that null, as Proxy requires.
    val supplier = Proxy.newProxyInstance(MapManagerSupplier::class.java.classLoader, arrayOf(MapManagerSupplier::class.java)) { _, _, _ -> null } as MapManagerSupplier
    // getMessages returns an empty list and the start and listener calls do nothing, so no boating
    // messages reach the helper.
    val messages = object : BoatingMessageService {
        override fun start() {}
        override fun addListener(listener: BoatingMessageServiceListener) {}
        override fun removeListener(listener: BoatingMessageServiceListener) {}
        override suspend fun getMessages() = emptyList<nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage>()
    }
    // rebuildAppDatabases drops database instances a previous test may have left open
    return PoiRoomHelper(context, MapVisibilityManager(context, supplier), LocalizationServiceImpl(UnitsServiceImpl(context), context), messages)
        .apply { rebuildAppDatabases() }
}

/** Rows written straight into the asset-built tables. */
fun insertRows(context: Context, vararg sql: String) = sql.forEach {
    // Chosen by substring, checked in order: a statement that names Cities goes to
    // CityRoomDatabase, and one naming Restaurants or FuelStations goes to FacilityRoomDatabase.
    // Every other statement, such as one on poi, poi_bridge or poi_lock, goes to
    // WKAppRoomDatabase. A statement that names both Cities and Restaurants takes the first
    // branch.
    val db = when {
        it.contains("Cities") -> CityRoomDatabase.getDatabase(context)
        it.contains("Restaurants") || it.contains("FuelStations") -> FacilityRoomDatabase.getDatabase(context)
        else -> WKAppRoomDatabase.getDatabase(context)
    }
    // Runs directly on the Room open helper's writable SQLite database, so the DAOs and entity
    // classes are bypassed.
    db.openHelper.writableDatabase.execSQL(it)
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PoiRoomHelperTest {
    @Test
    fun typeCodeSelectsTheTable() {
        val context = RuntimeEnvironment.getApplication()
        val helper = poiRoomHelper(context)
        insertRows(context,
            "INSERT INTO poi (id, type, name, latitude, longitude) VALUES (7, 'BRIDGE', 'Brug', 52, 5), (8, 'LOCK', 'Sluis', 52, 5)",
            "INSERT INTO poi_bridge (id, poi_id) VALUES (1, 7)",
            "INSERT INTO poi_lock (id, poi_id) VALUES (1, 8)",
            "INSERT INTO Restaurants (id, name, lat, lon) VALUES (7, 'Eten', 52, 5)",
            "INSERT INTO FuelStations (fuelID, name, gtLat, gtLong) VALUES (7, 'Tank', 52, 5)",
            "INSERT INTO Cities (genonameID, name, lat, lon) VALUES (7, 'Stad', 52, 5)")

        // Codes 3 and 5 both map to Bridge. For example, code 29 with id 7 must read the
        // Restaurants row and return a Restaurant.
        val expected = mapOf(3 to Bridge::class, 5 to Bridge::class, 29 to Restaurant::class, 23 to FuelStation::class, 100 to City::class)
        expected.forEach { (code, type) ->
            assertEquals("type $code", type, runBlocking { helper.getPoiResolvedAsync(7, code) }!!::class)
        }
        // Code 4 reads poi_lock, where POI 8 has a row, so the result is a Lock.
        assertEquals(Lock::class, runBlocking { helper.getPoiResolvedAsync(8, 4) }!!::class)
        // When the id has no row in the table for that code, the result is null rather than an
        // exception.
        assertNull(runBlocking { helper.getPoiResolvedAsync(7, 4) }) // poi 7 is no lock
    }
}
