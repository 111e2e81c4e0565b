/*
 * Integer codes for communication meta types and channels, held as compile-time constants that are
 * inlined where they are used.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models.communication

object CommunicationConstants {

    // Meta types
    const val META_TYPE_SUBSCRIPTION_UPDATES = 2
    const val META_TYPE_DISCOUNTS = 3
    const val META_TYPE_NEWSLETTER = 4

    // Channels
    const val CHANNEL_EMAIL = 1
    const val CHANNEL_PUSH = 2

}
