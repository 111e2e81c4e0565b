package nl.cyrevel.android.waterkaarten.manager

interface ApiTokenSupplier {
    fun getApiToken(): String
}
