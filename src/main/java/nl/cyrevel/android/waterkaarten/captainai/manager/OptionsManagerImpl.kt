package nl.cyrevel.android.waterkaarten.captainai.manager

import android.content.SharedPreferences
import android.content.res.Resources

class OptionsManagerImpl(
    private val resources: Resources,
    private val sharedPreferences: SharedPreferences
): OptionsManager {
    /**
     * Fixed at true, with no preference consulted, so stationary vessels are always reported as
     * shown.
     */
    override val showStationaryVessels = true
}
