package nl.cyrevel.android.waterkaarten.testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.AccountRequest
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivityImpl
import nl.cyrevel.android.waterkaarten.tabs.map.state.NoSubscriptionState
import nl.cyrevel.android.waterkaarten.testing.HomeMapSupport.idle
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/** The profile hub, opened on the home screen as the map opens it (HomeActivityImpl.openProfile), behind the access gate. */
object ProfileHost {

    /** The home screen with the hub open, once the access gate has answered (it then opens no second hub). */
    fun open(): HomeActivityImpl = HomeMapSupport.launch().apply {
        openProfile(null)
        StubServerSupport.waitFor { mapState is NoSubscriptionState }
        idle()
    }

    /** Creates the account on the server and lets the app's access check take the sign-in over, as after the login screens. */
    fun signIn(mail: String, password: String = PASSWORD) {
        val tokens = get<ApiTokenSupplier>(ApiTokenSupplier::class.java)
        val subscription = get<SubscriptionService>(SubscriptionService::class.java)
        subscription.updateSubscriptionStatus().blockingFirst()
        runBlocking { get<V3Api>(V3Api::class.java).createAccount(AccountRequest.getAccountRequest("AccountCreate", mail, password, tokens, "nl")) }
        subscription.updateSubscriptionStatus().blockingFirst()
    }

    /** Wi-Fi is up and the app's internet probe has passed against the stub server. */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        get<NetworkManager>(NetworkManager::class.java) // registers its network callback
        HomeMapSupport.networkUp()
    }

    const val PASSWORD = "Geheim123"
}

/** Clicks the view [id] of the open dialog shown last that has one. */
fun FragmentActivity.click(id: Int) {
    find<View>(id).performClick()
    idle()
}

/** Types into the open BottomInputPopup and saves. */
fun FragmentActivity.input(text: String) {
    find<EditText>(R.id.search_bar_input).setText(text)
    click(R.id.save_button)
}

private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The view with [id] in the open dialog shown last that has one (the profile or a popup over it). */
fun <T : View> FragmentActivity.find(id: Int): T = all(supportFragmentManager).filterIsInstance<DialogFragment>()
    .mapNotNull { it.view?.findViewById<T>(id) }.last()

/** Picks an entry of the open list (by default the choice sheet's). */
fun FragmentActivity.choose(index: Int, id: Int = R.id.preference_multichoice_recycler) {
    val list = find<RecyclerView>(id)
    list.measure(0, 0); list.layout(0, 0, 1000, 2000)
    list.getChildAt(index).performClick()
    idle()
}
