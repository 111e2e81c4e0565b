/*
 * Reads the stored "token" preference, turning a missing value into an empty string.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class ApiTokenSupplierImpl(val keyValue: KeyValue) : ApiTokenSupplier {
    override fun getApiToken() = keyValue.prefs().getString("token",null) ?: ""
}
