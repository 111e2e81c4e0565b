package nl.cyrevel.android.waterkaarten.model

/**
 * Request to open a Track, together with the direction of the Track.
 */
data class OpenTrackRequest(val track: Track, val direction: RouteDirection)
