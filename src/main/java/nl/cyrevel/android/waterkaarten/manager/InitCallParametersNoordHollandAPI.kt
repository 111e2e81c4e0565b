/*
 * Pairs a DeviceForNoordHollandAPI with a BoatDataForNoordHollandApi as one set of init call
 * parameters.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatDataForNoordHollandApi

class InitCallParametersNoordHollandAPI(
    val device : DeviceForNoordHollandAPI,
    val boat : BoatDataForNoordHollandApi,
)
