/*
 * Robolectric tests of the profile hub's menu entries, boat editing, newsletter choice, account
 * deletion and logout, run against one stub server that the whole class shares. ProfileHost signs
 * an account in, optionally marks the device online, and opens the hub. The tests then click
 * through the screen with the click, find and choose helpers. They wait with waitFor for results
 * that arrive later. Effects on the server are checked by calling V4Api directly, the way
 * serverSays does with a fresh sign-in.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.io.File
import java.net.URL
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.tabs.auth.LoginSelectionActivity
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DevicesFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ais.AisDevicesFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.MyBoatFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend.LegendFragment
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceGenericFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.delete.ProfileDeletedFragment
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport
import nl.cyrevel.android.waterkaarten.testing.ProfileHost
import nl.cyrevel.android.waterkaarten.testing.choose
import nl.cyrevel.android.waterkaarten.testing.click
import nl.cyrevel.android.waterkaarten.testing.find
import nl.cyrevel.android.waterkaarten.testing.ProfileHost.PASSWORD
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport.waitFor
import nl.cyrevel.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The profile hub's jobs, each started from its menu entry, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * The server starts once before any test and stops after all of them.
     * failedLogoutHidesTheProgress stops it mid-test and assigns a new one, which is why stop()
     * reads the field at teardown.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() { server = StubServerSupport.start() }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** What the server answers a plain sign-in of [mail]: "Logged in", "Account deleted", ... */
    private fun serverSays(mail: String) = runBlocking {
        // Signs in with the shared PASSWORD and returns only the response message.
        get<V4Api>(V4Api::class.java).login(LoginRequest.getLoginRequest(mail, PASSWORD, get(ApiTokenSupplier::class.java), null, "nl")).message
    }

    /** Picks a reason on the delete screen, deletes and confirms with [password]. */
    private fun HomeActivityImpl.delete(password: String) {
        click(R.id.profile_delete_button)
        // Deleting stays blocked until a reason is picked from the list.
        assertFalse(find<View>(R.id.deleteButton).isEnabled)
        choose(0, R.id.reason_recycler)
        // The first press after choosing a reason brings up the password field, and the second
        // press below submits it.
        click(R.id.deleteButton)
        find<EditText>(R.id.password_text_field).setText(password)
        click(R.id.deleteButton)
    }

    @Test
    fun hubOpensEachScreenFromItsMenu() {
        val hub = ProfileHost.open()
        val profile = hub.supportFragmentManager.findFragmentByTag("profile") as ProfileFragment
        // Each entry pushes its screen onto the profile fragment's child back stack; the top one
        // is checked and then popped, so the next entry starts from the hub again.
        mapOf(R.id.btn_my_ais_devices to AisDevicesFragment::class.java, R.id.btn_legend to LegendFragment::class.java,
            R.id.btn_my_devices to DevicesFragment::class.java, R.id.btn_areas_download to PartialDownloadsFragment::class.java,
            R.id.btn_map_options to PreferenceGenericFragment::class.java
        ).forEach { (entry, screen) ->
            hub.click(entry)
            assertTrue(screen.isInstance(profile.childFragmentManager.fragments.last()))
            profile.childFragmentManager.popBackStackImmediate()
        }
        hub.click(R.id.manual_vhf)
        // The VHF manual entry leaves the hub and starts the PDF viewer activity instead of
        // opening a child screen.
        assertEquals(WebViewActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun boatEditedFromTheHubReachesTheServerWithItsPhoto() {
        // The account is signed in and the device marked online before the hub opens, since the
        // edits are checked on the server.
        ProfileHost.signIn("boot@example.nl")
        ProfileHost.online()
        val hub = ProfileHost.open()
        hub.click(R.id.btn_my_boat)
        // The boat entry starts a separate activity, which is built from the started intent and
        // idled so its fragment gets attached.
        val screen = Robolectric.buildActivity(PreferenceContainerActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        HomeMapSupport.idle()
        // MyBoatFragment sits inside a container fragment, so the child fragments are flattened
        // and exactly one of them is expected.
        val boat = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single() as MyBoatFragment
        val accounts = get<AccountsModel>(AccountsModel::class.java)

        // A row (name, MMSI), then the edit dialog's save button.
        fun edit(row: DisplayableBoatData.() -> Unit, text: String) {
            // Calls the row's click handler on the binding's boat data; after idling, the dialog
            // tagged boatEdit is shown.
            boat.binding!!.boatData!!.row()
            HomeMapSupport.idle()
            val edit = (screen.supportFragmentManager.findFragmentByTag("boatEdit") as DialogFragment).dialog as AlertDialog
            // The edit dialog holds exactly one EditText, and single() fails the test if that
            // changes.
            edit.window!!.decorView.findViewsOf(EditText::class.java).single().setText(text)
            edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        edit({ onNameClick() }, "Zeemeeuw")
        // The stored boat name is polled until it matches the typed one.
        assertTrue(waitFor { runBlocking { accounts.getAccountBoat().boatName } == "Zeemeeuw" })

        // The MMSI is looked up at Captain.AI; confirming the vessel takes its name and sizes.
        edit({ onMmsiClick() }, "244000001")
        // For this MMSI the stub server gives a vessel named STUB VRACHT, which appears as the
        // message of a confirmation dialog.
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == "STUB VRACHT" })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the vessel replaces the name typed earlier.
        assertTrue(waitFor { runBlocking { accounts.getAccountBoat().boatName } == "STUB VRACHT" })

        // The photo the gallery hands back is compressed and uploaded.
        val photo = File.createTempFile("boot", ".jpg").apply {
            // A real 40 by 30 JPEG, so the fragment gets image data it can decode.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Delivers the file URI as a successful picker result, the way the gallery would.
        boat.onActivityResult(100, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // runCatching turns a missing or unreadable photo URL into false, so polling goes on until
        // the uploaded bytes can be fetched.
        assertTrue(waitFor { runCatching { URL(accounts.getBoatPhotoUrl()).readBytes().isNotEmpty() }.getOrDefault(false) })
    }

    /** My boat, opened from the hub's entry on its own screen. */
    private fun myBoat(): Pair<PreferenceContainerActivity, MyBoatFragment> {
        // Same route to the boat screen as above but with no sign-in or online step; it returns
        // the screen for back handling and the fragment for its binding.
        val hub = ProfileHost.open()
        hub.click(R.id.btn_my_boat)
        val screen = Robolectric.buildActivity(PreferenceContainerActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        HomeMapSupport.idle()
        return screen to screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single() as MyBoatFragment
    }

    /**
     * True while any ProgressDialog that was shown is still on screen; dialogs that were shown and
     * dismissed don't count.
     */
    private fun progressShown() = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().any { it.isShowing }

    @Test
    fun backOnMyBoatClosesItsScreen() {
        val (screen, _) = myBoat()
        // Back on this screen must finish the container activity itself.
        screen.onBackPressed()
        HomeMapSupport.idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cancelledVesselQuestionEndsTheLoading() {
        ProfileHost.signIn("vraag@example.nl")
        ProfileHost.online()
        val (screen, boat) = myBoat()
        boat.binding!!.boatData!!.onMmsiClick()
        HomeMapSupport.idle()
        val edit = (screen.supportFragmentManager.findFragmentByTag("boatEdit") as DialogFragment).dialog as AlertDialog
        edit.window!!.decorView.findViewsOf(EditText::class.java).single().setText("244000001")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == "STUB VRACHT" })
        // The loading overlay stays up while the vessel question is open.
        assertEquals(View.VISIBLE, boat.binding!!.loadingLayout.visibility)
        // Dismissing the question with back rather than a button must still clear the overlay.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed()
        assertTrue(waitFor { boat.binding!!.loadingLayout.visibility == View.GONE })
    }

    /** Native graphics, so a file that is no image does not decode (the legacy shadows decode anything). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun boatPhotoThatIsNoImageEndsTheProgress() {
        val (_, boat) = myBoat()
        // A picked .png that is no image: turning it into a JPEG fails.
        val file = File.createTempFile("boot", ".png").apply { writeText("geen foto") }
        boat.onActivityResult(100, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The progress appears as soon as the result arrives and must go away once the conversion
        // fails.
        assertTrue(progressShown())
        assertTrue(waitFor { !progressShown() })
    }

    /**
     * Depth-first search of the view tree: a matching view is returned without searching its own
     * children, and a non-matching view that is not a ViewGroup gives an empty list.
     */
    private fun <T : View> View.findViewsOf(c: Class<T>): List<T> =
        if (c.isInstance(this)) listOf(c.cast(this)) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOf(c) } }.orEmpty()

    @Test
    fun newsletterChoiceReachesTheServer() {
        ProfileHost.signIn("nieuws@example.nl")
        val hub = ProfileHost.open()
        // The newsletter entry opens a choice, and the positive button accepts it.
        hub.click(R.id.newsletter)
        hub.click(R.id.positive_button)
        val tokens = get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
        // Reads the account property back with the current API token until it holds the value that
        // the positive choice sends.
        assertTrue(waitFor {
            runBlocking { get<V4Api>(V4Api::class.java).getAccountProperty(60, "nl", "", tokens.getApiToken()).value } == "2"
        })
    }

    @Test
    fun deletedProfileIsRecoveredThenTheUserLogsOut() {
        ProfileHost.signIn("wis@example.nl")
        val host = ProfileHost.open()
        host.delete(PASSWORD)
        // After confirming, the deleted-profile screen appears and the server's sign-in answer
        // changes to Account deleted.
        assertTrue(waitFor { host.supportFragmentManager.findFragmentByTag(ProfileDeletedFragment.TAG) != null })
        assertEquals("Account deleted", serverSays("wis@example.nl"))

        // The bottom button on that screen restores the account: the screen closes and a sign-in
        // works normally again.
        host.click(R.id.bottomButton)
        assertTrue(waitFor { host.supportFragmentManager.findFragmentByTag(ProfileDeletedFragment.TAG) == null })
        assertEquals("Logged in", serverSays("wis@example.nl"))

        host.click(R.id.profile_logout_button)
        // peekNextStartedActivity waits without taking the intent off the queue, so
        // nextStartedActivity still returns it on the next line.
        assertTrue(waitFor { shadowOf(host).peekNextStartedActivity() != null })
        assertEquals(LoginSelectionActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Logout also clears the local signed-in flag.
        assertFalse(get<KeyValue>(KeyValue::class.java).isLoggedIn())
    }

    @Test
    fun failedLogoutHidesTheProgress() {
        ProfileHost.signIn("offline@example.nl")
        val host = ProfileHost.open()
        // Stopping the shared server makes the logout call fail; finally starts a fresh one for
        // the remaining tests and for the class teardown.
        server.stop() // the server can't be reached
        try {
            host.click(R.id.profile_logout_button)
            // The failure shows the messageOk dialog, and by then the progress dialog must be
            // gone.
            assertTrue(waitFor { host.supportFragmentManager.findFragmentByTag("messageOk") != null })
            assertFalse(progressShown())
        } finally {
            server = StubServerSupport.start()
        }
    }

    @Test
    fun wrongPasswordDeletesNothing() {
        ProfileHost.signIn("blijf@example.nl")
        val host = ProfileHost.open()
        // A wrong password gets through to the confirmation step, where the server refuses it.
        host.delete("fout")
        assertTrue(waitFor { host.find<View>(R.id.error_label).visibility == View.VISIBLE })
        // The label shows the server's refusal text, and the account still signs in normally.
        assertEquals("Wrong user name or password", host.find<TextView>(R.id.error_label).text)
        assertEquals("Logged in", serverSays("blijf@example.nl"))
    }
}
