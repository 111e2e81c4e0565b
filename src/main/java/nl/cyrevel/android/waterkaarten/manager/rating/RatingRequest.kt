/*
 * One stored review attempt: whether the launch succeeded, the version, and the time.
 */
package nl.cyrevel.android.waterkaarten.manager.rating

import java.util.Date

data class RatingRequest(
    val didRate: Boolean,
    val version: String,
    val date: Date,
)
