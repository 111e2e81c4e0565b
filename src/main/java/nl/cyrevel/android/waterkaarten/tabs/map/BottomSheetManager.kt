/*
 * Hosts one fragment at a time inside a sliding-up panel and keeps the panel's height, anchor,
 * dimming and state in step with it. setup must run first; until then every panel call quietly
 * does nothing. show swaps the fragment and configures the panel. The panel's callbacks then come
 * into onPanelSlide and onPanelStateChanged, which forward them to the registered listeners. hide
 * and restore work as a pair around a saved FragmentState, so a hidden sheet keeps its fragment,
 * whereas dismiss lets the HIDDEN callback remove it.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.model.LatLng

import nl.cyrevel.android.waterkaarten.captainai.model.withAlphaComponent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteFragment
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.MapPointSelectListener
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.PoiTouchInterceptor
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.RouteSelectedListener
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.SearchBarBackInterceptor
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout

import org.osmdroid.views.MapPadding

class BottomSheetManager(
    private val fragmentContainer: Int,
    private val fragmentContainerView: FrameLayout,
    private val context: Context
) : SlidingUpPanelLayout.PanelSlideListener {
    private var fragmentManager: FragmentManager? = null
    private var bottomSheet: SlidingUpPanelLayout? = null
    private val slideListeners: MutableSet<SlideListener> = mutableSetOf()
    private val stateListeners: MutableSet<StateListener> = mutableSetOf()
    private val actionListeners: MutableSet<ActionsListener> = mutableSetOf()
    /**
     * Callback for the fragment currently shown; it runs when that fragment is removed or replaced
     * by another show call.
     */
    private var onRemove: (() -> Unit)? = null
    /**
     * Saved panel state and hideability; while non-null, reaching HIDDEN keeps the current
     * fragment instead of removing it.
     */
    private var fragmentState: FragmentState? = null
    private var fragmentPadding: MapPadding? = null
    /**
     * One-shot action run at the next EXPANDED, COLLAPSED or ANCHORED state, then cleared.
     */
    private var onSettle: (() -> Unit)? = null
    private var currentFragment: Fragment? = null
    /**
     * State requested by the last show; the next setPeekHeight call consumes it and sets it back
     * to null.
     */
    var initialState: SheetState? =  null
    private var currentSlideOffset = 0f
    /**
     * Panel top position in pixels for currentSlideOffset, as computed by the panel.
     */
    private var currentSlideOffsetHeight = 0

    fun setup(
        fragmentManager: FragmentManager,
        bottomSheet: SlidingUpPanelLayout,
    ) {
        this.fragmentManager = fragmentManager
        this.bottomSheet = bottomSheet
        bottomSheet.addPanelSlideListener(this)
    }

    fun setFragmentPadding(padding: MapPadding?) {
        fragmentPadding = padding
        fragmentContainerView.setPadding(padding?.start ?: 0, padding?.top ?: 0, padding?.end ?: 0, padding?.bottom ?: 0)
    }


    fun show(
        fragment: Fragment,
        isExpanded: Boolean,
        isAnchored: Boolean,
        isHideable: Boolean = true,
        onRemove: (() -> Unit)? = null
    ) {
        // The previous fragment's onRemove runs here, but currentFragment itself is simply
        // overwritten further down.
        if (currentFragment != null) {
            this.onRemove?.invoke()
        }
        this.onRemove = onRemove

        // Anchored wins over expanded: isExpanded = true with isAnchored = true yields ANCHORED.
        initialState = when {
            isAnchored -> SheetState.ANCHORED
            isExpanded -> SheetState.EXPANDED
            else -> SheetState.COLLAPSED
        }
        // On a destroyed manager the method returns early, leaving currentFragment and the panel
        // as they were.
        if (fragmentManager?.isDestroyed == true) {
            return
        }

        try {
            fragmentManager
                ?.beginTransaction()
                ?.replace(fragmentContainer, fragment)?.apply {
                    // Hideable sheets queue the commit; non-hideable ones commit synchronously, so
                    // the fragment is attached when this call returns. State loss is tolerated in
                    // both cases.
                    if (isHideable) {
                        commitAllowingStateLoss()
                    } else {
                        commitNowAllowingStateLoss()
                    }
                }
        } catch (exception: Exception) {
            Logger.log(Logger.Tag.ERROR, "Error while showing fragment")
            Logger.error(exception)
        }
        // Set even if the commit threw, so later forwarding calls target this fragment.
        this.currentFragment = fragment

        bottomSheet?.isHideable = isHideable
        (fragment as? BottomSheetConfigurable)?.also{ bottomSheetCofig ->
            bottomSheet?.setAnchorPoint(bottomSheetCofig.expandedExtraAnchor(context))
            // Consumes the initialState set above, moving the panel to that state at the
            // fragment's collapsed height plus padding.
            setPeekHeight(bottomSheetCofig.collapsedHeight(context))
            if (bottomSheetCofig.shouldDimBackground()) {
                bottomSheet?.setCoveredFadeColor(Color.BLACK.withAlphaComponent(0.6f))
            } else {
                bottomSheet?.setCoveredFadeColor(0)
            }
        } ?: run {
            // Without configuration the anchor sits at 1.0 and the background is not dimmed;
            // initialState stays pending until a later setPeekHeight.
            bottomSheet?.setAnchorPoint(1.0f)
            bottomSheet?.setCoveredFadeColor(0)
        }

        // Slide listeners get the current offset at once, without waiting for the panel to move.
        slideListeners.forEach {
            it.onSheetSlide(bottomSheet?.mSlideOffset ?: 0f)
        }
    }

    /**
     * Reports HIDDEN before setup.
     */
    fun getCurrentState() = bottomSheet?.panelState ?: SlidingUpPanelLayout.PanelState.HIDDEN

    fun currentFragmentBlocksAisHiddenComponent() = this.currentFragment is CreateRouteFragment

    fun popCurrent() {
        fragmentManager?.popBackStack()
    }

    /**
     * Forwarded only if the shown fragment implements the matching listener; otherwise it is
     * ignored.
     */
    fun didSelectCoordinate(coordinate: LatLng) {
        (currentFragment as? MapPointSelectListener)?.didSelectMapPoint(coordinate)
    }

    fun didSelectRouteIndex(index: Int) {
        (currentFragment as? RouteSelectedListener)?.let {
            it.didSelectRouteIndex(index)
        }
    }

    /**
     * Returns false when the current fragment does not implement the interceptor, leaving the
     * touch to the caller.
     */
    fun interceptPoiTouch(poi: PoiDetailContent): Boolean {
        return (currentFragment as? PoiTouchInterceptor)?.interceptPoiTouch(poi) ?: false
    }

    fun interceptSearchBarBack(): Boolean {
        return (currentFragment as? SearchBarBackInterceptor)?.interceptSearchBarBack() ?: false
    }

    fun toggle() {
        bottomSheet?.toggle()
    }

    fun expand() {
        bottomSheet?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    fun anchor() {
        bottomSheet?.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
    }

    fun collapse() {
        bottomSheet?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    /**
     * Pixel top position from the last onPanelSlide, not the fractional offset.
     */
    fun currentSlideHeight() = currentSlideOffsetHeight.toFloat()

    /**
     * Hides without saving state, so the HIDDEN callback removes the fragment.
     */
    fun dismiss() {
        hideSheet()
    }

    fun hide() {
        bottomSheet?.run {
            // Saving the state first makes onHide keep the fragment, so restore can bring it back.
            fragmentState = FragmentState(panelState, isHideable)
        }
        hideSheet()
    }

    /**
     * Stores a COLLAPSED state with the current hideability only if none is saved, so the next
     * move to HIDDEN keeps the fragment; a later hide call overwrites it.
     */
    fun prepareFragmentState() {
        if (fragmentState != null) {
            return
        }

        fragmentState = bottomSheet?.run {
            FragmentState(SlidingUpPanelLayout.PanelState.COLLAPSED, isHideable)
        }
    }


    fun restore() {
        fragmentState?.also { state ->
            bottomSheet?.apply {
                panelState = state.sheetState
                // isHideable is put back only once the panel settles in EXPANDED, COLLAPSED or
                // ANCHORED.
                onSettle = {
                    isHideable = state.isHideable
                }
            }

            fragmentState = null

        } ?: run {
            fragmentState = null
        }
    }

    /**
     * With a state, either explicit or the pending initialState, the panel moves to it at the
     * padded height, and HIDDEN maps to COLLAPSED. Example: height 200 with padding top 16 and
     * bottom 24 gives 240. Without a state the raw height is applied unpadded. Either way
     * initialState is cleared.
     */
    fun setPeekHeight(height: Int, state: SheetState? = null) {
        (state ?: initialState)?.also {
            val panelState = when(it) {
                SheetState.EXPANDED -> SlidingUpPanelLayout.PanelState.EXPANDED
                SheetState.ANCHORED -> SlidingUpPanelLayout.PanelState.ANCHORED
                else -> SlidingUpPanelLayout.PanelState.COLLAPSED
            }
            val height = height + (fragmentPadding?.bottom ?: 0) + (fragmentPadding?.top ?: 0)
            bottomSheet?.setPanelState(panelState, height)
            initialState = null
        } ?: run {
            bottomSheet?.setPanelHeight(height, true)
            initialState = null
        }
    }

    fun setPanelState(state: SlidingUpPanelLayout.PanelState) {
        bottomSheet?.panelState = state
    }

    fun setPanelHeight(height: Int) {
        // Same padding sum as setPeekHeight, e.g. 100 + 24 + 16 = 140.
        val adjustedHeight = height + (fragmentPadding?.bottom ?: 0) + (fragmentPadding?.top ?: 0)
        bottomSheet?.setPanelHeight(adjustedHeight, true)
    }

    fun setScrollingView(views: Array<View>) {
        bottomSheet?.setScrollableView(views)
    }

    fun addStateListener(listener: StateListener) {
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    fun addSlideListener(listener: SlideListener) {
        slideListeners.add(listener)
    }

    fun addActionListner(listener: ActionsListener) {
        actionListeners.add(listener)
    }

    fun removeSlideListener(listener: SlideListener) {
        slideListeners.remove(listener)
    }

    fun isShowing() = bottomSheet?.panelState != SlidingUpPanelLayout.PanelState.HIDDEN

    private fun removeCurrentFragment() {
        currentFragment?.also {
            // Only an attached fragment is removed through a transaction; the bookkeeping below
            // runs regardless.
            if (it.activity != null && it.isAdded)  {
                it.parentFragmentManager.beginTransaction().remove(it).commitNow()
            }

            this.currentFragment = null
            bottomSheet?.setScrollableView(null)
            onRemove?.invoke()
        }
        // Cleared even when no fragment was shown, so a leftover callback cannot fire later.
        onRemove = null
    }

    private fun hideSheet() {
        // Skips when already hidden, so no state change is requested.
        if (bottomSheet?.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            return
        }
        bottomSheet?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    private fun onHide() {
        // A saved state means the sheet is only hidden for now; the fragment stays for restore.
        if (fragmentState != null) {
            return
        }
        removeCurrentFragment()
    }

    private fun onSettle() {
        onSettle?.invoke()
        onSettle = null
    }

    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        this.currentSlideOffset = slideOffset
        // Falls back to 0 before setup.
        this.currentSlideOffsetHeight = bottomSheet?.computePanelTopPosition(slideOffset) ?: 0
        slideListeners.forEach {
            it.onSheetSlide(slideOffset)
        }
    }

    override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
        // On HIDDEN the fragment may be removed before listeners hear of it, while visible states
        // first run the pending onSettle action. Any other state is ignored.
        when(newState) {
            SlidingUpPanelLayout.PanelState.HIDDEN -> {
                onHide()
                stateListeners.forEach {
                    it.onSheetStateChanged(SheetState.HIDDEN)
                }
            }
            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                onSettle()
                stateListeners.forEach {
                    it.onSheetStateChanged(SheetState.EXPANDED)
                }
            }
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                onSettle()
                stateListeners.forEach {
                    it.onSheetStateChanged(SheetState.COLLAPSED)
                }
            }
            SlidingUpPanelLayout.PanelState.ANCHORED -> {
                onSettle()
                stateListeners.forEach {
                    it.onSheetStateChanged(SheetState.ANCHORED)
                }
            }
            else -> {}
        }
    }

    /**
     * Snapshot written by hide or prepareFragmentState and consumed by restore.
     */
    private data class FragmentState(val sheetState: SlidingUpPanelLayout.PanelState, val isHideable: Boolean)

    /**
     * Public mirror of the panel states, with panelState mapping each value back.
     */
    enum class SheetState(val panelState: SlidingUpPanelLayout.PanelState) {
        HIDDEN(SlidingUpPanelLayout.PanelState.HIDDEN),
        COLLAPSED(SlidingUpPanelLayout.PanelState.COLLAPSED),
        EXPANDED(SlidingUpPanelLayout.PanelState.EXPANDED),
        ANCHORED(SlidingUpPanelLayout.PanelState.ANCHORED)
    }

    interface SlideListener {
        fun onSheetSlide(offset: Float)
    }

    interface ActionsListener
    interface StateListener {
        fun onSheetStateChanged(state: SheetState)
    }
}
