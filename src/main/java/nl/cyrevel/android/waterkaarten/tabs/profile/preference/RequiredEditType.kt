package nl.cyrevel.android.waterkaarten.tabs.profile.preference

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey

/**
 * These types of required edits on data by the user determine special actions
 */
enum class RequiredEditType(val id: Int, val message: Int, val button: Int, val buttonAnalytic: String) {
    DimensionsForRoutePlanning(
        id = 1,
        message = R.string.profile_require_dimensions_title,
        button = R.string.profile_require_dimensions_button,
        buttonAnalytic = AnalyticsKey.ENTER_DIMENSIONS_ON_PROFILE.value
    )
    /**
     * The semicolon ends the constant list and is required before the companion object.
     */
    ;

    companion object {
        /**
         * Get the [RequiredEditType] by id, when unknown or not available then return null
         */
        fun get(id: Int): RequiredEditType? {
            // Linear scan; if two constants shared an id, the first declared would win.
            RequiredEditType.values().forEach {
                if (it.id == id) {
                    return it
                }
            }
            return null
        }
    }
}
