/*
 * Starts the real application class and its Koin graph under Robolectric. It resolves every Koin
 * definition, then follows the first-run path from the splash through the language tour and the
 * location permission screen to the login selection. Each step takes the intent the previous
 * activity started and builds the next activity from it, so screens are driven one after another
 * rather than through a real task stack. The last test checks that each login-selection button
 * opens sign-in with the right shouldRegister extra.
 */
package nl.cyrevel.android.waterkaarten.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.auth.LoginSelectionActivity
import nl.cyrevel.android.waterkaarten.tabs.auth.SignInActivity
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.tabs.tour.LanguageTour
import nl.cyrevel.android.waterkaarten.tabs.tour.LocationPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The application as the manifest names it, its Koin graph, and the first start from the launcher. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * instanceRegistry is Koin internal API, so it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun applicationResolvesEveryKoinDefinition() {
        assertTrue(RuntimeEnvironment.getApplication() is WaterkaartenApp)
        val koin = KoinJavaComponent.getKoin()
        // One definition can sit under several registry keys, for example bound secondary types,
        // so distinct resolves each definition once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Guards against an empty or partial graph, which would make the loop below pass
        // trivially.
        assertTrue(definitions.size > 50)
        // Resolving forces creation, so any definition with a missing dependency throws here.
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier) }
    }

    @Test
    fun firstStartWalksTheTourToTheLoginSelection() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The subscription check runs on Rx's io scheduler and hands its result to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s. Each pass runs the main looper's queue, and the sleep gives the io
        // thread time to post its result.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val tour = Robolectric.buildActivity(LanguageTour::class.java, next(splash, LanguageTour::class.java)).setup().get()

        tour.findViewById<View>(R.id.btn_language_german).performClick()
        // Picking German stores "de" under "lang" in the default shared preferences.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(tour).getString("lang", null))
        tour.findViewById<View>(R.id.btn_language_tour_continue).performClick()
        assertTrue(tour.isFinishing)
        val permission = Robolectric.buildActivity(LocationPermissionActivity::class.java,
            next(tour, LocationPermissionActivity::class.java)).setup().get()
        // The German label on the next screen shows that the stored language is applied to
        // activities started afterwards.
        assertEquals("Standort erlauben", permission.findViewById<TextView>(R.id.btn_location_setting).text.toString())

        permission.findViewById<View>(R.id.btn_location_setting).performClick()
        val request = shadowOf(permission).lastRequestedPermission
        // Answers the permission request as denied. Even so, the flow continues to the login
        // selection and marks the tour as visited.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        val login = next(permission, LoginSelectionActivity::class.java)
        assertTrue(KoinJavaComponent.get<KeyValue>(KeyValue::class.java).isTourVisited())
        assertFalse(Robolectric.buildActivity(LoginSelectionActivity::class.java, login).setup().get().isFinishing)
    }

    @Test
    fun loginSelectionOpensSignInOrRegister() {
        // Pairs each button with the shouldRegister value it should put in the intent.
        listOf(R.id.btn_login_selection_sign_in to false, R.id.btn_login_selection_register to true).forEach { (button, register) ->
            val selection = Robolectric.buildActivity(LoginSelectionActivity::class.java).setup().get()
            selection.findViewById<View>(button).performClick()
            // The default is the opposite of the expected value, so a missing extra fails the
            // assertion.
            assertEquals(register, next(selection, SignInActivity::class.java).getBooleanExtra("shouldRegister", !register))
            assertTrue(selection.isFinishing)
        }
    }

    /**
     * Takes the started intent off the activity's shadow and fails unless it targets the expected
     * class.
     */
    private fun next(from: Activity, expected: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        return intent
    }
}
