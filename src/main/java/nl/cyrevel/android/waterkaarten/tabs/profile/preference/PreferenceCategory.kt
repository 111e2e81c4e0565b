package nl.cyrevel.android.waterkaarten.tabs.profile.preference

import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * The categories we currently have for the profile tab.
 */
enum class PreferenceCategory(val title: Int) {
    /**
     * title holds a string resource id for the category's heading.
     */
    MAP_OPTIONS(R.string.maps_options),
    MY_BOAT(R.string.my_boat);
}
