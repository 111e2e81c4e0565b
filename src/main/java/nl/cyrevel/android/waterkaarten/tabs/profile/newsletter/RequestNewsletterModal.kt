/*
 * Shows a bottom dialog that asks the user to opt in to or out of the newsletter, and returns the
 * answer to whoever opened it. Button taps go to RequestNewsletterViewModel, which posts the
 * choice to the account and then emits it on decisionFinished. The observer here closes the dialog
 * and sends the choice back through the fragment result API under REQUEST_KEY. A third button
 * opens the latest newsletter in a web view without closing the dialog.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.newsletter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentRequestNewsletterBinding
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestNewsletterModal : TransparentBottomDialogFragment() {
    private lateinit var binding: FragmentRequestNewsletterBinding
    private val viewModel: RequestNewsletterViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request_newsletter, container, false)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Neither choice button closes the dialog itself; it stays open until the view model
        // reports the decision.
        binding.positiveButton.setOnClickListener {
            positiveButtonTapped()
        }
        binding.negativeButton.setOnClickListener {
            negativeButtonTapped()
        }
        binding.latestNewsletterButton.setOnClickListener {
            viewModel.openLatestNewsletter(requireActivity(), getString(R.string.newsletter_webview_title))
        }
        // Fires once the opt-in or opt-out request has finished or failed, carrying true for
        // opt-in and false for opt-out.
        viewModel.decisionFinished.observe(viewLifecycleOwner) { choice ->
            val bundle = Bundle().apply {
                putBoolean(REQUEST_KEY_CHOICE, choice)
            }
            dismiss()
            // A listener for REQUEST_KEY receives a Bundle whose REQUEST_KEY_CHOICE Boolean is
            // true after the positive button and false after the negative one.
            setFragmentResult(REQUEST_KEY, bundle)
        }

        setBlocking()
    }

    private fun positiveButtonTapped() {
        viewModel.optIn()
    }

    private fun negativeButtonTapped() {
        viewModel.optOut()
    }

    override fun shouldOpenFullScreen(): Boolean {
        return true
    }

    companion object {
        const val REQUEST_KEY = "request_newsletter"
        const val REQUEST_KEY_CHOICE = "choice"
        const val TAG = "request_newsletter_modal"
        /**
         * Shows the dialog on the activity's support fragment manager under TAG, so callers that
         * want the answer listen there for REQUEST_KEY.
         */
        fun display(from: FragmentActivity) {
            RequestNewsletterModal().show(from.supportFragmentManager, TAG)
        }
    }
}
