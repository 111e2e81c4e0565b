/*
 * Groups searched items under a search category and a display title.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.tabs.search.SearchedItem

data class PoiSearchSection(val category: SearchCategory, val title: String, val items: List<SearchedItem>)
