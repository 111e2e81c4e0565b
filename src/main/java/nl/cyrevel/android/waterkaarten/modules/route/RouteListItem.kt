/*
 * Describes one row of a route list: a type code from RouteListType, the map point it refers to,
 * and an optional title, searchable, icon, rating, distance and a collapsed flag that starts true.
 * The point, rating, distance and flag can change after creation.
 */
package nl.cyrevel.android.waterkaarten.modules.route

import android.graphics.drawable.Drawable
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import org.osmdroid.util.GeoPoint

data class RouteListItem(
    @RouteListType val type: Int,
    val title: String?,
    var geoPoint: GeoPoint,
    val searchable: Searchable? = null,
    val icon: Drawable? = null,
    var rating: Float? = null,
    var distance: Double? = null,
    var isCollapsed: Boolean = true
) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RouteListType {
        companion object {
            const val TYPE_HEADER = 1
            const val TYPE_TITLE = 2
            const val TYPE_POI = 3
            const val TYPE_WARNING = 4
        }
    }
}
