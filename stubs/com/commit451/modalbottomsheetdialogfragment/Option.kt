// Stand-in for com.commit451.modalbottomsheetdialogfragment.Option (not served): one menu item
// shown by a ModalBottomSheetDialogFragment.
package com.commit451.modalbottomsheetdialogfragment

import android.graphics.drawable.Drawable

class Option(val id: Int, val title: CharSequence?, val icon: Drawable?)
