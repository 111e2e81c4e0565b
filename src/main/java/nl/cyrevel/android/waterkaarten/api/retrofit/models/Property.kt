/*
 * Pairs a numeric property id with its string value.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

data class Property(
        val propertyId: Int,
        val value: String
)
