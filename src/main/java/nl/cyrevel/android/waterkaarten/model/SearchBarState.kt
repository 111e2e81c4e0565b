/*
 * Pairs the search bar's current mode with the optional Searchable it shows.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

data class SearchBarState(
    var type: SearchBarStateType,
    var searchable: Searchable?
)
