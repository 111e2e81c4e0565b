/*
 * Shows a full-screen bottom dialog whose image, title, subtitle and button text come from a
 * GenericFullscreenModalModel held in the fragment arguments. display() puts the model into the
 * arguments bundle under MODEL_KEY and shows the fragment. onViewCreated then reads it back, fills
 * the views and wires the button. A tap posts a fragment result under REQUEST_KEY with
 * REQUEST_KEY_BUTTON_TAPPED set to true, then dismisses, so callers listen for that key to react.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentGenericFullscreenModalBinding
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment

class GenericFullscreenModal : TransparentBottomDialogFragment() {
    override fun shouldOpenFullScreen() = true

    private lateinit var binding: FragmentGenericFullscreenModalBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_generic_fullscreen_modal, container, false)
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached context the method returns here, so neither the content nor the
        // button listener is set.
        val ctx = context ?: return
        // The typed getParcelable overload exists only from API 33, so older versions fall back to
        // the deprecated untyped call.
        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(MODEL_KEY, GenericFullscreenModalModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<GenericFullscreenModalModel>(MODEL_KEY)
        }

        // With no model in the arguments, the layout keeps its default content.
        model?.let {
            it.image?.let { drawable -> binding.modalImageView.setImageDrawable(AppCompatResources.getDrawable(ctx, drawable)) }
            // A null title or subtitle hides its view. Setting the text anyway just leaves the
            // hidden view empty.
            binding.titleLabel.isGone = it.title == null
            binding.subtitle.isGone = it.subtitle == null
            binding.titleLabel.text = it.title
            binding.subtitle.text = it.subtitle
            binding.actionButton.text = it.button
        }

        // A missing model counts as non-blocking, so setBlocking runs only when a model explicitly
        // asks for it.
        if (model?.isBlocking == true) {
            setBlocking()
        }

        binding.actionButton.setOnClickListener {
            buttonTapped()
        }
    }

    private fun buttonTapped( ) {
        val bundle = Bundle()
        bundle.putBoolean(REQUEST_KEY_BUTTON_TAPPED, true)
        // The result goes to the listener registered for REQUEST_KEY before the dialog is
        // dismissed.
        setFragmentResult(REQUEST_KEY, bundle)
        dismiss()
    }

    companion object {
        private const val MODEL_KEY = "model"
        const val TAG = "generic_fullscreen_modal"

        fun display(from: FragmentActivity, model: GenericFullscreenModalModel) {
            val genericFullscreenModal = GenericFullscreenModal()
            val bundle = Bundle()
            // Keeping the model in the arguments bundle lets the fragment framework restore it
            // when the fragment is recreated.
            bundle.putParcelable(MODEL_KEY, model)
            genericFullscreenModal.arguments = bundle
            genericFullscreenModal.show(from.supportFragmentManager, TAG)
        }

        const val REQUEST_KEY = "generic_modal"

        const val REQUEST_KEY_BUTTON_TAPPED = "button_tapped"
    }
}
