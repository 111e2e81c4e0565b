package nl.cyrevel.android.waterkaarten.tabs.map

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.google.android.gms.location.LocationServices
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.captainai.controller.setupMapListener
import nl.cyrevel.android.waterkaarten.captainai.controller.setupObserver
import nl.cyrevel.android.waterkaarten.captainai.controller.startAisUserLocationService
import nl.cyrevel.android.waterkaarten.captainai.controller.tryStartAis
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.MapInfoManager
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.SearchBarState
import nl.cyrevel.android.waterkaarten.modules.migrations.MapCacheClearMigration
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.map.state.HomeState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.profile.GenericFullscreenModal
import nl.cyrevel.android.waterkaarten.tabs.profile.GenericFullscreenModalModel
import nl.cyrevel.android.waterkaarten.tabs.profile.newsletter.RequestNewsletterModal
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.view.popup.GenericPopup

// MapFragment: the AIS toggle, the map dialog and bottom sheet setup,
// the search bar state, the newsletter and migration prompts, the compass arrow,
// and the loading of points of interest and the current location.
// Members used here and declared in other parts:
//   private val noordHollandSessionManager: NoordHollandSessionManager
//   private val keyValue: KeyValue
//   private val poiRoomHelper: PoiRoomHelper
//   private val networkManager: NetworkManager
//   private val boatingMessageService: BoatingMessageService
//   private val partialDownloadsManager: PartialDownloadsManager
//   private val realtimeWaterDepthsManager: RealtimeWaterDepthsManager
//   private val versionsManager: VersionsManager
//   private val mapManagerSupplier: MapManagerSupplier
//   private val remoteAppConfig: RemoteAppConfig
//   private val subscriptionService: SubscriptionService
//   private val trackFileShareManager: TrackFileShareManager
//   val viewModel: MapViewModel
//   private val pulseAnimation: Animation
//   val bottomSheetManager: BottomSheetManager
//   var mapInfoManager: MapInfoManager
//   val homeActivity: HomeActivity
//   private val homeActivityOrNull: HomeActivity?
//   private fun navigateToMapDownloads(areaCode: Int?)
//   val mapManager: OSMMapManager?
//   override fun onMarkerOpened(searchableLite: SearchableLite)
//   override fun networkUpdated(hasNetwork: Boolean)
class MapFragment : BaseFragment(), MapController,
    DTGController,
    SharedPreferences.OnSharedPreferenceChangeListener, NetworkListener, BottomSheetManager.SlideListener, BottomSheetManager.ActionsListener, BoatingMessageServiceListener {

    private lateinit var binding: FragmentMapBinding
    private fun initAis() {
        setupObserver(
            this,
            viewModel.aisState,
            viewModel.activeAisTransponder,
            binding.containerMapviewButtonsTop.aisButton,
            binding.containerMapviewButtonsTop.aisText,
            binding.containerMapviewButtonsTop.aisTextTransponderImage,
            binding.containerMapviewButtonsTop.aisHiddenButton,
            mapManagerSupplier.overlayManager,
            pulseAnimation
        ) { showProfile: Boolean ->
            tryStartAis(this, subscriptionService, keyValue, networkManager, viewModel.activeAisTransponder.value, showProfile) {
                // Toggles AIS first, then restarts the location updates that feed the AIS service.
                viewModel.toggleAIS()
                startAisUserLocationService(this)
            }
        }

        // Map listener for the hidden AIS button, depending on whether AIS is active
        setupMapListener(this, mapManagerSupplier, binding.containerMapviewButtonsTop.aisHiddenButton) {
            // Evaluated on each use, so the hidden button always sees the current AIS state.
            viewModel.isAisActive()
        }

        // Send location and bearing updates to AIS service
        startAisUserLocationService(this)
    }

    private fun initMapDialogAdapter() {
        mapInfoManager = MapInfoManager(this, remoteAppConfig, keyValue, subscriptionService, binding)
        // The session manager must get the same instance just created above, so this line has to
        // follow it.
        noordHollandSessionManager.mapInfoManager = mapInfoManager
    }

    private fun initBottomSheet() {
        // Clips the container's children to its outline.
        binding.container.clipToOutline = true
        bottomSheetManager.setup(parentFragmentManager, binding.waterkaartContainer)
    }

    /**
     * The search icon, back and close buttons use INVISIBLE so they keep their layout space. The
     * profile button uses GONE and frees its space.
     */
    private fun setSearchbarState(state: SearchBarState) {
        // actions/state of the search bar and profile button
        binding.containerMapviewButtonsTop.homeSearchBar.searchIcon.visibility =
            if (state.type.showsSearchIcon) View.VISIBLE else View.INVISIBLE
        binding.containerMapviewButtonsTop.homeSearchBarProfile.visibility =
            if (state.type.showsProfile) View.VISIBLE else View.GONE
        binding.containerMapviewButtonsTop.homeSearchBar.backButton.visibility =
            if (state.type.showsBackButton) View.VISIBLE else View.INVISIBLE
        binding.containerMapviewButtonsTop.homeSearchBar.closeButton.visibility =
            if (state.type.showsCloseButton) View.VISIBLE else View.INVISIBLE

        // state/fields of search bar
        binding.containerMapviewButtonsTop.homeSearchBar.poiTitle.text = state.searchable?.getNameField(localizationService) ?: context?.getString(R.string.home_search_bar_hint)
        // Title and input are exclusive: a selected searchable shows its name, otherwise the input
        // field is shown.
        binding.containerMapviewButtonsTop.homeSearchBar.poiTitle.visibility = if (state.searchable != null) View.VISIBLE else View.GONE
        binding.containerMapviewButtonsTop.homeSearchBar.searchBarInput.visibility = if (state.searchable == null) View.VISIBLE else View.GONE

        // clickable area to start a new search
        binding.containerMapviewButtonsTop.homeSearchBar.searchBarClickArea.visibility =
            if (state.type.canStartNewSearch) View.VISIBLE else View.GONE

        // control buttons
        binding.containerMapviewButtonsTop.controlButtons.visibility =
            if (state.type.hidesControlButtons) View.GONE else View.VISIBLE
    }

    /**
     * Show newsletter subscription popup
     */
    private fun openNewsletterPopup() {
        // Without an attached activity nothing is shown and no result listener is registered.
        val activity = activity ?: return
        RequestNewsletterModal.display(activity)
        // Tied to this fragment's lifecycle, so the listener is dropped when the fragment is
        // destroyed.
        activity.supportFragmentManager.setFragmentResultListener(
            "request_newsletter",
            this
        ) { _, bundle ->
            val result = bundle.getBoolean("choice")
            if (result) {
                GenericFullscreenModal.display(
                    activity,
                    GenericFullscreenModalModel.getNewsletterSubscribed(
                        activity
                    )
                )
            }
        }
    }

    /**
     * Show the map migration prompt when a legacy or original partial map is installed
     */
    private fun checkMigration() {
        val showMigration =
            partialDownloadsManager.hasLegacyANWBMapInstalled() || partialDownloadsManager.hasOriginalNLPartialMapInstalled()
        binding.mapMigrateContainer.root.isVisible = showMigration
        if (showMigration) {
            // Pushes the current connection state once so the prompt reflects it before any
            // listener callback arrives.
            networkUpdated(networkManager.hasNetworkConnection())
            // Network changes are only observed while the migration prompt is shown.
            networkManager.addListener(this)
        }
        // The click handlers are attached whether or not the prompt is visible. If the view is
        // gone, none are set.
        view?.findViewById<View>(R.id.migrate_maps_button)?.setOnClickListener {
            // Clearing the cache and deleting the map need a context. Hiding the prompt and
            // opening downloads happen either way.
            context?.let {
                MapCacheClearMigration(1442).handle(it)
                versionsManager.deletePromanentMap()
            }
            binding.mapMigrateContainer.root.isVisible = false
            // Null opens the downloads screen without a preselected area.
            navigateToMapDownloads(null)
        }
        view?.findViewById<View>(R.id.update_later_button)
            ?.setOnClickListener { binding.mapMigrateContainer.root.isVisible = false }
    }

    /**
     * Angles arrive as Double; NaN becomes 0 so the arrow is never given a NaN rotation.
     */
    private fun setAngle(angle: Double) {
        val mDirection = if (angle.isNaN()) 0F else angle.toFloat()

        // The animation starts from the arrow's stored rotation and ends at the new angle,
        // pivoting on the view's centre. For example, going from 30 to 90 turns the arrow 60
        // degrees.
        val ra = RotateAnimation(
            binding.dtgArrowImage.rotation,
            mDirection,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        ra.duration = 100
        ra.interpolator = LinearInterpolator()
        // Keeps the final rotation visible after the 100 ms animation ends, instead of snapping
        // back.
        ra.fillAfter = true
        // The target is stored on the view so the next call animates from this angle.
        binding.dtgArrowImage.rotation = mDirection
        binding.dtgArrowImage.startAnimation(ra)
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    private fun showMessage(message: String) {
        GenericPopup.display(
            requireActivity(),
            null,
            message,
            getString(R.string.base_ok),
            null
        )
    }

    private fun updateState(state: HomeState) {
        homeActivity.updateState(state, false)
    }

    private fun loadPois(didRunUpdate: Boolean = false) {
        activity?.runOnUiThread {
            binding.fragmentMapLoader.visibility = View.VISIBLE
            zoomInToUserPosition()
        }
        boatingMessageService.start()
        boatingMessageService.addListener(this)
        mapManagerSupplier.overlayManager?.reloadPois()
        realtimeWaterDepthsManager.start()

        // Marks the initial POI load as done.
        poiRoomHelper.isInitialLoaded = true

        homeActivityOrNull?.let { trackFileShareManager.popReadTrack(it) }

        // Posted to the view's queue so it runs on the main thread later. If mapManager is null by
        // then, the update is skipped.
        view?.post {
            val mapManager = mapManager ?: return@post
            mapManager.overlayManager.postMapUpdate({
                // Refreshes the map items with every flag set, at the map's current zoom level.
                mapManager.overlayManager.handleMapItemsUpdate(true, true, true, true, mapManager.map.zoomLevelDouble)
            }, null)
        }
        activity?.runOnUiThread {
            binding.fragmentMapLoader.visibility = View.GONE
            Logger.log(Logger.Tag.ERROR, "Did load poi markers")
        }
    }

    /**
     * Try to animate to the user position if there are permissions
     */
    private fun zoomInToUserPosition() {
        // Guards the requireContext and requireActivity calls below, which throw when the fragment
        // has no context.
        if (!isDetached && context != null) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // lastLocation may be null, for example when there is no cached fix. In that case the
            // map stays where it is.
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    // Centres the map on the user at zoom level 15.
                    mapManagerSupplier.mapManager?.moveMapToPoint(
                        location.latitude, location.longitude,
                        15.0, true
                    )
                }
            }
        }
    }

    private fun onCreateRouteDismiss() {
        // Hides the route container and closes the bottom sheet together.
        binding.dtgContainer.isVisible = false
        bottomSheetManager.dismiss()
    }

    private fun onMarkerOpened(searchableLite: SearchableLite, expand: Boolean = isTablet()) {
        viewModel.openPoi(searchableLite.liteId, searchableLite.type, PoiOpenSource.Map)
    }

}
