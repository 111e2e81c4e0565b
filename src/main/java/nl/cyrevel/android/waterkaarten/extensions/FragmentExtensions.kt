/*
 * Exposes the display height in pixels from system resources, not from the fragment's window.
 */
package nl.cyrevel.android.waterkaarten.extensions

import android.content.res.Resources

import androidx.fragment.app.Fragment

val Fragment.windowHeight: Int
    get() {
        return Resources.getSystem().displayMetrics.heightPixels
    }
