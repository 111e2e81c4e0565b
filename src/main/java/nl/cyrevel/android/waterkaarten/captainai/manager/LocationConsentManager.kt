/*
 * Exposes one read-only flag for whether location consent is given.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

interface LocationConsentManager {
    val isLocationConsentGiven: Boolean
}
