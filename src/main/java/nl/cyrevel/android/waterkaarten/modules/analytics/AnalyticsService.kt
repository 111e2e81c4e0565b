/*
 * Declares the analytics contract: events logged by AnalyticsKey or raw string with optional
 * parameters, user properties, and a KeyValue that the implementation uses to classify users.
 */
package nl.cyrevel.android.waterkaarten.modules.analytics

import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

interface AnalyticsService {
    fun log(event: AnalyticsKey)
    fun log(event: AnalyticsKey, value: String)
    fun log(event: AnalyticsKey, params: Map<String, Any>)
    fun log(event: String)
    fun log(event: String, params: Map<String, Any>)
    fun setKeyValue(keyValue: KeyValue)
    fun logProperty(event: AnalyticsKey, value: String)
}
