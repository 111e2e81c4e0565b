package nl.cyrevel.android.waterkaarten.testing

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.MapFragment
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen with the map, started directly as the screen behind the access gate. */
object HomeMapSupport {

    /** Starts HomeActivityImpl and runs the main looper until its MapFragment is up. */
    fun launch(): HomeActivityImpl = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        .also { idle() }

    val HomeActivityImpl.map get() = mapFragment as MapFragment

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the view [id] of the dialog fragment shown under [tag]. */
    fun clickIn(home: HomeActivityImpl, tag: String, id: Int) {
        val dialog = home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    fun click(home: HomeActivityImpl, id: Int) {
        home.findViewById<View>(id).performClick()
        idle()
    }

    /** The system reports a network; the app's NetworkManager probes it against the stub server. */
    fun networkUp() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        StubServerSupport.waitFor { get<NetworkManager>(NetworkManager::class.java).hasNetworkConnection() }
    }
}
