/*
 * Drives the sign-in screens as a user would, under Robolectric, against one stub server started
 * for the whole class. Each test opens the login selection and clicks a button, then builds
 * SignInActivity from the intent that click started. It fills the email page and then the password
 * page of the activity's pager. It then checks what follows: the next activity, a field's error, a
 * dialog fragment or the stored login. Accounts live on that one server, so a test that signs in
 * registers its own address first, and each test uses a different address.
 */
package nl.cyrevel.android.waterkaarten.tabs.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.AuthManager
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in, registration, account recovery, forgot password and trial start, from the login selection against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /**
     * One server serves every test of the class: it is started before the first test and stopped
     * after the last.
     */
    companion object {
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StubServerSupport.start()
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    private val password = "Geheim123"

    // Each test is a fresh install that skipped the splash's check, so sign-in fetches the token itself.
    @Before
    fun freshInstall() {
        SplashActivity.isTokenReceived = false
    }

    /** Opens sign-in or registration with the login selection's button. */
    private fun open(button: Int): SignInActivity {
        // Clears activity starts made earlier in this test, such as by a prior walk, so the intent
        // read below is the one this click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val selection = Robolectric.buildActivity(LoginSelectionActivity::class.java).setup().get()
        selection.findViewById<View>(button).performClick()
        // SignInActivity is built from the intent the selection started, so it gets whatever the
        // chosen button put in it. nextStartedActivity also consumes that intent.
        return Robolectric.buildActivity(SignInActivity::class.java, shadowOf(selection).nextStartedActivity).setup().get()
    }

    /**
     * The password page is the LoginFragment whose input type name starts with PASSWORD, and the
     * email page is the other one. first throws if no such fragment is attached.
     */
    private fun SignInActivity.page(password: Boolean): View = supportFragmentManager.fragments.filterIsInstance<LoginFragment>()
        .first { it.inputType.name.startsWith("PASSWORD") == password }.requireView()

    private fun View.type(text: String) = findViewById<EditText>(R.id.edittext_view).setText(text)
    private fun View.next() = findViewById<View>(R.id.button_view).performClick()
    /**
     * Gives the field's error text, or null when none is set.
     */
    private fun View.error() = findViewById<TextInputLayout>(R.id.text_input_layout).error?.toString()
    private fun View.waitLoaded() = StubServerSupport.waitFor { findViewById<View>(R.id.loading_layout).visibility == View.GONE }

    /**
     * Waits until this activity has queued a start, then takes it. peek leaves the intent in
     * place, while nextStartedActivity removes it and gives null if no start came.
     */
    private fun Activity.next(): Intent? {
        StubServerSupport.waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    /** Walks both pages of sign-in or registration; returns the activity that follows, if any. */
    private fun walk(button: Int, mail: String, password: String): SignInActivity {
        val signIn = open(button)
        signIn.page(false).run {
            type(mail)
            findViewById<CheckBox>(R.id.privacy_checkbox).isChecked = true
            next()
        }
        // The pager reaching page 1 is the sign that the email step was accepted; the test fails
        // if it never gets there.
        assertTrue(StubServerSupport.waitFor { signIn.findViewById<ViewPager>(R.id.signin_viewpager).currentItem == 1 })
        // waitLoaded returns once the loading layout is hidden, which marks the end of the
        // password step's server call.
        signIn.page(true).run { type(password); next(); waitLoaded() }
        return signIn
    }

    private fun assertSignedInAs(mail: String) {
        // blockingFirst blocks until the status update emits, so KeyValue holds its result before
        // it is checked.
        get<SubscriptionService>(SubscriptionService::class.java).updateSubscriptionStatus().blockingFirst()
        val keyValue = get<KeyValue>(KeyValue::class.java)
        assertTrue(keyValue.isLoggedIn())
        assertEquals(mail, keyValue.getEmail())
    }

    /**
     * Collects the text of every TextView in the latest dialog's view tree, depth first, joined
     * with '|'. A test can then look for a message without knowing which view holds it. This
     * throws if no dialog was shown.
     */
    private fun shownDialogText(): String {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        return texts.joinToString("|")
    }

    @Test
    fun registrationCreatesTheAccountAndOpensHome() {
        val next = walk(R.id.btn_login_selection_register, "nieuw@example.nl", password).next()
        // The started intent names HomeActivityImpl, so registration alone leads to the home
        // screen.
        assertEquals(HomeActivityImpl::class.java.name, next?.component?.className)
        assertSignedInAs("nieuw@example.nl")
    }

    @Test
    fun signInWithThePasswordOpensHome() {
        // The account is registered first, within the same test, so sign-in has an account to
        // find.
        walk(R.id.btn_login_selection_register, "schipper@example.nl", password)
        val next = walk(R.id.btn_login_selection_sign_in, "schipper@example.nl", password).next()
        assertEquals(HomeActivityImpl::class.java.name, next?.component?.className)
        assertSignedInAs("schipper@example.nl")
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        walk(R.id.btn_login_selection_register, "fout@example.nl", password)
        val signIn = walk(R.id.btn_login_selection_sign_in, "fout@example.nl", "Verkeerd1")
        // The server's message appears as the password field's error.
        assertEquals("Wrong user name or password", signIn.page(true).error())
        // No activity is started after the failed sign-in.
        assertNull(shadowOf(signIn).nextStartedActivity)
    }

    @Test
    fun backOnThePasswordPageReturnsToTheEmailPage() {
        val signIn = open(R.id.btn_login_selection_register)
        signIn.page(false).run {
            type("terug@example.nl")
            findViewById<CheckBox>(R.id.privacy_checkbox).isChecked = true
            next()
        }
        val pager = signIn.findViewById<ViewPager>(R.id.signin_viewpager)
        assertTrue(StubServerSupport.waitFor { pager.currentItem == 1 })
        // Back on page 1 moves the pager to page 0 and leaves the activity open.
        signIn.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(signIn.isFinishing)
    }

    @Test
    fun emptyEmailIsRefusedBeforeAnyServerCall() {
        val page = open(R.id.btn_login_selection_sign_in).page(false)
        // The send action on the still empty email field sets the error at once. Nothing is
        // awaited before the check, so no server round trip can be behind it.
        page.findViewById<EditText>(R.id.edittext_view).onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(page.context.getString(R.string.abonnement_overzetten_enter_valid_email), page.error())
    }

    @Test
    fun unreachableServerShowsTheAppsError() {
        // With the server stopped, every call fails. The finally block starts a new server and
        // stores it in the companion, so later tests and stop use the new one.
        server.stop()
        try {
            val page = open(R.id.btn_login_selection_sign_in).page(false)
            page.type("schipper@example.nl")
            page.next()
            page.waitLoaded()
            assertEquals(page.context.getString(R.string.common_unknown_error), page.error())
        } finally {
            server = StubServerSupport.start()
        }
    }

    @Test
    fun deletedAccountIsRecoveredAndOpensHome() {
        walk(R.id.btn_login_selection_register, "weg@example.nl", password)
        // Deletes the profile of the account just registered and signed in. deleteProfile
        // suspends, so it runs inside runBlocking.
        runBlocking { get<AuthManager>(AuthManager::class.java).deleteProfile() }
        val signIn = walk(R.id.btn_login_selection_sign_in, "weg@example.nl", password)
        // Signing in to the deleted account shows the dialog tagged profile_deleted_dialog; the
        // cast fails if that dialog is absent.
        val deleted = signIn.supportFragmentManager.findFragmentByTag("profile_deleted_dialog") as DialogFragment
        val recover = deleted.requireView().findViewById<TextView>(R.id.topButton)
        assertEquals("Mijn account herstellen", recover.text.toString())
        recover.performClick()
        // The lookup is a lambda so that each call searches again, because the recovery modal only
        // appears some time after the click.
        val recovered = { signIn.supportFragmentManager.findFragmentByTag("generic_fullscreen_modal") as DialogFragment? }
        assertTrue(StubServerSupport.waitFor { recovered()?.view != null })
        recovered()!!.requireView().findViewById<View>(R.id.action_button).performClick()
        assertEquals(HomeActivityImpl::class.java.name, signIn.next()?.component?.className)
        assertSignedInAs("weg@example.nl")
    }

    @Test
    fun forgotPasswordSendsTheRequest() {
        walk(R.id.btn_login_selection_register, "vergeten@example.nl", password)
        // Forgot password is used from the email page alone, without going on to the password
        // page.
        val page = open(R.id.btn_login_selection_sign_in).page(false)
        page.type("vergeten@example.nl")
        page.findViewById<View>(R.id.btn_forgot_password).performClick()
        page.waitLoaded()
        // The latest dialog's text must include the instructions-sent string.
        assertTrue(shownDialogText().contains(page.context.getString(R.string.restore_instructions_sent)))
    }

    @Test
    fun startTrialShowsTheServersRefusal() {
        // StartTrialActivity is built directly, without going through the login selection.
        val trial = Robolectric.buildActivity(StartTrialActivity::class.java).setup().get()
        trial.findViewById<View>(R.id.start_trial_button).performClick()
        // Waits until a dialog is showing whose text holds the app's unknown-error string. No
        // activity may follow.
        assertTrue(StubServerSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && shownDialogText().contains(trial.getString(R.string.common_unknown_error)) })
        assertNull(shadowOf(trial).nextStartedActivity)
    }
}
