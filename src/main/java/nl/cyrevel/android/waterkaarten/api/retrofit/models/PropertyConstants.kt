/*
 * Holds named property ids, here the newsletter one.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit.models

object PropertyConstants {
    const val PROPERTY_ID_NEWSLETTER = 60
}
