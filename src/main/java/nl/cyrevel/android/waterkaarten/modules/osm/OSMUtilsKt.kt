@file:JvmName("OSMUtilsKt")

package nl.cyrevel.android.waterkaarten.modules.osm

import org.osmdroid.util.GeoPoint

/**
 * Starting past the first element (or before the last when reverse), compares up to min(size - 1,
 * coordinates.size - 1, limit) points pairwise with equals. With limit 3 forward, indices 1, 2 and 3
 * of both lists are compared.
 */
fun ArrayList<GeoPoint>.intersectWith(
        coordinates: ArrayList<GeoPoint>, 
        limit: Int, 
        reverse: Boolean
): Boolean
{
    val overlapCount = (if (size > coordinates.size) coordinates.size else size) - 1
    val examineCoordinates = if (limit > overlapCount)
        overlapCount 
    else limit

    val coord1Start = if (reverse) size - 2 else 1
    val coord2Start = if (reverse) coordinates.size - 2 else 1
    // Stays true when nothing is compared, for example when limit is zero or a list is empty.
    var intersect = true

    for (i in 0 until examineCoordinates) {
        val a = i * (if (reverse) -1 else 1) + coord1Start
        val b = i * (if (reverse) -1 else 1) + coord2Start

        if (this[a] != coordinates[b]) {
            intersect = false
            break
        }
    }

    return intersect
}
