/*
 * Holds a reference token, a Long timestamp and a GeoPoint as one location record.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.model.GeoPoint

class LocationForNoordHollandAPI(
    val referenceToken: String,
    val timestamp: Long,
    val location: GeoPoint
)
