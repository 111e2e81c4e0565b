/*
 * Supplies an optional coordinate and an optional span, either possibly null.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import nl.cyrevel.android.waterkaarten.model.GeoPoint

interface LocationProvider {
    val coordinate: GeoPoint?
    val span: Double?
}
