/*
 * Describes one selectable option: its label, value, optional analytics key, optional key and
 * optional selection callback.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey

data class MultiChoiceItem(
    val title: String,
    val value: String,
    val eventName: AnalyticsKey?,
    val key: String?,
    val onSelected: (() -> Unit)? = null
)
