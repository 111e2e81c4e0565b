/*
 * Pairs a drawable icon with whether that facility is available.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import androidx.annotation.DrawableRes

data class FacilityItem(
    @DrawableRes val iconRes: Int,
    val available: Boolean
)
