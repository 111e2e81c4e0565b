/*
 * Pairs a create-route entry type with an optional route list item.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.modules.route.RouteListItem

data class CreateRouteItem(val type: CreateRouteItemType, val poi: RouteListItem?) {

}
