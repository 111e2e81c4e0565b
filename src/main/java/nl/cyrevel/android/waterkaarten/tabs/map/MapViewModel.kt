/*
 * Holds the map screen's state and turns user actions into LiveData events that the map screen
 * observes. Searches, POI openings, route creation and route recording each end by posting a value
 * to one of the MutableLiveData fields, so the screen reacts to values instead of being driven
 * directly. AIS vessel data runs through the PerceptionController: transponder callbacks and
 * toggleAIS choose its data source on a main-looper Handler, and a change of source clears the old
 * data. Auto-hiding of the search bar is a shared Handler countdown that setSearchBarState freezes
 * or restarts, and onMapInteraction restarts it only while it is not frozen. initCaptainAisSource
 * has to succeed before a disconnected transponder can fall back to the CaptainAISSource.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import nl.cyrevel.android.waterkaarten.api.retrofit.V4Api
import nl.cyrevel.android.waterkaarten.captainai.api.CaptainAISSource
import nl.cyrevel.android.waterkaarten.captainai.api.NMEAAISSource
import nl.cyrevel.android.waterkaarten.captainai.controller.PerceptionController
import nl.cyrevel.android.waterkaarten.captainai.model.config.AISConfig
import nl.cyrevel.android.waterkaarten.manager.AisTransponderService
import nl.cyrevel.android.waterkaarten.manager.AisTransponderServiceListener
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.model.AisTransponder
import nl.cyrevel.android.waterkaarten.model.AisTransponderStatus
import nl.cyrevel.android.waterkaarten.model.CreateRouteDialogRequest
import nl.cyrevel.android.waterkaarten.model.OpenTrackRequest
import nl.cyrevel.android.waterkaarten.model.PoiOpenRequest
import nl.cyrevel.android.waterkaarten.model.PoiOpenSource
import nl.cyrevel.android.waterkaarten.model.RouteDirection
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.model.RoutePointType
import nl.cyrevel.android.waterkaarten.model.RoutePointUsageType
import nl.cyrevel.android.waterkaarten.model.SearchBarState
import nl.cyrevel.android.waterkaarten.model.SearchBarStateType
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragmentOrigin
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragment
import nl.cyrevel.android.waterkaarten.tabs.map.search.PlanFragmentSource
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentScreenType
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.RequiredEditType
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.view.popup.LoadingPopup

/**
 * Registers itself as a transponder listener at construction and unregisters in onCleared, so the
 * service holds it only for the ViewModel's lifetime.
 */
