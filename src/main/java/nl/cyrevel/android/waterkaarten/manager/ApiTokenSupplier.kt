package nl.cyrevel.android.waterkaarten.manager

interface ApiTokenSupplier {
    /**
     * An empty string when no token is stored.
     */
    fun getApiToken(): String
}
