package nl.cyrevel.android.waterkaarten.testing

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.MapFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the home screen with its map as the app does (behind the access gate) for map job tests. */
object MapHostJMap2 {

    /** The home activity, its map fragment's view made and the main looper idle. */
    fun start(): HomeActivityImpl {
        val home = Robolectric.buildActivity(HomeActivityImpl::class.java).setup().get()
        idle()
        return home
    }

    fun map(home: HomeActivityImpl) = home.mapFragment as MapFragment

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
}
