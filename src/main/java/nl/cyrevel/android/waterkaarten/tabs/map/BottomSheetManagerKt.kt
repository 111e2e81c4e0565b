/*
 * Toggles a sliding panel between its expanded and collapsed states, logging which direction was
 * taken.
 */
@file:JvmName("BottomSheetManagerKt")

package nl.cyrevel.android.waterkaarten.tabs.map

import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout

fun SlidingUpPanelLayout.toggle() {
    // Any other state, such as hidden or anchored, is left unchanged and nothing is logged.
    when(panelState) {
        SlidingUpPanelLayout.PanelState.EXPANDED -> {
            Analytics.inst().log(AnalyticsKey.MapPoiCollapseButton)
            panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        SlidingUpPanelLayout.PanelState.COLLAPSED -> {
            Analytics.inst().log(AnalyticsKey.MapPoiExpandButton)
            panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
        else -> {
        }
    }
}
