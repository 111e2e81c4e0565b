/*
 * Runs the home screen: it hosts the map fragment, drives a single active HomeState, and routes
 * back presses, preference changes and download callbacks to the state, the map or the map
 * manager. onCreate attaches or finds the map fragment, installs an IdleState, and then replaces
 * it with any state class saved in the bundle. States are started only through updateState, which
 * stops the started one first and ignores null or already-started targets. onResume restarts the
 * current state after onSaveInstanceState has stopped it and cleared its started flag. A
 * subscription observer can force NoSubscriptionState and open the profile dialog at any time.
 */
package nl.cyrevel.android.waterkaarten.tabs.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Log.d
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityHomeBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapAreaDownload
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsListener
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseManager
import nl.cyrevel.android.waterkaarten.tabs.map.MapFragment
import nl.cyrevel.android.waterkaarten.tabs.map.MapModel
import nl.cyrevel.android.waterkaarten.tabs.map.MapRouteManagerSupplier
import nl.cyrevel.android.waterkaarten.tabs.map.state.HomeState
import nl.cyrevel.android.waterkaarten.tabs.map.state.IdleState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.map.state.NoSubscriptionState
import nl.cyrevel.android.waterkaarten.tabs.map.state.RouteState
import nl.cyrevel.android.waterkaarten.tabs.map.state.TrackingState
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragment
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentScreenType
import nl.cyrevel.android.waterkaarten.tabs.profile.SubscriptionViewModel
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import nl.cyrevel.android.waterkaarten.utils.lifecycle.FragmentUtils
import nl.cyrevel.android.waterkaarten.utils.lifecycle.WindowFlagUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the HomeActivity used by the map states, listens to default shared preferences, and
 * observes partial map downloads once the area fetch in onCreate has finished.
 */
