package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMapBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.captainai.controller.UserLocationService
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageServiceListener
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.SearchBarState
import nl.cyrevel.android.waterkaarten.model.SearchBarStateType
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateManager
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGController
import nl.cyrevel.android.waterkaarten.tabs.dtg.DTGHelper
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragment
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragmentOrigin
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import org.greenrobot.eventbus.EventBus

class MapFragment : BaseFragment(),
    MapController,
    DTGController,
     SharedPreferences.OnSharedPreferenceChangeListener,
    NetworkListener,

    BottomSheetManager.SlideListener,
    BottomSheetManager.ActionsListener,
    BoatingMessageServiceListener {

    private lateinit var binding: FragmentMapBinding

    private lateinit var mapViewController: MapViewController

    private lateinit var mapRouteManager: MapRouteManager

    private var poiDetailFragment: PoiDetailFragment? = null

    private var dtgHelper: DTGHelper? = null

    private var updateManager: UpdateManager? = null

    private var userLocationService: UserLocationService? = null
    private var userLocationServiceBound = false


    override fun startAutomatedRouteCreation() {
        viewModel.setRouteDestination(null, false, CreateRouteFragmentOrigin.Other)
    }



    override fun requestSelectMapPoint() {
        binding.containerCrosshair.visibility= View.VISIBLE
    }

    override fun stopRequestRoutePoint() {
        binding.containerCrosshair.visibility= View.GONE
    }

    override fun fetchRouteController(): RouteController {
        return routeController
    }


    override fun getMapCenter(): LatLng {
        val mapCenter = mapManager?.map?.mapCenter
        // Without a map or map center this returns (0.0, 0.0) instead of null, so callers get a
        // real coordinate in every case.
        return LatLng(mapCenter?.latitude ?: 0.0, mapCenter?.longitude ?: 0.0)
    }





    /**
     * Route indices are 1-based: 1 highlights the first item, 2 the second, and any other value
     * leaves both in the normal colors.
     */
    private fun setSelectedRouteIndex(index: Int) {
        val context = context ?: return

        @ColorInt
        val activeColor = ContextCompat.getColor(context, R.color.iris)

        @ColorInt
        val normalColor = ContextCompat.getColor(context, R.color.white)

        @ColorInt
        val activeTextColor = ContextCompat.getColor(context, R.color.white)

        @ColorInt
        val normalTextColor = ContextCompat.getColor(context, R.color.iris)

        val bi = binding.containerMapviewButtonsTop.homeSelectRoute

        bi.item1.setCardBackgroundColor(
            if (index == 1) activeColor else normalColor
        )

        bi.item2.setCardBackgroundColor(
            if (index == 2) activeColor else normalColor
        )

        bi.item1Title.setTextColor(
            if (index == 1) activeTextColor else normalTextColor
        )

        bi.item2Title.setTextColor(
            if (index == 2) activeTextColor else normalTextColor
        )
    }





    private fun displaySelectingRoutes(routesCount: Int) {
        val bi = binding.containerMapviewButtonsTop.homeSelectRoute
        // The picker is hidden for zero or one route; the titles are always set to routes 1 and 2,
        // whatever the count.
        bi.root.isVisible = routesCount > 1

        bi.item1Title.text = getString(R.string.create_route_route_x, 1)
        bi.item2Title.text = getString(R.string.create_route_route_x, 2)

        bi.item1.setOnClickListener {
            viewModel.setSelectedRoute(1)
            analytics.log(AnalyticsKey.ROUTE_1)
        }

        bi.item2.setOnClickListener {
            viewModel.setSelectedRoute(2)
            analytics.log(AnalyticsKey.ROUTE_2)
        }


    }

    private fun startRouteCreation(searchable: RoutePoint?, dialogOrigin: CreateRouteFragmentOrigin) {
        val activity = requireActivity()
        val bottomSheetFragment = CreateRouteFragment.get(searchable, dialogOrigin)

        bottomSheetFragment.requestLoader = {
            viewModel.showLoading(it, activity)
        }
        bottomSheetFragment.hideLoader = {
            viewModel.hideLoading()
        }


        // Every new route result resets the selection to route 1, so a selection from an earlier
        // result never carries over.
        bottomSheetFragment.routesLoaded = {routeCount ->
            viewModel.setRouteCount(routeCount)
            viewModel.setSelectedRoute(1)
        }

        bottomSheetFragment.backPressed = {
            if (it == CreateRouteFragmentOrigin.SearchOnMap){
                viewModel.openSearch(activity, false)
                bottomSheetInteractor.dismiss()
            }else{
                if (viewModel.canOpenLastPoi()) {
                    bottomSheetInteractor.dismiss()
                    // The last POI opens half a second after the dismiss call, not in the same
                    // frame as the sheet change.
                    binding.root.postDelayed({
                        viewModel.openLastPoi()
                    }, 500)
                } else {
                    bottomSheetInteractor.dismiss()
                }
            }
        }

        bottomSheetFragment.closePressed = {
            bottomSheetManager.dismiss()
        }

        bottomSheetFragment.poiOpened = {
            viewModel.openPoi(it.searchableID, it.typePoi, PoiOpenSource.CreateRoute)
        }

        bottomSheetFragment.poiClosed = {
            viewModel.setSearchBarState(SearchBarState(SearchBarStateType.RouteCreation, null))
            displaySelectingRoutes(routeService.currentRoutesCount)
        }




        // The sheet is registered for state changes before it is shown, so it receives changes
        // from the show call itself.
        bottomSheetManager.addStateListener(bottomSheetFragment)
        bottomSheetManager.show(bottomSheetFragment, false, true) {
            viewModel.resetSearchBarState()
        }

        viewModel.setSearchBarState(SearchBarState(SearchBarStateType.RouteCreation, null))
    }



    override fun shown() {
        super.shown()
        // This applies the same freeze rule as onHighlightDisplayed for a highlight that is
        // already on screen.
        val highlight = (activity as? BaseActivity)?.currentlyShowingHighlight
        if (highlight?.config?.freezesSearchBar == true) {
            viewModel.freezeSearchBarTimer()
        } else {
            viewModel.startSearchBarTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        mapViewController.resume()
        updateMapFromPreferences()
        dtgHelper?.updateView()
        boatingSessionManager.resume()
        // EventBus registration is paired with the unregister in onPause; registering the same
        // subscriber twice throws.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        mapViewController.pause()
        boatingSessionManager.pause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The service is only demoted here; unbinding waits until onDestroy, and only if a bind
        // succeeded.
        userLocationService?.demoteToBackground()
    }

    override fun onDetach() {
        super.onDetach()
        // onDetach can run without the view ever being created, so lateinit fields are checked
        // before use.
        if (::binding.isInitialized) {
            binding.osmmap.onDetach()
        }
        this.dtgHelper?.unregisterToSharedPreferences()
        prefs.unregisterOnSharedPreferenceChangeListener(this)
        if (::mapRouteManager.isInitialized) {
            mapRouteManager.onDestroyView()
        }
        boatingMessageService.removeListener(this)
    }

    override fun onDestroy() {
        // A failed unbind is logged and swallowed so that super.onDestroy always runs.
        try {
            if (userLocationServiceBound) {
                activity?.unbindService(userLocationServiceConnection)
            }
        } catch (ex: Exception) {
            Log.e("WKApp", "Failed to unbind service", ex)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This switches on resultCode, not requestCode; only result 1 opens a POI, and any other
        // result is ignored.
        when (resultCode) {
            1 -> {
                // A missing intent gives 0 here, while an intent without a "pk" extra gives -2, so
                // the two cases reach onMarkerOpened with different ids.
                val pk = data?.getLongExtra("pk", -2) ?: 0L
                val poiType: Int = data?.getIntExtra("type", -1) ?: -1
                val searchable = onMarkerOpened(null, poiType, pk, PoiOpenSource.Map)
                mapViewController.showOnMap(searchable)
            }
        }
    }


    override fun mapWasRecreated() {
        mapManagerSupplier.mapManager?.map?.run {
            viewModel.setMap(this)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> run {
                // A cancelled request delivers an empty array; only the first permission's result
                // is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationManager.restart()
                }
            }
        }
    }

    override fun onHighlightDisplayed(highlightView: CutoutHighlightView) {
        // Freezing here is undone in onHighlightRemoved, which unfreezes and restarts the timer.
        if (highlightView.config.freezesSearchBar) {
            viewModel.freezeSearchBarTimer()
            viewModel.forceShowSearchBar()
        }
        // The three "has moved" highlights point at top controls, so the search bar returns to its
        // default state first.
        if(highlightView.config.type==CutoutType.SearchHasMoved
            ||highlightView.config.type==CutoutType.ProfileHasMoved
            ||highlightView.config.type==CutoutType.RoutesHasMoved
        ){
            viewModel.resetSearchBarState()
        }
        if(bottomSheetManager.isShowing){
            bottomSheetManager.collapse()
        }
    }

    override fun onHighlightRemoved(highlightView: CutoutHighlightView) {
        if (highlightView.config.freezesSearchBar) {
            viewModel.unFreezeSearchBarTimer()
            viewModel.startSearchBarTimer()
        }
    }

    override fun canDisplayAisHiddenComponent(): Boolean {
        return !bottomSheetManager.currentFragmentBlocksAisHiddenComponent()
    }

    /**
     * Returns true when the back press was handled; an open POI detail is closed before a route
     * detail.
     */
    fun onBackButtonPressed(): Boolean {
        return if (poiDetailFragment != null) {
            poiDetailFragment?.listener?.onClose()
            true
        } else if (mapRouteManager.routeDetailFragment != null) {
            mapRouteManager.routeDetailFragment?.closePoi()
            true
        } else {
            false
        }
    }


    private fun initMap() {
        initMapManager()
        // The session is started only once, on the first map initialization.
        if (!noordHollandSessionManager.isInitialised) {
            noordHollandSessionManager.startIfEnabled()
        }
        initMapDialogAdapter()
        updateManager = UpdateManager(
            versionsManager, mapInfoManager, partialDownloadsManager, keyValue
        )
        mapViewController.mapManager = mapManagerSupplier.mapManager
        mapViewController.updateDestinationPOI()



            // Do we have any POIs? If not, load some!
            if (!poiRoomHelper.initialLoaded) {
                // POI loading runs off the main thread; a failure is only logged.
                getCoroutineScopeDispatcherQueue().launch {
                    try {
                        loadPois()
                    } catch (ex: Exception) {
                        Log.d("WKApp", "Failed to load pois", ex)
                    }
                }
            } else {
                // Once POIs are already loaded, the loader is hidden and any pending shared track
                // is read at once.
                binding.fragmentMapLoader.visibility = View.GONE
                trackFileShareManager.popReadTrack(this.homeActivity)
            }

    }

}
