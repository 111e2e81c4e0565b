/*
 * Holds one route's duration, distance and nearby Searchable items; the fairway-messages flag is
 * false when not given.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

data class RouteCreationResultItem(val duration: Double,
                                   val distance: Double,
                                   val closeItems: List<Searchable>,
                                   val containsFairwayMessages: Boolean = false)
