// Stand-in for com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment (not
// served): a Material bottom sheet listing the items of the menu resources given to its Builder;
// a tap reports the option, with the dialog's tag, to the parent fragment or activity that
// implements Listener, and closes the sheet.
package com.commit451.modalbottomsheetdialogfragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onModalOptionSelected(tag: String?, option: Option)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        val menu = PopupMenu(context, View(context)).menu
        requireArguments().getIntArray(ARG_MENUS)?.forEach { MenuInflater(context).inflate(it, menu) }
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (!item.isVisible) continue
            val option = Option(item.itemId, item.title, item.icon)
            list.addView(TextView(context).apply {
                text = option.title
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, null, null, null)
                compoundDrawablePadding = padding
                setOnClickListener {
                    val listener = (parentFragment as? Listener) ?: (activity as? Listener)
                    listener?.onModalOptionSelected(this@ModalBottomSheetDialogFragment.tag, option)
                    dismiss()
                }
            })
        }
        return list
    }

    class Builder {
        private val menus = ArrayList<Int>()

        fun add(@MenuRes menuRes: Int): Builder {
            menus.add(menuRes)
            return this
        }

        fun build(): ModalBottomSheetDialogFragment {
            return ModalBottomSheetDialogFragment().apply {
                arguments = Bundle().apply { putIntArray(ARG_MENUS, menus.toIntArray()) }
            }
        }
    }

    private companion object {
        const val ARG_MENUS = "menus"
    }
}
