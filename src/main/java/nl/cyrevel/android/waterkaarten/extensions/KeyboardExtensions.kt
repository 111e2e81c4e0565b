package nl.cyrevel.android.waterkaarten.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard that the view's window shows and takes the focus off the view.
 */
fun closeKeyboard(fragment: Fragment, view: View) {
    val inputMethodManager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun showKeyboard(fragment: Fragment, view: View) {
    val inputMethodManager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    view.requestFocus()
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
