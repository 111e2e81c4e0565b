/*
 * Drives a route-creation bottom sheet whose one inflated view holds panels for several route
 * modes. setViewFromMode is the entry point: it shows one group of panels, hides the others, and
 * rewrites titles, descriptions, button labels and click listeners for the chosen mode. Button
 * presses log an analytics event and forward to a nullable callback property, which the owner
 * assigns. Touches outside the sheet content go to the map view, so the map stays usable while the
 * sheet is open. Back presses go to the HomeState stored by the latest setViewFromMode call.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.RouteMode
import nl.cyrevel.android.waterkaarten.model.StepCreation
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil
import nl.cyrevel.android.waterkaarten.utils.views.ViewUtils

/**
 * The fourth argument given to BottomSheetDialogImpl is the route_creation_bottom_sheet layout
 * inside bottomSheetView, which is the same layout that dispatchTouchEvent uses for its bounds
 * check. Views are found again on each access and reused across modes, so each mode setup
 * overwrites labels and listeners left by the previous one.
 */
class RouteCreationBottomDialog(context: Context,
                                private val mapController: MapController,
                                private val bottomSheetView: View,
                                private val localizationService: LocalizationService)
    : BottomSheetDialogImpl(context, mapController, bottomSheetView, bottomSheetView.findViewById(R.id.route_creation_bottom_sheet)) {

    /**
     * Each setup shows or hides whole groups at once. AUTOMATIC and DTG_POINT show this group,
     * CUSTOM and RECORD show the record group, SAVE shows the save group, and ORIGIN_POINT shows
     * the from-POI group.
     */
    private val createAutomaticRouteViews = arrayOf(R.id.automatic_route_layout)
    /**
     * Shown only for AUTOMATIC when the step is not DEPARTURE; every other setup hides it.
     */
    private val createIntermediateAutomaticRouteViews = arrayOf(R.id.automatic_intermediate_route_layout)
    private val createCustomRouteViews = arrayOf( R.id.record_route_layout)
    /**
     * saved_route_layout is in this group, but setupSaveRoute hides it again right after showing
     * the group, so it appears only after a successful save.
     */
    private val createSaveRouteViews = arrayOf( R.id.start_route_layout, R.id.route_create_tags_scroll_view, R.id.save_route_layout, R.id.saved_route_layout)
    private val createAutomaticRouteFromPoi = arrayOf (R.id.automatic_route_from_poi_layout)

    /**
     * Replaced on every setViewFromMode call, and the default argument is null. A call without a
     * HomeState therefore makes back presses do nothing.
     */
    private var homeState: HomeState? = null

    /**
     * Click handlers read these properties at click time, not at setup time, so a callback
     * assigned after setViewFromMode still takes effect. Handlers written with ?.let or ?.also
     * skip both the analytics log and the action while their callback is null.
     */
    var startRouteCallback: (() -> Unit)? = null
    var saveRouteCallback: ((String) -> Unit)? = null

    var automaticRouteFromChosenLocationButtonCallback: (() -> Unit)? = null
    var automaticRouteFromLocationButtonCallback: (() -> Unit)? = null

    var automaticRouteChooseButtonCallback: (() -> Unit)? = null

    var automaticIntermediateButtonCallback: (() -> Unit)? = null
    var automaticUndoButtonCallback: (() -> Unit)? = null

    var recordRouteSaveCallback: (() -> Unit)? = null
    var recordRouteStopCallback: (() -> Unit)? = null
    /**
     * Returns the new paused state. true logs a pause and relabels the button "resume"; false logs
     * a resume and relabels it "pause".
     */
    var recordRoutePauseCallback: (() -> Boolean)? = null

    /**
     * Both this and manualRouteAddCallback return the point count after the change. That count
     * enables undo when it is non-zero and done when it is at least 2.
     */
    var manualRouteUndoCallback: (() -> Int)? = null
    var manualRouteAddCallback: (() -> Int)? = null
    var manualRouteSaveCallback: (() -> Unit)? = null
    /**
     * Queried only once, when manual mode is set up, to set the initial enabled state of the undo
     * and done buttons.
     */
    var containsPointCallback: (() -> Int)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localizationService.getLocalizedContext()
        // Only the close button gets its press effect here; the other buttons get theirs in the
        // mode setups each time a mode is applied.
        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.route_bottom_sheet_close_button))
    }


    /**
     * While the sheet is not being dragged, a touch whose raw x/y falls outside the sheet content
     * is sent to the map view instead of the dialog. It returns false when mapController has no
     * view. During a drag every event goes to the dialog, so a drag that leaves the content bounds
     * is not cut off. BottomSheetBehavior.from throws if bottomSheetView's parent has no
     * BottomSheetBehavior.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val sheetBehavior = BottomSheetBehavior.from(bottomSheetView.parent as View)
        if (sheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING) {
            val bottomSheetContent = bottomSheetView.findViewById<LinearLayout>(R.id.route_creation_bottom_sheet)
            if (!ViewUtils.inViewInBounds(bottomSheetContent, ev.rawX.toInt(), ev.rawY.toInt())) {
                return mapController.view()?.dispatchTouchEvent(ev) ?: false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * super is not called, so back does not dismiss the dialog by itself. Handling is left to
     * homeState and is ignored when homeState is null.
     */
    override fun onBackPressed() {
        homeState?.onBackButtonPressed()
    }

    /**
     * ORIGIN_POINT setup. Only the from-POI panel stays visible, offering two choices: pick a
     * departure location on the map or start from the current position.
     */
    private fun setupAutomaticRouteFromPoi(bottomSheetView: View) {
        //hide all other views from custom route and saveroute route
        for (viewId in createSaveRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createAutomaticRouteFromPoi) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.VISIBLE
        }

        for (viewId in createAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createIntermediateAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createCustomRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        bottomSheetView.findViewById<TextView>(R.id.title_route_create).text = context.getString(R.string.plan_a_route)
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(context.getString(R.string.navigate_from_where))

        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.choose_departure_location_button))
        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.my_location_button))

        // Listeners are replaced, not added, each time this setup runs, so repeated calls do not
        // stack handlers.
        bottomSheetView.findViewById<Button>(R.id.choose_departure_location_button).setOnClickListener {
            this.automaticRouteFromChosenLocationButtonCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteAutomaticFromLocationChosen)
                it()
            }
        }

        bottomSheetView.findViewById<Button>(R.id.my_location_button).setOnClickListener {
            this.automaticRouteFromLocationButtonCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteAutomaticFromMyPosition)
                it()
            }
        }
    }

    /**
     * AUTOMATIC setup. For example, with DEPARTURE the user sees the automated_route_desc text and
     * a blue "starting point" button that logs RouteAutomaticStartingPoint. With any other step
     * the text and button switch to the destination versions, the button turns green, and the
     * intermediate panel appears.
     */
    private fun setupAutomaticRoute(bottomSheetView: View, stepCreation: StepCreation) {
        //hide all other views for custom route and saveroute view
        for (viewId in createSaveRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }
        for (viewId in createAutomaticRouteFromPoi) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createIntermediateAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.VISIBLE
        }
        for (viewId in createCustomRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        bottomSheetView.findViewById<TextView>(R.id.title_route_create).text = context.getString(R.string.automatic_route_title)
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(
                if (stepCreation == StepCreation.DEPARTURE) context.getString(R.string.automated_route_desc) else context.getString(R.string.automated_route_destination_desc)
        )

        bottomSheetView.findViewById<Button>(R.id.choose_point_button).setText(
                if (stepCreation == StepCreation.DEPARTURE) context.getString(R.string.starting_point_button) else context.getString(R.string.destination_point_button)
        )

        // The intermediate layout was hidden above and is shown again here for non-departure
        // steps. Its undo and intermediate listeners are attached only in this branch, and they
        // persist on the reused views afterwards.
        if (stepCreation != StepCreation.DEPARTURE) {
            bottomSheetView.findViewById<LinearLayout>(R.id.automatic_intermediate_route_layout).visibility = View.VISIBLE
            bottomSheetView.findViewById<Button>(R.id.undo_button).setOnClickListener {
                this.automaticUndoButtonCallback?.let {
                    Analytics.inst().log(AnalyticsKey.RouteAutomaticUndo)
                    it()
                }
            }
            bottomSheetView.findViewById<Button>(R.id.intermediate_button).setOnClickListener {
                this.automaticIntermediateButtonCallback?.let {
                    Analytics.inst().log(AnalyticsKey.RouteAutomaticIntermediate)
                    it()
                }
            }
        }
        bottomSheetView.findViewById<Button>(R.id.choose_point_button).setBackgroundResource(
                if (stepCreation == StepCreation.DEPARTURE) R.drawable.poi_button_blue else R.drawable.poi_button_green
        )
        bottomSheetView.findViewById<Button>(R.id.choose_point_button).setOnClickListener {
            this.automaticRouteChooseButtonCallback?.let {
                // The same choose callback serves both the start and destination steps; only the
                // logged key tells them apart.
                Analytics.inst().log(if (stepCreation == StepCreation.DEPARTURE) AnalyticsKey.RouteAutomaticStartingPoint else AnalyticsKey.RouteAutomaticDestination)
                it()
            }
        }

        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.choose_point_button))
    }

    /**
     * DTG_POINT setup reuses the automatic panel, always in its green destination form and without
     * the intermediate panel. It shares automaticRouteChooseButtonCallback with AUTOMATIC but logs
     * DTGDestinationClicked instead.
     */
    private fun setupDTGRoute(bottomSheetView: View) {
        //hide all other views for custom route and saveroute view
        for (viewId in createSaveRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }
        for (viewId in createAutomaticRouteFromPoi) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createIntermediateAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.VISIBLE
        }

        for (viewId in createCustomRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        bottomSheetView.findViewById<TextView>(R.id.title_route_create).text = context.getString(R.string.dtg_route_title)
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(
                context.getString(R.string.dtg_route_destination_desc))

        bottomSheetView.findViewById<Button>(R.id.choose_point_button).setText(context.getString(R.string.destination_point_button))
        bottomSheetView.findViewById<Button>(R.id.choose_point_button).setBackgroundResource(R.drawable.poi_button_green)

        bottomSheetView.findViewById<Button>(R.id.choose_point_button).setOnClickListener {
            this.automaticRouteChooseButtonCallback?.let {
                Analytics.inst().log(AnalyticsKey.DTGDestinationClicked)
                it()
            }
        }

        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.choose_point_button))
    }

    /**
     * Called only from setupCustomRoute, which has already shown the record layout and labelled
     * the green button "done". The red, blue and green buttons are shared with manual mode, so
     * this overwrites their labels and listeners: red is stop, blue is pause/resume, green is
     * done.
     */
    private fun setupRecordingRoute(bottomSheetView: View) {
        //show/hide logic is already configured in custom route
        bottomSheetView.findViewById<TextView>(R.id.title_route_create).text = context.getString(R.string.record_route_desc)
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(context.getString(R.string.record_route_desc))
        bottomSheetView.findViewById<Button>(R.id.red_button).setText(context.getString(R.string.stop_button))
        bottomSheetView.findViewById<Button>(R.id.blue_button).setText(context.getString(R.string.pause_button))

        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.blue_button),
                bottomSheetView.findViewById(R.id.red_button),
                bottomSheetView.findViewById(R.id.green_button))

        // Re-enabled explicitly because a previous manual setup may have disabled the red button
        // when it had zero points.
        bottomSheetView.findViewById<Button>(R.id.red_button).isEnabled = true
        bottomSheetView.findViewById<Button>(R.id.red_button).setOnClickListener {
            this.recordRouteStopCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteRecordStop)
                it()
                // The created route is dismissed only after the stop callback runs, and neither
                // happens while recordRouteStopCallback is null.
                mapController.dismissCreatedRoute()
            }
        }
        bottomSheetView.findViewById<Button>(R.id.blue_button).setOnClickListener {
            this.recordRoutePauseCallback?.let {
                val isPaused = it()
                Analytics.inst().log(if (isPaused) AnalyticsKey.RouteRecordPause else AnalyticsKey.RouteRecordResume)
                bottomSheetView.findViewById<Button>(R.id.blue_button).text = context.getString( if (isPaused) R.string.resume_button else  R.string.pause_button)
            }
        }
        bottomSheetView.findViewById<Button>(R.id.green_button).setOnClickListener {
            this.recordRouteSaveCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteRecordDone)
                it()
            }
        }
    }

    /**
     * Manual setup. Red is undo and blue is add, with enabled states derived from the point count.
     * At 0 points both undo and done are disabled, at 1 point undo is enabled and done is
     * disabled, and at 2 or more both are enabled.
     */
    private fun setupManualRoute(bottomSheetView: View) {
        bottomSheetView.findViewById<TextView>(R.id.title_route_create).text = context.getString(R.string.custom_route_title)
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(context.getString(R.string.custom_route_desc))
        bottomSheetView.findViewById<Button>(R.id.red_button).setText(context.getString(R.string.undo_button))
        bottomSheetView.findViewById<Button>(R.id.blue_button).setText(context.getString(R.string.add_button))
        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.blue_button),
                bottomSheetView.findViewById(R.id.red_button),
                bottomSheetView.findViewById(R.id.green_button))

        // A missing callback counts as 0 points, so undo and done start disabled.
        val numberPoints = this.containsPointCallback?.invoke() ?: 0
        bottomSheetView.findViewById<Button>(R.id.red_button).isEnabled = numberPoints != 0
        bottomSheetView.findViewById<Button>(R.id.green_button).isEnabled = numberPoints >= 2

        bottomSheetView.findViewById<Button>(R.id.red_button).setOnClickListener {
            this.manualRouteUndoCallback?.also { callback ->
                Analytics.inst().log(AnalyticsKey.RouteCustomUndo)
                val n = callback()
                bottomSheetView.findViewById<Button>(R.id.red_button).isEnabled = (n !=0)
                bottomSheetView.findViewById<Button>(R.id.green_button).isEnabled = (n >= 2)
            }
        }

        bottomSheetView.findViewById<Button>(R.id.blue_button).setOnClickListener {
            this.manualRouteAddCallback?.also { callback ->
                Analytics.inst().log(AnalyticsKey.RouteCustomAdd)
                val n = callback()
                // Undo is enabled unconditionally after an add; only done depends on the returned
                // count.
                bottomSheetView.findViewById<Button>(R.id.red_button).isEnabled = true
                bottomSheetView.findViewById<Button>(R.id.green_button).isEnabled = n>= 2
            }
        }
        bottomSheetView.findViewById<Button>(R.id.green_button).setOnClickListener {
            this.manualRouteSaveCallback?.also { callback ->
                Analytics.inst().log(AnalyticsKey.RouteCustomDone)
                callback()
            }
        }
    }

    /**
     * Shared by CUSTOM (record false) and RECORD (record true). It hides the automatic,
     * intermediate, POI and save groups, shows the record layout, and sets the green button to
     * "done" before delegating the button roles.
     */
    private fun setupCustomRoute(bottomSheetView: View, record: Boolean) {
        //hide all other views for automatic  route and saveroute view
        for (viewId in createSaveRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }
        for (viewId in createAutomaticRouteFromPoi) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }
        for (viewId in createAutomaticRouteViews + createIntermediateAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createCustomRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.VISIBLE
        }

        bottomSheetView.findViewById<Button>(R.id.green_button).setText(context.getString(R.string.done_button))
        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.green_button))
        if (record) {
            setupRecordingRoute(bottomSheetView)
        } else {
            setupManualRoute(bottomSheetView)
        }
    }

    /**
     * SAVE setup. It starts with the name field empty and the entry row and save button visible.
     * The start button is wired in the same pass.
     */
    private fun setupSaveRoute(bottomSheetView: View) {
        //hide all other views for custom route and automatic route view
        for (viewId in createSaveRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.VISIBLE
        }
        for (viewId in createAutomaticRouteFromPoi) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createAutomaticRouteViews + createIntermediateAutomaticRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        for (viewId in createCustomRouteViews) {
            val viewToUpdate = bottomSheetView.findViewById<View>(viewId)
            viewToUpdate.visibility = View.GONE
        }

        // Undoes the group's VISIBLE for this one layout, so the saved confirmation stays hidden
        // until a name has been saved.
        bottomSheetView.findViewById<LinearLayout>(R.id.saved_route_layout).visibility = View.GONE
        bottomSheetView.findViewById<RelativeLayout>(R.id.enter_title).visibility = View.VISIBLE
        bottomSheetView.findViewById<Button>(R.id.save_route_button).visibility = View.VISIBLE
        bottomSheetView.findViewById<TextView>(R.id.title_route_create).text = context.getString(R.string.save_route_title)
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(context.getString(R.string.save_route_desc))
        bottomSheetView.findViewById<Button>(R.id.green_button).setText(context.getString(R.string.done_button))
        bottomSheetView.findViewById<EditText>(R.id.name_route).setText("")
        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.green_button))
        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.save_route_button))

        bottomSheetView.findViewById<Button>(R.id.save_route_button).setOnClickListener {
            val inputtedName =  bottomSheetView.findViewById<EditText>(R.id.name_route).text.toString()
            // Only a zero-length name is rejected; whitespace-only names are passed on as typed. A
            // rejected name turns the description into an error message with the darker_salmon
            // colour and an error background, and the callback is not invoked.
            if (inputtedName.isEmpty()) {
                bottomSheetView.findViewById<TextView>(R.id.desc_route_create).text = context.getString(R.string.save_route_error_missing_title)
                bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setTextColor(ContextCompat.getColor(context, R.color.darker_salmon))
                bottomSheetView.findViewById<RelativeLayout>(R.id.enter_title).setBackgroundResource(R.drawable.poi_button_grey_error)
                return@setOnClickListener
            }
            // Resets the error styling a previous empty attempt may have left, before saving.
            bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(context.getString(R.string.save_route_desc))
            bottomSheetView.findViewById<RelativeLayout>(R.id.enter_title).setBackgroundResource(R.drawable.poi_button_grey)
            bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setTextColor(ContextCompat.getColor(context, R.color.dusk))

            this.saveRouteCallback?.invoke(inputtedName)

            // beginDelayedTransition must run before the visibility changes below so that they
            // fade over 300 ms instead of switching instantly. The cast requires bottomSheetView
            // to be a ViewGroup and throws otherwise.
            val transition = Fade()
            transition.duration = 300
            transition.addTarget(bottomSheetView.findViewById<RelativeLayout>(R.id.enter_title))
            transition.addTarget(bottomSheetView.findViewById<Button>(R.id.save_route_button))
            transition.addTarget(bottomSheetView.findViewById<LinearLayout>(R.id.saved_route_layout))
            TransitionManager.beginDelayedTransition(bottomSheetView as ViewGroup, transition)

            // Swaps the name entry and save button for the saved confirmation, so a second save
            // cannot be triggered from this panel.
            bottomSheetView.findViewById<RelativeLayout>(R.id.enter_title).visibility = View.GONE
            bottomSheetView.findViewById<Button>(R.id.save_route_button).visibility = View.GONE
            bottomSheetView.findViewById<LinearLayout>(R.id.saved_route_layout).visibility = View.VISIBLE

        }

        ButtonStyleUtil.buttonEffect(bottomSheetView.findViewById(R.id.start_route_button))
        bottomSheetView.findViewById<Button>(R.id.start_route_button).setOnClickListener {
            // The create-route UI is dismissed first and then startRouteCallback is invoked. The
            // dismissal happens even when the callback is null.
            mapController.dismissCreateRoute()
            this.startRouteCallback?.invoke()
        }

        // Clears the hint while the field has focus and restores the enter_title_button text when
        // focus leaves.
        bottomSheetView.findViewById<EditText>(R.id.name_route).setOnFocusChangeListener { _, hasFocus ->
            bottomSheetView.findViewById<EditText>(R.id.name_route).setHint(if (hasFocus) "" else context.getString(R.string.enter_title_button))
        }
    }

    /**
     * This entry point must be called after construction to configure the sheet; it can be called
     * again to switch modes on the same views. The homeState is stored before any setup runs. Any
     * RouteMode value not listed falls into the empty else branch and leaves the panels as they
     * were.
     */
    fun setViewFromMode(mode: RouteMode, stepCreation: StepCreation, homeState: HomeState? = null) {
        this.homeState = homeState
        when (mode) {
            RouteMode.AUTOMATIC -> {
                setupAutomaticRoute(bottomSheetView, stepCreation)
            }
            RouteMode.DTG_POINT -> {
                setupDTGRoute(bottomSheetView)
            }
            RouteMode.CUSTOM -> {
                setupCustomRoute(bottomSheetView, false)
            }
            RouteMode.RECORD -> {
                setupCustomRoute(bottomSheetView, true)
            }
            RouteMode.ORIGIN_POINT -> {
                setupAutomaticRouteFromPoi(bottomSheetView)
            }
            RouteMode.SAVE -> {
                setupSaveRoute(bottomSheetView)
            }
            else -> {
            }
        }
    }

    /**
     * Overwrites the description shown by the current mode. The next setViewFromMode call, or a
     * save attempt in SAVE mode, replaces it again.
     */
    fun updateDescriptionText(text: String) {
        bottomSheetView.findViewById<TextView>(R.id.desc_route_create).setText(text)
    }
}
