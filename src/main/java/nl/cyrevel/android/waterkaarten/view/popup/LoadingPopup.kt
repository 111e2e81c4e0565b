package nl.cyrevel.android.waterkaarten.view.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * A popup with a loading text that the user cannot close; its owner dismisses it.
 */
class LoadingPopup : DialogFragment() {

    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A popup restored after its activity was recreated has lost its title, and its owner
        // holds only the old instance, so nothing could close it: it closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.popup_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.loading_text).text = title
    }

    companion object {
        private const val TAG = "loading_popup"

        fun display(context: FragmentActivity, title: String): LoadingPopup = LoadingPopup().also { popup ->
            popup.title = title
            popup.isCancelable = false
            popup.show(context.supportFragmentManager, TAG)
        }
    }
}
