/*
 * Implements KeyValue on top of the app's default SharedPreferences, which prefs() looks up again
 * on each call. Each write goes through an editor committed with apply(), so the value is visible
 * in memory at once and reaches disk asynchronously. Getters supply their own defaults for missing
 * keys. Lists are stored as JSON strings through the private getJSON and setJSON pair, using a
 * Gson that only handles @Expose fields. Keys are private string fields or inline literals, and
 * feature flags use their numeric id as the key.
 */
package nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.GsonBuilder

import java.time.Year
import java.util.Date

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.AisTransponder
import nl.cyrevel.android.waterkaarten.model.ContentSortType
import nl.cyrevel.android.waterkaarten.model.MapCenterMode
import nl.cyrevel.android.waterkaarten.model.MapOrientationMode
import nl.cyrevel.android.waterkaarten.model.RecentSearchedItem

/**
 * Holds only the context and caches no values, so each read sees the latest stored state.
 */
class KeyValueImpl(val context: Context) : KeyValue {

    /**
     * These strings are the persisted key names. Renaming one leaves values saved under the old
     * name unreachable.
     */
    private val KEY_LASTUPDATE_LOCAL = "lastUpdateLocal2"
    private val IS_LOGGED_IN = "isLoggedIn"
    private val BACKGROUND_LOCATION_ASKED = "backgroundLocationAsked"
    private val IS_IN_TRIAL = "isInTrial"
    private val IS_TRIAL_AVAILABLE = "isTrialAvailable"
    private val TOUR_IS_VISITED = "isNewTourVisited"
    private val ROUTE_SYNC_DONE_ONCE = "isRouteSyncDoneOnce"
    private val LAST_VERSION = "last_version"
    private val LAST_CODE_VERSION = "last_code_version"
    private val IS_CORPORATE_ACCOUNT = "is_corporate_account"
    private val IS_BOAT_SYNCED = "is_boat_synced"
    private val IS_FIRST_BOAT_SYNC = "is_first_boat_sync"
    private val aprilPopupSeenKey = "april_popup_seen"
    private val DOWNLOAD_MAPS_POPUP_SEEN = "download_maps_popup_seen"
    private val SETUP_AIS_POPUP_SEEN = "setup_ais_popup_seen"
    private val CONFIRM_EXIT_ENABLED = "confirm_exit"
    private val aisSourceKey = "ais_source"
    private val aisTCPIpKey = "ais_tcp_ip"
    private val aisTCPPortKey = "ais_tcp_port"
    private val recentSearchesKey = "recent_searches"
    private val savedRoutesSortKey = "saved_routes_sort_key"
    private val aisTranspondersKey = "ais_transponders_key"
    private val appLaunchedCount = "app_launched_count"
    private val depthDatabaseLastUpdateTimestamp = "depth_database_last_update_timestamp"


    /**
     * Checking contains first avoids opening an editor when the entry is already gone, so repeated
     * calls cost only a lookup.
     */
    override fun initialize() {
        // Remove the old password
        if (prefs().contains("acc_password")) {
            prefs().edit().remove("acc_password").apply()
        }
    }

    override fun setLastVersion(version: String) {
        prefs().edit().putString(LAST_VERSION, version).apply()
    }

    override fun setLastCodeVersion(version: Int) {
        prefs().edit().putInt(LAST_CODE_VERSION, version).apply()
    }

    override fun getLastVersion(): String? {
        return prefs().getString(LAST_VERSION, null)
    }

    override fun getLastCodeVersion(): Int {
        return prefs().getInt(LAST_CODE_VERSION, 0)
    }

    override fun setRouteSyncDoneOnce() {
        prefs().edit().putBoolean(ROUTE_SYNC_DONE_ONCE, true).apply()
    }

    override fun isRouteSyncDoneOnce(): Boolean {
        return prefs().getBoolean(ROUTE_SYNC_DONE_ONCE, false)
    }

    override fun setTourIsVisited() {
        prefs().edit().putBoolean(TOUR_IS_VISITED, true).apply()
    }

    override fun isTourVisited(): Boolean {
        return prefs().getBoolean(TOUR_IS_VISITED, false)
    }

    override fun storeSet(key: String, set: Set<String?>) {
        prefs().edit().putStringSet(key, set).apply()
    }

    /**
     * The emptySet default covers a missing key. The elvis branch satisfies the nullable platform
     * return type of getStringSet.
     */
    override fun getSet(key: String): MutableSet<String> {
        return prefs().getStringSet(key, emptySet()) ?: HashSet<String>()
    }

    /**
     * Works on a copy, so the instance returned by getStringSet is not changed in place. Nothing
     * is written when the key is absent or the value is not in the set.
     */
    override fun removeFromSet(key: String, setValue: String) {
        val prefsSet = prefs().getStringSet(key, null)
        if (prefsSet != null && prefsSet.contains(setValue)) {
            val set = prefsSet.toMutableSet()
            set.remove(setValue)
            storeSet(key, set)
        }
    }

