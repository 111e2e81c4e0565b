/*
 * For each remote config, restarts Koin with a single module that holds a fake remote config, and
 * lists the PurchaseType products GooglePurchaseActivity would fetch. YEAR_SALE joins MONTH,
 * SEASON and YEAR only when APRIL_ACTION is enabled or the sale dates cover today.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.config.remote.fakeRemoteConfig
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseType.MONTH
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseType.SEASON
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseType.YEAR
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseType.YEAR_SALE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The year sale product is fetched only while the remote config runs a sale or the april action. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSelectionTest {

    private fun offered(enabled: Set<RemoteConfigKey>, saleDates: String? = null): List<PurchaseType> {
        // startKoin fails if a Koin context is already running, so any earlier one is stopped
        // first.
        stopKoin()
        val config = fakeRemoteConfig(RuntimeEnvironment.getApplication(), enabled, saleDates)
        startKoin { modules(module { single { config } }) }
        // The activity is built with its constructor and never launched, so only the Koin module
        // set above is available to it.
        return GooglePurchaseActivity().identifiersToFetch().toList()
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun yearSaleOnlyWhileARemoteActionRuns() {
        assertEquals(listOf(MONTH, SEASON, YEAR), offered(emptySet()))
        assertEquals(listOf(MONTH, SEASON, YEAR, YEAR_SALE), offered(setOf(RemoteConfigKey.APRIL_ACTION)))
        // The range from 2000 to 2999 covers today, so the sale product is fetched.
        assertEquals(listOf(MONTH, SEASON, YEAR, YEAR_SALE), offered(emptySet(), """{"startDate":"01-01-2000","endDate":"01-01-2999"}"""))
        // The range from 01-01-2000 to 02-01-2000 has long passed, so no sale product is fetched.
        assertEquals(listOf(MONTH, SEASON, YEAR), offered(emptySet(), """{"startDate":"01-01-2000","endDate":"02-01-2000"}"""))
    }
}
