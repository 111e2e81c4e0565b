package nl.cyrevel.android.waterkaarten.tabs.profile

/**
 * canAccessApp is false when neither a subscription nor a trial grants access.
 */
data class SubscriptionState(val canAccessApp: Boolean)
