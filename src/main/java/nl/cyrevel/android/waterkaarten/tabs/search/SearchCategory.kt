/*
 * Lists the search scopes, each with a numeric tag, a string resource for its title, a fixed
 * English name and a priority; tags run 0 to 10 and priorities 1 to 11, each used once, with ALL
 * first in both.
 */
package nl.cyrevel.android.waterkaarten.tabs.search

import nl.cyrevel.android.anwbwaterkaarten.R

enum class SearchCategory(var tag: Int, var titleRes: Int, val nonTranslatedName: String, val priority: Int) {

        ALL(0, R.string.scope_all, "All", 1),
        CITIES(1, R.string.searchable_plaatsen, "Cities", 2),
        MARINA(2, R.string.scope_havens, "Harbours", 3),
        WATERWAY(3, R.string.scope_vaarweg, "Waterways", 9),
        BRIDGES(4, R.string.scope_bruggen, "Bridges", 4),
        SLUICES(5, R.string.scope_sluizen, "Locks", 5),
        SLIPWAYS(6, R.string.scope_slipway, "Slipways", 10),
        RESTAURANT(7, R.string.scope_restaurant, "Restaurants", 11),
        FUEL_STATIONS(8, R.string.scope_fuel_stations, "FuelStations", 7),
        LIGHTHOUSE(9, R.string.scope_lighthouse, "LightHouses", 8),
        VHFS(10, R.string.scope_vhf, "VHFs", 6);

        companion object {
            /**
             * Scans the values in declaration order and returns the one with the given tag, e.g. 4
             * gives BRIDGES; an unknown tag such as 11 gives null.
             */
            fun forTag(tag: Int): SearchCategory?{
                SearchCategory.values().forEach {
                    if(it.tag == tag){
                        return it
                    }
                }
                return null
            }
        }
    }
