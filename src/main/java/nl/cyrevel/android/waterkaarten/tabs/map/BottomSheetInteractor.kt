/*
 * Abstraction over the sliding bottom panel that screens use to move, size, scroll-link and
 * observe it. It also exposes a pop-or-dismiss step and a shared transition duration constant of
 * 500.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.view.View

import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout

interface BottomSheetInteractor {
    val manager: BottomSheetManager?
    fun setBottomSheetManager(manager: BottomSheetManager)
    fun getCurrentState(): SlidingUpPanelLayout.PanelState
    fun expand()
    fun setPeekHeight(height: Int, state: BottomSheetManager.SheetState? = null)
    fun setPanelHeight(height: Int)
    fun anchor()
    fun collapse()
    fun setScrollView(views: Array<View>)
    fun toggle()
    fun removeStateListener(listener: BottomSheetManager.StateListener)
    fun addStateListener(listener: BottomSheetManager.StateListener)

    fun getExpandedHeight(): Float
    fun popCurrent()
    fun dismiss()

    companion object{
        const val SCREENS_TRANSITION_DURATION = 500L
    }
}
