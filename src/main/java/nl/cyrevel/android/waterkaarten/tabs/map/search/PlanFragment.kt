/*
 * Shows a bottom-sheet dialog where the user searches points of interest, browses recent items or
 * saved routes, or starts planning or recording a route, and reports the choice back through a
 * fragment result. onViewCreated builds a PlanFragmentViewModel from Koin, reads the source from
 * the arguments, wires the adapters, the sectioned recycler, the search bar, the filter chips and
 * the buttons, and then observes the view model's LiveData. Mode changes swap which adapters the
 * single sectioned recycler holds, while search results rebuild its sections. The setResult
 * helpers post a bundle under requestKey, whose value depends on the source, and then dismiss. The
 * companion's display() shows either a new instance or the instance remembered in lastFragment.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cruxlab.sectionedrecyclerview.lib.SectionDataManager
import com.google.android.gms.maps.model.LatLng
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteButtonBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.dialog.TransparentBottomDialogFragment
import nl.cyrevel.android.waterkaarten.extensions.closeKeyboard
import nl.cyrevel.android.waterkaarten.extensions.showKeyboard
import nl.cyrevel.android.waterkaarten.manager.CutoutHighlightPopupFragment
import nl.cyrevel.android.waterkaarten.manager.DepthDatabaseManager
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.PoiSearchService
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import nl.cyrevel.android.waterkaarten.model.ContentSortType
import nl.cyrevel.android.waterkaarten.model.RouteDirection
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.config.Config
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiActionBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiChoiceBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiActionItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoiceItem
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiChoicePrefAdapterListener
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteControllerImpl
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncServiceListener
import nl.cyrevel.android.waterkaarten.tabs.routes.section.CuratedRouteItemViewHolder
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * Receives route sync callbacks through routesChanged. It also receives cutout highlight requests,
 * which can make the dialog non-cancelable. Sort choices from the sorting popup arrive through
 * onChanged.
 */
