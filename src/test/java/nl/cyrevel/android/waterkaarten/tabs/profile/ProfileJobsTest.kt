package nl.cyrevel.android.waterkaarten.tabs.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.login.LoginRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.auth.LoginSelectionActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.delete.ProfileDeletedFragment
import nl.cyrevel.android.waterkaarten.testing.ProfileHost
import nl.cyrevel.android.waterkaarten.testing.ProfileHost.Companion.PASSWORD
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile hub's jobs, each started from its menu entry, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() { server = StubServerSupport.start() }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** What the server answers a plain sign-in of [mail]: "Logged in", "Account deleted", ... */
    private fun serverSays(mail: String) = runBlocking {
        get<V4Api>(V4Api::class.java).login(LoginRequest.getLoginRequest(mail, PASSWORD, get(ApiTokenSupplier::class.java), null, "nl")).message
    }

    /** Picks a reason on the delete screen, deletes and confirms with [password]. */
    private fun ProfileHost.delete(password: String) {
        click(R.id.profile_delete_button)
        choose(0, R.id.reason_recycler)
        click(R.id.deleteButton)
        find<EditText>(R.id.password_text_field).setText(password)
        click(R.id.deleteButton)
    }

    @Test
    fun deletedProfileIsRecoveredThenTheUserLogsOut() {
        ProfileHost.signIn("wis@example.nl")
        val host = ProfileHost.open()
        host.delete(PASSWORD)
        assertTrue(waitFor { host.supportFragmentManager.findFragmentByTag(ProfileDeletedFragment.TAG) != null })
        assertEquals("Account deleted", serverSays("wis@example.nl"))

        host.click(R.id.bottomButton)
        assertTrue(waitFor { host.supportFragmentManager.findFragmentByTag(ProfileDeletedFragment.TAG) == null })
        assertEquals("Logged in", serverSays("wis@example.nl"))

        host.click(R.id.profile_logout_button)
        assertTrue(waitFor { shadowOf(host).peekNextStartedActivity() != null })
        assertEquals(LoginSelectionActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertFalse(get<KeyValue>(KeyValue::class.java).isLoggedIn())
    }

    @Test
    fun wrongPasswordDeletesNothing() {
        ProfileHost.signIn("blijf@example.nl")
        val host = ProfileHost.open()
        host.delete("fout")
        assertTrue(waitFor { host.find<View>(R.id.error_label).visibility == View.VISIBLE })
        assertEquals("Wrong user name or password", host.find<TextView>(R.id.error_label).text)
        assertEquals("Logged in", serverSays("blijf@example.nl"))
    }
}
