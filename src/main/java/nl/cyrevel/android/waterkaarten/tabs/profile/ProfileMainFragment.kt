/*
 * Main profile menu: onViewCreated wires each entry either to the parent's container view model,
 * which receives the fragment to push, or to a started activity or dialog, and then starts a boat
 * sync. The account summary at the top is drawn by showAccount, which runs on every resume and
 * again whenever boatUpdated fires after a sync. Logout waits in lifecycleScope for the server
 * before navigating to login selection. Most openers return quietly when the fragment is detached.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ProfileMainFragmentBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseViewBindingFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.AuthManager
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.subscription.device.DevicesFragment
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.ais.AisDevicesFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.delete.DeleteProfileFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload.PartialDownloadsFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend.LegendFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.newsletter.RequestNewsletterModal
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceCategory
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceGenericFragment
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity
import nl.cyrevel.android.waterkaarten.utils.navigation.NavigatorImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main profile screen that ProfileFragment always shows first. Every menu entry opens its own
 * screen, pushed on the shared container or started as an activity or dialog.
 */
class ProfileMainFragment : BaseViewBindingFragment<ProfileMainFragmentBinding>() {

    /**
     * Scoped to the parent fragment so requests reach the shared container view model.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Koin view model scoped to this fragment, unlike containerViewModel, which belongs to the
     * parent.
     */
    private val viewModel: ProfileMainViewModel by viewModel()
    /**
     * Resolved lazily by Koin on first use; logout needs authManager, and messages shows a logout
     * failure.
     */
    private val authManager: AuthManager by inject()
    private val config: Config by inject()
    private val messages: Messages by inject()

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?)
            : ProfileMainFragmentBinding = ProfileMainFragmentBinding.inflate(layoutInflater, container, false)

    override fun isStatusBarLight(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is wired when the binding is absent.
        viewBinding?.run {
            // Closing and every pushed screen go through the parent's view model rather than
            // through this fragment's own fragment manager.
            closeButton.setOnClickListener { containerViewModel.requestClose() }
            btnBuy.setOnClickListener { openPurchase() }
            // The boat button and the boat photo open the same preference screen.
            shared.btnMyBoat.setOnClickListener { openPreferences(PreferenceContainerActivity.PREF_TYPE_MY_BOAT) }
            photoBoatLayout.setOnClickListener { openPreferences(PreferenceContainerActivity.PREF_TYPE_MY_BOAT) }
            shared.btnMyAisDevices.setOnClickListener { containerViewModel.requestFragment(AisDevicesFragment.newInstance(), true) }
            shared.btnAreasDownload.setOnClickListener {
                containerViewModel.requestFragment(PartialDownloadsFragment.newInstance(null, null), true)
            }
            shared.btnLegend.setOnClickListener { containerViewModel.requestFragment(LegendFragment(), true) }
            shared.btnMapOptions.setOnClickListener {
                containerViewModel.requestFragment(PreferenceGenericFragment.newInstance(PreferenceCategory.MAP_OPTIONS, "fragment"), true)
            }
            shared.btnMyDevices.setOnClickListener { containerViewModel.requestFragment(DevicesFragment(), true) }
            // The first argument is a PDF file name without its extension; openPDF appends ".pdf".
            shared.policeDocument.setOnClickListener { openPDF("police_document", getString(R.string.water_police_document_name)) }
            shared.manualVhf.setOnClickListener { openPDF("manual_vhf", getString(R.string.manual_vhf_document_name)) }
            // Entries that need the host activity do nothing once the fragment is detached.
            shared.btnHelpAndFeedback.setOnClickListener { activity?.let { viewModel.requestRate(it) } }
            shared.newsletter.setOnClickListener { activity?.let { RequestNewsletterModal.display(it) } }
            shared.profileDeleteButton.setOnClickListener { activity?.let { DeleteProfileFragment.display(it) } }
            shared.profileLogoutButton.setOnClickListener { logout() }
            // Only the privacy policy URL gets the app version inserted; the terms URL opens as
            // configured.
            shared.profileTermsOfUse.setOnClickListener { openUrl(config.urls.disclaimerURL, false) }
            shared.profilePrivacyPolicy.setOnClickListener { openUrl(config.urls.privacyURL, true) }
        }
        // showAccount reruns once syncBoat posts; the posted value itself is ignored.
        viewModel.boatUpdated.observe(viewLifecycleOwner) { showAccount() }
        // Called on every view creation, so coming back to this screen from the back stack syncs
        // the boat again.
        viewModel.syncBoat()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the summary after the user returns from screens that are separate activities,
        // such as the boat preferences or the purchase screen.
        showAccount()
    }

    /**
     * Shows the account e-mail, the days left (only during a trial the buy button shows) and the
     * boat.
     */
    private fun showAccount() {
        // BoatData needs a Context, so without one the summary is left as it was.
        val context = context ?: return
        viewBinding?.run {
            textEmail.text = viewModel.getEmail()
            // For example, a validity that ends 36 hours from now shows 2.
            textDaysLeft.text = viewModel.getDaysLeft().toString()
            textDays.text = getString(R.string.abonnement_days)
            buyContainerView.visibility = if (viewModel.isInTrial()) View.VISIBLE else View.GONE
            val boat = viewModel.getBoatData(context)
            nameBoatProfile.text = boat.boatName
            lengthBoatProfile.text = boat.getDisplayableLength()
            widthBoatProfile.text = boat.getDisplayableWidth()
            heightBoatProfile.text = boat.getDisplayableHeight()
            // The activated state marks a connected AIS transponder.
            shared.aisStatusIcon.isActivated = viewModel.isAisConnected()
        }
    }

    private fun openPreferences(type: String) {
        val context = context ?: return
        startActivity(Intent(context, PreferenceContainerActivity::class.java)
            .putExtra(PreferenceContainerActivity.PREF_TYPE_KEY, type))
    }

    private fun openPurchase() {
        startActivity(Intent(context, GooglePurchaseActivity::class.java))
    }

    private fun openPDF(name: String, title: String) {
        val activity = activity ?: return
        // Opens a bundled PDF by file name, with no URL and no version inserted.
        WebViewActivity.start(activity, title, null, "$name.pdf", false)
    }

    private fun openUrl(url: String?, insertVersion: Boolean) {
        val activity = activity ?: return
        // A URL missing from the config opens nothing.
        url ?: return
        WebViewActivity.start(activity, null, url, null, insertVersion)
    }

    /**
     * The server logout comes first; login selection opens once it has answered, a failure is shown.
     */
    private fun logout() {
        val activity = activity ?: return
        // Runs in the fragment's lifecycleScope, so the coroutine ends with the fragment.
        lifecycleScope.launch {
            try {
                authManager.logout(activity)
            } catch (e: Exception) {
                Logger.error(e)
                messages.showError(activity, e)
                // return@launch leaves only the coroutine, so after a failed logout the user stays
                // on this screen.
                return@launch
            }
            // Reached only after logout has returned without throwing.
            NavigatorImpl.inst.goToLoginSelection(activity, false)
        }
    }
}
