package nl.cyrevel.android.waterkaarten.testing

import android.net.ConnectivityManager
import android.os.Looper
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
        .also { shadowOf(Looper.getMainLooper()).idle() }

    val HomeActivityImpl.map get() = mapFragment as MapFragment

    /** The system reports a network; the app's NetworkManager probes it against the stub server. */
    fun networkUp() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        StubServerSupport.waitFor { get<NetworkManager>(NetworkManager::class.java).hasNetworkConnection() }
    }
}
