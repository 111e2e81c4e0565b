package nl.cyrevel.android.waterkaarten.manager

interface ApiTokenSupplier {
    /**
     * Nullable by signature, so callers must handle a missing token.
     */
    fun getApiToken(): String?
}
