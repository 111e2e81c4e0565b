/*
 * Reports whether a track file exists, optionally with a message, a Tracker and a Track.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.utils.route.Tracker

data class TrackFileData(val exists: Boolean,
                         val message: String? = null,
                         val tracker: Tracker? = null,
                         val track: Track? = null)
