/*
 * Defines the sort orders for saved content, each with short and long title strings, and applies
 * them to any SortableContent list. sort returns a new sorted list and leaves the input unchanged.
 */
package nl.cyrevel.android.waterkaarten.model

import androidx.annotation.StringRes

import nl.cyrevel.android.anwbwaterkaarten.R

enum class ContentSortType(@StringRes val shortKey: Int, @StringRes val longKey: Int) {
    DateNewToOld(R.string.search_saved_routes_sort_new_to_old_short, R.string.search_saved_routes_sort_new_to_old_long),
    DateOldToNew(R.string.search_saved_routes_sort_old_to_new_short, R.string.search_saved_routes_sort_old_to_new_long),
    AlphabeticalAtoZ(R.string.search_saved_routes_sort_alphabetical_a_z_short, R.string.search_saved_routes_sort_alphabetical_a_z_long),
    AlphabeticalZtoA(R.string.search_saved_routes_sort_alphabetical_z_a_short, R.string.search_saved_routes_sort_alphabetical_z_a_long),
    LongToShort(R.string.search_saved_routes_sort_long_to_short_short, R.string.search_saved_routes_sort_long_to_short_long),
    ShortToLong(R.string.search_saved_routes_sort_short_to_long_short, R.string.search_saved_routes_sort_short_to_long_long);

    fun <T : SortableContent> sort(items: List<T>): List<T> = when (this) {
        // Null names sort as an empty string, so they come first in A to Z and last in Z to A;
        // lowercasing makes the order ignore case.
        AlphabeticalAtoZ -> items.sortedBy { it.sortableName?.lowercase() ?: "" }
        AlphabeticalZtoA -> items.sortedByDescending { it.sortableName?.lowercase() ?: "" }
        // Missing lengths count as 0.0, so such items end up last here and first in ShortToLong.
        LongToShort -> items.sortedByDescending { it.sortableLength ?: 0.0 }
        ShortToLong -> items.sortedBy { it.sortableLength ?: 0.0 }
        // Sorting ascending and then reversing also reverses the order of items with equal dates,
        // unlike sortedByDescending.
        DateNewToOld -> items.sortedBy { it.sortableDate }.reversed()
        DateOldToNew -> items.sortedBy { it.sortableDate }
    }

    companion object {
        fun get(key: String): ContentSortType {
            // Matches on the constant name, e.g. "ShortToLong"; any unknown key gives
            // DateNewToOld.
            return values().firstOrNull { it.name == key } ?: DateNewToOld
        }
    }
}
