/*
 * Pairs an area id with a version number that can be changed in place.
 */
package nl.cyrevel.android.waterkaarten.model

data class MapAreaVersion(val areaId : Int, var version: Int)
