/*
 * Sends analytics events and user properties to Firebase Analytics. Every log overload ends in
 * log(String, Map). That method adds a user_type parameter derived from the stored KeyValue and
 * turns the map into a Firebase parameter bundle. Until setKeyValue is called, every event reports
 * user_type as "other".
 */
package nl.cyrevel.android.waterkaarten.modules.analytics

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

internal class AnalyticsServiceImpl(val context: Context) : AnalyticsService {
    private val firebase = Firebase.analytics
    private var keyValue: KeyValue? = null
    private var showDebugToast: Boolean = false

    /**
     * Sets a user property named by the key's string instead of logging an event.
     */
    override fun logProperty(event: AnalyticsKey, value: String) {
        firebase.setUserProperty(event.value, value)
    }

    override fun log(event: AnalyticsKey, value: String) {
        // The single string is sent under the parameter key "value".
        log(event, mapOf("value" to value))
    }

    override fun log(event: AnalyticsKey, params: Map<String, Any>) {
        log(event.value, params)
    }

    override fun log(event: String, params: Map<String, Any>) {
        val parameters: MutableMap<String, Any> = params.toMutableMap()
        // This is set after the copy is made, so it overwrites any user_type the caller supplied.
        parameters["user_type"] = getUserType()

        firebase.logEvent(/* name = */ event,
            /* bundle = */ ParametersBuilder().apply {
                // Only String, Int, Double and Long values reach the bundle. Int is widened to
                // Long, and any other type, such as Boolean, is dropped silently.
                parameters.forEach {
                    (it.value as? String)?.let { value -> param(it.key, value) }
                    (it.value as? Int)?.let { value -> param(it.key, value.toLong()) }
                    (it.value as? Double)?.let { value -> param(it.key, value) }
                    (it.value as? Long)?.let { value -> param(it.key, value) }
                }
            }.bundle
        )

        showLogToast(event, parameters)
    }

    override fun log(event: AnalyticsKey) {
        log(event.value, emptyMap())
    }

    override fun log(event: String) {
        log(event, emptyMap())
    }

    override fun setKeyValue(keyValue: KeyValue) {
        this.keyValue = keyValue
    }

    /**
     * Trial is checked first, so a trial user who also has a valid subscription reports "trial". A
     * null keyValue yields "other".
     */
    private fun getUserType(): String {
        return if (keyValue?.isInTrialPeriod() == true) {
            "trial"
        } else if (keyValue?.subscriptionValidServer(false) == true) {
            "paid"
        } else {
            "other"
        }
    }

    private fun showLogToast(key: String, params: Map<String, Any>) {
    }
}
