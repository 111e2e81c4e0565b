/*
 * Counts badges per tab. Each tab holds a list of badge kinds with no duplicates, and the tab's
 * badge number is the size of that list.
 */
package nl.cyrevel.android.waterkaarten.manager

class BadgeManager {

    enum class BadgeValue {
        BOAT_MISSING_VALUE,
        MAP_UPDATE_AVAILABLE
    }

    enum class TabCategory {
        MAP,
        DTG,
        ROUTES,
        SEARCH,
        PROFILE
    }

    /**
     * A tab's list is created on its first add. It is emptied by removeBadge but is never taken
     * out of the map.
     */
    private val badgeMap: MutableMap<TabCategory, MutableList<BadgeValue>> = mutableMapOf()

    fun addBadge(badgeValue: BadgeValue, category: TabCategory) {
        if (badgeMap[category] == null) {
            // Create new list
            badgeMap[category] = mutableListOf(badgeValue)
        } else {
            // Add badge if it's not present
            val existingBadge = badgeMap[category]?.firstOrNull { it === badgeValue }
            // A duplicate add is ignored. Adding MAP_UPDATE_AVAILABLE twice to MAP leaves the
            // count for MAP at 1.
            if (existingBadge == null) {
                badgeMap[category]?.add(badgeValue)
            }
        }
    }

    fun removeBadge(badgeValue: BadgeValue, category: TabCategory) {
        badgeMap[category]?.removeAll { it === badgeValue }
    }

    fun getBadgeNumberByTab(category: TabCategory): Int {
        // A tab that never had a badge returns 0.
        return badgeMap[category]?.size ?: 0
    }

}
