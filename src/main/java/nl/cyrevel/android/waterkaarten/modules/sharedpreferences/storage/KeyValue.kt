/*
 * Declares the storage contract the app uses to keep flags, counters, timestamps, string sets and
 * JSON-backed lists between runs. KeyValueImpl backs each member with the default
 * SharedPreferences. Reads and writes through this interface, through prefs() and through setPref
 * therefore all touch the same store. Most settings come as a getter and setter pair. Several
 * flags only have a setter that marks them true, with no typed member here to clear them again.
 */
package nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage

import android.content.SharedPreferences

import java.util.Date

import nl.cyrevel.android.waterkaarten.model.AisTransponder
import nl.cyrevel.android.waterkaarten.model.ContentSortType
import nl.cyrevel.android.waterkaarten.model.MapCenterMode
import nl.cyrevel.android.waterkaarten.model.MapOrientationMode
import nl.cyrevel.android.waterkaarten.model.RecentSearchedItem

interface KeyValue {
    fun isInTrialPeriod(): Boolean
    fun setIsInTrial(value: Boolean)

    fun isLoggedIn(): Boolean
    /**
     * Calling this without an email stores the default together with the flag, overwriting any
     * email saved earlier.
     */
    fun setLoggedIn(value: Boolean, email: String = "")
    fun getEmail(): String?

    fun trialPeriodAvailable(): Boolean
    fun setIsTrialAvailable(value: Boolean)

    /**
     * Removes obsolete stored values.
     */
    fun initialize()

    fun prefs(): SharedPreferences
    fun setPref(key: String, value: String)
    fun setPref(key: String, value: Boolean)
    fun setPref(key: String, value: Int)
    fun setPref(key: String, value: Float)
    fun setPref(key: String, value: Long)

    fun isRouteSyncDoneOnce(): Boolean
    fun setRouteSyncDoneOnce()
    fun isTourVisited(): Boolean
    fun setTourIsVisited()

    fun getLastVersion(): String?
    fun setLastVersion(version: String)

    fun getLastCodeVersion(): Int
    fun setLastCodeVersion(version: Int)

    fun getGpsBackground(): Boolean

    fun setIsBackgroundLocationAsked(value: Boolean)
    fun getIsBackgroundLocationAsked(): Boolean

    fun storeSet(key: String, set: Set<String?>)
    /**
     * Never returns null: an absent key gives an empty set.
     */
    fun getSet(key: String): MutableSet<String>

    /**
     * Both members work on a copy of the stored set and only write when it changes. Removing a
     * value that is not there, or adding one that is already present, writes nothing.
     */
    fun removeFromSet(key: String, setValue : String)
    fun addToSet(key: String, setValue : String)

    var isCorporateAccount: Boolean

    var isBoatSynced: Boolean

    /**
     * Returns the subscription validity time in milliseconds.
     */
    fun subscriptionValidityTime(): Long
    fun setSubscriptionValidity(ts: Long)
    fun subscriptionValidityDate(): Date

    /**
     * Returns true if the app has confirmed previously that the subscription is valid
     */
    fun subscriptionValidServer(defValue: Boolean): Boolean

    /**
     * Sets if the server has confirmed this subscription
     * @param valid True if the server has confirmed this account
     */
    fun setSubscriptionValidServer(valid: Boolean)

    fun setDownloadDialogHidden(hidden: Boolean)
    fun downloadDialogHidden(): Boolean

    fun newDownloadSystemPopupShown(): Boolean
    fun setNewDownloadSystemPopupShown()

    fun poiUpdateDate(): Long
    fun setPoiUpdateDate(date: Long)

    fun setFirstBoatSync(value: Boolean)
    fun isFirstBoatSync(): Boolean

    /**
     * The seen state lasts only for the calendar year in which it was set.
     */
    fun setAprilPopupSeen(seen: Boolean)
    fun aprilPopupSeen(): Boolean

    fun setDownloadMapsPopupSeen()
    fun didSeeDownloadMapsPopup(): Boolean

    fun setAisPopupSeen()
    fun didSeeAisPopup(): Boolean

    fun isConfirmExitEnabled(): Boolean
    fun setConfirmExitEnabled(isEnabled: Boolean)

    /**
     * Returns the preference key under which the sort choice is stored, not the choice itself.
     */
    fun getLastSavedRoutesSortKey(): String
    fun getLastSavedRoutesSort(): ContentSortType
    fun setLastSavedRoutesSort(type: ContentSortType)

    fun getAisTransponders(): List<AisTransponder>
    fun setAisTransponders(transponders: List<AisTransponder>)

    fun getAppLaunchCount(): Int
    fun setAppLaunchCount(count: Int)

    fun setDepthDatabaseLastUpdateTimestamp(timestamp: Long)
    fun getDepthDatabaseLastUpdateTimestamp(): Long

    /**
     * Null while nothing has been stored, unlike getAisTransponders, which gives an empty list
     * then.
     */
    fun getRecentSearches(): List<RecentSearchedItem>?
    fun setRecentSearches(items: List<RecentSearchedItem>)

    fun getMapCenterMode(): MapCenterMode
    fun getMapOrientationMode(): MapOrientationMode

    /**
     * Feature flags are stored under the feature id written as a decimal string, so id 7 uses key
     * "7".
     */
    fun getValueForFeature(featureId: Int, defaultValue: Boolean = false): Boolean
    fun setValueForFeature(featureId: Int, featureAvailable: Boolean)
}
