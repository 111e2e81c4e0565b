/*
 * Holds three device strings, id, type and xaid, used inside InitCallParametersNoordHollandAPI.
 */
package nl.cyrevel.android.waterkaarten.manager

class DeviceForNoordHollandAPI(val id: String, val type: String, val xaid: String)
