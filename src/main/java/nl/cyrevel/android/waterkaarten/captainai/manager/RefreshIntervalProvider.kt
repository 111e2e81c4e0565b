package nl.cyrevel.android.waterkaarten.captainai.manager

/** This interface describes a provider to retrieve an interval on when to refresh the AIS data */
interface RefreshIntervalProvider {
    /**
     * Minimum interval, in milliseconds, between refreshes of the AIS transponder data
     */
    val aisRefreshInterval: Long
}
