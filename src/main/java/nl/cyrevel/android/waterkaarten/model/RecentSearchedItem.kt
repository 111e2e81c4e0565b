package nl.cyrevel.android.waterkaarten.model

import com.google.gson.annotations.Expose
import nl.cyrevel.android.waterkaarten.tabs.search.SearchedItem

/**
 * Search history item. Note that the item has a type - this is used for lazy resolving the search item.
 **/
data class RecentSearchedItem(@Expose val id: Long, @Expose val type: Int) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts null.
     */
    var resolvedSearchItem: SearchedItem? = null
}
