package nl.cyrevel.android.waterkaarten.tabs.home

import android.content.Context
import android.content.Intent

import nl.cyrevel.android.waterkaarten.tabs.map.state.HomeState
import nl.cyrevel.android.waterkaarten.tabs.map.state.MapController
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileFragmentScreenType
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteController

/**
 * DTGHelper casts its Context to this interface to read mapState, so the hosting activity must
 * implement it.
 */
interface HomeActivity {
    val mapState: HomeState?
    fun updateState(state: HomeState?, isLifeCycleEvent: Boolean = true)
    fun context(): Context?
    fun setPortraitOnly(portraitOnly: Boolean)
    fun mapController(): MapController
    fun routesController(): RouteController?
    fun openProfile(goToScreen: ProfileFragmentScreenType?)
    fun openRoutes()
    fun executePostponedStateUpdate()
    /**
     * The state is held until executePostponedStateUpdate is called, instead of being applied now.
     */
    fun postponeStateUpdate(state: HomeState)
    fun forwardActivityResultsToMapFragment(requestCode: Int, resultCode: Int, data: Intent?)
    fun requestSubscriptionBlockade()
}
