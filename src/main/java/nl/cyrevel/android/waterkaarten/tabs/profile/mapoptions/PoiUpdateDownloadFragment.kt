/*
 * Shows a screen for refreshing point-of-interest data and shows when that data was last
 * refreshed. When the view is created, the toolbar and close actions are wired to the parent
 * fragment's view model. The map overlay manager is cast to a refresh listener and stored, and the
 * last-updated date is read from the updater. Pressing the update button logs an analytics event
 * and hands the work to the listener. The listener's callback yields null on success or a message
 * on failure, and the result is applied through posted UI updates and a dialog.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import java.text.SimpleDateFormat
import java.util.Date
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityPoiUpdateBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import org.koin.android.ext.android.inject

class PoiUpdateDownloadFragment : BaseFragment() {

    private lateinit var binding: ActivityPoiUpdateBinding

    private val poiUpdater: PoiUpdater by inject()

    private val versionsManager: VersionsManager by inject()

    private val mapManagerSupplier: MapManagerSupplier by inject()

    /**
     * Scoped to the parent fragment, so back and close requests go to the instance the parent
     * holds rather than one owned by this fragment.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned only through addListener and may stay uninitialized, so every use is guarded by an
     * isInitialized check.
     */
    lateinit var listener: MapPoiRefreshListener

    override fun isStatusBarLight(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityPoiUpdateBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.update_poi_title)
        binding.toolbar.setNavigationOnClickListener { containerViewModel.requestGoBack() }
        binding.closeButton.setOnClickListener { containerViewModel.requestClose() }

        // The cast targets a nullable type, so a null overlay manager leaves the listener unset,
        // while a non-null object of another type would throw here.
        addListener(mapManagerSupplier.overlayManager as MapPoiRefreshListener?)

        checkLastUpdatedDate()
        setupUpdateButton()
    }

    private fun runUpdate() {
        // Returns without doing anything if the fragment is detached; the captured references are
        // reused later inside the posted callbacks.
        val context = context ?: return
        val activity = activity ?: return

        // Shows the loading layout and disables the button so it cannot be tapped again until one
        // of the branches below re-enables it.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.updatePoisButton.isEnabled = false

        if (::listener.isInitialized) {
            listener.onPoiUpdated(versionsManager) {

                // A non-null callback value is treated as the failure message; null means the
                // update succeeded.
                if (it != null) {

                    // Posting queues the UI work on the view's message queue, so it runs on the
                    // main thread whichever thread invoked the callback.
                    binding.root.post {

                        binding.updatePoisButton.isEnabled = true
                        binding.loadingLayout.visibility = View.GONE

                        WATDialog(
                            context = context,
                            title = getString(R.string.error_title),
                            message = it,
                            positiveTitle = getString(R.string.try_again),
                            negativeTitle = getString(R.string.cancel),
                            canCancel = true,
                            onClickListener = { positive ->
                                if (positive) {
                                    // Retrying re-enters runUpdate, which shows the loading state
                                    // again and calls the listener again.
                                    runUpdate()
                                }
                            }
                        ).apply { if (!activity.isFinishing && !activity.isDestroyed) show() }
                    }

                } else {

                    binding.root.post {

                        binding.updatePoisButton.isEnabled = true
                        binding.loadingLayout.visibility = View.GONE

                        // Stamps the current time in the default locale, rather than re-reading
                        // the updater's stored date.
                        val dateStr = SimpleDateFormat("dd/MM/yyyy").format(Date())
                        binding.poiUpdateLastDate.text = getString(R.string.last_updated_date, dateStr)

                        // The click handler ignores its argument, so any button press on this
                        // dialog navigates back.
                        WATDialog(
                                context = context,
                                title = getString(R.string.update_poi_title),
                                message = getString(R.string.refresh_is_success),
                                positiveTitle = getString(R.string.base_ok),
                                negativeTitle = null,
                                canCancel = true,
                                onClickListener = {
                                    containerViewModel.requestGoBack()
                                }
                        ).apply { if (!activity.isFinishing && !activity.isDestroyed) show() }
                    }
                }
            }
        } else {
            // With no listener there is nothing to run, so the loading state is undone
            // immediately.
            binding.updatePoisButton.isEnabled = true
            binding.loadingLayout.visibility = View.GONE
        }
    }

    private fun setupUpdateButton() {

        binding.updatePoisButton.setOnClickListener {

            Analytics.inst().log(AnalyticsKey.DownloadMapsPoiDataRefreshButton)

            runUpdate()
        }
    }

    private fun checkLastUpdatedDate() {

        // Read once per view creation, so the label only changes afterwards through the success
        // branch of runUpdate.
        val dateStr = SimpleDateFormat("dd/MM/yyyy").format(poiUpdater.updateDate)

        binding.poiUpdateLastDate.text = getString(R.string.last_updated_date, dateStr)
    }

    private fun addListener(listener: MapPoiRefreshListener?) {

        // A null argument leaves any previously set listener in place.
        listener?.let {
            this.listener = it
        }
    }

    companion object {

        fun newInstance(): PoiUpdateDownloadFragment {

            return PoiUpdateDownloadFragment()
        }
    }
}
