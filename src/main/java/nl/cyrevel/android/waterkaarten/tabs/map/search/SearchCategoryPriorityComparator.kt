/*
 * Orders search categories by ascending priority. Items are cast to SearchCategory, so any other
 * element type throws ClassCastException during sorting.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory

class SearchCategoryPriorityComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        val lhsPriority = (lhs as SearchCategory).priority
        val rhsPriority = (rhs as SearchCategory).priority
        // For example, priorities 1 and 3 give a negative result, so priority 1 sorts first;
        // compareValues puts null before any value.
        return compareValues(lhsPriority, rhsPriority)
    }
}
