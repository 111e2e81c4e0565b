/*
 * Reads consent from a stored preference, with the key taken from a string resource.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import android.content.SharedPreferences
import android.content.res.Resources

import nl.cyrevel.android.anwbwaterkaarten.R

class LocationConsentManagerImpl(
    private val resources: Resources,
    private val sharedPreferences: SharedPreferences
): LocationConsentManager {
    override val isLocationConsentGiven: Boolean
        get() {
            val key = resources.getString(R.string.noord_holland_activated)
            // Defaults to false when the preference has never been written.
            return sharedPreferences.getBoolean(key, false)
        }
}
