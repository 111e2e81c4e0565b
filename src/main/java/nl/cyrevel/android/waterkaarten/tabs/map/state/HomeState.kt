package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.os.Bundle

/**
 * Represents the state of the homescreen.
 */
open class HomeState {
	var started = false

	open fun onStart() {}
	/**
	 * isLifecycleEvent separates a stop from the Android lifecycle from leaving the state.
	 */
	open fun onStop(isLifecycleEvent: Boolean) {}

	/**
	 * Returns true if the state has handled the backpress, false if Android can fallback to handle it.
	 */
	open fun onBackButtonPressed(): Boolean {
		return false
	}

	open fun poiWasDismissed() {}

	open fun store(state: Bundle) {}
}
