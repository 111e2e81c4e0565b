/*
 * Drives a route-creation bottom sheet in three modes: placing points by hand, recording a route,
 * and naming and saving a finished route. setViewFromMode is the entry point; CUSTOM and RECORD go
 * through setupCustomRoute, which fixes the layout and hands off to the manual or recording setup,
 * while SAVE goes to setupSaveRoute. Every setup resizes the panel through the
 * BottomSheetInteractor and replaces the listeners on the shared red, blue and green buttons, so
 * the last mode applied wins. The real work is done by whoever assigns the callback properties; a
 * tap whose callback is still null does nothing.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.PlanRouteBottomSheetBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.model.RouteMode
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.map.BottomSheetInteractor
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil
import org.koin.android.ext.android.getKoinScope

class RouteCreationFragment : BaseFragment() {

    /**
     * Kept from the last setViewFromMode call.
     */
    private var homeState: HomeState? = null

    var startRouteCallback: (() -> Unit)? = null
    var saveRouteCallback: ((String) -> Unit)? = null
    var closeTapped: (() -> Unit)? = null

    /**
     * Undo and add return the route's point count after the change, which decides which buttons
     * are enabled.
     */
    var manualRouteUndoCallback: (() -> Int)? = null
    var manualRouteAddCallback: (() -> Int)? = null
    var manualRouteSaveCallback: (() -> Unit)? = null
    var recordRouteStopCallback: (() -> Unit)? = null
    var recordRouteSaveCallback: (() -> Unit)? = null
    /**
     * Returns true when recording is now paused and false when it has resumed.
     */
    var recordRoutePauseCallback: (() -> Boolean)? = null


    /**
     * Asked once, during manual setup, for the number of points already in the route.
     */
    var containsPointCallback: (() -> Int)? = null

    private lateinit var binding: PlanRouteBottomSheetBinding
    /**
     * Resolved from the Koin scope on first use, which is the first mode setup, not fragment
     * creation.
     */
    val bottomSheetInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<BottomSheetInteractor>()
    }

    override fun isStatusBarLight() = true

    // Layout views
    private val createCustomRouteViews = arrayOf(
        R.id.record_route_layout
    )

    /**
     * These views belong only to save mode; custom and record modes hide them.
     */
    private val createSaveRouteViews = arrayOf(
        R.id.enter_title,
        R.id.save_route_button,
        R.id.save_route_layout,
        R.id.start_route_layout
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so setViewFromMode returns silently if it is called before this
        // runs.
        binding = PlanRouteBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButtonStyleUtil.buttonEffect(binding.routeBottomSheetCloseButton)
        // The close listener is set once here, unlike the mode buttons, which each setup rebinds.
        binding.routeBottomSheetCloseButton.setOnClickListener { closeTapped?.invoke() }
    }

    private fun setupRecordingRoute(bottomSheetView: PlanRouteBottomSheetBinding) {
        // A detached fragment has no context, so nothing is changed.
        val context = this.context ?: return
        bottomSheetInteractor.setPanelHeight(context.resources.getDimension(R.dimen.tracking_popup_height).toInt())

        binding.titleRouteCreate.text = context.getString(R.string.record_route_desc)
        binding.descRouteCreate.text = context.getString(R.string.record_route_desc)
        binding.redButton.text = context.getString(R.string.stop_button)
        binding.blueButton.text = context.getString(R.string.pause_button)

        ButtonStyleUtil.buttonEffect(binding.blueButton, binding.redButton, binding.greenButton)

        // Both are forced on because an earlier manual setup may have disabled them.
        binding.redButton.isEnabled = true
        binding.greenButton.isEnabled = true
        binding.redButton.setOnClickListener {
            // A null stop callback also skips closeTapped, so the sheet stays open.
            recordRouteStopCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteRecordStop)
                it()
                closeTapped?.invoke()
            }
        }

        // Pause button
        binding.blueButton.setOnClickListener {
            recordRoutePauseCallback?.let {
                // The returned flag is the new state; true turns the label into resume, false back
                // into pause.
                val pause = it()
                Analytics.inst().log(if (pause) AnalyticsKey.RouteRecordPause else AnalyticsKey.RouteRecordResume)
                binding.blueButton.text = if (pause) context.getString(R.string.resume_button) else context.getString(R.string.pause_button)
            }
        }

        // Done button
        binding.greenButton.setOnClickListener {
            recordRouteSaveCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteRecordDone)
                it()
            }
        }
    }

    private fun setupManualRoute(bottomSheetView: PlanRouteBottomSheetBinding) {
        val context = this.context ?: return
        bottomSheetInteractor.setPanelHeight(context.resources.getDimension(R.dimen.tracking_popup_height).toInt())

        binding.titleRouteCreate.text = context.getString(R.string.custom_route_title)
        binding.descRouteCreate.text = context.getString(R.string.custom_route_desc)
        binding.redButton.text = context.getString(R.string.undo_button)
        binding.blueButton.text = context.getString(R.string.add_button)

        ButtonStyleUtil.buttonEffect(binding.blueButton, binding.redButton, binding.greenButton)

        // Captured by the click lambdas and refreshed from the undo and add results. With 0
        // points, undo and done are off; after add returns 1, undo is on; at 2, done is on.
        var numberPoints = containsPointCallback?.invoke() ?: 0

        // A point in the route
        binding.redButton.isEnabled = numberPoints != 0

        // At least 2 points for a route
        binding.greenButton.isEnabled = numberPoints >= 2

        // Undo button
        binding.redButton.setOnClickListener {
            manualRouteUndoCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteCustomUndo)
                numberPoints = it()
                binding.redButton.isEnabled = numberPoints != 0
                binding.greenButton.isEnabled = numberPoints >= 2
            }
        }

        // Add button
        binding.blueButton.setOnClickListener {
            manualRouteAddCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteCustomAdd)
                numberPoints = it()
                // After an add there is at least one point, so undo is enabled whatever count came
                // back.
                binding.redButton.isEnabled = true
                binding.greenButton.isEnabled = numberPoints >= 2
            }
        }

        // Done button
        binding.greenButton.setOnClickListener {
            manualRouteSaveCallback?.let {
                Analytics.inst().log(AnalyticsKey.RouteCustomDone)
                it()
            }
        }
    }

    private fun setupCustomRoute(bottomSheetView: PlanRouteBottomSheetBinding, noMarkersAllowed: Boolean) {
        val context = this.context ?: return
        bottomSheetInteractor.setPanelHeight(context.resources.getDimension(R.dimen.tracking_popup_height).toInt())

        // Hiding the save views and showing the record layout restores this layout when coming
        // from save mode.
        for (viewId in createSaveRouteViews) {
            bottomSheetView.root.findViewById<View>(viewId).visibility = View.GONE
        }

        for (viewId in createCustomRouteViews) {
            bottomSheetView.root.findViewById<View>(viewId).visibility = View.VISIBLE
        }

        // The done label is set before the mode setup runs; neither mode setup changes the green
        // text.
        binding.greenButton.text = context.getString(R.string.done_button)

        ButtonStyleUtil.buttonEffect(binding.greenButton)

        // noMarkersAllowed selects recording; otherwise points are placed by hand.
        if (noMarkersAllowed) setupRecordingRoute(bottomSheetView)
        else setupManualRoute(bottomSheetView)
    }

    private fun setupSaveRoute(bottomSheetView: PlanRouteBottomSheetBinding) {
        val context = this.context ?: return
        bottomSheetInteractor.setPanelHeight(context.resources.getDimension(R.dimen.tracking_save_popup_height).toInt())

        for (viewId in createSaveRouteViews) {
            bottomSheetView.root.findViewById<View>(viewId).visibility = View.VISIBLE
        }

        // The saved confirmation stays hidden until a save succeeds.
        binding.recordRouteLayout.visibility = View.GONE
        binding.savedRouteLayout.visibility = View.GONE

        binding.titleRouteCreate.text = context.getString(R.string.save_route_title)
        binding.descRouteCreate.text = context.getString(R.string.save_route_desc)
        binding.greenButton.text = context.getString(R.string.done_button)
        // Clears any name left over from an earlier save.
        binding.nameRoute.setText("")

        ButtonStyleUtil.buttonEffect(binding.greenButton)
        ButtonStyleUtil.buttonEffect(binding.saveRouteButton)

        binding.saveRouteButton.setOnClickListener {
            // Only an empty name is refused; a name of just spaces passes. On refusal, the error
            // text, colour and background are shown, and nothing is saved.
            if (binding.nameRoute.text.toString().isEmpty()) {
                binding.descRouteCreate.text = context.getString(R.string.save_route_error_missing_title)
                binding.descRouteCreate.setTextColor(ContextCompat.getColor(context, R.color.darker_salmon))
                binding.enterTitle.setBackgroundResource(R.drawable.poi_button_grey_error)
            } else {
                // Puts back the normal text, colour and background in case an earlier attempt
                // showed the error.
                binding.descRouteCreate.text = context.getString(R.string.save_route_desc)
                binding.enterTitle.setBackgroundResource(R.drawable.poi_button_grey)
                binding.descRouteCreate.setTextColor(ContextCompat.getColor(context, R.color.dusk))

                saveRouteCallback?.invoke(binding.nameRoute.text.toString())

                // Must start before the visibility changes below so the 300 ms fade captures their
                // start state; only the three targeted views animate.
                TransitionManager.beginDelayedTransition(binding.root, Fade().apply {
                    duration = 300
                    addTarget(binding.enterTitle)
                    addTarget(binding.saveRouteButton)
                    addTarget(binding.savedRouteLayout)
                })

                binding.enterTitle.visibility = View.GONE
                binding.saveRouteButton.visibility = View.GONE
                binding.savedRouteLayout.visibility = View.VISIBLE
            }
        }

        ButtonStyleUtil.buttonEffect(binding.startRouteButton)
        binding.startRouteButton.setOnClickListener { startRouteCallback?.invoke() }

        // The hint is cleared while the field has focus and restored when it loses focus.
        binding.nameRoute.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.nameRoute.hint = if (hasFocus) {
                ""
            } else {
                context.getString(R.string.enter_title_button)
            }
        }
    }

    /**
     * Calls before the view exists are dropped, so the mode is not applied later unless the caller
     * repeats it.
     */
    fun setViewFromMode(mode: RouteMode, homeState: HomeState? = null) {
        if (!::binding.isInitialized)
            return
        this.homeState = homeState
        when (mode) {
            RouteMode.CUSTOM -> setupCustomRoute(binding, false)
            RouteMode.RECORD -> setupCustomRoute(binding, true)
            RouteMode.SAVE -> setupSaveRoute(binding)
        }
    }
}
