/*
 * Shows the user's own routes in a sectioned RecyclerView and lets them re-sort the list by title,
 * distance or creation date, refresh it from the server and start planning or recording a new
 * route. Loading goes through RouteControllerImpl. It is given this fragment as its listener and
 * calls routesChanged, which re-applies the current sortType and pushes the sorted copy into
 * MyRouteSection. Planning results come back either through onActivityResult on phones or through
 * PlanRouteFragment on tablets. They end in createTrack or planAutomaticRoute, which hand control
 * to the HomeActivity map controller.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity
import nl.cyrevel.android.waterkaarten.tabs.routes.mapdialog.plan.PlanRouteActivity
import nl.cyrevel.android.waterkaarten.tabs.routes.mapdialog.plan.PlanRouteFragment
import nl.cyrevel.android.waterkaarten.tabs.routes.section.CuratedRouteItemViewHolder
import nl.cyrevel.android.waterkaarten.tabs.routes.section.MyRouteSection
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil

import org.koin.android.ext.android.inject

class RoutesFragment : BaseFragment(), RouteSyncServiceListener {

    companion object {
        const val SORT_TYPE_DIST = "DISTANCE"
        const val SORT_TYPE_DATE = "DATE"
        private const val SORT_TYPE_TITLE = "TITLE"

        private const val MY_ROUTES_SECTION_KEY = "MYROUTES"

        /**
         * Builds a new Track named after the current local time in the pattern day-month-year
         * hours:minutes:seconds and marks it temporary. It stores the track through the given
         * helper before returning it, so callers always receive an already persisted track.
         */
        fun createRoute(type: Int, routeRoomHelper: RouteRoomHelper): Track {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            val date = dateFormat.format(Date())

            val track = Track.newInstance(name = date, type = type)
            track.temporary = true
            // Type 0 is a recorded track
            if (type == 0) {
                track.beingTracked = true
            } else {
                track.needsUpload = true
            }
            routeRoomHelper.insertOrUpdate(track)
            return track
        }
    }

    private val messages : Messages by inject()
    private val unitsService : UnitsService by inject()
    private val routeSyncService : RouteSyncService by inject()
    private val analytics : AnalyticsService by inject()

    /**
     * Assigned only in onViewCreated; shown and routesChanged dereference it, so they must not run
     * before the view has been created.
     */
    internal lateinit var routesController: RouteControllerImpl

    private var sectionAdapter: SectionedRecyclerViewAdapter? = null
    private var myRouteSection: MyRouteSection? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Remembered so routesChanged can re-apply the same ordering after a reload instead of falling
     * back to title order.
     */
    internal var sortType = SORT_TYPE_TITLE

    override fun isStatusBarLight() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_routes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context or activity nothing is set up, including routesController.
        val ctx = context ?: return
        val act = activity ?: return

        // Passing this as the listener is what makes the controller call routesChanged once routes
        // are loaded.
        routesController = RouteControllerImpl(
            app,
            act,
            parentFragmentManager,
            ctx,
            messages,
            unitsService,
            localizationService,
            routeSyncService,
            this,
            analytics
        )

        // The adapter and its section must exist before any load starts, because
        // setMyRouteSectionData writes into myRouteSection.
        setupRecyclerView(ctx, view)

        setupView(view)

        // Initialise filter selections
        initialiseSortPicker()

        // Pull down refresh
        view.findViewById<SwipeRefreshLayout>(R.id.routes_refresh_container).setOnRefreshListener {
            // The spinner is cleared only after the server sync and the list reload have both
            // finished; the safe call tolerates the view having been destroyed in the meantime.
            coroutineScope.launch {
                loadRouteAndRefresh()
                view.findViewById<SwipeRefreshLayout>(R.id.routes_refresh_container)?.isRefreshing =
                    false
            }
            Analytics.inst().log(AnalyticsKey.RouteRefresh)
        }

        // Initial load: syncs with the server first, then fills the list.
        coroutineScope.launch {
            loadRouteAndRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only plan-route results other than RESULT_CLOSED are handled here; an unlisted result
        // code for that request matches no branch and is ignored.
        if (requestCode == PlanRouteActivity.REQUEST_CODE && resultCode != PlanRouteActivity.RESULT_CLOSED) {
            when(resultCode) {
                PlanRouteActivity.RESULT_AUTOMATIC -> planAutomaticRoute()
                // Manual planning creates a type 1 track, while recording creates a type 0 track.
                PlanRouteActivity.RESULT_MANUAL -> createTrack(1)
                PlanRouteActivity.RESULT_TRACK -> createTrack(0)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun shown() {
        super.shown()
        // Reloads every time the tab is shown, so edits made elsewhere appear without a
        // pull-to-refresh.
        routesController.loadMyRoutes()
    }

    /**
     * Passes false so a reload re-sorts without logging a sort analytics event.
     */
    override fun routesChanged() {
        // Refresh or update the current sort
        when (sortType) {
            SORT_TYPE_DATE -> onSortByDateClicked(false)
            SORT_TYPE_DIST -> onSortByDistanceClicked(false)
            else -> onSortByTitleClicked(false)
        }
    }

    private fun setupRecyclerView(ctx: Context, view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)

        val layoutManager = LinearLayoutManager(ctx)
        recyclerView?.layoutManager = layoutManager

        // Animate layout changes
        recyclerView?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        addRecyclerViewBottomSpace()

        initializeAdapter()
    }

    private fun addRecyclerViewBottomSpace() {
        // Extra space below the last item
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Only the last adapter position gets the extra bottom offset. With 5 items, position
            // 4 gets the spacing. The dataSize > 0 check matters because with 0 items dataSize - 1
            // is -1, which equals RecyclerView.NO_POSITION for a detached child.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val dataSize = state.itemCount
                val position = parent.getChildAdapterPosition(view)

                if (dataSize > 0 && position == dataSize - 1) {
                    outRect.set(0, 0, 0,
                        resources
                            .getDimension(R.dimen.partial_downloads_bottom_spacing)
                            .toInt()
                    )
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        })
    }

    private fun initializeAdapter() {
        val ctx = context ?: return
        sectionAdapter = SectionedRecyclerViewAdapter()

        // The controller must also implement RouteAdapterListener, otherwise this cast throws.
        val list = routesController as CuratedRouteItemViewHolder.RouteAdapterListener
        val section = MyRouteSection(ctx, list, parentFragmentManager, unitsService)
        myRouteSection = section
        // The section stays in LOADING until the first setMyRouteSectionData call switches it to
        // LOADED.
        section.setState(Section.State.LOADING)
        sectionAdapter?.addSection(MY_ROUTES_SECTION_KEY, myRouteSection)
        recyclerView?.adapter = sectionAdapter
    }

    private fun setupView(view: View) {
        // The empty-state panel stays hidden until a loaded list proves to be empty.
        view.findViewById<ConstraintLayout>(R.id.add_route_container).visibility = View.GONE
        // Set top padding to include status bar
        val topPadding = resources.getDimension(R.dimen.routes_top_margin) + statusBarHeight
        val container = view.findViewById<LinearLayout>(R.id.routes_header_container)
        container.setPadding(container.paddingLeft, topPadding.toInt(), container.paddingRight, container.paddingBottom)

        // Plan route button
        val planRouteBtn = view.findViewById<CardView>(R.id.plan_route_button)
        ButtonStyleUtil.buttonEffect(planRouteBtn)
        view.findViewById<CardView>(R.id.plan_route_button).setOnClickListener { v ->
            Analytics.inst().log(AnalyticsKey.RoutePlanRoute)
            // Tablets show the planner as a dialog bound to this fragment, while phones get a full
            // activity whose result returns through onActivityResult.
            if (isTablet) {
                PlanRouteFragment(this).show(parentFragmentManager, null)
            } else {
                startActivityForResult(
                    Intent(requireContext(), PlanRouteActivity::class.java),
                    PlanRouteActivity.REQUEST_CODE
                )
            }
        }

        // Animate layout changes
        view.findViewById<SwipeRefreshLayout>(R.id.routes_refresh_container).layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        view.findViewById<LinearLayout>(R.id.routes_container).layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }

    suspend fun loadRouteAndRefresh() {
        // The sync runs on the IO dispatcher; loadMyRoutes then runs back on the caller's
        // dispatcher after the sync completes.
        withContext(Dispatchers.IO) {
            app.routesManager.synchronizeLocalWithServer(null)
        }
        // Reload the list
        routesController.loadMyRoutes()
    }

    private fun initialiseSortPicker() {
        view!!.findViewById<RelativeLayout>(R.id.sort_by_date_button).setOnClickListener {
            // Tapping the already active sort does nothing, which keeps the indicator from being
            // animated by a zero or repeated offset.
            if (this.sortType != SORT_TYPE_DATE) {
                this.onSortByDateClicked()
                animateFilterButton(it)
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.sort_by_title_button).setOnClickListener {
            if (this.sortType != SORT_TYPE_TITLE) {
                this.onSortByTitleClicked()
                animateFilterButton(it)
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.sort_by_distance_button).setOnClickListener {
            if (this.sortType != SORT_TYPE_DIST) {
                this.onSortByDistanceClicked()
                animateFilterButton(it)
            }
        }

        val filterButton = view!!.findViewById<RelativeLayout>(R.id.filter_button)
        ButtonStyleUtil.buttonEffect(filterButton)
        view!!.findViewById<RelativeLayout>(R.id.filter_button).setOnClickListener {
            // The analytics key is picked from the visibility before the toggle: visible means
            // this tap hides the menu.
            val shouldDismiss =
                view!!.findViewById<CardView>(R.id.filter_buttons_main_container).visibility == View.VISIBLE
            Analytics.inst().log(if (shouldDismiss) AnalyticsKey.RouteHideSortMenu else AnalyticsKey.RouteShowSortMenu)
            view!!.findViewById<CardView>(R.id.filter_buttons_main_container).visibility =
                if (shouldDismiss) View.GONE else View.VISIBLE
        }
    }

    private fun animateFilterButton(to: View) {
        val fromRect = Rect()
        this.view!!.findViewById<CardView>(R.id.sort_active_view).getGlobalVisibleRect(fromRect)
        val toRect = Rect()
        to.getGlobalVisibleRect(toRect)
        // Horizontal distance between the two centres in screen coordinates. For example, an
        // indicator centred at x=100 and a target at x=300 give dX=200, and xBy moves the
        // indicator 200 px right of where it is now.
        val dX = toRect.centerX() - fromRect.centerX()

        this.view!!.findViewById<CardView>(R.id.sort_active_view).animate().xBy(dX.toFloat())
    }

    internal fun onSortByTitleClicked(isUserClick: Boolean = true) {
        if (isUserClick) {
            Analytics.inst().log(AnalyticsKey.RouteSortTitle)
        }
        sortType = SORT_TYPE_TITLE
        // sortedBy returns a new list, so routesManager.myRoutes keeps its own order. Lower-casing
        // makes the title order ignore case.
        app.routesManager.myRoutes.sortedBy { it.name.lowercase(Locale.getDefault()) }.also { setMyRouteSectionData(it) }
    }

    internal fun onSortByDistanceClicked(isUserClick: Boolean = true) {
        if (isUserClick) {
            Analytics.inst().log(AnalyticsKey.RouteSortDistance)
        }
        sortType = SORT_TYPE_DIST
        // Ascending, so the shortest route comes first.
        app.routesManager.myRoutes.sortedBy { it.distance }.also { setMyRouteSectionData(it) }
    }

    internal fun onSortByDateClicked(isUserClick: Boolean = true) {
        if (isUserClick) {
            Analytics.inst().log(AnalyticsKey.RouteSortDate)
        }
        sortType = SORT_TYPE_DATE
        // Descending, so the newest route comes first.
        app.routesManager.myRoutes.sortedByDescending { it.dateCreated }.also { setMyRouteSectionData(it) }
    }

    private fun setMyRouteSectionData(tracks: List<Track>) {
        // Any exception here, including view being null after the view is destroyed, is logged and
        // the update is skipped.
        try {
            // Shows the add-route prompt only when there are no routes to list.
            view!!.findViewById<ConstraintLayout>(R.id.add_route_container).visibility =
                if (tracks.isEmpty()) View.VISIBLE else View.GONE
            myRouteSection?.setList(tracks)
            myRouteSection?.setState(Section.State.LOADED)
            sectionAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.d("WKApp", "Route section error", e)
            e.printStackTrace()
        }
    }

    private fun planAutomaticRoute() {
        (activity as? HomeActivity)?.mapController()?.startAutomatedRouteCreation()
        (activity as? HomeActivity)?.selectTab(HomeActivity.Tab.MAP)
        Analytics.inst().log(AnalyticsKey.RouteAutomaticStart)
    }

    private fun createTrack(trackType: Int) {
        // Type 0 records a track, type 1 plans a custom route
        Analytics.inst().log(if (trackType == 0) AnalyticsKey.RouteRecordStart else AnalyticsKey.RouteCustomStart)

        val rrh = app.routeRoomHelper
        // The track is already stored before the map controller starts working on it.
        val track = createRoute(trackType, rrh)

        // Only types 0 and 1 start anything; both branches require the activity to be a
        // HomeActivity.
        when (trackType) {
            1 -> (activity as HomeActivity).mapController().startCreateTrack(track)
            0 -> (activity as HomeActivity).mapController().startTracking(track)
        }
    }

    /**
     * Reacts when the changed key contains either distance-unit key as a substring. Only the
     * BIG_DISTANCE unit is passed to the section, and the list is redrawn afterwards.
     */
    fun reloadPreferences(prefs: SharedPreferences?, changedKey: String) {
        val ctx = context ?: return
        val unitsKey = ctx.getString(LookupType.BIG_DISTANCE.key)
        val unitsKey2 = ctx.getString(LookupType.SMALL_DISTANCE.key)
        if (changedKey.contains(unitsKey) || changedKey.contains(unitsKey2)) {
            myRouteSection?.setDistanceUnits(unitsService.lookup(LookupType.BIG_DISTANCE))
            sectionAdapter?.notifyDataSetChanged()
        }
    }
}
