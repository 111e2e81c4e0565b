/*
 * Builds the map-options settings screen from an XML preference resource, shows the current choice
 * as each preview preference's summary, and routes taps to sub-screens or a bottom-sheet
 * multi-choice dialog. Summaries come from onSharedPreferenceChanged, which onCreatePreferences
 * calls once per key and which later runs as a registered listener between onResume and onPause.
 * Analytics logging in that handler is gated by fragmentDidInit, which only becomes true in
 * onActivityCreated, so the first summary pass logs nothing. Sub-screens are opened through a
 * ProfileContainerViewModel shared with the grandparent fragment.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.map.MapModel
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiChoiceBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend.LegendFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceCategory
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceGenericFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.ANWBSeekbarPreference
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.ANWBSwitchPreference
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoiceItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.WATColorSeekBar
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.WATPreviewPreference
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import org.koin.android.ext.android.inject

/**
 * Here you can view and make a selection on how you want to see things on the map
 */
class MapOptionsFragment : PreferenceFragmentCompat(), SharedPreferences
.OnSharedPreferenceChangeListener {

    // Scoped to the grandparent fragment so that this screen and its siblings share one container
    // model; requireParentFragment throws IllegalStateException if this fragment is not nested two
    // levels deep.
    private val containerViewModel: ProfileContainerViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    // Injected lazily by Koin; here it is only read to build the "download_maps" summary.
    val partialDownloadsManager: PartialDownloadsManager by inject()

    var dialog: WATDialog? = null
    // Stays false while onCreatePreferences runs the first summary pass, then is set in
    // onActivityCreated; while false, preference changes update summaries but send no analytics
    // event.
    var fragmentDidInit: Boolean = false

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_map_options, rootKey)

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())

        // Feeds each key through the change handler so that summaries are filled in before any
        // real change arrives; the listener is not registered yet at this point.
        listOf(
            getString(R.string.ui_coordformat),
            getString(R.string.display_unit_speed),
            getString(LookupType.BIG_DISTANCE.key),
            getString(LookupType.SMALL_DISTANCE.key),
            getString(R.string.preferences_map_center_mode_key),
            getString(R.string.preferences_map_orientation_mode_key),
            "download_maps"
        ).forEach {
            onSharedPreferenceChanged(sharedPrefs, it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentDidInit = true
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregistration in onPause via cleanup, so summaries only track changes
        // made while this screen is resumed; onResume does not repeat the initial summary pass.
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).registerOnSharedPreferenceChangeListener(this)
    }

    // whenever a preference is changed, the settingview is updated to reflect that change
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) {
            // Keys in this set are skipped entirely: no summary update and no analytics event.
            if (MapModel.ignoreListenKeys.contains(key)) return
            sharedPreferences?.also { prefs ->
                findPreference<Preference>(key)?.also { preference ->
                    val preview = if (preference is WATPreviewPreference) {
                        // Only WATPreviewPreference items get a computed summary; any other
                        // preference keeps whatever summary it already has.
                        getPreviewValue(prefs, key)
                    } else null
                    preview?.also {
                        preference.summary = it
                    }

                    // Only log changes made after the initial summary refresh
                    if (fragmentDidInit) {
                        // Only these literal keys produce an event here; the coordinate and unit
                        // keys are not listed, so a change to them logs nothing from this handler.
                        val event = when (key) {
                            "ui_toon_schaal_new" -> AnalyticsKey.MapOptionsShowScale
                            "ui_toon_koerspijl" -> AnalyticsKey.MapOptionsDirectionalArrow
                            "ui_toon_snelheid" -> AnalyticsKey.MapOptionsShowSOG
                            "gps_background" -> AnalyticsKey.MapOptionsGPSBackground
                            "enable_map_rotation_key" -> AnalyticsKey.MapOptionsMapRotation
                            "ui_toon_latlon_new" -> AnalyticsKey.MapOptionsShowGpsLatLon
                            "ais_display_mode" -> AnalyticsKey.MapOptionsAisDisplayMode
                            "ais_show_stationary_vessels" -> AnalyticsKey.MapOptionsAisStationaryVessels
                            else -> null
                        }
                        // The elvis branch runs only when preview is null, because preview?.also
                        // returns the non-null preview itself.
                        event?.also { evt ->
                            preview?.also { value -> //dropdown style, can apply the preview for logging
                                Analytics.inst().log(evt, value)
                            } ?: also { // switch or slider
                                when (preference) {
                                    is ANWBSwitchPreference -> {
                                        // Switches send their current state as a "value" entry,
                                        // while the seekbar branches below send nothing at all.
                                        Analytics.inst().log(evt, mapOf("value" to preference.currentValue.toString()))
                                    }

                                    is ANWBSeekbarPreference -> {
                                    }

                                    is WATColorSeekBar -> {
                                    }

                                    else -> {
                                        Analytics.inst().log(evt)
                                    } //not dropdown style, just indicate that this is selected
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getPreviewValue(sharedPreferences: SharedPreferences, key: String): String? {
        // An unset key yields "", which getPreviewSummary then replaces with the option's default
        // value.
        val value = sharedPreferences.getString(key, "")
        val arrays = getArraysForKey(key)
        arrays?.also {
            // This return leaves getPreviewValue itself, not just the lambda, so a key that has
            // option arrays never reaches the "download_maps" check.
            return getPreviewSummary(value ?: it.defaultValue, it)
        } ?: also {
            if (key == "download_maps") {
                // For 3 available updates the plural resource is formatted with "3"; with 0
                // updates null is returned and the existing summary stays.
                val updates = partialDownloadsManager.amountOfAvailableUpdates()
                if (updates == 0) return null
                return resources.getQuantityString(
                        R.plurals.updates_preview,
                        updates,
                        updates.toString()
                )
            } else {
                return null
            }
        }
    }

    private fun getArraysForKey(key: String): MapOptionData? {
        // Returns null while the fragment is detached, which the callers treat the same as a key
        // that has no option arrays.
        val ctx = context ?: return null
        return MapOptionData.get(key, ctx)
    }

    // Maps the four coordinate and unit keys to analytics keys; the result is stored in every
    // MultiChoiceItem built for that key's bottom sheet.
    private fun getEventForKey(key: String): AnalyticsKey? {
        return if (key == getString(R.string.ui_coordformat)) {
            AnalyticsKey.MapOptionsGPSCoordinate
        } else if (key == getString(LookupType.SPEED.key)) {
            AnalyticsKey.MapOptionsUnitSpeed
        } else if (key == getString(LookupType.SMALL_DISTANCE.key)) {
            AnalyticsKey.MapOptionsUnitShortDistance
        } else if (key == getString(LookupType.BIG_DISTANCE.key)) {
            AnalyticsKey.MapOptionsUnitLargeDistance
        } else {
            return null
        }
    }

    // Looks up the stored value in the keys array and returns the entry at the same index in the
    // values array. For example, a value equal to keys[2] gives values[2]. A null or empty value
    // is replaced by the default first, and a value with no match returns null.
    private fun getPreviewSummary(value: String?, data: MapOptionData): String? {

        // Find the string matching the 'value' and return that
        val optionValue: String = value?.run {
            if (isEmpty()) {
                data.defaultValue
            } else {
                this
            }
        } ?: let {
            data.defaultValue
        }

        val keys = resources.getStringArray(data.keys)
        val values = resources.getStringArray(data.values)

        keys.forEachIndexed { i, s ->
            if (optionValue == s) {
                // Relies on the values array being at least as long as the keys array; a shorter
                // one would throw here.
                return values[i]
            }
        }
        return null
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the list dividers by making them transparent and giving them zero height.
        setDivider(ColorDrawable(Color.TRANSPARENT))
        setDividerHeight(0)
    }

    private fun cleanup() {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        // Without this, the listener would keep updating summaries and logging events while the
        // screen is paused.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
        dialog = null
    }

    override fun onPause() {
        super.onPause()
        cleanup()
    }

    /**
     * Intercept on click on a preference. If this preference is a dialog component we have our own
     * solution
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Both keys open a LegendFragment; they differ only in the analytics event that is logged.
        if(preference.key == "screen_legend" || preference.key == "screen_pois") {
            Analytics.inst().log(if(preference.key == "screen_legend") AnalyticsKey.MapOptionsLegend else AnalyticsKey.MapOptionsSelectPoi)
            val fragment = LegendFragment()
            containerViewModel.requestFragment(fragment, true)
            return true
        }

        if (preference.key == "download_maps") {
            Analytics.inst().log(AnalyticsKey.MapOptionsDownloadMaps)
            containerViewModel.requestFragment(PartialDownloadsFragment.newInstance(null, null), true)
            return true
        }
        // Any key that has MapOptionData opens the bottom-sheet chooser, and the click is reported
        // as handled.
        return getArraysForKey(preference.key)?.let { arrays ->
            showBottomDialogFor(preference.key, arrays)
            true
        } ?: run {
            // Submenus that open in their own fragment
            val cat = when {

                // Only "screen_boat" maps to a category; every other key gets null and is left to
                // the default handling.
                preference.key.contentEquals("screen_boat") -> {
                    Analytics.inst().log(AnalyticsKey.MapOptionsBoat)
                    PreferenceCategory.MY_BOAT
                }
                else -> null
            }

            cat?.let {
                val fragmentModal = PreferenceGenericFragment.newInstance(it, "fragment")
                containerViewModel.requestFragment(fragmentModal, true)
            }
            // Runs even after the boat sub-screen has been requested, and its result becomes the
            // return value.
            super.onPreferenceTreeClick(preference)
        }
    }

    private fun showBottomDialogFor(key: String, multiChoiceValues: MapOptionData) {
        val keys = resources.getStringArray(multiChoiceValues.keys)
        val values = resources.getStringArray(multiChoiceValues.values)
        var items = arrayListOf<MultiChoiceItem>()
        val title = getString(multiChoiceValues.title)
        // Pairs the entries of the two arrays by index, in the same way getPreviewSummary does.
        keys.forEachIndexed { i, s ->
            val value = values[i]
            // Depends only on key, so every item in the list gets the same event.
            val event = getEventForKey(key)
            items.add(MultiChoiceItem(value, s, event, key))
        }
        val fragmentModal = MultiChoiceBottomSheetDialog.newInstance(
                title, key, items, multiChoiceValues.defaultValue, null)

        // The preference key doubles as the fragment tag for the dialog.
        fragmentModal.show(parentFragmentManager, key)
    }

    companion object {

        /**
         * Translates a stored option value into a different string for the given key. Coordinate
         * format: "degminsec" becomes "degree_min_sec", and any other value becomes "degree".
         * Speed: "kn" becomes "knots", otherwise "km". Small distance: "f" becomes "feet", "yd"
         * becomes "yard", otherwise "meter". Big distance is lowercased, so "NM" becomes "nm".
         * Values for any other key are returned unchanged.
         */
        fun getValueForKey(context: Context, key: String, value: String): String {
            var changedValue = value
            if (key == context.getString(R.string.ui_coordformat)) {
                changedValue = if (value == "degminsec") {
                    "degree_min_sec"
                } else {
                    "degree"
                }
            } else if (key == context.getString(LookupType.SPEED.key)) {
                changedValue = if (value == "kn") {
                    "knots"
                } else {
                    "km"
                }
            } else if (key == context.getString(LookupType.SMALL_DISTANCE.key)) {
                changedValue = if (value == "f") {
                    "feet"
                } else if (value == "yd") {
                    "yard"
                } else {
                    "meter"
                }
            } else if (key == context.getString(LookupType.BIG_DISTANCE.key)) {
                changedValue = value.lowercase()
            }
            return changedValue
        }
    }
}
