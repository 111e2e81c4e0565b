/*
 * Checks that when the server's subscription check fails, the view model decides app access from
 * the locally stored validity. The fake service makes every status request fail and answers
 * checkLocalValidity with its constructor flag. The test builds one view model for each flag and
 * calls updateSubscription on each. It then runs the main looper once and reads canAccessApp from
 * both states.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {

    private class Service(val valid: Boolean) : SubscriptionService {
        /**
         * Every status request fails as if offline, so any access answer can only come from
         * checkLocalValidity below.
         */
        override fun updateSubscriptionStatus(): Observable<Boolean> = Observable.error(IOException("offline"))
        override suspend fun updateSubscriptionStatusSync() = true
        override fun isLoggedIn() = true
        override fun subscriptionValidityTime() = 0L
        override fun isInTrialPeriod() = false
        override fun checkLocalValidity() = valid
        override fun getSubscriptionValidityFormatted() = ""
        override fun getDaysLeft() = 0
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun failedServerCheckLeavesTheStoredValidityToDecide() {
        // Work that the view model puts on Schedulers.io() now runs at once on the test thread;
        // the @After reset undoes this for later tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Idling the main looper once, after both view models exist, delivers the state updates
        // they posted, so neither state value is still null when read.
        val access = listOf(true, false).map { valid ->
            SubscriptionViewModel(Service(valid)).apply { updateSubscription() }
        }.also { ShadowLooper.idleMainLooper() }.map { it.state.value?.canAccessApp }
        assertEquals(listOf(true, false), access)
    }
}
