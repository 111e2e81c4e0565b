/*
 * Builds SubscriptionServiceImpl over proxied APIs. V4 answers checkAcces with a fixed
 * SubscriptionStatus, and any other V4 or V3 call throws. Each test supplies a status whose
 * validUntil is set relative to now in the format dd/MM/yyyy HH:mm:ss, runs
 * updateSubscriptionStatus, and reads back the validity, days left and status flags.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription

import org.robolectric.RuntimeEnvironment
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.SubscriptionStatus
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DeviceInfoImpl
import nl.cyrevel.android.waterkaarten.utils.LocalizationServiceImpl
import nl.cyrevel.android.waterkaarten.utils.UnitsServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Status processing of a V4 checkAccess reply and the local validity gate. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SubscriptionServiceImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val keyValue = KeyValueImpl(context)

    private fun service(status: SubscriptionStatus): SubscriptionServiceImpl {
        // The same status Observable is returned for every checkAcces call, whatever its
        // arguments.
        val v4 = Proxy.newProxyInstance(V4Api::class.java.classLoader, arrayOf(V4Api::class.java)) { _, m, _ ->
            if (m.name == "checkAcces") Observable.just(status) else throw UnsupportedOperationException(m.name)
        } as V4Api
        // Every V3 call throws, so the status path must finish without V3.
        val v3 = Proxy.newProxyInstance(V3Api::class.java.classLoader, arrayOf(V3Api::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as V3Api
        return SubscriptionServiceImpl(keyValue, v4, v3, DeviceInfoImpl(context), context,
            object : ApiTokenSupplier { override fun getApiToken() = "" },
            LocalizationServiceImpl(UnitsServiceImpl(context), context))
    }

    /**
     * Arguments are positional: validUntil goes second, trial fourth and access eighth. The flags
     * are the strings "True" and "False".
     */
    private fun status(validUntil: String?, access: String?, trial: String? = "False") =
        SubscriptionStatus("tok", validUntil, "True", trial, "True", "a@b.nl", null, access, 0, null)

    /**
     * Formatting drops the milliseconds and uses the default locale for the pattern.
     */
    private fun date(offsetMs: Long) =
        SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis() + offsetMs)

    @Test
    fun grantedFutureAccessIsStoredAndValid() {
        // The status expires three days from now, with both access and trial set to "True".
        val s = service(status(date(3 * 86_400_000L), "True", "True"))
        assertTrue(s.updateSubscriptionStatus().blockingFirst())
        assertTrue(s.checkLocalValidity())
        assertTrue(s.isInTrialPeriod())
        assertTrue(s.isLoggedIn())
        // The stored expiry is slightly under three full days away, since milliseconds are dropped
        // and time passes before the check. The expected count is still 3.
        assertEquals(3, s.getDaysLeft())
    }

    @Test
    fun refusedAccessIsInvalidEvenBeforeExpiry() {
        // The expiry is a day ahead, but access is "False".
        val s = service(status(date(86_400_000L), "False"))
        s.updateSubscriptionStatus().blockingFirst()
        assertFalse(s.checkLocalValidity())
    }

    @Test
    fun expiredAccessIsInvalidAndClearsServerFlag() {
        // The expiry was one minute ago.
        val s = service(status(date(-60_000L), "True"))
        s.updateSubscriptionStatus().blockingFirst()
        assertFalse(s.checkLocalValidity())
        assertFalse(keyValue.subscriptionValidServer(true))
        // An expired subscription reports 0 days left, not a negative number.
        assertEquals(0, s.getDaysLeft())
    }

    @Test
    fun missingValidUntilStoresZero() {
        // A null validUntil must store 0 and leave the subscription invalid.
        val s = service(status(null, "True"))
        s.updateSubscriptionStatus().blockingFirst()
        assertEquals(0L, s.subscriptionValidityTime())
        assertFalse(s.checkLocalValidity())
    }
}
