package nl.cyrevel.android.waterkaarten.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.tabs.auth.LoginFragment
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a CI test: starts the app the way a user does and shows each screen
 * (`mvn -B test -Dtest=StartWalkthrough`). Runs the stub server, launches SplashActivity, clicks
 * through the tour, the login selection and sign-in, and ends behind the access gate. Prints
 * "step N: <activity> <visible fragment>" and writes target/walkthrough/N-<name>.png per step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartWalkthrough {

    private var step = 0

    @Test
    fun walk() {
        val server = StubServerSupport.start()
        try {
            walkFromTheLauncher()
        } finally {
            server.stop()
        }
    }

    private fun walkFromTheLauncher() {
        val mail = "schipper@example.nl"
        val password = "Geheim123"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash)
        val tour = next(splash)

        // An account that exists on the server already, made through the app's own V3 call with
        // the token the splash's check got.
        runBlocking {
            get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", mail, password,
                get(ApiTokenSupplier::class.java), "nl"))
        }
        show("language-tour", tour)
        tour.findViewById<View>(R.id.btn_language_english).performClick()
        show("language-english", tour)
        tour.findViewById<View>(R.id.btn_language_tour_continue).performClick()

        val permission = next(tour)
        show("location-permission", permission)
        permission.findViewById<View>(R.id.btn_location_setting).performClick()
        val request = shadowOf(permission).lastRequestedPermission
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))

        val selection = next(permission)
        show("login-selection", selection)
        selection.findViewById<View>(R.id.btn_login_selection_sign_in).performClick()

        val signIn = next(selection)
        enter(signIn, LoginFragment.Companion.FragmentInputType.EMAIL_LOGIN, mail)
        show("sign-in-email", signIn)
        press(signIn, LoginFragment.Companion.FragmentInputType.EMAIL_LOGIN)
        StubServerSupport.waitFor { signIn.findViewById<ViewPager>(R.id.signin_viewpager).currentItem == 1 }
        enter(signIn, LoginFragment.Companion.FragmentInputType.PASSWORD_LOGIN, password)
        show("sign-in-password", signIn)
        press(signIn, LoginFragment.Companion.FragmentInputType.PASSWORD_LOGIN)
        // The server signs the user in but grants no trial, so the app goes home, not to StartTrialActivity.
        // Home: the map, with the window of the gate's profile left out (the stub server answers
        // the gate's own access check while the screen is still being set up).
        val home = next(signIn)
        show("home-map-behind-gate", home, dialogs = false)
        // The server refuses access: the gate sets the no-subscription state and opens the profile.
        StubServerSupport.waitFor { home.supportFragmentManager.findFragmentByTag("profile") != null }
        show("home-no-subscription-profile", home)
    }

    private fun page(activity: FragmentActivity, type: LoginFragment.Companion.FragmentInputType) =
        activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first { it.inputType == type }

    private fun enter(activity: FragmentActivity, type: LoginFragment.Companion.FragmentInputType, text: String) {
        page(activity, type).requireView().findViewById<EditText>(R.id.edittext_view).setText(text)
    }

    private fun press(activity: FragmentActivity, type: LoginFragment.Companion.FragmentInputType) {
        page(activity, type).requireView().findViewById<View>(R.id.button_view).performClick()
    }

    private fun next(from: Activity): FragmentActivity {
        // Waits for the next screen; the permission request's intent (no component) is passed over.
        var intent: Intent? = null
        StubServerSupport.waitFor {
            intent = intent ?: shadowOf(from).nextStartedActivity?.takeIf { it.component != null }
            intent != null
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Prints the step and draws the activity's window and any dialog fragment's window into a PNG. */
    private fun show(name: String, activity: Activity, dialogs: Boolean = true) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        step++
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        val visible = fragments.filter { it.isVisible }.joinToString(", ") { it.javaClass.simpleName }
        println("step $step: ${activity.javaClass.name} ${visible.ifEmpty { "-" }}")
        val windows = listOf(activity.window.decorView) +
            fragments.filterIsInstance<DialogFragment>().filter { dialogs }.mapNotNull { it.dialog?.window?.decorView }
        val root = windows.first()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { it.draw(canvas) }
        val file = File("target/walkthrough/$step-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
