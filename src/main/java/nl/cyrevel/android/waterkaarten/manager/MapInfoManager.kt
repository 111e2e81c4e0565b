/*
 * Builds the stack of info cards shown over the map in a bottom-stacked RecyclerView and handles
 * their buttons. At construction the optional cards are built and handed to MapInfoDialogAdapter;
 * each card is built only when remote config, subscription state or stored flags call for it. Card
 * callbacks remove their own card from the adapter, and some also store a seen flag so the card is
 * not built again. The map-update card is handled separately: changeUpdateContainerVisibility adds
 * or replaces it, and setUpdateDialogMode pushes new states into it through the adapter's
 * lastUpdateDialogState.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.features.SaleYearFeature
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.update.StyleDialogState
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateDialogState
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.GooglePurchaseActivity
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.MapFragment
import nl.cyrevel.android.waterkaarten.tabs.map.infodialog.MapInfoDialog
import nl.cyrevel.android.waterkaarten.tabs.map.infodialog.MapInfoDialogAdapter
import nl.cyrevel.android.waterkaarten.tabs.map.infodialog.MapUpdateDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity

class MapInfoManager internal constructor(
        private val mapFragment: MapFragment,
        private val remoteAppConfig: RemoteAppConfig,
        private val keyValue: KeyValue,
        private val subscriptionService: SubscriptionService,
        binding: FragmentMapBinding
) {

    /**
     * Assigned in init only after addDialogs returns. The card callbacks read it only when the
     * user taps or hides a card, and by then it is set.
     */
    private var infoDialogAdapter: MapInfoDialogAdapter

    init {
        // stackFromEnd fills the list from the bottom edge of the recycler, so a few cards sit at
        // the bottom rather than the top.
        val layoutManager = LinearLayoutManager(mapFragment.context)
        layoutManager.stackFromEnd = true
        binding.mapInfoDialogRecycler.layoutManager = layoutManager
        val infoDialogs: ArrayList<MapInfoDialog> = addDialogs()
        infoDialogAdapter = MapInfoDialogAdapter(infoDialogs, mapFragment.app)
        binding.mapInfoDialogRecycler.adapter = infoDialogAdapter
        // Change animations can only be switched on a SimpleItemAnimator. Turning them on makes
        // state changes of an existing card animate instead of simply rebinding.
        val itemAnimator = binding.mapInfoDialogRecycler.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = true
        }
    }

    /**
     * Collects the cards in a fixed order: trial ending, app update, boat name, discount. Each
     * builder returns null when its card does not apply or the fragment has no context. A null
     * card is left out, so the list may be empty.
     */
    private fun addDialogs(): ArrayList<MapInfoDialog> {
        val dialogs = ArrayList<MapInfoDialog>()

        val trialDialog = addTrialDaysLeftDialog()
        if (trialDialog != null) {
            dialogs.add(trialDialog)
        }

        val appUpdateDialog = addUpdateAppPopupIfNeeded()
        if (appUpdateDialog != null) {
            dialogs.add(appUpdateDialog)
        }

        val noordHollandDialog = addUpdateNameOfBoatIfNotSet()
        if (noordHollandDialog != null) {
            dialogs.add(noordHollandDialog)
        }


        val discountPopup = addDiscountPopup()
        if (discountPopup != null) {
            dialogs.add(discountPopup)
        }

        return dialogs
    }

    /**
     * The sale-year offer takes priority over the April offer. The April card is considered only
     * when the sale dialog is off, the April feature is on and its popup has not been seen.
     */
    private fun addDiscountPopup(): MapInfoDialog? {
        val app = mapFragment.app
        val context = mapFragment.context ?: return null

        var mapInfoDialog: MapInfoDialog? = null
        if (remoteAppConfig.saleYearFeature.showDialog) {
            // Variant A uses the base strings; any other variant value picks the _variant strings
            // for the title, description and button.
            val showVariantA = remoteAppConfig.saleYearFeature.variant == SaleYearFeature.DialogVariant.A
            val title =
                context.getString(if (showVariantA) R.string.app_discount_popup_title else R.string.app_discount_popup_title_variant)
            val description =
                context.getString(if (showVariantA) R.string.app_discount_popup_description else R.string.app_discount_popup_description_variant)
            val actionText =
                context.getString(if (showVariantA) R.string.app_discount_popup_button else R.string.app_discount_popup_button_variant)
            // Unlike the April card, this one stores no seen flag, so it is built again each time
            // while showDialog stays true.
            mapInfoDialog = MapInfoDialog(
                title,
                description,
                actionText,
                context.resources,
                onClicked = { dialog ->
                    Analytics.inst()
                        .log(AnalyticsKey.MapDialogBuyYearDiscount)
                    this.openPurchasePage(app)
                    infoDialogAdapter.removeDialog(dialog)
                },
                onHidden = { dialog ->
                    infoDialogAdapter.removeDialog(dialog)
                },
                styleDialogState = StyleDialogState.DISCOUNT
            )
        } else if (remoteAppConfig.aprilActionFeature.enabled && !keyValue.aprilPopupSeen()) {
            // Both the click and the hide callbacks set the April seen flag, so after either one
            // the card is never built again.
            val title = context.getString(R.string.app_discount_popup_april_title)
            val description = context.getString(R.string.app_discount_popup_april_desc)
            val actionText = context.getString(R.string.app_discount_popup_april_button)

            mapInfoDialog = MapInfoDialog(
                title,
                description,
                actionText,
                context.resources,
                onClicked = { dialog ->
                    keyValue.setAprilPopupSeen(true)
                    Analytics.inst()
                        .log(AnalyticsKey.MapDialogBuyYearDiscount)
                    this.openPurchasePage(app)
                    infoDialogAdapter.removeDialog(dialog)
                },
                onHidden = { dialog ->
                    keyValue.setAprilPopupSeen(true)
                    infoDialogAdapter.removeDialog(dialog)
                },
                styleDialogState = StyleDialogState.DISCOUNT
            )

        }
        return mapInfoDialog
    }

    /**
     * Returns a card only during the trial, when at most five days remain and the local validity
     * check passes. For example, 5 days left shows the card and 6 does not. The day count is
     * formatted into the title.
     */
    private fun addTrialDaysLeftDialog(): MapInfoDialog? {
        val app = mapFragment.app
        val context = mapFragment.context ?: return null

        var trialDialog: MapInfoDialog? = null

        // Trial dialog
        val daysLeft = subscriptionService.getDaysLeft()
        if (subscriptionService.isInTrialPeriod() && daysLeft <= 5) {
            // A failed local validity check suppresses the card even inside the five-day window.
            if (!subscriptionService.checkLocalValidity()) return null

            val title = context.getString(R.string.trial_dialog_title, daysLeft)
            val description = context.getString(R.string.trial_dialog_desc)
            val actionText = context.getString(R.string.trial_dialog_button)

            trialDialog = MapInfoDialog(
                title,
                description,
                actionText,
                context.resources,
                onClicked = { dialog ->
                    Analytics.inst()
                        .log(AnalyticsKey.MapDialogTrialEnding)
                    this.openPurchasePage(app)
                    infoDialogAdapter.removeDialog(dialog)
                },
                onHidden = { dialog ->
                    infoDialogAdapter.removeDialog(dialog)
                }
            )
        }
        return trialDialog
    }

    /**
     * Asks the hosting HomeActivity to open the profile first. It then starts
     * GooglePurchaseActivity from the fragment with request code 8881, so the result comes back to
     * the fragment. The fragment must be attached to a HomeActivity for the cast to hold.
     */
    fun openPurchasePage(app: WaterkaartenApp) {
        val activity = mapFragment.activity as HomeActivity
        activity.openProfile(null)

        val intent = Intent(app, GooglePurchaseActivity::class.java)
        mapFragment.startActivityForResult(intent, 8881)
    }

    /**
     * Built whenever the remote app-update feature is enabled, with no seen flag. The description
     * is filled with the feature's current and minimum versions.
     */
    private fun addUpdateAppPopupIfNeeded(): MapInfoDialog? {
        val context = mapFragment.context ?: return null

        var infoDialog: MapInfoDialog? = null

        val appUpdateFeature = remoteAppConfig.appUpdateFeature
        if (appUpdateFeature.enabled) {
            val title = context.getString(R.string.update_app_title)
            val description = context.getString(
                R.string.update_app_description,
                appUpdateFeature.currentVersion,
                appUpdateFeature.minAppVersion
            )
            val actionText = context.getString(R.string.update_app_button)

            // The button opens the app's store listing, limited to the Play Store package and
            // started as a new task from the fragment's context, and then drops the card.
            infoDialog = MapInfoDialog(
                title,
                description,
                actionText,
                context.resources,
                onClicked = { dialog ->
                    Analytics.inst()
                        .log(AnalyticsKey.MapDialogAppUpdate)
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=nl.cyrevel.android.anwbwaterkaarten")
                    )
                    browserIntent.setPackage("com.android.vending")
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mapFragment.context?.startActivity(browserIntent)
                    infoDialogAdapter.removeDialog(dialog)
                },
                onHidden = { dialog ->
                    infoDialogAdapter.removeDialog(dialog)
                }
            )
        }
        return infoDialog
    }

    /**
     * Returns a card only when all of these hold: the noordHolland feature is on, the stored boat
     * name is blank or absent, the card was never dismissed, and the AIS popup is not marked seen.
     * With any saved non-blank name, didNotSetName is false, so the method returns null at the
     * final check at the latest.
     */
    private fun addUpdateNameOfBoatIfNotSet(): MapInfoDialog? {
        val context = mapFragment.context ?: return null
        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val resources = context.resources

        // Only if enabled
        if (!remoteAppConfig.noordHollandFeature.enabled) {
            return null
        }

        val boatNameSet = defaultPrefs.getString(resources?.getString(R.string.boat_name), "")
        val didNotSetName = boatNameSet.isNullOrBlank()

        if (!didNotSetName && BoatData(context).didSetAnyBoatValues()) return null

        // Show this popup only while no boat name is set and it has not been dismissed before
        val alreadyDismissed =
            defaultPrefs.getBoolean(resources?.getString(R.string.boat_name_set), false)
        if (!didNotSetName || alreadyDismissed || keyValue.didSeeAisPopup()) return null

        val title = context.getString(R.string.update_boat_name_title)
        val description = context.getString(R.string.update_boat_name_description)
        val actionText = context.getString(R.string.update_boat_name_button)
        // Tapping the button opens the my_boat preference screen without setting any flag, so the
        // card returns next time if the name is still blank. Hiding the card sets both the AIS
        // seen flag and the boat_name_set preference, which keeps it away for good.
        return MapInfoDialog(
            title,
            description,
            actionText,
            context.resources,
            onClicked = { dialog ->
                Analytics.inst()
                    .log(AnalyticsKey.MapDialogBoatNameUpdate)
                val intent = Intent(context, PreferenceContainerActivity::class.java)
                intent.putExtra("pref_type", "my_boat")
                context.startActivity(intent)
                infoDialogAdapter.removeDialog(dialog)
            },
            onHidden = { dialog ->
                keyValue.setAisPopupSeen()
                defaultPrefs.edit()
                    .putBoolean(resources?.getString(R.string.boat_name_set), true).apply()
                infoDialogAdapter.removeDialog(dialog)
            }
        )
    }


    /**
     * Stores the state on the adapter first, so an update card created later without its own state
     * picks it up. A base download state with the download dialog hidden hands off to the
     * fragment's hideUpdateDialog. Otherwise, any existing update card gets the new state and the
     * adapter is told it changed; no card is created when none exists.
     */
    fun setUpdateDialogMode(state: UpdateDialogState) {
        infoDialogAdapter.lastUpdateDialogState = state

        // if we are in the initial case, and we have turned off the showing of the dialog,
        // go back to the map passive state
        if (state.isBaseDownloadState && keyValue.downloadDialogHidden()) {
            mapFragment.hideUpdateDialog()
            return
        }

        val updateDialog = infoDialogAdapter.getUpdateDialog()
        updateDialog?.state = state
        infoDialogAdapter.updateDialogChanged()
    }

    /**
     * With visible true, an update card already in the requested state is left alone. For example,
     * an existing BASE_DOWNLOAD card and a BASE_DOWNLOAD request return at once, while a different
     * state removes the old card and adds a fresh one. With visible false, any update card is
     * removed.
     */
    fun changeUpdateContainerVisibility(visible: Boolean, state: UpdateDialogState?) {
        if (visible) {
            val existingDialog = infoDialogAdapter.getUpdateDialog()
            if (existingDialog != null) {
                if (state == existingDialog.state) return
                else {
                    infoDialogAdapter.removeDialog(existingDialog)
                }
            }

            try {
                // Captured when the card is created, so the callbacks log and record according to
                // the requested state even after setUpdateDialogMode changes the card's state. A
                // null request counts as not BASE_DOWNLOAD here, while the card itself falls back
                // to lastUpdateDialogState and then to BASE_DOWNLOAD.
                val initialState = state
                val title: String = ""
                val description: String = ""
                val actionText: String = ""

                // Both callbacks first store the hidden flag and remove the card. A click then
                // logs either a download or an update and starts the download. For a base
                // download, both callbacks also mark the maps popup as seen.
                val newUpdateDialog = MapUpdateDialog(
                    title,
                    description,
                    actionText,
                    mapFragment.resources,
                    onClicked = {
                        updateDialogCloseClicked()
                        Analytics.inst()
                            .log(if (initialState == UpdateDialogState.BASE_DOWNLOAD) AnalyticsKey.MapDialogMapDownload else AnalyticsKey.MapDialogMapUpdate)
                        mapFragment.startDownload()
                        if (initialState == UpdateDialogState.BASE_DOWNLOAD) {
                            keyValue.setDownloadMapsPopupSeen()
                        }
                    },
                    onHidden = {
                        updateDialogCloseClicked()
                        if (initialState == UpdateDialogState.BASE_DOWNLOAD) {
                            keyValue.setDownloadMapsPopupSeen()
                        }
                    },
                    state = state ?: infoDialogAdapter.lastUpdateDialogState
                    ?: UpdateDialogState.BASE_DOWNLOAD
                )

                // Any card in a different state was removed above, so each call adds at most one
                // update card.
                infoDialogAdapter.addDialog(
                    newUpdateDialog,
                    onTop = true
                )
            } catch (e: Exception) {
                println(e)
            }
        } else {
            this.infoDialogAdapter.getUpdateDialog()?.let { updateDialog ->
                infoDialogAdapter.removeDialog(
                    updateDialog
                )
            }
        }
    }

    /**
     * Stores downloadDialogHidden, which setUpdateDialogMode checks for base download states, and
     * then removes the card. Later base-download states therefore do not bring the card back
     * through that path.
     */
    private fun updateDialogCloseClicked() {
        keyValue.setDownloadDialogHidden(true)
        hideUpdateDialog()
    }

    /**
     * Same as changeUpdateContainerVisibility(false, null): removes the update card if one is
     * present and does nothing otherwise.
     */
    internal fun hideUpdateDialog() {
        changeUpdateContainerVisibility(false, null)
    }
}
