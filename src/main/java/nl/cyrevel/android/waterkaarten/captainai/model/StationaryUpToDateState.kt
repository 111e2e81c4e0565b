/*
 * Freshness levels returned by Stationary.getUpdatedState, from most to least recent.
 */
package nl.cyrevel.android.waterkaarten.captainai.model

enum class StationaryUpToDateState {
    upToDate,
    old,
    outdated
}
