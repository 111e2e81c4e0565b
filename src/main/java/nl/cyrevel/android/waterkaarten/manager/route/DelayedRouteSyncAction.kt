/*
 * A route sync to retry later: the track id, an action code, and a date string.
 */
package nl.cyrevel.android.waterkaarten.manager.route

data class DelayedRouteSyncAction (
    val trackId: String,
    val action: Int,
    val date: String
        )
