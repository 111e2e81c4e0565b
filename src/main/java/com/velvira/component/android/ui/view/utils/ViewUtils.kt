/*
 * Builds three-state color lists from color resource ids or from resolved color ints, and sets a
 * view's elevation.
 */
package com.velvira.component.android.ui.view.utils

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View

import androidx.core.content.res.ResourcesCompat

object ViewUtils {

    fun setElevation(view: View, elevation: Float) {
        view.elevation = elevation
    }

    /**
     * Resolves each id without a theme, then delegates to the int overload below.
     */
    fun createColorStateList(normal: Int, pressed: Int, disabled: Int, resources: Resources) =
        createColorStateList(
            ResourcesCompat.getColor(resources, normal,
                null
        ),
        ResourcesCompat.getColor(resources, pressed,
            null,
        ),
        ResourcesCompat.getColor(resources, disabled,
            null
        ))

    fun createColorStateList(normal: Int, pressed: Int, disabled: Int): ColorStateList {
        // The first matching set wins, so a disabled view gets the disabled color even while
        // pressed, and the empty set matches every state and yields normal.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = intArrayOf(disabled, pressed, normal)
        return ColorStateList(states, colors)
    }
}
