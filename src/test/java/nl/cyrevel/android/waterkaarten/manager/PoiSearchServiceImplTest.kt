/*
 * Fills the restaurant and fuel-station tables with a few rows, places the user at a fixed
 * location and runs one search for "cafe" over all categories. The assertions check which rows
 * match, the order of the sections and the order of the items inside a section.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.location.Location
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.modules.poi.room.insertRows
import nl.cyrevel.android.waterkaarten.modules.poi.room.poiRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationServiceImpl
import nl.cyrevel.android.waterkaarten.utils.UnitsServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Search over the POI databases: matching, sections by priority, items by distance. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PoiSearchServiceImplTest {
    @Test
    fun matchesAccentFreeAndSortsByPriorityThenDistance() {
        val context = RuntimeEnvironment.getApplication()
        val helper = poiRoomHelper(context)
        // Bistro lacks the query in its name and Cafe Pool lies at 61 degrees north, so neither
        // should be found; Cafetank is the only fuel station and should match by name.
        insertRows(context,
            "INSERT INTO Restaurants (id, name, lat, lon) VALUES (1, 'Café Haven', 52.0, 5.0), (2, 'Cafe Noord', 52.2, 5.0), (3, 'Cafe Pool', 61.0, 5.0), (4, 'Bistro', 52.2, 5.0)",
            "INSERT INTO FuelStations (fuelID, name, gtLat, gtLong) VALUES (1, 'Cafetank', 52.1, 5.0)")
        val locationManager = LocationManager(null)
        // At 52.25 north, Cafe Noord at 52.2 is 0.05 degrees away and Café Haven at 52.0 is 0.25
        // away, which gives the expected item order.
        locationManager.currentLocation = Location("").apply { latitude = 52.25; longitude = 5.0 }
        val localization = LocalizationServiceImpl(UnitsServiceImpl(context), context)

        val sections = runBlocking { PoiSearchServiceImpl(context, helper, locationManager).search("cafe", SearchCategory.ALL) }

        // fuel stations (priority 7) before restaurants (11); the nearest first; at or above 60 degrees north dropped
        assertEquals(listOf(SearchCategory.FUEL_STATIONS, SearchCategory.RESTAURANT), sections.map { it.category })
        // The accented name must still match the unaccented query.
        assertEquals(listOf("Cafe Noord", "Café Haven"), sections[1].items.map { it.searchable.getNameField(localization) })
    }
}