class HomeActivityImpl :
    BaseActivity(),
    HomeActivity,
    OnSharedPreferenceChangeListener,
    PartialDownloadsListener {
    /**
     * Koin resolves each injected dependency lazily, on first access, not at construction.
     */
    val analytics: AnalyticsService by inject()
    val locationManager: LocationManager by inject()
    val routeRoomHelper: RouteRoomHelper by inject()
    val partialDownloadsManager: PartialDownloadsManager by inject()
    private val mapRouteManagerSupplier: MapRouteManagerSupplier by inject()

    private val routesManager: RoutesManager by inject()
    private val trackFileShareManager: TrackFileShareManager by inject()

    val poiRoomHelper: PoiRoomHelper by inject()
    private val purchasesManager: PurchaseManager<ProductDetails, Purchase, Single<List<ProductDetails>>> by inject()
    private val keyValue: KeyValue by inject()
    /**
     * The activity scopes this view model, so it survives configuration changes.
     */
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()

    /**
     * Assigned first thing in onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivityHomeBinding

    internal var currentFragment: BaseFragment? = null
    private lateinit var homeViewModel: HomeViewModel

    // If the state of the current activity is paused
    private var isPaused = false

    /**
     * Null only before onCreate assigns IdleState; updateState ignores every request while it is
     * null.
     */
    private var state: HomeState? = null

    override val mapState: HomeState?
        get() = state

    /**
     * Holds at most one pending state, so a later postpone overwrites an earlier one that was
     * never executed.
     */
    private var postponedStateUpdate: HomeState? = null
    /**
     * Set by initFragmentState in onCreate; mapController() and
     * forwardActivityResultsToMapFragment depend on it.
     */
    lateinit var mapFragment: BaseFragment

    /**
     * The observer is registered before updateSubscription asks for fresh data. Any update with
     * canAccessApp false switches to NoSubscriptionState and opens the profile.
     */
    private fun initViewModel() {
        subscriptionViewModel.state.observe(this) {
            if (!it.canAccessApp) {
                requestSubscriptionBlockade()
            }
        }
        subscriptionViewModel.updateSubscription()
    }

    override fun context(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowFlagUtil.makeFullscreen(this)
        WindowFlagUtil.setStatusBarLight(this, true)

        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        // The map fragment must exist before anything calls mapController(), including the
        // download callbacks subscribed below.
        initFragmentState(savedInstanceState)
        initViewModel()

        // On a fresh launch (null bundle) this IdleState stays. After recreation, restoreHomeState
        // replaces it when the bundle names a known state class. It is not started here; onResume
        // starts it.
        state = IdleState(this, locationManager)

        restoreHomeState(savedInstanceState)

        PreferenceManager
            .getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)

        routesManager.start()

        // Areas are fetched on the io scheduler and handled on the main thread. Both outcomes
        // register this activity as a download observer and run versioning with UI. Failure first
        // falls back to backup areas, and only success runs the POI update.
        compositeDisposable.add(
            partialDownloadsManager.fetchAreas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    partialDownloadsManager.addObserver(this)
                    partialDownloadsManager.handlePOIUpdate()
                    mapController().handleVersioning(includeUI = true)
                }, {
                    partialDownloadsManager.setBackupAreas()
                    partialDownloadsManager.addObserver(this)
                    mapController().handleVersioning(includeUI = true)
                }),
        )

        // The billing setup result is only logged; failure does not block the screen.
        compositeDisposable.add(
            purchasesManager.onCreate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    d("WKApp", "Billing initialised")
                }, {
                    d("WKApp", "Failed to initialise billing", it)
                }),
        )
        // Passing false always gives full-sensor rotation, on phones and tablets alike.
        this.setPortraitOnly(false)
    }

    override fun onPause() {
        super.onPause()
        // downloadCompleted reads this flag to tell the map manager whether the activity is in the
        // foreground.
        isPaused = true

        (state as? TrackingState)?.let {
            // While tracking, a transition timer is started with the tracking state; onResume
            // stops it again.
            app.startActivityTransitionTimer(it)
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        (state as? TrackingState)?.let {
            app.stopActivityTransitionTimer()
        }

        // Passing the current state restarts it when it is not started, for example after onCreate
        // or after onSaveInstanceState cleared its flag. An already-started state is ignored.
        updateState(state)

        // Reading a shared track waits until the POI data has loaded once.
        if (poiRoomHelper.initialLoaded) {
            trackFileShareManager.popReadTrack(this)
        }

        // Undelivered purchases are handled on every resume; the result is only logged.
        compositeDisposable.add(
            purchasesManager.handleUndeliveredPurchases()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    d("WKApp", "Consume products finished")
                }, {
                    d("WKApp", "Consume products failed", it)
                }),
        )
    }

    override fun onDestroy() {
        PreferenceManager
            .getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(this)
        // Pairs with the addObserver after the area fetch in onCreate.
        partialDownloadsManager.removeObserver(this)
        super.onDestroy()
    }

    /**
     * A state answer of true ends handling, and false falls through to the map fragment. When the
     * current fragment is not a MapFragment, a press the state did not consume does nothing
     * further.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Without a state, fall back to the default back handling
        state?.onBackButtonPressed()?.let { consumed ->
            if (consumed) return
        } ?: run {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        // Forward clicks to map fragment first, when the currentFragment is a map fragment
        if (currentFragment is MapFragment) {
            (currentFragment as? MapFragment)?.onBackButtonPressed()?.let { consumed ->
                if (consumed) return
            }
            // Not consumed, ask the user whether to close the app
            showCloseDialogWhenNeeded()
        }
    }

    /**
     * The toolbar home button goes through the same back chain and always reports itself as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> false
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        // Keys in MapModel.ignoreListenKeys are skipped. A null key is not filtered and reaches
        // reloadPreferences as null.
        if (key != null && MapModel.ignoreListenKeys.contains(key)) {
            return
        }

        // Update MapManager with new preferences immediately
        mapManagerSupplier.mapManager?.reloadPreferences(key)
    }

    /**
     * The parameter shadows the state property, hence this.state below. The state's class is saved
     * so restoreHomeState can rebuild it. The state is then stopped as a lifecycle event and
     * marked not started, so the next onResume starts it again.
     */
    override fun onSaveInstanceState(state: Bundle) {
        state.putString(State.SELECTED_FRAGMENT, currentFragment?.tag)
        state.putSerializable("state", this.state?.javaClass)
        this.state?.store(state)
        this.state?.onStop(true)
        this.state?.started = false
        super.onSaveInstanceState(state)
    }

    override fun postponeStateUpdate(state: HomeState) {
        postponedStateUpdate = state
    }

    /**
     * Does nothing when nothing is pending. The pending value is cleared only after updateState,
     * whether or not updateState accepted it.
     */
    override fun executePostponedStateUpdate() {
        postponedStateUpdate ?: return
        updateState(postponedStateUpdate)
        postponedStateUpdate = null
    }

    /**
     * Example: in onResume, the current IdleState with started false passes both checks. Nothing
     * is stopped because it is not started, and the same object is started and marked. started is
     * set only after onStart returns, so it still reads false inside onStart.
     */
    override fun updateState(
        state: HomeState?,
        isLifeCycleEvent: Boolean,
    ) {
        // Disallow changing to the same state to prevent triggering state changes that should not trigger.
        if (state == null || state.started) {
            return
        }

        if (this.state == null) {
            return
        }

        if (this.state?.started == true) {
            this.state?.onStop(isLifeCycleEvent)
        }

        this.state = state
        this.state?.onStart()
        this.state?.started = true
    }

    override fun forwardActivityResultsToMapFragment(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        mapFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onHighlightDisplayed(highlightView: CutoutHighlightView) {
        currentFragment?.onHighlightDisplayed(highlightView)
    }

    override fun onHighlightRemoved(highlightView: CutoutHighlightView) {
        currentFragment?.onHighlightRemoved(highlightView)
    }

    /**
     * A new NoSubscriptionState is never started, so updateState accepts it and stops the running
     * state.
     */
    override fun requestSubscriptionBlockade() {
        updateState(NoSubscriptionState(this))
        openProfile(null)
    }

    /**
     * Example: a phone passing true gets portrait. A tablet (R.bool.tablet) or any false argument
     * gets full sensor.
     */
    override fun setPortraitOnly(portraitOnly: Boolean) {
        setRequestedOrientation(
            if (resources.getBoolean(R.bool.tablet) || !portraitOnly) {
                SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                SCREEN_ORIENTATION_PORTRAIT
            },
        )
    }

    private fun showCloseDialogWhenNeeded() {
        // Checking the box stores its inverse, so ticking it turns off the confirmation for later
        // exits.
        if (keyValue.isConfirmExitEnabled()) {
            val alertDialogBuilder = AlertDialog.Builder(context())
            alertDialogBuilder.setTitle(R.string.close_dialog_title)

            alertDialogBuilder.setMultiChoiceItems(
                (arrayOf<CharSequence>(getString(R.string.close_dialog_checkbox))), null,
            ) { dialog, which, isChecked ->
                keyValue.setConfirmExitEnabled(!isChecked)
            }

            alertDialogBuilder.setPositiveButton(
                R.string.close_dialog_exit,
            ) { _, _ -> onBackPressedDispatcher.onBackPressed() }
            alertDialogBuilder.setNegativeButton(
                R.string.cancel,
            ) { dialog, _ ->
                dialog.cancel()
            }

            alertDialogBuilder.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * On recreation the fragment manager has already restored the map fragment, so it is looked up
     * by tag instead of adding a second one. Either way the map fragment becomes current.
     */
    private fun initFragmentState(state: Bundle?) {
        if (state == null) {
            mapFragment = MapFragment()
            currentFragment = mapFragment
            FragmentUtils.add(
                fragment = mapFragment, tag = FragmentTags.MAP,
                container = R.id.home_fragments_container,
                activity = this,
            )
        } else {
            mapFragment = FragmentUtils.find(FragmentTags.MAP, this)
            currentFragment = mapFragment
        }
    }

    /**
     * Only the top-most fragment is checked; a ProfileFragment lower in the list does not count.
     */
    private val isProfileShowing: Boolean
        get() {
            val fragmentList = supportFragmentManager.fragments
            return fragmentList.lastOrNull() is ProfileFragment
        }

    /**
     * Returns early so repeated requests, such as repeated subscription updates, do not stack
     * profile dialogs. Phones are locked to portrait before it shows.
     */
    override fun openProfile(goToScreen: ProfileFragmentScreenType?) {
        if (isProfileShowing) return

        setPortraitOnly(true)
        ProfileFragment.newInstance(goToScreen).show(supportFragmentManager, "profile")
    }

    /**
     * Branches are tested in order and the first match wins. isAssignableFrom is true when the
     * saved class is the listed class or one of its supertypes. A class that matches none leaves
     * the IdleState from onCreate. Route and tracking states rebuild their data from the same
     * bundle.
     */
    private fun restoreHomeState(bundle: Bundle?) {
        if (bundle?.getSerializable("state") != null) {
            val stateClass = bundle.getSerializable("state") as Class<Any>
            when {
                stateClass.isAssignableFrom(RouteState::class.java) -> state =
                    RouteState.restore(bundle, routeRoomHelper, locationManager, this)
                stateClass.isAssignableFrom(IdleState::class.java) -> state = IdleState(this, locationManager)
                stateClass.isAssignableFrom(NoSubscriptionState::class.java) -> state = NoSubscriptionState(this)
                stateClass.isAssignableFrom(TrackingState::class.java) -> state =
                    TrackingState.restore(
                        bundle,
                        routeRoomHelper,
                        locationManager,
                        this,
                        resources,
                        mapRouteManagerSupplier.supply(),
                    )
            }
        }
    }

    override fun mapController(): MapController {
        // The cast throws if the map fragment does not implement MapController.
        return mapFragment as MapController
    }

    override fun routesController(): RouteController? {
        return mapController().fetchRouteController()
    }

    /**
     * Does nothing unless the current fragment is the map.
     */
    override fun openRoutes() {
        (currentFragment as? MapFragment)?.navigateToRoutes()
    }

    // region vals
    /**
     * Object containing variables used as keys for Bundle objects.
     */
    private object State {
        const val SELECTED_FRAGMENT = "selectedFragment"
    }

    /**
     * Object containing static strings that represent the tags that the available Fragments can identify themselves with.
     * These are used when looking up the Fragments in the fragment manager.
     */
    private object FragmentTags {
        const val MAP = "map"
    }

    // endregion

    override fun downloadNotPresent(update: MapAreaDownload) { }

    override fun downloadCompleted(update: MapAreaDownload) {
        // Downloads the manager cannot map to an area are ignored. POI downloads need no work
        // here.
        val area = partialDownloadsManager.areaForDownload(update) ?: return

        if (!update.isPOI) {
            // The area is relocated before the map manager and the map are told to reload the base
            // map.
            partialDownloadsManager.relocateDownloadedArea(area)

            mapManagerSupplier.mapManager?.baseMapWasDownloaded(!isPaused)
            mapController().mapWasRecreated()
        }
    }

    override fun downloadFailed(update: MapAreaDownload, reason: String) { }

    override fun downloadProgress(update: MapAreaDownload, progress: Double) { }
}