class MapViewModel(
    private val perceptionController: PerceptionController,
    private val v4Api: V4Api,
    private val analytics: AnalyticsService,
    private val unitsService: UnitsService,
    val poiRoomHelper: PoiRoomHelper,
    private val routesManager: RoutesManager,
    private val routeRoomHelper: RouteRoomHelper,
    private val remoteConfig: RemoteAppConfig,
    private val apiTokenSupplier: ApiTokenSupplier,
    private val aisTransponderService: AisTransponderService,
    private val localizationService: LocalizationService
) : ViewModel(), AisTransponderServiceListener {

    companion object {
        /**
         * Idle time before the search bar hides; startSearchBarTimer multiplies it by 1000, so 20
         * becomes a 20000 ms delay.
         */
        const val SEARCH_BAR_HIDE_TIME_SECONDS = 20L
        const val SEARCH_BAR_HIDE_TIME_SECONDS_DEBUG = 3L
    }

    /**
     * Null until initCaptainAisSource succeeds; while it is null, a disconnected transponder
     * service leaves the current source in place.
     */
    var captainAISSource: CaptainAISSource? = null

    val aisState: LiveData<PerceptionController.State> = perceptionController.state
    /**
     * Posted at construction and on every transponder callback; previousTransponderWasActive
     * records whether the source in use at that moment came from a transponder.
     */
    val activeAisTransponder = MutableLiveData<ActiveAisTransponderState>()


    /**
     * Each of these is a one-way event channel to the map screen. Values go out through postValue,
     * so observers get them later on the main thread and see only the last value posted before
     * delivery.
     */
    var shouldRequestNewsletter = MutableLiveData<Boolean>()
    var toggleSearchBar = MutableLiveData<Boolean>()
    /**
     * Number of routes being chosen; setSearchBarState puts it back to 0 for every state except
     * route creation.
     */
    var selectingRoutes = MutableLiveData<Int>()
    var selectedRoute = MutableLiveData<Int>()
    var searchedPoiToOpen = MutableLiveData<PoiOpenRequest>()
    var secondaryLevelPoiToOpen = MutableLiveData<PoiOpenRequest>()
    var trackToOpen = MutableLiveData<OpenTrackRequest>()
    var startManualRoute = MutableLiveData<Track>()
    var startRecordRoute = MutableLiveData<Boolean>()
    var searchBarState = MutableLiveData<SearchBarState>()
    var displayCreateRoute = MutableLiveData<Boolean>()
    var displayCreateRouteWithDestPointPicker = MutableLiveData<Boolean>()
    var routeDestination = MutableLiveData<CreateRouteDialogRequest>()

    /**
     * Kept across the boat preferences screen so didReceiveActivityResult can reopen route
     * creation toward the same destination.
     */
    var lastOpenedSearchable: Searchable? = null

    /**
     * Only startSearchBarTimer posts to this handler, and it clears all pending callbacks first,
     * so at most one hide is waiting at a time.
     */
    var searchBarTimer = Handler(Looper.getMainLooper())
    /**
     * While true, map interaction neither shows the bar nor restarts the hide countdown.
     */
    var searchBarIsFrozen = false

    /**
     * Non-null while a loading popup is tracked; showLoading opens no second one until hideLoading
     * clears it.
     */
    var loadingPopup: DialogFragment? = null

    /**
     * updateAisSource posts onto this main-looper handler, so source switches run on the main
     * thread in posting order, whichever thread called it.
     */
    var sourceUpdater = Handler(Looper.getMainLooper())

    /**
     * Resetting the search state also zeroes the route count and starts the hide countdown. The
     * first transponder state counts the enabled transponder only when its status is Connected,
     * and never reports a previous active one.
     */
    init {
        perceptionController.init(viewModelScope)
        aisTransponderService.addListener(this)

        resetSearchBarState()
        setRouteCount(0)

        val enabledTransponder = aisTransponderService.getEnabledTransponder()
        activeAisTransponder.postValue(
            ActiveAisTransponderState(
                activeTransponder = enabledTransponder?.takeIf { it.currentStatusType == AisTransponderStatus.Connected },
                previousTransponderWasActive = false
            )
        )
    }

    fun initCaptainAisSource(supplier: MapManagerSupplier) {
        // Without a map there is no context, so the method returns early and captainAISSource
        // keeps its previous value.
        captainAISSource = CaptainAISSource(supplier.getMap()?.context ?: return, supplier)
    }

    fun setMap(map: OSMMap) {
        perceptionController.setMap(map)
    }

    fun resetSearchBarState() {
        setSearchBarState(
            state = SearchBarState(SearchBarStateType.Search, null)
        )
    }

    /**
     * Delegates to whichever source is set at the time, so the result can change after
     * updateAisSource switches sources.
     */
    fun getAisMinZoom(resources: Resources): Double {
        return perceptionController.getSource().getAisMinZoom(resources)
    }

    private fun updateAisSource() {
        sourceUpdater.post {
            val ais = aisTransponderService.getAisTransponderSource()
            val before = perceptionController.getSource()
            // A disconnected transponder service falls back to the CaptainAI source if one exists;
            // otherwise an available transponder source is wrapped in an NMEAAISSource. When
            // neither case matches, the current source stays.
            when {
                aisTransponderService.isNotConnected() -> captainAISSource?.let {
                    perceptionController.setSource(it)
                }

                ais != null -> perceptionController.setSource(NMEAAISSource(ais))
            }
            // Old data is dropped only when the source read before the switch is not equal to the
            // one set now.
            if (before != perceptionController.getSource()) {
                perceptionController.clearData()
            }
        }
    }

    private fun updateAisConfig() {
        val json = remoteConfig.getStringValue(RemoteConfigKey.AIS_CONFIG)
        // Gson fills an AISConfig from the remote JSON string, and parseColors runs on it before
        // the controller receives it.
        val config = Gson().fromJson(json, AISConfig::class.java).apply { parseColors() }
        perceptionController.setConfig(config)
    }

    /**
     * Config and source are refreshed before the toggle. Because updateAisSource only posts its
     * work, the actual source switch runs after activate or deactivate has already been called.
     */
    fun toggleAIS() {
        updateAisConfig()
        updateAisSource()

        if (perceptionController.isActive()) {
            perceptionController.deactivate()
        } else {
            perceptionController.activate()
        }
    }

    fun setSelectedRoute(index: Int) {
        // Posts only when the index differs from the current value; the first call always posts
        // because the value starts null. The check reads value, not pending posts, so two quick
        // calls with one index can both post.
        if (selectedRoute.value == null || selectedRoute.value != index) {
            selectedRoute.postValue(index)
        }
    }

    fun checkShouldRequestNewsletter() {
        // Runs in viewModelScope, so it ends with the ViewModel. Any exception is logged and
        // nothing is posted; otherwise only a property value of exactly "1" posts true, and every
        // other value posts false.
        viewModelScope.launch {
            try {
                val xToken = apiTokenSupplier.getApiToken()
                val language = localizationService.getLanguage()
                val response = v4Api.getAccountProperty(60, language, "72.03.01.07.01", xToken)
                shouldRequestNewsletter.postValue(response.value == "1")
            } catch (e: Exception) {
                Log.e("WKApp", "Request newsletter api fail", e)
            }
        }
    }

    fun toggleSpeed() {
        analytics.log(AnalyticsKey.MapSpeedPressed)
        // km/h becomes knots, and every other stored unit, knots included, becomes km/h.
        val newUnits = if (unitsService.lookup(LookupType.SPEED) == Units.UNIT_KMH) {
            Units.UNIT_KNOTS
        } else {
            Units.UNIT_KMH
        }
        unitsService.set(LookupType.SPEED, newUnits)
    }


    /**
     * Update info arrives asynchronously; only when an update is available does an immediate
     * update flow start, with its result reported to the activity under request code 100.
     */
    fun checkForAppUpdate(activity: Activity) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    100
                )
            }
        }
    }

    /**
     * Only the search-bar entry is logged to analytics; the navigation itself is left to
     * HomeActivity.
     */
    fun openProfile(fromSearchBar: Boolean, homeActivity: HomeActivity, goToScreen: ProfileFragmentScreenType?) {
        if (fromSearchBar) {
            analytics.log(AnalyticsKey.MapProfileFromSearchBarPressed)
        }
        homeActivity.openProfile(goToScreen)
    }


    fun openSearch(
        from: FragmentActivity?,
        directToRoutes: Boolean = false,
    ) {
        // Without an activity the call does nothing: no state is reset and no listener is
        // registered.
        if (from == null) return

        // The state is read before resetSearchBarState below, so reusing the last planner follows the bar as it
        // was when search opened.
        val savedSearchBarState = searchBarState.value
        (from as? HomeActivity)?.setPortraitOnly(true)
        // The planner fragment is reused only when the bar was showing a POI; directToRoutes picks
        // the saved-routes source instead of the map source.
        PlanFragment.display(
            from,
            reuseFragment = savedSearchBarState?.type == SearchBarStateType.Poi,
            source = when {
                directToRoutes -> PlanFragmentSource.SavedRoutes
                else -> PlanFragmentSource.Map
            }
        )
        resetSearchBarState()

        // The listener follows the activity's lifecycle, and registering again under the same
        // request key replaces it, so repeated opens leave one listener.
        from.supportFragmentManager.setFragmentResultListener(
            "plan_fragment_request",
            from
        ) { _, bundle ->
            // Result types as delivered by the plan fragment
            when (bundle.getInt("result_type")) {
                // Opens the chosen POI with the Search source, which decides whether it lands on
                // the back stack and whether the bar switches to POI state.
                1 -> {
                    openPoi(
                        id = bundle.getLong("poi_id"),
                        type = bundle.getInt("poi_type"),
                        from = PoiOpenSource.Search
                    )
                }

                2 -> displayCreateRoute.postValue(true)
                3 -> startManualRouteCreation()
                4 -> displayCreateRouteWithDestPointPicker.postValue(
                    /* value = */true
                )

                // A missing route id becomes an empty string, and a missing or wrong-typed
                // direction defaults to forward.
                5 -> {
                    val routeId = bundle.getString("route_id") ?: ""
                    val direction = bundle.getSerializable("route_direction") as? RouteDirection
                    openRoute(routeId, direction ?: RouteDirection.forward)
                }

                // Any other result type, 6 included, matches no branch and does nothing.
                7 -> startRecordRoute()
            }
        }
    }

    /**
     * Creates and stores a temporary track of type 1, then hands it to the observer of
     * startManualRoute.
     */
    fun startManualRouteCreation() {
        resetSearchBarState()
        startManualRoute.postValue(createRoute(1, routeRoomHelper))
    }

    private fun startRecordRoute() {
        resetSearchBarState()
        startRecordRoute.postValue(true)
    }

    /**
     * True when the cached boat data lacks any value that route planning requires.
     */
    fun isMissingBoatDimensions(context: Context) =
        !BoatData.getCached(context).didSetAllValuesRequiredForRoutes()

    fun openAddMissingDimensions(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        destination: Searchable?
    ) {
        // Stored before launching, because the result only arrives later through
        // didReceiveActivityResult.
        lastOpenedSearchable = destination

        // Opens the boat preferences with the dimensions needed for route planning marked as
        // required.
        Intent(context, PreferenceContainerActivity::class.java).apply {
            putExtra("pref_type", "my_boat")
            putExtra("required_edit", RequiredEditType.DimensionsForRoutePlanning.id)
            launcher.launch(this)
        }
    }

    fun didReceiveActivityResult(result: ActivityResult) {
        // Only a completed required edit resumes route creation, using the remembered destination
        // and no map picker; other result codes leave it closed.
        if (result.resultCode == PreferenceContainerActivity.RESULT_REQUIRED_EDIT_COMPLETED) {
            setRouteDestination(
                poi = lastOpenedSearchable,
                openDestMapPicker = false,
                dialogOrigin = CreateRouteFragmentOrigin.Other
            )
        }
    }

    fun setRouteDestination(
        poi: Searchable?,
        openDestMapPicker: Boolean,
        dialogOrigin: CreateRouteFragmentOrigin
    ) {
        // Choosing on the map makes the destination a Coordinate point, otherwise a Poi point;
        // either way the POI's id, type and coordinate are filled when poi is non-null and left
        // null otherwise.
        val type = when (openDestMapPicker) {
            true -> RoutePointType.Coordinate
            false -> RoutePointType.Poi
        }
        val request = CreateRouteDialogRequest(
            destination = RoutePoint(
                type = type,
                usageType = RoutePointUsageType.Destination,
                poiId = poi?.searchableID,
                poiType = poi?.getTypePoi(),
                coordinate = poi?.let { LatLng(it.getLatitude(), it.getLongitude()) }
            ).apply { this.poi = poi },
            dialogOrigin = dialogOrigin
        )
        routeDestination.postValue(request)
    }

    fun showLoading(title: String, from: FragmentActivity?) {
        // Ignored without an activity or while a popup is already tracked.
        if (from == null || loadingPopup != null) return

        loadingPopup = LoadingPopup.display(
            context = from,
            title = title
        )
    }

    fun hideLoading() {
        // A popup shown before the activity was recreated is destroyed, and dismissing it would
        // throw; its restored copy has closed itself.
        loadingPopup?.takeIf { it.lifecycle.currentState != Lifecycle.State.DESTROYED }?.dismiss()
        loadingPopup = null
    }

    /**
     * Looks the id up among the user's routes; when none matches, nothing is posted.
     */
    private fun openRoute(id: String, direction: RouteDirection) {
        viewModelScope.launch {
            routesManager.getMyRoutesAsync()
                .find { route -> route.id == id }
                ?.let { route ->
                    trackToOpen.postValue(OpenTrackRequest(track = route, direction = direction))
                }
        }
    }

    /**
     * Loads the POI by id and type and passes it to the Searchable overload; a null result opens
     * nothing.
     */
    fun openPoi(id: Long, type: Int, from: PoiOpenSource) {
        viewModelScope.launch {
            poiRoomHelper.getPoiResolvedAsync(id, type)
                ?.also { poi -> openPoi(poi, from) }
        }
    }

    fun openPoi(poi: Searchable, from: PoiOpenSource) {
        viewModelScope.launch {
            poi.resolveRelations(poiRoomHelper, ResolveRelationsLevel.All)
            // Sources that skip the back stack go to the secondary-level channel; the others go to
            // searchedPoiToOpen, which openLastPoi reads back later.
            if (!from.shouldAddToBackStack) {
                secondaryLevelPoiToOpen.postValue(PoiOpenRequest(poi, from))
            } else {
                searchedPoiToOpen.postValue(PoiOpenRequest(poi, from))
            }

            if (from.showsPoiSearchBarState) {
                setSearchBarState(SearchBarState(SearchBarStateType.Poi, poi))
            }
        }
    }

    /**
     * False when nothing has been delivered yet or the stored request's source does not add to the
     * back stack.
     */
    fun canOpenLastPoi() = searchedPoiToOpen.value?.source?.shouldAddToBackStack ?: false
    /**
     * Reopening goes through openPoi again, so relations are resolved once more and the POI search
     * bar state may be set again.
     */
    fun openLastPoi() {
        if (!canOpenLastPoi()) {
            return
        }

        searchedPoiToOpen.value?.let {
            if (it.source.shouldAddToBackStack) {
                openPoi(it.searchable, it.source)
            }
        }
    }

    /**
     * Every state but RouteCreation zeroes the route count. Freezing states stop the countdown and
     * then hide or show the bar according to hidesSearchBar; all other states unfreeze it and
     * start a fresh 20-second countdown.
     */
    fun setSearchBarState(state: SearchBarState) {
        if (state.type != SearchBarStateType.RouteCreation) {
            setRouteCount(0)
        }

        searchBarState.postValue(state)

        if (state.type.freezesSearchBar) {
            freezeSearchBarTimer()
            if (state.type.hidesSearchBar) {
                toggleSearchBar.postValue(false)
            } else {
                forceShowSearchBar()
            }
        } else {
            unFreezeSearchBarTimer()
            startSearchBarTimer()
        }
    }

    fun freezeSearchBarTimer() {
        searchBarIsFrozen = true
        // A null token removes every pending callback and message on this handler.
        searchBarTimer.removeCallbacksAndMessages(null)
    }

    fun unFreezeSearchBarTimer() {
        searchBarIsFrozen = false
    }

    fun startSearchBarTimer() {
        searchBarTimer.removeCallbacksAndMessages(null)
        searchBarTimer.postDelayed(
            {
                // Fires only if no interaction or state change cleared the handler during the
                // delay.
                toggleSearchBar.postValue(false)
            },
            SEARCH_BAR_HIDE_TIME_SECONDS * 1000
        )
    }

    fun forceShowSearchBar() {
        toggleSearchBar.postValue(true)
    }

    /**
     * Each interaction while unfrozen shows the bar and restarts the countdown, so the bar hides
     * 20 seconds after the last interaction.
     */
    fun onMapInteraction() {
        if (searchBarIsFrozen) {
            return
        }
        searchBarTimer.removeCallbacksAndMessages(null)
        startSearchBarTimer()
        toggleSearchBar.postValue(true)
    }

    fun setRouteCount(count: Int) {
        selectingRoutes.postValue(count)
    }

    /**
     * Names the track after the current local date and time, marks it temporary and pending
     * upload, and stores it before returning.
     */
    private fun createRoute(type: Int, routeRoomHelper: RouteRoomHelper): Track {
        return Track.newInstance(
            name = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date()),
            type = type
        ).apply {
            isTemporary = true
            needsUpload = true
            routeRoomHelper.insertOrUpdate(this)
        }
    }

    fun loadBoatingMessages() {
        viewModelScope.launch {
            poiRoomHelper.loadBoatingMessages()
        }
    }

    override fun transponderStateChanged(transponder: AisTransponder) {
        // Read before the posted source switch runs, so it reflects the source in use before this
        // change.
        val hasTransponderActive = perceptionController.getSource().isTransponderSource()

        // Only a Connected status makes the transponder active; every other status posts null.
        when (transponder.currentStatusType) {
            AisTransponderStatus.Connected -> {
                activeAisTransponder.postValue(
                    ActiveAisTransponderState(
                        activeTransponder = transponder,
                        previousTransponderWasActive = hasTransponderActive
                    )
                )
            }

            else -> {
                activeAisTransponder.postValue(
                    ActiveAisTransponderState(
                        activeTransponder = null,
                        previousTransponderWasActive = hasTransponderActive
                    )
                )
            }
        }
        updateAisSource()
    }

    /**
     * Clears the active transponder and reports no previously active one, whatever the current
     * source is.
     */
    override fun allTranspondersDisabled() {
        activeAisTransponder.postValue(
            ActiveAisTransponderState(
                activeTransponder = null,
                previousTransponderWasActive = false
            )
        )
        updateAisSource()
    }

    /**
     * One snapshot per transponder event, pairing the connected transponder, or null, with whether
     * a transponder source was in use just before.
     */
    data class ActiveAisTransponderState(
        val activeTransponder: AisTransponder?,
        val previousTransponderWasActive: Boolean
    )

    /**
     * Any state except Deactivated counts as active, including a null value before the first state
     * arrives.
     */
    fun isAisActive() =
        aisState.value !is PerceptionController.State.Deactivated

    /**
     * Unregistering stops the service from calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        aisTransponderService.removeListener(this)
        super.onCleared()
    }
}
