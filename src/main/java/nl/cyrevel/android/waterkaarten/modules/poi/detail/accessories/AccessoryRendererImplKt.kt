/*
 * Adds a TextView helper that puts one icon to the left of the text, at its intrinsic size.
 */
@file:JvmName("AccessoryRendererImplKt")

package nl.cyrevel.android.waterkaarten.modules.poi.detail.accessories

import android.widget.TextView

import androidx.annotation.DrawableRes

internal fun TextView.setIcon (@DrawableRes iconRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(iconRes,0,0,0)
}
