/*
 * Forwards every panel call to an optionally attached BottomSheetManager and keeps no other state.
 * Until setBottomSheetManager is called, commands are silently ignored, getCurrentState reports
 * HIDDEN and getExpandedHeight reports 0. Attaching another manager redirects all later calls to
 * it.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.view.View

import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout

class BottomSheetInteractorImpl : BottomSheetInteractor {

    private var bottomSheetManager: BottomSheetManager? = null

    override val manager: BottomSheetManager?
        get() = bottomSheetManager

    override fun setBottomSheetManager(manager: BottomSheetManager) {
        this.bottomSheetManager = manager
    }

    override fun getCurrentState(): SlidingUpPanelLayout.PanelState {
        // HIDDEN is the fallback, so callers treat a missing manager as no visible sheet.
        return bottomSheetManager?.getCurrentState() ?: SlidingUpPanelLayout.PanelState.HIDDEN
    }

    override fun expand() {
        bottomSheetManager?.expand()
    }

    override fun setPeekHeight(height: Int, state: BottomSheetManager.SheetState?) {
        bottomSheetManager?.setPeekHeight(height, state)
    }

    override fun setPanelHeight(height: Int) {
        bottomSheetManager?.setPanelHeight(height)
    }

    override fun anchor() {
        bottomSheetManager?.anchor()
    }

    override fun collapse() {
        bottomSheetManager?.collapse()
    }

    override fun setScrollView(views: Array<View>) {
        bottomSheetManager?.setScrollingView(views)
    }

    /**
     * The expanded height is the manager's currentSlideHeight, or 0F when no manager is attached.
     */
    override fun getExpandedHeight() = bottomSheetManager?.currentSlideHeight() ?: 0F

    override fun popCurrent() {
        bottomSheetManager?.popCurrent()
    }

    override fun dismiss() {
        bottomSheetManager?.dismiss()
    }

    override fun toggle() {
        bottomSheetManager?.toggle()
    }

    override fun removeStateListener(listener: BottomSheetManager.StateListener) {
        bottomSheetManager?.removeStateListener(listener)
    }

    override fun addStateListener(listener: BottomSheetManager.StateListener) {
        bottomSheetManager?.addStateListener(listener)
    }
}
