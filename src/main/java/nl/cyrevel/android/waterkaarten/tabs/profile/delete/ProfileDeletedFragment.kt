/*
 * Shows a full-screen bottom dialog telling the user their account is marked for deletion, and
 * lets them either recover it or sign out. `display` packs the delete date, email, password and
 * origin flag into the arguments and shows the dialog. `onViewCreated` reads those arguments to
 * label and wire the two buttons and to fill in the shown date. Button taps call the view model's
 * `recover` or `logout`. The outcomes come back through three observed LiveData that hide
 * progress, report errors, post a fragment result under `REQUEST_KEY`, or navigate to login
 * selection.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentProfileDeletedBinding
import nl.cyrevel.android.waterkaarten.api.retrofit.models.V4Response
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.utils.navigation.NavigatorImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileDeletedFragment : TransparentBottomDialogFragment() {

    private lateinit var binding: FragmentProfileDeletedBinding
    val viewModel: ProfileDeletedViewModel by viewModel()
    private val messages: Messages by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding lives in a lateinit field, so `onViewCreated` and the click handlers depend
        // on this inflation having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_deleted, container, false)
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBlocking()

        val args = arguments
        // Without arguments the buttons keep their layout text and get no click listeners, so
        // neither action can be triggered.
        if (args != null) {
            val fromDelete = args.getBoolean(FROM_DELETE_KEY)

            binding.infoActionView.run {
                // The buttons swap roles by origin. When `fromDelete` is true, top signs out and
                // bottom recovers; when false, top recovers and bottom signs out. `button_1`
                // always labels the sign-out action and `button_2` the recover action.
                topButton.setText(if (fromDelete) R.string.accounted_deleted_button_1 else R.string.accounted_deleted_button_2)
                bottomButton.setText(if (fromDelete) R.string.accounted_deleted_button_2 else R.string.accounted_deleted_button_1)
                titleLabel.text = getString(if (fromDelete) R.string.accounted_deleted_popup_title_from_delete else R.string.accounted_deleted_popup_title_from_login)
                topButton.setOnClickListener {
                    when (fromDelete) {
                        true -> {
                            signOutTapped()
                        }
                        false -> {
                            // Arguments are read again at tap time. A missing email or password
                            // reaches `recover` as null.
                            val arguments = arguments
                            recoverTapped(arguments?.getString(USER_EMAIL_KEY), arguments?.getString(USER_PASSWORD_KEY))
                        }
                    }
                }
                bottomButton.setOnClickListener {
                    when (fromDelete) {
                        true -> {
                            val arguments = arguments
                            recoverTapped(arguments?.getString(USER_EMAIL_KEY), arguments?.getString(USER_PASSWORD_KEY))
                        }
                        false -> {
                            signOutTapped()
                        }
                    }
                }
            }

        }

        val deleteDateString = arguments?.getString(DELETE_DATE_KEY)
        if (deleteDateString != null) {
            // Shown date lies 30 days after the delete date
            val deleteDate = V4Response.DATE_FORMAT.parse(deleteDateString)
            // Adds 30 days to the parsed time: 30 × 86,400,000 ms = 2,592,000,000 ms.
            deleteDate.time = deleteDate.time + TimeUnit.DAYS.toMillis(30)
            if (deleteDate == null) {
                return
            }
            // The date is shown as day-month-year in the device locale and inserted into the
            // subtitle string resource.
            val dateString = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(deleteDate)
            binding.infoActionView.subtitleLabel.text = getString(R.string.accounted_deleted_popup_subtitle, dateString)
        }

        // Observers are bound to `viewLifecycleOwner`, so they stop delivering once the view is
        // destroyed.
        viewModel.recoverSuccess.observe(viewLifecycleOwner) {
            onRecoverSucceeded()
        }

        viewModel.apiFailure.observe(viewLifecycleOwner) {
            onApiFailure(it)
        }

        viewModel.logoutSuccess.observe(viewLifecycleOwner) {
            onSignOutSuccess()
        }
    }

    /**
     * The analytics event is logged and progress is shown before the request starts. Progress is
     * hidden again by `onRecoverSucceeded` or `onApiFailure`.
     */
    private fun recoverTapped(email: String?, password: String?) {
        val activity = activity ?: return
        Analytics.inst().log(AnalyticsKey.ACCOUNT_RECOVERED.value)
        messages.showProgress(activity)
        viewModel.recover(email, password)
    }

    /**
     * Hides the progress indicator and shows the exception through `Messages`, leaving the dialog
     * open for another attempt.
     */
    private fun onApiFailure(ex: Exception) {
        val activity = activity ?: return
        messages.hideProgress()
        messages.showError(activity, ex)
    }

    /**
     * Dismisses the dialog, then posts a Bundle with `REQUEST_KEY_RECOVERED` set to true. Any
     * listener registered for `REQUEST_KEY` can react to the recovery.
     */
    private fun onRecoverSucceeded() {
        messages.hideProgress()
        dismiss()
        val result = Bundle().apply {
            putBoolean(REQUEST_KEY_RECOVERED, true)
        }
        setFragmentResult(REQUEST_KEY, result)
    }

    /**
     * Called when `logoutSuccess` fires. It does nothing if the fragment is no longer attached to
     * an activity.
     */
    private fun onSignOutSuccess() {
        val activity = activity ?: return
        NavigatorImpl.inst.goToLoginSelection(activity, false)
    }

    /**
     * No progress indicator is shown for sign-out. Completion arrives only through
     * `logoutSuccess`.
     */
    private fun signOutTapped() {
        val activity = activity ?: return
        viewModel.logout(activity)
    }

    /**
     * Tells the base dialog class to open at full screen height.
     */
    override fun shouldOpenFullScreen(): Boolean = true

    companion object {
        const val LOG_TAG = "ProfileDeletedFragment"
        private const val FROM_DELETE_KEY = "from_delete"
        private const val DELETE_DATE_KEY = "delete_date"
        private const val USER_EMAIL_KEY = "email"
        private const val USER_PASSWORD_KEY = "password"

        const val REQUEST_KEY = "profile_deleted_fragment_result_key"
        const val REQUEST_KEY_RECOVERED = "recovered"

        const val TAG = "profile_deleted_dialog"

        /**
         * Sets the arguments before `show`, so they are in place when `onViewCreated` reads them.
         * `TAG` identifies the dialog in the activity's fragment manager.
         */
        fun display(from: FragmentActivity, deleteDate: String, email: String, password: String, fromDelete: Boolean) {
            ProfileDeletedFragment().also { fragment ->
                fragment.arguments = bundle(deleteDate, email, password, fromDelete)
                fragment.show(from.supportFragmentManager, TAG)
            }
        }

        private fun bundle(deleteDate: String, email: String, password: String, fromDelete: Boolean): Bundle {
            return Bundle().apply {
                putString(DELETE_DATE_KEY, deleteDate)
                putString(USER_PASSWORD_KEY, password)
                putString(USER_EMAIL_KEY, email)
                putBoolean(FROM_DELETE_KEY, fromDelete)
            }
        }
    }
}
