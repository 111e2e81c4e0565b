package nl.cyrevel.android.waterkaarten.tabs.search

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

/**
 * An item in the list of searchable items, with its distance if known.
 */
class SearchedItem(val searchable: Searchable, val distance: Double?)
