/*
 * Extension functions on MapFragment that drive the AIS button, its zoom hint button and the start
 * checks for the feature. setupObserver binds two LiveData streams. Transponder updates may call
 * onAisButtonClick to restore or stop AIS, and perception states restyle the button, animate it,
 * switch the marker overlay and move the location service between foreground and background.
 * setupMapListener and setAisVisibility keep the hint button in step with map zoom. tryStartAis
 * walks an ordered chain of checks that ends in a dialog or in onStart. The flag stored by
 * showAisTermsAgreement is what startAisUserLocationService requires before it starts and binds
 * the service.
 */
package nl.cyrevel.android.waterkaarten.captainai.controller

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.model.AisTransponderStatus
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.OSMOverlayManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.MapFragment
import nl.cyrevel.android.waterkaarten.tabs.map.MapViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

/**
 * Observers are tied to viewLifecycleOwner, so this belongs in view setup; each extra call adds
 * another pair of observers, while the click listener is simply replaced.
 */
fun MapFragment.setupObserver(
    aisState: LiveData<PerceptionController.State>,
    activeAisTransponder: MutableLiveData<MapViewModel.ActiveAisTransponderState>,
    aisButton: LinearLayout,
    aisText: TextView,
    aisTextTransponderImage: ImageView,
    aisHiddenButton: LinearLayout,
    overlayManager: OSMOverlayManager?,
    animation: Animation,
    onAisButtonClick: (shouldEnableAis: Boolean) -> Unit
) {
    aisButton.setOnClickListener {
        // Make sure a click on the ais button does not trigger
        // a search prompt indirectly via the map.
        (activity as? BaseActivity)?.ignoreNextTapForSearch()
        // A manual tap always passes false; only the transponder observer below can pass true.
        onAisButtonClick(false)
    }

    activeAisTransponder.observe(viewLifecycleOwner) { transponderState ->
        aisTextTransponderImage.visibility =
            if (transponderState.activeTransponder != null && transponderState.activeTransponder.enabled) View.VISIBLE else View.GONE
        // The transponder image is shown, and the label uses R.string.ais, only when an active
        // transponder exists and is enabled; every other case shows R.string.ais_plus with the
        // image gone.
        aisText.setText(if (transponderState.activeTransponder != null && transponderState.activeTransponder.enabled) R.string.ais else R.string.ais_plus)
        val innerAisState = transponderState.activeTransponder

        // Restore case: AIS is Deactivated while an enabled transponder reports Connected, so the
        // observer calls onAisButtonClick(false) as if the user had tapped.
        val isRestoreAisRequired =
            aisState.value == PerceptionController.State.Deactivated &&
                    innerAisState != null && innerAisState.enabled &&
                    innerAisState.currentStatusType == AisTransponderStatus.Connected

        // Stop case: AIS is Active but there is either no transponder, or one that is both not
        // enabled and in Disabled status. aisState.value is read at emission time, so before any
        // perception state arrives both flags are false.
        val isTransponderDisabledRequired =
            aisState.value == PerceptionController.State.Active &&
                    (transponderState.activeTransponder == null || (!transponderState.activeTransponder.enabled && transponderState.activeTransponder.currentStatusType == AisTransponderStatus.Disabled))

        if (isRestoreAisRequired || isTransponderDisabledRequired) {
            // The two flags need different aisState values, so at most one holds; the argument is
            // true only in the stop case.
            onAisButtonClick(isTransponderDisabledRequired)
        }
    }

    // Only Deactivated, Active and Error restyle the button; Activated just logs and moves the
    // map, and Refreshing only starts the animation, so the previous colours stay during a
    // refresh.
    aisState.observe(viewLifecycleOwner) { state ->
        when {
            state == PerceptionController.State.Deactivated -> {
                // The Refreshing animation is cancelled and cleared first so it does not keep
                // running over the new style.
                animation.cancel()
                aisButton.clearAnimation()
                aisButton.setBackgroundResource(R.drawable.small_circle_button)
                aisText.setTextColor(ContextCompat.getColor(requireContext(), R.color.iris))
                aisTextTransponderImage.setColorFilter(aisText.currentTextColor) // set image color the same as text
                aisHiddenButton.visibility = View.GONE
                // Deactivation also hides the hint button and turns off the marker overlay, then
                // demotes the location service; the Active branch promotes it again.
                overlayManager?.turnOffMarker(true)

                userLocationService?.demoteToBackground()
            }
            state == PerceptionController.State.Active -> {
                animation.cancel()
                aisButton.clearAnimation()
                aisButton.setBackgroundResource(R.drawable.small_circle_button_blue)
                aisText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                aisTextTransponderImage.setColorFilter(aisText.currentTextColor) // set image color the same as text

                if ((activity as? HomeActivity)?.mapController()?.canDisplayAisHiddenComponent() == true) {
                    // 15.0 is used as the zoom only when the map or its zoom is unavailable.
                    val zoomLevel = mapManager?.map?.zoomLevelDouble ?: 15.0
                    setAisVisibility(
                        aisHiddenButton,
                        true,
                        zoomLevel
                    )
                } else {
                    aisHiddenButton.visibility = View.GONE
                }
                userLocationService?.promoteToForeground()
            }
            state == PerceptionController.State.Activated -> {
                Analytics.inst().log(AnalyticsKey.HOME_AIS, mapOf("state" to "on"))

                // The map is recentred only when the minimum zoom is non-zero and the current zoom
                // is known. Example: minZoom 12 and current zoom 10 animate to zoom 13; current
                // zoom 14 stays at 14, re-centred on its own center.
                viewModel.getAisMinZoom(resources).let { minZoom ->
                    mapManager?.map?.zoomLevelDouble?.let { currentZoom ->
                        if (minZoom != 0.0) {
                            mapManager?.map?.mapCenter?.let {
                                mapManager?.moveMapToPoint(
                                    it.latitude,
                                    it.longitude,
                                    if (currentZoom < minZoom) minZoom + 1 else currentZoom,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            state == PerceptionController.State.Refreshing -> {
                // reset makes each Refreshing emission restart the animation from its beginning.
                animation.reset()
                aisButton.startAnimation(animation)
            }
            // Error is matched by type, unlike the other states, because it carries a message that
            // is logged.
            state is PerceptionController.State.Error -> {
                animation.cancel()
                aisButton.clearAnimation()
                aisButton.setBackgroundResource(R.drawable.small_circle_button_yellow)
                aisText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                aisTextTransponderImage.setColorFilter(aisText.currentTextColor) // set image color the same as text

                Log.d("AIS", "Error = ${state.message}")
            }
        }
    }
}

/**
 * Nothing is installed when the supplier has no map. aisActive is a function so each zoom event
 * reads the current AIS state rather than the state at setup time.
 */
fun MapFragment.setupMapListener(
    mapManagerSupplier: MapManagerSupplier,
    aisHiddenButton: LinearLayout,
    aisActive: () -> Boolean
) {
    val map = mapManagerSupplier.getMap() ?: return
    aisHiddenButton.setOnClickListener {
        // Tapping the hint jumps to a fixed zoom chosen by the tablet boolean resource.
        val zoomLevel =
            if (resources.getBoolean(R.bool.tablet)) AisDefines.MINIMUM_ZOOM_TABLET else AisDefines.MINIMUM_ZOOM_PHONE
        map.controller.setZoom(zoomLevel)
        Analytics.inst().log("ais_zoom_to_visible")
    }
    map.addMapListener(object : MapListener {
        // Scroll events are consumed without any effect on the hint button.
        override fun onScroll(event: ScrollEvent): Boolean {
            return true
        }

        override fun onZoom(event: ZoomEvent): Boolean {
            if ((activity as? HomeActivity)?.mapController()?.canDisplayAisHiddenComponent() == true) {
                setAisVisibility(
                    aisHiddenButton,
                    aisActive(),
                    event.zoomLevel
                )
            } else {
                aisHiddenButton.visibility = View.GONE
            }

            return true
        }
    })
}

/**
 * The hint shows only when AIS is active and the zoom is strictly below the view model's minimum.
 * Example: minimum 12, zoom 11.5 and active gives VISIBLE; zoom 12 gives GONE.
 */
fun MapFragment.setAisVisibility(
    aisHiddenButton: LinearLayout,
    aisActive: Boolean,
    zoomLevel: Double
) {
    val visibility =
        if (viewModel.getAisMinZoom(resources) > zoomLevel && aisActive) View.VISIBLE else View.GONE
    // Comparing with the current visibility means the analytics event fires once per transition to
    // visible, not on every zoom step.
    if (visibility != aisHiddenButton.visibility) {
        aisHiddenButton.visibility = visibility
        if (visibility == View.VISIBLE) {
            Analytics.inst().log("ais_not_visible_for_zoom")
        }
    }
}

/**
 * Branch order matters, because the first matching check wins. ignoreChecks skips them all, and an
 * enabled active transponder skips the terms and network checks.
 */
fun MapFragment.tryStartAis(
    subscriptionService: SubscriptionService,
    keyValue: KeyValue,
    networkManager: NetworkManager,
    activeAisTransponderState: MapViewModel.ActiveAisTransponderState?,
    ignoreChecks: Boolean = false,
    onStart: () -> Unit
) {
    val activeTransponder =
        if (activeAisTransponderState?.activeTransponder?.enabled == true) true else false
    if (ignoreChecks) {
        onStart()
    } else {
        val trialPeriodIsActive = subscriptionService.isInTrialPeriod()
        when {
            trialPeriodIsActive -> showUpgradeDialog()

            keyValue.isCorporateAccount -> showGenericAISDialog(
                R.string.ais_corporate_title,
                R.string.ais_corporate_message
            )

            // A missing AIS user id is reported before incomplete boat values are checked.
            BoatData(requireContext()).boatAisUserId == null -> showGenericAISDialog(
                R.string.ais_account_error_title,
                R.string.ais_account_error_message
            )

            !BoatData(requireContext()).didSetAllAisBoatValues() -> showMissingBoatInfoForAISDialog()

            // Until the terms flag is stored, onStart is deferred to the agreement dialog's
            // positive button, and that path does not reach the network check.
            !activeTransponder && !PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean(
                    this.getString(R.string.noord_holland_activated),
                    false
                ) -> {
                showAisTermsAgreement { onStart() }
            }

            !activeTransponder && !networkManager.hasNetworkConnection() -> {
                showGenericAISDialog(R.string.ais_no_internet_title, R.string.ais_no_internet_message)
            }

            else -> onStart()
        }
    }
}

/**
 * The positive button opens the purchase page and the negative button only logs.
 */
fun MapFragment.showUpgradeDialog() {
    Analytics.inst().log("ais_upgrade_to_use_feature")
    GenericPopup.display(
        requireActivity(),
        this.getString(R.string.dialog_upgrade_title),
        this.getString(R.string.dialog_upgrade_message),
        buttonText1 = this.getString(R.string.dialog_upgrade_button_positive),
        buttonText2 = this.getString(R.string.dialog_upgrade_button_negative),
        buttonClick1 = {
            Analytics.inst().log("ais_upgrade_proceed")
            mapInfoManager.openPurchasePage(app)
        },
        buttonClick2 = { Analytics.inst().log("ais_upgrade_declined") },
    )
}
/**
 * Shows a single OK button with no action attached.
 */
fun MapFragment.showGenericAISDialog(@StringRes title: Int, @StringRes message: Int) {
    GenericPopup.display(
        requireActivity(),
        this.getString(title),
        this.getString(message),
        this.getString(android.R.string.ok),
        null
    )
}

fun MapFragment.showMissingBoatInfoForAISDialog() {
    Analytics.inst().log("ais_info_missing")
    AlertDialog.Builder(this.context)
        .setTitle(R.string.ais_missing_info_title)
        .setMessage(R.string.ais_missing_info_message)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            Analytics.inst().log("ais_missing_info_proceed")
            // Opens the preference screen with pref_type set to my_boat, so the user can fill in
            // the missing boat values, then applies a slide transition.
            val i = Intent(requireContext(), PreferenceContainerActivity::class.java)
            i.putExtra("pref_type", "my_boat")
            startActivity(i)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        .setNegativeButton(android.R.string.cancel) { _, _ -> Analytics.inst().log("ais_missing_info_cancel") }
        .show()
}

fun MapFragment.showAisTermsAgreement(onAgree: () -> Unit) {
    Analytics.inst().log("ais_accept_terms")
    AlertDialog.Builder(this.context)
        .setTitle(R.string.ais_agreement_title)
        .setMessage(R.string.ais_agreement_description)
        .setPositiveButton(R.string.disclaimer_ok) { _, _ ->
            Analytics.inst().log("ais_permission_provided")
            // The flag is written before onAgree runs, so later tryStartAis calls skip this dialog
            // and startAisUserLocationService passes its guard; apply writes asynchronously.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean(this.getString(R.string.noord_holland_activated), true).apply()

            onAgree()
        }
        .setNegativeButton(android.R.string.cancel) { _, _ -> Analytics.inst().log("ais_permission_denied") }
        .show()
}

/**
 * Does nothing until the terms flag is stored. The service is started on the application context
 * and then bound through the activity, unless userLocationServiceBound is already set. Any
 * exception from starting or binding is logged and swallowed.
 */
fun MapFragment.startAisUserLocationService() {
    if (!PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getBoolean(this.getString(R.string.noord_holland_activated), false)
    ) { return }

    val startServiceIntent = Intent(context, UserLocationService::class.java)
    try {
        requireContext().applicationContext.startService(startServiceIntent)
        if (userLocationServiceBound) return
        activity?.bindService(
            startServiceIntent,
            this.userLocationServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    } catch (e: Exception) {
        Log.d("WKApp", "Failed to start service", e)
    }
}
