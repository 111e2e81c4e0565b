/*
 * Map state that keeps HomeState's empty defaults and only holds the HomeActivity.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import nl.cyrevel.android.waterkaarten.tabs.home.HomeActivity

class NoSubscriptionState(
		val home: HomeActivity,
) : HomeState() {
}