    /**
     * The LinkedHashSet default makes an absent key behave like an empty set, so the first add
     * creates the entry.
     */
    override fun addToSet(key: String, setValue: String) {
        val prefsSet = prefs().getStringSet(key, LinkedHashSet<String>())
        if (prefsSet != null && !prefsSet.contains(setValue)) {
            val set = prefsSet.toMutableSet()
            set.add(setValue)
            storeSet(key, set)
        }
    }

    /**
     * The key name comes from a string resource rather than a field here. This reads whatever
     * entry that resource names, and gives false when it is unset.
     */
    override fun getGpsBackground(): Boolean {
        val preference = context.getResources().getString(R.string.gps_background)
        return prefs().getBoolean(preference, false)
    }

    /**
     * Each overload writes one value through its own editor, so several calls in a row are
     * separate apply() commits.
     */
    override fun setPref(key: String, value: Boolean) {
        with(prefs().edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    override fun setPref(key: String, value: Float) {
        with(prefs().edit()) {
            putFloat(key, value)
            apply()
        }
    }

    override fun setPref(key: String, value: Int) {
        with(prefs().edit()) {
            putInt(key, value)
            apply()
        }
    }

    override fun setPref(key: String, value: Long) {
        with(prefs().edit()) {
            putLong(key, value)
            apply()
        }
    }

    override fun setPref(key: String, value: String) {
        with(prefs().edit()) {
            putString(key, value)
            apply()
        }
    }

    /**
     * Looked up on every call rather than kept in a field.
     */
    override fun prefs(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun isInTrialPeriod(): Boolean {
        return prefs().getBoolean(IS_IN_TRIAL, false)
    }

    override fun isLoggedIn(): Boolean {
        return prefs().getBoolean(IS_LOGGED_IN, false)
    }

    override fun getEmail(): String? {
        return prefs().getString("acc_email", null)
    }

    override var isCorporateAccount: Boolean
        get() {
            return prefs().getBoolean(IS_CORPORATE_ACCOUNT, false)
        }
        set(value) {
            setPref(IS_CORPORATE_ACCOUNT, value)
        }

    override fun trialPeriodAvailable(): Boolean {
        return prefs().getBoolean(IS_TRIAL_AVAILABLE, false)
    }

    /**
     * Zero when never set, which subscriptionValidityDate turns into the start of the epoch.
     */
    override fun subscriptionValidityTime(): Long {
        return prefs().getLong("valid", 0)
    }

    override fun subscriptionValidityDate() = Date(subscriptionValidityTime())

    override fun setSubscriptionValidity(ts: Long) {
        setPref("valid", ts)
    }

    override fun subscriptionValidServer(defValue: Boolean): Boolean {
        return prefs().getBoolean("valid_server", defValue)
    }

    override fun setSubscriptionValidServer(valid: Boolean) {
        setPref("valid_server", valid)
    }

    override fun downloadDialogHidden(): Boolean {
        return prefs().getBoolean("update_dialog_hidden", false)
    }

    override fun setDownloadDialogHidden(hidden: Boolean) {
        setPref("update_dialog_hidden", hidden)
    }

    override fun newDownloadSystemPopupShown(): Boolean {
        return prefs().getBoolean("new_map_system_seen", false)
    }

    override fun setNewDownloadSystemPopupShown() {
        setPref("new_map_system_seen", true)
    }

    /**
     * Minus one means no POI update date has been stored yet.
     */
    override fun poiUpdateDate(): Long {
        return prefs().getLong("last_poi_update_date", -1)
    }

    override fun setPoiUpdateDate(date: Long) {
        setPref("last_poi_update_date", date)
    }

    override var isBoatSynced: Boolean
        get() {
            return prefs().getBoolean(IS_BOAT_SYNCED, false)
        }
        set(value) {
            setPref(IS_BOAT_SYNCED, value)
        }

    /**
     * Defaults to true while the key has not been stored yet.
     */
    override fun isFirstBoatSync(): Boolean {
        return prefs().getBoolean(IS_FIRST_BOAT_SYNC, true)
    }

    override fun setIsBackgroundLocationAsked(value: Boolean) {
        setPref(BACKGROUND_LOCATION_ASKED, value)
    }

    override fun getIsBackgroundLocationAsked(): Boolean {
        return prefs().getBoolean(BACKGROUND_LOCATION_ASKED, false)
    }

    override fun setIsTrialAvailable(value: Boolean) {
        prefs().edit().putBoolean(IS_TRIAL_AVAILABLE, value).apply()
    }

    override fun setIsInTrial(value: Boolean) {
        prefs().edit().putBoolean(IS_IN_TRIAL, value).apply()
    }

    /**
     * Both values go into one editor, so they are committed together.
     */
    override fun setLoggedIn(value: Boolean, email: String) {
        prefs().edit()
                .putBoolean(IS_LOGGED_IN, value)
                .putString("acc_email", email)
                .apply()
    }

    override fun setFirstBoatSync(value: Boolean) {
        setPref(IS_FIRST_BOAT_SYNC, value)
    }

    override fun setAprilPopupSeen(seen: Boolean) {
        // Stores the current year rather than a boolean. seen=true in year Y stores Y, and
        // aprilPopupSeen compares it with the year at read time, so the flag lapses once the year
        // changes. seen=false stores 0, which no year value matches.
        setPref(aprilPopupSeenKey, if (seen) Year.now().value else 0)
    }

    override fun aprilPopupSeen(): Boolean {
        return prefs().getInt(aprilPopupSeenKey, 0) == Year.now().value
    }

    override fun setDownloadMapsPopupSeen() {
        setPref(DOWNLOAD_MAPS_POPUP_SEEN, true)
    }

    override fun didSeeDownloadMapsPopup(): Boolean {
        return prefs().getBoolean(DOWNLOAD_MAPS_POPUP_SEEN, false)
    }

    override fun setAisPopupSeen() {
        setPref(SETUP_AIS_POPUP_SEEN, true)
    }

    override fun didSeeAisPopup(): Boolean {
        return prefs().getBoolean(SETUP_AIS_POPUP_SEEN, false)
    }

    /**
     * Defaults to true, so exit confirmation stays on until it is turned off.
     */
    override fun isConfirmExitEnabled(): Boolean {
        return prefs().getBoolean(CONFIRM_EXIT_ENABLED, true)
    }

    override fun setConfirmExitEnabled(isEnabled: Boolean) {
        setPref(CONFIRM_EXIT_ENABLED, isEnabled)
    }

    override fun getLastSavedRoutesSortKey(): String = savedRoutesSortKey

    override fun getLastSavedRoutesSort(): ContentSortType {
        // The stored value is the enum name written by setLastSavedRoutesSort. When the key is
        // missing, an empty string is passed to ContentSortType.get.
        return ContentSortType.get(prefs().getString(savedRoutesSortKey, "") ?: "")
    }

    override fun setLastSavedRoutesSort(type: ContentSortType) {
        setPref(savedRoutesSortKey, type.name)
    }

    override fun getAisTransponders(): List<AisTransponder> {
        // getJSON yields null for a missing key, and that null is replaced here by an empty list.
        return getJSON(aisTranspondersKey) ?: emptyList()
    }

    override fun setAisTransponders(transponders: List<AisTransponder>) {
        setJSON(aisTranspondersKey, transponders)
    }

    /**
     * Reads 1 before any count has been stored.
     */
    override fun getAppLaunchCount(): Int = prefs().getInt(appLaunchedCount, 1)

    override fun setAppLaunchCount(count: Int) = setPref(appLaunchedCount, count)

    override fun setDepthDatabaseLastUpdateTimestamp(timestamp: Long) {
        setPref(depthDatabaseLastUpdateTimestamp, timestamp)
    }

    override fun getDepthDatabaseLastUpdateTimestamp(): Long {
        return prefs().getLong(depthDatabaseLastUpdateTimestamp, 0)
    }

    override fun getRecentSearches(): List<RecentSearchedItem>? {
        return getJSON(recentSearchesKey)
    }

    override fun setRecentSearches(items: List<RecentSearchedItem>) {
        setJSON(recentSearchesKey, items)
    }

    override fun getMapCenterMode(): MapCenterMode {
        // When the key is missing, an empty string is passed to get. A null result falls back to
        // bottom3Quarter.
        return MapCenterMode.get(prefs().getString("preferences_map_center_mode_key", "") ?: "")
            ?: MapCenterMode.bottom3Quarter
    }

    override fun getMapOrientationMode(): MapOrientationMode {
        // Same pattern as getMapCenterMode, with courseUp as the fallback.
        return MapOrientationMode.get(prefs().getString("preferences_map_orientation_mode_key", "") ?: "")
            ?: MapOrientationMode.courseUp
    }

    override fun getValueForFeature(featureId: Int, defaultValue: Boolean): Boolean {
        // The key is the decimal id, so featureId 12 reads key "12" from the same file as every
        // other preference here.
        return prefs().getBoolean(featureId.toString(), defaultValue)
    }

    override fun setValueForFeature(featureId: Int, featureAvailable: Boolean) {
        setPref(featureId.toString(), featureAvailable)
    }

    /**
     * Reified so that the full generic type, such as List<AisTransponder>, reaches Gson through
     * the TypeToken extension. Returns null when the key is absent.
     */
    private inline fun <reified T> getJSON(key: String): T? {
        return prefs().getString(key, null)?.let {
            // Fields without @Expose are skipped in both directions, matching setJSON.
            GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .create()
                .fromJson<T>(it)
        }
    }

    /**
     * Inside apply, toJson is called on the Gson that was just built. A null item is stored as the
     * JSON text null.
     */
    private fun setJSON(key: String, item: Any?) {
        GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create().apply {
                prefs()
                    .edit()
                    .putString(key, toJson(item))
                    .apply()
            }
    }
}
