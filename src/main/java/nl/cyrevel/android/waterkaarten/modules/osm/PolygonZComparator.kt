/*
 * Orders polygon areas by ascending getZ value, so a sorted list puts lower-Z areas first.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

import kotlin.comparisons.compareValues
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea

class PolygonZComparator<T> : Comparator<MapPolygonArea> {
    override fun compare(a: MapPolygonArea, b: MapPolygonArea): Int {
        return compareValues(a.getZ(), b.getZ())
    }
}
