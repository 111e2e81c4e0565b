/*
 * Reads account and subscription values from KeyValue on every call instead of caching them, so
 * each showAccount shows what is stored at that moment. syncBoat launches in viewModelScope and
 * posts boatUpdated when it finishes; the fragment observes that post and redraws. Boat data, AIS
 * state and the rating request go straight to their managers.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.BoatManager
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import nl.cyrevel.android.waterkaarten.manager.rating.RatingManager
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel

/**
 * Backs the main profile screen: account, subscription days and boat shown at its top, and the
 * actions of its menu that need a manager.
 */
class ProfileMainViewModel(private val remoteAppConfig: RemoteAppConfig,
                           private val accountsModel: AccountsModel,
                           private val ratingManager: RatingManager,
                           private val networkManager: NetworkManager,
                           private val keyValue: KeyValue,
                           private val boatManager: BoatManager,
                           private val messages: Messages,
                           private val noordHollandSessionManager: NoordHollandSessionManager,
                           private val aisTransponderService: AisTransponderService,
                           private val mapManagerSupplier: MapManagerSupplier) : ViewModel() {

    /**
     * Only ever posted true; the value carries no meaning, and the post itself is the signal.
     */
    val boatUpdated = MutableLiveData<Boolean>()

    /**
     * A missing e-mail shows as an empty string.
     */
    fun getEmail(): String = keyValue.getEmail().orEmpty()

    fun isInTrial(): Boolean = keyValue.isInTrialPeriod()

    /**
     * Whole days until the stored validity ends, rounded up; 0 once it has passed.
     */
    fun getDaysLeft(): Int {
        // The stored validity is compared with the system clock in milliseconds, so changing the
        // device clock changes the count.
        val left = keyValue.subscriptionValidityTime() - System.currentTimeMillis()
        if (left <= 0) {
            return 0
        }
        // For example, 1.5 days left is 129,600,000 ms; divided by 86,400,000 that is 1.5, which
        // rounds up to 2. A single millisecond left still counts as 1 day.
        return Math.ceil(left.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    /**
     * A new BoatData is built on every call; nothing is cached here.
     */
    fun getBoatData(context: Context): BoatData = BoatData(context)

    /**
     * Pulls or pushes the boat measurements, then tells the screen to show them again.
     */
    fun syncBoat() {
        viewModelScope.launch {
            // boatUpdated is posted only if the sync returns; an exception ends the coroutine
            // without a post.
            boatManager.syncBoatMeasurement()
            boatUpdated.postValue(true)
        }
    }

    fun isAisConnected(): Boolean = !aisTransponderService.isNotConnected()

    fun requestRate(activity: FragmentActivity) {
        ratingManager.showRequestRate(activity)
    }
}
