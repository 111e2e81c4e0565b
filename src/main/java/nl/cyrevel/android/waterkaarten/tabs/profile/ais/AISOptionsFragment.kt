/*
 * Shows the AIS preference screen and keeps its summaries and visibility in step with the stored
 * shared preferences. On creation it runs the change handler once for the source, TCP IP and TCP
 * port keys, so their summaries are filled before any edit. From onResume to onPause it stays
 * registered for later changes. A preference backed by a key-to-label table, which here is only
 * the AIS source, opens a multi-choice bottom sheet in place of the default click handling. Its
 * summary shows the label matched to the stored key. The TCP settings group is visible only while
 * the source is "Tcp".
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.ais

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.map.MapModel
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiChoiceBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentListener
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.ANWBEditTextPreference
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoiceItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.WATPreviewPreference
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog

class AISOptionsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    var fragmentDidInit = false
    var dialog: WATDialog? = null
    var listener: ProfileFragmentListener? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_ais_settings, rootKey)

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        // These keys are pushed through the handler by hand because the listener is only
        // registered later, in onResume.
        listOf(R.string.ais_source_key, R.string.ais_tcp_ip_key, R.string.ais_tcp_port_key).map {
            getString(it)
        }.forEach {
            onSharedPreferenceChanged(prefs, it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentDidInit = true
    }

    override fun onResume() {
        super.onResume()
        // This registration pairs with the removal in cleanup from onPause, so changes are handled
        // only while the screen is resumed.
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).apply {
            registerOnSharedPreferenceChangeListener(this@AISOptionsFragment)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Null arguments and keys listed in MapModel.ignoreListenKeys end the handler before any
        // lookup.
        if (key == null || sharedPreferences == null || MapModel.ignoreListenKeys.contains(key)) {
            return
        }

        // A changed key with no matching preference on this screen stops here.
        val pref = findPreference<Preference>(key)

        if (pref == null) {
            return
        }

        // Only preview and edit-text preferences get a computed summary; a null result leaves the
        // current summary in place.
        val summary = if (pref is WATPreviewPreference || pref is ANWBEditTextPreference) {
            getPreviewValue(sharedPreferences, key)
        } else {
            null
        }

        if (summary != null) {
            pref.summary = summary
        }

        val sourceKeyID = getString(R.string.ais_source_key)
        val tcpKeyID = getString(R.string.ais_tcp_settings)

        // tcp should only be visible for `Tcp`
        val value = sharedPreferences.getString(key, "")
        // For example, a stored source of "Tcp" shows the TCP settings group, while any other
        // value, including the empty default, hides it.
        if (key == sourceKeyID) {
            findPreference<Preference>(tcpKeyID)?.let {
                it.isVisible = value == "Tcp"
            }
        }
    }

    /**
     * Keys without a table return the raw stored string, so IP and port entries show their stored
     * text as the summary.
     */
    private fun getPreviewValue(sharedPreferences: SharedPreferences, key: String): String? {
        val value = sharedPreferences.getString(key, "")

        val values = getArraysForKey(key) ?: return value
        return getPreviewSummary(value, values[0], values[1])
    }

    /**
     * For a table-backed key this returns three arrays: the stored keys, the display labels, and a
     * one-element array holding the dialog title. Every other key gives null, which both the
     * summary code and the click handling treat as having no table.
     */
    private fun getArraysForKey(key: String): Array<Array<String>>? {
        return when (key) {
            getString(R.string.ais_source_key) -> {
                val gpsDropDownKeys = resources.getStringArray(R.array.ais_source_keys)
                val gpsDropDownValues = resources.getStringArray(R.array.ais_source_values)
                val title = arrayOf(getString(R.string.ais_source))
                arrayOf(gpsDropDownKeys, gpsDropDownValues, title)
            }
            else -> null
        }
    }

    /**
     * Gives the analytics event attached to each choice; any key other than the coordinate format
     * key gives null.
     */
    private fun getEventForKey(key: String): AnalyticsKey? {
        return when (key) {
            getString(R.string.ui_coordformat) -> AnalyticsKey.MapOptionsGPSCoordinate
            else -> null
        }
    }

    /**
     * Example: with keys [a, b] and labels [A, B], a stored "b" gives "B", an empty or missing
     * value gives "A", and an unknown value gives null, which leaves the summary unchanged.
     */
    private fun getPreviewSummary(value: String?, keys: Array<String>, values: Array<String>): String? {

        if (value.isNullOrEmpty()) {
            return values.firstOrNull()
        }

        keys.forEachIndexed { index, key ->
            if (value == key) {
                return values[index]
            }
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the standard dividers.
        setDivider(ColorDrawable(Color.TRANSPARENT))
        setDividerHeight(0)
    }

    /**
     * Undoes the registration made in onResume and drops the dialog reference.
     */
    private fun cleanup() {
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).apply {
            unregisterOnSharedPreferenceChangeListener(this@AISOptionsFragment)
        }

        dialog = null
    }

    override fun onPause() {
        super.onPause()
        cleanup()
    }

    override fun getCallbackFragment(): Fragment = this

    /**
     * Returning true for table-backed preferences means the default click handling never runs for
     * them.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        getArraysForKey(preference.key)?.let {
            showBottomDialogFor(preference.key, it)
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Builds one choice per entry of the first array, pairing each by index with the second array,
     * and passes the third array's first entry as the selected value. The sheet is shown on the
     * parent fragment manager, tagged with the key.
     */
    private fun showBottomDialogFor(key: String, multiChoiceValues: Array<Array<String>>) {
        val titles = multiChoiceValues[0]
        val values = multiChoiceValues[1]
        val selectedValue = multiChoiceValues[2][0]
        val items = titles.mapIndexed { index, title ->
            MultiChoiceItem(values[index], title, getEventForKey(key), key)
        }
        MultiChoiceBottomSheetDialog.newInstance(
            selectedValue, key, ArrayList(items), "", null
        ).show(
            parentFragmentManager, key
        )
    }
}
