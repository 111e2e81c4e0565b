/*
 * Extension helpers for fragments and views: hide and show a fragment through its parent fragment
 * manager, size a bottom-sheet dialog's window on tablets, and close the soft keyboard for a view.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.cyrevel.android.anwbwaterkaarten.R

fun Fragment.hide() {
    // The isHidden guard means a fragment that is already hidden gets no extra transaction.
    if (!isHidden) {
        parentFragmentManager.beginTransaction().hide(this).commit()
    }
}

fun Fragment.show() {
    if (isHidden) {
        parentFragmentManager.beginTransaction().show(this).commit()
    }
}

fun BottomSheetDialogFragment.setTabletModalWidth() {
    if (resources.getBoolean(R.bool.tablet)) {
        val width = resources.getDimension(R.dimen.modal_bottom_dialog_width).toInt()
        // This is a no-op when the dialog or its window does not exist yet, so it only takes
        // effect once the dialog has been created.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

fun View.dismissKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
