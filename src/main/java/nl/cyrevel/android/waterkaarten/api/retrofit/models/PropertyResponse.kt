/*
 * Carries a property value with a result code and message.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

data class PropertyResponse(
        val value: String,
        val code: Int,
        val message: String
) {
    /**
     * Exact, case-sensitive match, so "True" gives false.
     */
    val eligibleForFeature: Boolean
        get() = "true" == value
}
