/*
 * Shared parameter keys for analytics events, so every event uses the same strings; each value is
 * a lowercase snake_case name.
 */
package nl.cyrevel.android.waterkaarten.modules.analytics

object AnalyticParam {

    const val POI_ID = "poi_id"
    const val TIME = "time"
    const val TYPE = "type"
    const val FROM = "from"
    const val DURATION = "duration"
    const val LENGTH = "length"
    const val SOURCE = "source"
    const val USER_TYPE = "user_type"
    const val LOCATION_TYPE = "location_type"
    const val STOPOVER_COUNT = "stopover_count"
    const val IP_ADDRESS = "ip_address"
    const val STATE = "state"
    const val REASON = "reason"
    const val PORT = "port"

}
