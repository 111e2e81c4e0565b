/*
 * Runs PoiUpdater.updateDatabase against a proxied Api that returns a fixed feed, then reads the
 * stored result through the POI helper's repositories. The feed has two parts: country sections
 * (NL, DE, EN, BE) decoded as PoiUpdateData, and a separately parsed newUpdateData with POI lists
 * and a poiDeletedList. The updater reports through a callback, so each test blocks on a one-count
 * CountDownLatch for up to 20 seconds before it reads anything. The first test mixes insertions
 * with a deletion, and the second sends only a deletion.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.update

import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.poi.room.insertRows
import nl.cyrevel.android.waterkaarten.modules.poi.room.poiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An update feed from the POI servers written into the asset-built databases. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PoiUpdaterTest {
    @Test
    fun feedItemsAreStoredAndDeletionsApplied() {
        val context = RuntimeEnvironment.getApplication()
        Analytics.init(context)
        val helper = poiRoomHelper(context)
        // Lock POI 8 and its poi_lock row are seeded so the feed's deletion has a row to remove.
        // Without them, the final assertNull would pass even if nothing were deleted.
        insertRows(context, "INSERT INTO poi (id, type, latitude, longitude) VALUES (8, 'LOCK', 52, 5)", "INSERT INTO poi_lock (id, poi_id) VALUES (1, 8)")
        val gson = Gson()
        // Only NL carries a list, one restaurant with id 5. DE, EN and BE are empty objects, and
        // the update must still go through.
        val feed = gson.fromJson("""{"NL":{"Restaurants":[{"id":5,"name":"Eten","lat":52,"lon":5}]},"DE":{},"EN":{},"BE":{}}""", PoiUpdateData::class.java)
        // Every list key is present even when empty. The one new POI, bridge 7, comes with a
        // poiBridgeList row that points back to it through poiId 7. The deletion is identified by
        // id 8 and type LOCK.
        feed.newUpdateData = gson.fromJson("""{"operatingTimeList":[],"operatingTimePeriodList":[],"operatingTimePeriodRuleList":[],
            "poiLighthouseList":[],"poiRadioCallInPointList":[],"poiSeaMarkList":[],"poiMooringList":[],
            "poiList":[{"id":7,"type":"BRIDGE","name":"Brug","latitude":52,"longitude":5}],"poiBridgeList":[{"id":1,"poiId":7}],
            "poiDeletedList":[{"id":8,"type":"LOCK","name":"","latitude":0,"longitude":0}]}""", NewPoiUpdateData::class.java)
        // Any Api method other than getUpdatedPOIs throws, so a call to any other endpoint fails
        // the run. For getUpdatedPOIs, the third argument is cast to the success callback and
        // invoked at once with the fixed feed.
        val api = Proxy.newProxyInstance(Api::class.java.classLoader, arrayOf(Api::class.java)) { _, m, args ->
            @Suppress("UNCHECKED_CAST")
            if (m.name == "getUpdatedPOIs") (args[2] as (PoiUpdateData) -> Unit)(feed) else throw UnsupportedOperationException(m.name)
        } as Api
        val supplier = Proxy.newProxyInstance(MapManagerSupplier::class.java.classLoader, arrayOf(MapManagerSupplier::class.java)) { _, _, _ -> null } as MapManagerSupplier
        val done = CountDownLatch(1)
        // Written inside the callback and read after await. The latch's countDown/await pairing
        // makes the write visible to the test thread.
        var stored = false

        // The callback's first argument says whether the feed was written; its second argument is
        // ignored.
        PoiUpdater(context, KeyValueImpl(context), api, helper, supplier).updateDatabase { written, _ -> stored = written; done.countDown() }

        // await returns false on timeout, so the test fails here if the callback never fires or
        // reports false.
        assertTrue(done.await(20, TimeUnit.SECONDS) && stored)
        runBlocking(Dispatchers.IO) {
            assertEquals("Eten", helper.restaurants.get(5)?.name) // a country feed holding only restaurants
            // Bridge 7 is found by its POI id, which shows that the poiBridgeList row was stored
            // with its link to poi 7.
            assertEquals(7, helper.bridgesRepository.get(7)?.poiId)
            assertNull(helper.lockRepository.get(8)) // deleted by its LOCK code in poi_lock
        }
    }

    @Test
    fun feedOfOnlyDeletionsDeletesThosePois() {
        val context = RuntimeEnvironment.getApplication()
        Analytics.init(context)
        val helper = poiRoomHelper(context)
        insertRows(context, "INSERT INTO poi (id, type, latitude, longitude) VALUES (8, 'LOCK', 52, 5)", "INSERT INTO poi_lock (id, poi_id) VALUES (1, 8)")
        val gson = Gson()
        val feed = gson.fromJson("""{"NL":{},"DE":{},"EN":{},"BE":{}}""", PoiUpdateData::class.java)
        feed.newUpdateData = gson.fromJson("""{"operatingTimeList":[],"operatingTimePeriodList":[],"operatingTimePeriodRuleList":[],
            "poiLighthouseList":[],"poiRadioCallInPointList":[],"poiSeaMarkList":[],"poiMooringList":[],"poiList":[],
            "poiDeletedList":[{"id":8,"type":"LOCK","name":"","latitude":0,"longitude":0}]}""", NewPoiUpdateData::class.java)
        val api = Proxy.newProxyInstance(Api::class.java.classLoader, arrayOf(Api::class.java)) { _, m, args ->
            @Suppress("UNCHECKED_CAST")
            if (m.name == "getUpdatedPOIs") (args[2] as (PoiUpdateData) -> Unit)(feed) else throw UnsupportedOperationException(m.name)
        } as Api
        val supplier = Proxy.newProxyInstance(MapManagerSupplier::class.java.classLoader, arrayOf(MapManagerSupplier::class.java)) { _, _, _ -> null } as MapManagerSupplier
        val done = CountDownLatch(1)

        // Both callback arguments are ignored here; only the effect on poi_lock is checked.
        PoiUpdater(context, KeyValueImpl(context), api, helper, supplier).updateDatabase { _, _ -> done.countDown() }

        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertNull(runBlocking(Dispatchers.IO) { helper.lockRepository.get(8) })
    }
}
