/*
 * Holds a coordinate with an optional label and a flag marking it hidden.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

class HideableGeoPoint(val latitude: Double, val longitude: Double, val hidden: Boolean, val text: String?)
