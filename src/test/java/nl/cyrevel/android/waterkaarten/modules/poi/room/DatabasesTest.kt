/*
 * Each Room database is opened through its companion getDatabase. A row goes in through
 * updateOrInsert and comes back through get by table, key column and ID, and it must equal what
 * went in; the database is then closed. The translation check uses that DAO's own lookup, the buoy
 * check also reads the colour resource of a stored sector, and the route check creates a track
 * through RouteRoomHelper and reads its name back.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.City
import nl.cyrevel.android.waterkaarten.modules.poi.models.DepthPoint
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightSector
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine
import nl.cyrevel.android.waterkaarten.modules.poi.models.SectoredLightBuoy
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.AreaLineRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.BuoyRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.CityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.DepthPointRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.FacilityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.StaticInfoBoxRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.WKAppRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Opens every database that PoiRoomHelper and RouteRoomHelper open, through their own builders
 * (copied from the assets), and writes and reads a row through the DAO code.
 */
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {

    private val context = RuntimeEnvironment.getApplication()

    // The builders do not allow main-thread queries.
    private fun <T> roundTrip(db: RoomDatabase, dao: BaseSearchableDao<T, *>, table: String, key: String, id: Long, item: T) {
        // Writes and reads in one IO block, so the read sees the row just written.
        val read = runBlocking(Dispatchers.IO) {
            dao.updateOrInsert(item, false)
            dao.get(table, key, id)
        }
        // The table name is the assert message, so a failure names the database whose row
        // differed.
        assertEquals(table, item, read)
        db.close()
    }

    @Test
    fun poiDatabasesKeepRows() {
        WKAppRoomDatabase.getDatabase(context).let {
            val translation = Translation(7, "Lock", "Sluis", "Schleuse", false, null)
            // Translations are read back by their ID 7 through the DAO's own lookup, not through
            // get.
            assertEquals(translation, runBlocking(Dispatchers.IO) {
                it.translationDao().updateOrInsert(translation, false)
                it.translationDao().getTranslationById(7)
            })
            it.close()
        }
        FacilityRoomDatabase.getDatabase(context).let {
            // Boating-together rows are keyed on boatingTogetherID, here 3.
            roundTrip(it, it.boatingTogetherDao(), "BoatingTogether", "boatingTogetherID", 3,
                BoatingTogether(3, 52.1, 5.1, "Meet", "Meet", null, null, false))
        }
        AreaLineRoomDatabase.getDatabase(context).let {
            // The nested coordinate lists must survive storage and come back equal.
            roundTrip(it, it.lineDao(), "MapLines", "id", 4,
                MapLine(4, "Line", 1, "NL", arrayListOf(arrayListOf(5.1, 52.1), arrayListOf(5.2, 52.2))))
        }
        StaticInfoBoxRoomDatabase.getDatabase(context, true).let {
            roundTrip(it, it.staticDao(), "StaticMapItems", "id", 5,
                StaticMapItem(5, "Sign", 52.1, 5.1, "16", 2, null, null, false))
        }
        DepthPointRoomDatabase.getDatabase(context).let {
            roundTrip(it, it.depthPointDao(), "depth_point", "id", 6, DepthPoint(6, 52.1, 5.1, 1.5, 1))
        }
        BuoyRoomDatabase.getDatabase(context).let {
            // The map draws a sector of several colours in its first one.
            val redWhite = SectoredLightBuoy(10, "Buoy", 52.1, 5.1, 3.0, arrayListOf(LightSector(90.0, 180.0, "Red;White")))
            // A "Red;White" sector maps to buoy_red, the colour listed first.
            assertEquals(R.color.buoy_red, runBlocking(Dispatchers.IO) {
                it.sectoredBuoyDao().updateOrInsert(redWhite, false)
                it.sectoredBuoyDao().get("SectoredLightBuoys", "id", 10)
            }!!.sectors.single().getColorRes())
            // A single-colour sector round-trips as a whole buoy with its sector list.
            roundTrip(it, it.sectoredBuoyDao(), "SectoredLightBuoys", "id", 8,
                SectoredLightBuoy(8, "Buoy", 52.1, 5.1, 3.0, arrayListOf(LightSector(0.0, 90.0, "red"))))
        }
        CityRoomDatabase.getDatabase(context).let {
            // Cities are looked up by genonameID, so the key is 9, the fifth constructor argument,
            // not the first argument, which is 1.
            roundTrip(it, it.cityDao(), "Cities", "genonameID", 9,
                City(1, "Lemmer", 52.8f, 5.7f, 9, 1, 10000, "Lemmer", null, null, "Lemmer", "NL", "PPL", null, null, null, null))
        }
    }

    @Test
    fun routeDatabaseKeepsTracks() {
        val helper = RouteRoomHelper(context)
        val track = helper.createRoute(1)
        // The track made by createRoute must be found again by its ID and carry the same name.
        assertEquals(track.name, helper.getRouteFromCoroutine(track.id)?.name)
    }
}