class PlanFragment : TransparentBottomDialogFragment(),
    RouteSyncServiceListener,
    CutoutHighlightPopupFragment,
    MultiChoicePrefAdapterListener {

    /**
     * Assigned in onCreateView and read by nearly every other method, including dismiss and
     * onDismiss.
     */
    private lateinit var binding: FragmentPlanBinding
    private lateinit var savedRoutesAdapter: SavedRoutesAdapter

    private lateinit var recentsAdapter: RecentItemsAdapter
    private lateinit var filtersAdapter: SearchFiltersAdapter
    /**
     * Created in setupRecycler. It holds every section shown in the main recycler, and
     * setupWithMode and the searchResults observer replace those sections wholesale.
     */
    private lateinit var sectionDataManager: SectionDataManager
    /**
     * Assigned only in setupAdapters, and only when app and activity are both non-null.
     * setResult(Track) and openTrackOptions read it.
     */
    private lateinit var routesController: RouteController
    /**
     * Rebuilt on every onViewCreated, so each new view gets a fresh view model and fresh
     * observers.
     */
    lateinit var viewModel: PlanFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlanBinding.inflate(inflater, container, false)
        // Applies the bottom-sheet style before the dialog is shown.
        setStyle(STYLE_NORMAL, R.style.StandardBottomSheetDialog)
        return binding.root
    }

    /**
     * Runs on the main looper and carries only the delayed keyboard runnable, which onDetach
     * cancels.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each dependency is resolved from Koin at this point instead of through the lazy fields
        // declared below.
        viewModel = PlanFragmentViewModel(
            getKoin().get<KeyValue>(),
            getKoin().get<RoutesManager>(),
            getKoin().get<UnitsService>(),
            getKoin().get<PoiSearchService>(),
            getKoin().get<PoiRoomHelper>(),
            getKoin().get<LocationManager>()
        )

        // Falls back to Map when no source argument is present. valueOf throws
        // IllegalArgumentException if the stored name matches no PlanFragmentSource constant.
        val sourceRawValue = arguments?.getString(REQUEST_KEY_SOURCE) ?: PlanFragmentSource.Map.name
        viewModel.setSource(PlanFragmentSource.valueOf(sourceRawValue))
        // Shows the error state, with the salmon colour and error text, until the userLocation
        // observer delivers a real location.
        updateUserLocation(null)
        // Setup must run before initialiseViewModel. The observers can fire right away with the
        // current values, and they touch the adapters, sectionDataManager and filtersAdapter that
        // these calls create.
        setupAdapters()
        setupRecycler()
        setupSearchBar()
        setupFiltersAdapter()

        // on opening, show keyboard with potential delay
        handler.postDelayed({
            // The 400 ms delay can outlast the fragment, so the runnable first checks that it is
            // still attached and has a context. It opens the keyboard only for sources with
            // opensKeyboard, and only in portrait.
            if (!isDetached && context != null) {
                if (viewModel.source.value?.opensKeyboard == true) {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        showKeyboard(this, binding.searchBar.searchBarInput)
                        binding.searchBar.searchBarInput.requestFocus()
                    }
                }
            }
        }, 400)

        initialiseButtons()
        initialiseViewModel()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the pending keyboard runnable so it never runs against a detached fragment.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivity)?.requestRemoveHighlight(CutoutType.PlanRouteHasMoved)
    }

    override fun draggingIsDisabled(): Boolean {
        // isCancelable is false only while a highlight that freezes popups is shown, so dragging
        // is blocked for exactly that time.
        return !isCancelable
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the dialog goes to the background.
        closeKeyboard(this, binding.searchBar.searchBarInput)
    }

    override fun highlightRequested(highlightView: CutoutHighlightView) {
        highlightView.addViewTo(layoutInflater, binding.root)
        // A highlight whose config sets freezesPopups makes the dialog non-cancelable, which also
        // disables dragging through draggingIsDisabled.
        isCancelable = highlightView.config.freezesPopups.not()
    }

    override fun removeHighlight(highlightView: CutoutHighlightView) {
        binding.root.removeView(highlightView.view)
        // Restores cancelability unconditionally, whatever the removed highlight's config was.
        isCancelable = true
    }

    private fun initialiseViewModel() {

        // Routes update the adapter in every mode. The empty-state message changes only while
        // Route mode is showing.
        viewModel.routes.observe(viewLifecycleOwner) { routes ->
            savedRoutesAdapter.setTracks(routes)
            savedRoutesAdapter.notifyDataSetChanged()

            if (viewModel.mode.value == PlanFragmentMode.Route) {
                setMessage(if (routes.isEmpty()) getString(R.string.search_no_routes) else null)
            }
        }

        // Unit changes only affect how the saved routes are formatted, so the list is redrawn with
        // the same tracks.
        viewModel.units.observe(viewLifecycleOwner) { units ->
            savedRoutesAdapter.setRouteUnits(units)
            savedRoutesAdapter.notifyDataSetChanged()
        }

        viewModel.mode.observe(viewLifecycleOwner) { mode ->
            setupWithMode(mode)
        }

        viewModel.searchFilter.observe(viewLifecycleOwner) { selectedFilter ->
            filtersAdapter.setSelectedItem(selectedFilter)
        }

        // Each emission drops every section, including recents or saved routes if they were shown,
        // and adds one SearchResultAdapter per result section. For example, two result sections
        // give two adapters, each registered under its header type tag cast to Short.
        viewModel.searchResults.observe(viewLifecycleOwner) { sections ->
            clearSections()

            if (viewModel.mode.value == PlanFragmentMode.Search) {
                setMessage(if (sections.isEmpty()) getString(R.string.search_no_search_results) else null)
            }

            sections.map {
                SearchResultAdapter(layoutInflater, unitsService, localizationService, it.title, it.items) { resultItem ->
                    analytics.log(getPrefixedAnalyticKey("result"), getAnalyticParams("poi_id" to resultItem.searchable.searchableID.toString()))
                    viewModel.poiSelected(resultItem.searchable)
                    setResult(resultItem.searchable)
                }
            }.forEach { adapter ->
                sectionDataManager.addSection(adapter, adapter.getHeaderTypeTag().toShort())
            }
        }

        // Recents are always pushed into their adapter, but the "no recents" message changes only
        // in Recent mode.
        viewModel.recentItems.observe(viewLifecycleOwner) { items ->
            if (viewModel.mode.value == PlanFragmentMode.Recent) {
                setMessage(if (items.isEmpty()) getString(R.string.search_no_recents) else null)
            }
            recentsAdapter.setItems(items)
            recentsAdapter.notifyDataSetChanged()
        }

        // A SavedRoutes source toggles saved routes from here, so the mode observer then shows
        // Route mode.
        viewModel.source.observe(viewLifecycleOwner) { source ->
            updateWithSource(source)
        }

        viewModel.userLocation.observe(viewLifecycleOwner) { location ->
            updateUserLocation(location)
        }

        // These initial requests fill the recents and routes observers above. Sync runs before
        // load so the local list can pick up synced routes.
        viewModel.requestRecentItems()
        viewModel.synchronizeRoutes()
        viewModel.loadRoutes()
    }

    private fun updateUserLocation(location: LatLng?) {
        // Returns without any change when no context is available. A null location selects
        // dark_salmon and the error text, and any non-null location selects iris and the
        // current-location text.
        val color = ContextCompat.getColor(context ?: return, if (location == null) R.color.dark_salmon else R.color.iris)
        binding.userLocationImage.setColorFilter(color)
        binding.userLocationTitle.setTextColor(color)
        binding.userLocationTitle.setText(if (location == null) R.string.create_route_user_location_error else R.string.create_route_point_current_location)
    }

    private fun updateWithSource(source: PlanFragmentSource) {
        // Map and SavedRoutes hide the location row, the header and the back button. Every other
        // source is treated as point selection, which shows the back button and location row,
        // clears the hint, hides the search icon and sets the header title.
        when (source) {
            PlanFragmentSource.Map -> {
                binding.userLocation.visibility = View.GONE
                binding.searchBarHeader.visibility = View.GONE
                binding.backButton.visibility = View.GONE
            }
            PlanFragmentSource.SavedRoutes -> {
                binding.userLocation.visibility = View.GONE
                binding.searchBarHeader.visibility = View.GONE
                binding.backButton.visibility = View.GONE
                viewModel.toggleSavedRoutes()
            }
            else -> {
                binding.backButton.visibility = View.VISIBLE
                binding.searchBar.searchBarInput.hint = ""
                source.headerTitle?.let {
                    if (source == PlanFragmentSource.SelectStopover) {
                        // The header shows the stopover index plus one. For example, a stopover_id
                        // of 0 is shown as 1, and 2 is shown as 3. A missing argument counts as 0.
                        binding.searchBarHeader.text = getString(it, (arguments?.getInt(REQUEST_KEY_STOPOVER_ID) ?: 0) + 1)
                    } else {
                        binding.searchBarHeader.text = getString(it)
                    }
                }
                binding.searchBar.searchIcon.visibility = View.GONE
                binding.userLocation.visibility = View.VISIBLE
            }
        }
    }

    private fun setMessage(message: String?) {
        // A null message both hides the label and clears its text.
        binding.messageLabel.visibility = if (message != null) View.VISIBLE else View.GONE
        binding.messageLabel.text = message
    }

    /**
     * Kept so that onChanged can dismiss the popup after a sort is picked. The local val of the
     * same name below shadows it.
     */
    var sortingPopup: MultiChoiceBottomSheetDialog? = null
    private fun openRouteSortPopup() {
        val preSelectedSort = preferences.getLastSavedRoutesSortKey()
        val sortingPopup = MultiChoiceBottomSheetDialog.newInstance(
            getString(R.string.search_saved_routes_sort_popup_title),
            preSelectedSort,
            ArrayList(ContentSortType.values().map { MultiChoiceItem(getString(it.longKey), it.name, null, preSelectedSort, null) }),
            preferences.getLastSavedRoutesSort().name,
            this
        )
        this.sortingPopup = sortingPopup
        sortingPopup?.show(parentFragmentManager, TAG)
    }

    private fun setupAdapters() {
        val app = this.app
        // Without a context, none of the adapters are created and routesController stays
        // unassigned.
        val context: Context = this.context ?: return

        if (app != null) {
            activity?.let {
                // The activity is passed twice, once in the first argument position and once in
                // the third. The fragment itself is passed as the route sync listener, so
                // routesChanged receives its callbacks.
                routesController = RouteControllerImpl(
                    it,
                    parentFragmentManager,
                    it,
                    messages,
                    unitsService,
                    localizationService,
                    routeSyncService,
                    this,
                    analytics,
                    partialDownloadsManager,
                    networkManager,
                    poiUpdater,
                    poiRoomHelper,
                    mapManagerSupplier,
                    remoteAppConfig,
                    trackFileShareManager,
                    trackManager,
                    locationManager,
                    routeRoomHelper,
                    config,
                    mapVisibilityManager,
                    keyValue,
                    depthDatabaseManager
                )
            }
        }

        // The three callbacks handle a tap on a route, which leads to the start-direction popup;
        // the options button, which opens the track actions sheet; and the sort control, which
        // opens the sort popup.
        savedRoutesAdapter = SavedRoutesAdapter(layoutInflater,
            unitsService,
            {
                // Logs the route id under the "poi_id" parameter name, which is used for both
                // routes and points.
                setResult(it)
                analytics.log(getPrefixedAnalyticKey("start"), getAnalyticParams("poi_id" to it.id))
            },
            {
              this@PlanFragment.openTrackOptions(it)
                analytics.log(getPrefixedAnalyticKey("options"), getAnalyticParams())
            },
            {
                openRouteSortPopup()
            }
        )

        // The sort label uses the short key of the last saved sort, which onChanged refreshes
        // later.
        savedRoutesAdapter.setCurrentSortType(getString(preferences.getLastSavedRoutesSort().shortKey))

        // Recent items without a resolved searchable are ignored when tapped.
        recentsAdapter = RecentItemsAdapter(context, layoutInflater, unitsService, localizationService) { item ->
            item.resolvedSearchItem?.searchable?.let { searchable ->
                viewModel.poiSelected(searchable)
                setResult(searchable)
                analytics.log(getPrefixedAnalyticKey("recent"), getAnalyticParams("poi_id" to searchable.searchableID.toString()))
            }
        }
    }

    /**
     * Called by the route sync service, and also from onChanged after a new sort is picked.
     */
    override fun routesChanged() {
        viewModel.synchronizeRoutes()
        viewModel.loadRoutes()
    }

    private fun openTrackOptions(track: Track) {
        val context: Context = this.context ?: return
        // The actions sheet opens only when routesController also implements RouteAdapterListener.
        // Otherwise the call returns silently.
        val callback = (routesController as? CuratedRouteItemViewHolder.RouteAdapterListener) ?: return
        val items = arrayListOf(
            MultiActionItem(context.getString(R.string.share_route), R.drawable.icon_share) {
                callback.onShareClick(track, parentFragmentManager)
                analytics.log(AnalyticsKey.EDIT_ROUTE_SHARE)
            },
            MultiActionItem(context.getString(R.string.route_option_editname), R.drawable.icon_edit) {
                analytics.log(AnalyticsKey.EDIT_ROUTE_NAME)
                callback.onRenameClick(track) },
            MultiActionItem(context.getString(R.string.route_option_edit), R.drawable.icon_edit_points) {
                analytics.log(AnalyticsKey.EDIT_ROUTE_ROUTE)
                // The edit action dismisses this dialog before handing the track to the
                // controller, so editing continues outside this sheet.
                this.dismiss()
                callback.onEditClick(track) },
            MultiActionItem(context.getString(R.string.route_option_duplicate), R.drawable.icon_copy) {
                analytics.log(AnalyticsKey.EDIT_ROUTE_DUPLICATE)
                callback.onDuplicateClick(track) },
            MultiActionItem(context.getString(R.string.route_option_delete), R.drawable.icon_delete) {
                analytics.log(AnalyticsKey.EDIT_ROUTE_DELETE)
                callback.onRemoveClick(track) }
        )
        // The first callback logs a close and the second logs a cancel, so analytics can tell the
        // two ways of leaving the sheet apart.
        val dialog = MultiActionBottomSheetDialog.newInstance(getString(R.string.menu_edit), items, {
            analytics.log(AnalyticsKey.EDIT_ROUTE_CLOSE)
        }, {
            analytics.log(AnalyticsKey.EDIT_ROUTE_CANCEL)
        })
        dialog.show(parentFragmentManager, "route_dialog")
    }

    /**
     * Only Map and SavedRoutes answer under REQUEST_KEY. Any other source, including a source that
     * is still null, answers under REQUEST_KEY_FROM_ROUTE. For example, SelectEndPoint posts to
     * REQUEST_KEY_FROM_ROUTE.
     */
    private val requestKey: String
        get() = if (viewModel.source.value != PlanFragmentSource.Map && viewModel.source.value != PlanFragmentSource.SavedRoutes) {
            REQUEST_KEY_FROM_ROUTE
        } else {
            REQUEST_KEY
        }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is closed while the input view still exists, before the dialog is torn
        // down.
        closeKeyboard(this, binding.searchBar.searchBarInput)
        super.onDismiss(dialog)
        (activity as? HomeActivity)?.setPortraitOnly(false)

    }

    override fun dismiss() {
        closeKeyboard(this, binding.searchBar.searchBarInput)
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = super.onCreateDialog(savedInstanceState)
        // Pan mode moves the window so the focused input stays visible above the keyboard, instead
        // of resizing the sheet.
        result.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return result
    }

    /**
     * Sends the POI's id and type to the listener. Setting lastFragment lets a later
     * display(reuseFragment = true) show this same instance again.
     */
    private fun setResult(poi: Searchable) {
        setFragmentResult(requestKey, bundleOf(
            RESULT_KEY_TYPE to RESULT_POI,
            RESULT_KEY_POI_ID to poi.searchableID,
            RESULT_KEY_POI_TYPE to poi.getTypePoi()
            ))
        lastFragment = this
        dismiss()
    }

    private fun setResult(route: Track) {
        routesController.showStartRoutePopup { pos ->
            if (pos == 3) return@showStartRoutePopup
            val direction = if (pos == 1) RouteDirection.forward else RouteDirection.backwards
            setFragmentResult(requestKey, bundleOf(
                RESULT_KEY_TYPE to RESULT_START_ROUTE,
                RESULT_KEY_ROUTE_ID to route.id,
                RESULT_KEY_ROUTE_DIRECTION to direction))
            lastFragment = this
            dismiss()
        }
    }

    private fun setResultRecordRoute() {
        // Unlike the POI and route results, the record, plan, search-on-map and user-location
        // results do not set lastFragment.
        setFragmentResult(requestKey, bundleOf(
            RESULT_KEY_TYPE to RESULT_RECORD_ROUTE
        ))
        dismiss()
    }

    private fun setResultPlanRoute(manual: Boolean) {
        setFragmentResult(requestKey, bundleOf(
            RESULT_KEY_TYPE to if (manual) RESULT_PLAN_ROUTE_MANUAL else RESULT_PLAN_ROUTE
        ))
        dismiss()
    }

    private fun setResultSearchOnMap() {
        setFragmentResult(requestKey, bundleOf(
            RESULT_KEY_TYPE to RESULT_SEARCH_ON_MAP
        ))
        dismiss()
    }

    private fun setResultUserLocation() {
        setFragmentResult(requestKey, bundleOf(
            RESULT_KEY_TYPE to RESULT_USER_LOCATION
        ))
        dismiss()
    }

    private fun setupFiltersAdapter() {
        val context = context ?: return

        binding.filtersRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Lays the chips out horizontally. Nested scrolling is turned off so the chip row does not
        // take part in the sheet's nested scrolling.
        binding.filtersRecycler.setHasFixedSize(true)
        binding.filtersRecycler.isNestedScrollingEnabled = false

        // Filter chips appear in priority order, not declaration order.
        val items = SearchCategory.values().toList().sortedBy { it.priority }

        // After a chip is picked, the current search text is sent again so the results reflect the
        // new filter without waiting for more typing.
        filtersAdapter = SearchFiltersAdapter(context, layoutInflater, items) { filter ->
            analytics.log(
                AnalyticsKey.SEARCH_FILTER,
                mapOf("type" to filter.nonTranslatedName.lowercase())
            )
            viewModel.didSelectFilter(filter)
            viewModel.onSearchInputChanged(binding.searchBar.searchBarInput.text.toString())
        }

        binding.filtersRecycler.adapter = filtersAdapter
    }

    private fun setupWithMode(mode: PlanFragmentMode) {
        // Clears the sections first so the new mode starts from an empty list.
        clearSections()

        // Route buttons appear for Map, SavedRoutes or a source that is not set yet. The
        // user-location row is shown in exactly the other cases.
        val showsRouteButtons = viewModel.source.value == PlanFragmentSource.Map || viewModel.source.value == PlanFragmentSource.SavedRoutes || viewModel.source.value == null

        when (mode) {
            PlanFragmentMode.Recent -> {
                viewModel.requestRecentItems()
                binding.routeButtonsContainer.visibility = if (showsRouteButtons) View.VISIBLE else View.GONE
                binding.userLocation.visibility = if (!showsRouteButtons) View.VISIBLE else View.GONE
                binding.searchOnMapButton.visibility = View.VISIBLE
                binding.filtersContainer.visibility = View.GONE
                // The recents and saved-routes sections use the fixed header tags 1000 and 999.
                sectionDataManager.addSection(recentsAdapter, 1000)
                toggleButton(binding.savedRoutesButton, false)
            }
            PlanFragmentMode.Route -> {
                viewModel.loadRoutes()
                binding.routeButtonsContainer.visibility = if (showsRouteButtons) View.VISIBLE else View.GONE
                binding.userLocation.visibility = if (!showsRouteButtons) View.VISIBLE else View.GONE
                binding.searchOnMapButton.visibility = View.VISIBLE
                binding.filtersContainer.visibility = View.GONE
                toggleButton(binding.savedRoutesButton, true)
                sectionDataManager.addSection(savedRoutesAdapter, 999)
                // Route mode hides the keyboard because the saved-routes list is read without
                // typing.
                closeKeyboard(this, binding.searchBar.searchBarInput)
            }
            // Search mode adds no section here. The searchResults observer fills the list and
            // shows the filter chips.
            PlanFragmentMode.Search -> {
                binding.routeButtonsContainer.visibility = View.GONE
                binding.userLocation.visibility = View.GONE
                binding.searchOnMapButton.visibility = View.GONE
                binding.filtersContainer.visibility = View.VISIBLE
                toggleButton(binding.savedRoutesButton, false)
            }
        }
    }

    private fun clearSections() {
        // Removes index 0 repeatedly until the manager reports no sections left.
        while (sectionDataManager.sectionCount != 0) {
            sectionDataManager.removeSection(0)
        }
    }

    private fun setupRecycler() {

        val context = this.context ?: return

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.setHasFixedSize(true)
        // Nested scrolling is switched off on filtersRecycler here, not on the main recycler.
        binding.filtersRecycler.isNestedScrollingEnabled = false

        sectionDataManager = SectionDataManager()

        // Attaches the section header layout to the recycler, so section headers are drawn from
        // sectionDataManager.
        binding.sectionHeaderLayout.attachTo(binding.recycler, sectionDataManager)

        binding.recycler.adapter = sectionDataManager.adapter

        binding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a positive dy hides the keyboard, so scrolling back toward the top leaves
                // it open.
                if (dy > 0) {
                    closeKeyboard(this@PlanFragment, binding.searchBar.searchBarInput)
                }
            }
        })
    }

    private fun initialiseButtons() {
        initialiseRouteButton(
            binding.savedRoutesButton,
            R.string.search_saved_routes,
            R.drawable.ic_save
        ) {
            // Saved routes toggle on the view model rather than producing a result. The mode
            // observer then redraws the list.
            viewModel.toggleSavedRoutes()
            analytics.log(AnalyticsKey.SEARCH_SAVED)
        }
        initialiseRouteButton(
            binding.planRouteButton,
            R.string.search_create_route,
            R.drawable.ic_routes
        ) {
            // Each plan button posts its result and dismisses the dialog before its analytics
            // event is logged.
            setResultPlanRoute(false)
            analytics.log(getPrefixedAnalyticKey("plan"), getAnalyticParams())
        }
        initialiseRouteButton(
            binding.planRouteManualButton,
            R.string.search_create_route_manual,
            R.drawable.ic_crosshair
        ) {
            setResultPlanRoute(true)
            analytics.log(getPrefixedAnalyticKey("manual"), getAnalyticParams())
        }
        initialiseRouteButton(
            binding.planRouteRecordButton,
            R.string.search_create_route_record,
            R.drawable.ic_record_route
        ) {
            setResultRecordRoute()
            analytics.log(getPrefixedAnalyticKey("record"), getAnalyticParams())
        }

        binding.searchOnMapButton.setOnClickListener {
            setResultSearchOnMap()
            analytics.log(getPrefixedAnalyticKey("choosemap"), getAnalyticParams())
        }
        binding.closeButton.setOnClickListener {
            dismiss()
            analytics.log(getPrefixedAnalyticKey("close"), getAnalyticParams())
        }
        binding.backButton.setOnClickListener {
            dismiss()
            analytics.log(getPrefixedAnalyticKey("back"), getAnalyticParams())
        }
        // The location row posts RESULT_USER_LOCATION without any coordinates. The listener
        // decides what the current location means.
        binding.userLocation.setOnClickListener {
            setResultUserLocation()
            analytics.log(getPrefixedAnalyticKey("currentlocation"), getAnalyticParams())
        }

        // Tapping or focusing the search field removes the PlanRouteHasMoved highlight.
        binding.searchBar.searchBarInput.setOnClickListener { (activity as? BaseActivity)?.requestRemoveHighlight(CutoutType.PlanRouteHasMoved)
            analytics.log(getPrefixedAnalyticKey("search"), getAnalyticParams())}
        binding.searchBar.searchBarInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (activity as? BaseActivity)?.requestRemoveHighlight(CutoutType.PlanRouteHasMoved)
            }
        }
    }

    private fun isSettingLocation(): Boolean {
        // True only for the three point-selection sources, which share the "route_addlocation_"
        // analytics prefix.
        return viewModel.source.value == PlanFragmentSource.SelectStopover ||
                viewModel.source.value == PlanFragmentSource.SelectEndPoint ||
                viewModel.source.value == PlanFragmentSource.SelectStartPoint
    }

    private fun getPrefixedAnalyticKey(key: String): String {
        // For example, "back" in a point-selection source becomes "route_addlocation_back".
        // Otherwise the current mode's analyticsPrefix is prepended, or nothing is prepended while
        // the mode is null.
        return if (isSettingLocation()) {
            "route_addlocation_$key"
        } else {
            "${viewModel.mode.value?.analyticsPrefix ?: ""}$key"
        }
    }

    private fun getAnalyticParams(withPair: Pair<String, Any>? = null): Map<String, Any> {
        // Outside point selection an empty map is returned, so withPair is dropped. For example,
        // ("poi_id" to "42") is logged with location_type only when a location is being picked.
        return if (isSettingLocation()) {
            val m = mutableMapOf<String, Any> (
                "location_type" to (viewModel.source.value?.analyticValue ?: "")
            )
            withPair?.let { m[it.first] = it.second }
            m
        } else {
            return mapOf()
        }
    }

    private fun initialiseRouteButton(button: FragmentPlanRouteButtonBinding,
                                                  title: Int,
                                                  @DrawableRes icon: Int,
                                                  onSelected: () -> Unit
    ) {
        // Binds the button's title, icon and click action in one place, so the four route buttons
        // are set up the same way.
        button.title.setText(title)
        button.icon.setImageResource(icon)
        button.root.setOnClickListener { onSelected() }
    }

    private fun setupSearchBar() {

        binding.searchBar.searchBarInput.addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { /* unused */ }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { /* unused */ }
            override fun afterTextChanged(s: Editable?) {
                // Forwards the whole current text after every edit. Filtering and searching are
                // left to the view model.
                viewModel.onSearchInputChanged(s.toString())
            }
        })

        binding.searchBar.searchBarInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Go, Send and Done only close the keyboard and consume the event, since results
                // update as the user types. Other actions return false so default handling still
                // runs.
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_DONE -> {
                    closeKeyboard(this@PlanFragment, binding.searchBar.searchBarInput)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Selected buttons get an iris background with white text and icon, and unselected buttons the
     * reverse. Without a context nothing changes.
     */
    private fun toggleButton(button: FragmentPlanRouteButtonBinding, enabled: Boolean) {
        val context = this.context ?: return
        button.root.setCardBackgroundColor(ContextCompat.getColor(context, if (enabled) R.color.iris else R.color.unselected_button))
        button.title.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.white else R.color.iris))
        button.icon.setColorFilter(ContextCompat.getColor(context, if (enabled) R.color.white else R.color.iris))
    }

    /**
     * Always opens the sheet full screen.
     */
    override fun shouldOpenFullScreen(): Boolean {
        return true
    }

    /**
     * Called after a sort is chosen in the popup. It refreshes the sort label from preferences,
     * dismisses the popup, and then syncs and reloads the routes.
     */
    override fun onChanged() {
        savedRoutesAdapter.setCurrentSortType(getString(preferences.getLastSavedRoutesSort().shortKey))
        sortingPopup?.dismiss()
        routesChanged()
    }

    /**
     * Each of these is resolved lazily from Koin the first time it is read. preferences and
     * keyValue both resolve KeyValue.
     */
    private val messages: Messages by inject()
    private val unitsService: UnitsService by inject()
    private val localizationService: LocalizationService by inject()
    private val routeSyncService: RouteSyncService by inject()
    private val analytics: AnalyticsService by inject()
    private val preferences: KeyValue by inject()
    private val partialDownloadsManager: PartialDownloadsManager by inject()
    private val networkManager: NetworkManager by inject()
    private val poiUpdater: PoiUpdater by inject()
    private val poiRoomHelper: PoiRoomHelper by inject()
    private val remoteAppConfig: RemoteAppConfig by inject()
    private val trackFileShareManager: TrackFileShareManager by inject()
    private val routeRoomHelper: RouteRoomHelper by inject()
    private val locationManager: LocationManager by inject()
    private val mapVisibilityManager: MapVisibilityManager by inject()
    private val trackManager: TrackManager by inject()
    private val config: Config by inject()
    private val keyValue: KeyValue by inject()
    private val depthDatabaseManager: DepthDatabaseManager by inject()

    companion object {
        const val TAG = "plan_fragment_dialog"
        // Listeners must register for the key that matches the source, because requestKey picks
        // REQUEST_KEY only for Map and SavedRoutes.
        const val REQUEST_KEY = "plan_fragment_request"
        const val REQUEST_KEY_FROM_ROUTE = "plan_fragment_from_route_request"

        // FragmentResultRequest keys
        const val RESULT_KEY_TYPE = "result_type"

        const val RESULT_KEY_POI_ID = "poi_id"
        const val RESULT_KEY_POI_TYPE = "poi_type"

        const val RESULT_KEY_ROUTE_ID = "route_id"
        const val RESULT_KEY_ROUTE_DIRECTION = "route_direction"

        // Result types
        const val RESULT_POI = 1
        const val RESULT_PLAN_ROUTE = 2
        const val RESULT_PLAN_ROUTE_MANUAL = 3
        const val RESULT_SEARCH_ON_MAP = 4
        const val RESULT_START_ROUTE = 5
        const val RESULT_USER_LOCATION = 6
        const val RESULT_RECORD_ROUTE = 7

        // These are argument keys read in onViewCreated and updateWithSource, not result keys.
        const val REQUEST_KEY_SOURCE = "source"
        const val REQUEST_KEY_STOPOVER_ID = "stopover_id"

        // With reuseFragment set, the instance saved in lastFragment is shown again, or a new one
        // if none is saved. Its arguments are replaced each time, and a missing stopOverId is
        // stored as 0.
        fun display(from: FragmentActivity, reuseFragment: Boolean, source: PlanFragmentSource, stopOverId: Int? = null) {
            val fragment = if (reuseFragment) {
                lastFragment ?: PlanFragment()
            } else {
                PlanFragment()
            }
            fragment.arguments = bundleOf(REQUEST_KEY_SOURCE to source.name, REQUEST_KEY_STOPOVER_ID to (stopOverId ?: 0))
            fragment.show(from.supportFragmentManager, TAG)
        }

        // Set only when a POI or a start-route result is posted, and never cleared here.
        private var lastFragment: PlanFragment? = null
    }
}
