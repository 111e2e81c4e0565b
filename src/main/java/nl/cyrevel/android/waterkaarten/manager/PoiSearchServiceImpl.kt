/*
 * Searches the point-of-interest database for a query, either across every category or one chosen
 * category, and returns results grouped into sections ordered by category priority, each item
 * paired with its distance from the current location. search moves to the IO dispatcher and calls
 * itemsForSearch, which routes to one per-category getter and then drops and enriches the rows
 * before search groups and sorts them. The marina and fuel-station getters widen the database
 * query with fuel-type terms. The slipway and fuel-station getters return every row of their table
 * when the query contains one of that type's own search terms.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.location.Location
import android.location.LocationListener

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.cyrevel.android.waterkaarten.model.FuelType
import nl.cyrevel.android.waterkaarten.model.PoiSearchSection
import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.tabs.search.SearchedItem

class PoiSearchServiceImpl(private val context: Context, private val poiRoomHelper: PoiRoomHelper, private val locationManager: LocationManager): PoiSearchService, LocationListener {

    /**
     * The instance registers itself as a location observer when it is built, but onLocationChanged
     * ignores updates. Distances are therefore read from locationManager.currentLocation at the
     * moment search runs.
     */
    init {
        locationManager.addObserver(this)
    }

    override suspend fun search(
        query: String,
        filter: SearchCategory
    ): List<PoiSearchSection> {
        // The database queries and relation resolution block, so grouping, distance calculation
        // and sorting all run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val itemsForSearch = itemsForSearch(query, filter)
            itemsForSearch
                .groupBy { it.searchableCategory() }
                .map { (type, results) ->

                    val firstType : SearchCategory? = results.firstOrNull()?.searchableCategory()
                    // groupBy never yields an empty group, and rows without a category were
                    // filtered out in itemsForSearch. The group key is therefore used unless the
                    // first item now reports no category, in which case the section is dropped.
                    val category = firstType?.let { type } ?: return@map null

                    // Kotlin's sortedBy ranks null before any number. Items without a known
                    // distance come first, so distances [120.0, null, 45.0] sort to [null, 45.0,
                    // 120.0].
                    val searchedItems = results.map {
                        SearchedItem(
                            searchable = it,
                            distance = getDistanceToPoi(it)
                        )
                    }.sortedBy { it.distance }

                    if (searchedItems.isNullOrEmpty()) return@map null

                    // The title is read from the category's string resource. The sections are then
                    // sorted by ascending category.priority, not by the order in which getAll
                    // fetched them.
                    PoiSearchSection(category = category, title = context.getString(category.titleRes), items = searchedItems)

                }
                .filterNotNull()
                .sortedBy { it.category.priority }
        }
    }

    /**
     * The result is the Location.distanceTo value in metres, widened to Double. It is null when
     * there is no current location, or when the poi's latitude or longitude is exactly 0.0.
     */
    override fun getDistanceToPoi(poi: Searchable): Double? {
        val currentLocation = locationManager.currentLocation?.let {
            Location("").apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
        return currentLocation?.let {
            Location("").apply {
                latitude = poi.getLatitude()
                longitude = poi.getLongitude()
            }.takeIf { location -> location.latitude != 0.0 && location.longitude != 0.0 }
                ?.distanceTo(currentLocation)?.toDouble()
        }
    }

    /**
     * A row is kept only if its latitude is below 60, it wants to appear in search, and it has a
     * category; for example 59.9 is kept and 60.0 is dropped. Only the kept rows get relations
     * resolved at the Search level, and this happens on the same objects the method returns.
     */
    private fun itemsForSearch(query: String, searchType: SearchCategory): List<Searchable> {
        return when(searchType) {
            SearchCategory.ALL -> getAll(query)
            SearchCategory.MARINA -> getMarinas(query)
            SearchCategory.WATERWAY -> getWaterways(query)
            SearchCategory.BRIDGES -> getBridges(query)
            SearchCategory.SLUICES -> getLocks(query)
            SearchCategory.SLIPWAYS -> getSlipways(query)
            SearchCategory.RESTAURANT -> getRestaurants(query)
            SearchCategory.FUEL_STATIONS -> getFuelStations(query)
            SearchCategory.CITIES -> getCities(query)
            SearchCategory.LIGHTHOUSE ->getLightHouses(query)
            SearchCategory.VHFS -> getVHFs(query)
        }.filter { searchable ->
            searchable.getLatitude() < INVALID_LATITUDE
                    && searchable.shouldAppearInSearch()
                    && searchable.searchableCategory() != null
        }.also { results ->
            results.forEach { searchable ->
                searchable.resolveRelations(poiRoomHelper = poiRoomHelper,
                    level = ResolveRelationsLevel.Search
                )
            }
        }
    }

    /**
     * Results are concatenated in this fixed order without removing duplicates.
     */
    override fun getAll(query: String): List<Searchable> {
        return getMarinas(query) +
                getBridges(query) +
                getLocks(query) +
                getSlipways(query) +
                getWaterways(query) +
                getRestaurants(query) +
                getFuelStations(query) +
                getCities(query) +
                getLightHouses(query) +
                getVHFs(query)
    }

    override fun getVHFs(query: String): List<Searchable> {
        return poiRoomHelper.vhfs.search(query)
    }

    override fun getLightHouses(query: String): List<Searchable> {
        return poiRoomHelper.lighthouses.search(query)
    }

    override fun getCities(query: String): List<Searchable> {
        return poiRoomHelper.cities.search(query)
    }

    override fun getMarinas(query: String): List<Searchable> {
        val searchQ = query.lowercase()
        val appendToQuery = ArrayList<String>()
        // Every fuel type whose terms contain the lowercased query adds its facility terms. The
        // original, not lowercased, query goes to the facility search.
        FuelType.values().forEach { type ->
            addFuelTermIfNeeded(SearchCategory.MARINA, type, searchQ, appendToQuery)
        }

        return poiRoomHelper.facilities.search(query, appendToQuery)
    }

    override fun getBridges(query: String): List<Searchable> {
        return poiRoomHelper.bridgesRepository.searchBridges(query)
    }

    override fun getLocks(query: String): List<Searchable> {
        return poiRoomHelper.lockRepository.searchLocks(query)
    }

    override fun getSlipways(query: String): List<Searchable> {
        // This check is case-sensitive and is done on the original query; any match returns every
        // slipway unfiltered.
        Slipway.searchTerms.forEach {
            if (query.contains(it)) {
                return poiRoomHelper.slipways.getAll()
            }
        }
        return poiRoomHelper.slipways.search(query = query)
    }

    override fun getRestaurants(query: String): List<Searchable> {
        return poiRoomHelper.restaurants.search(query)
    }

    /**
     * Only FUEL_STATIONS takes fuelStationAppendToQuery; every other category takes
     * facilityAppendToQuery. If several fuel types match, all of their terms are appended,
     * duplicates included.
     */
    private fun addFuelTermIfNeeded(category: SearchCategory, type: FuelType, query: String, addTo: ArrayList<String>) {
        if (type.terms.contains(query)) {
            addTo.addAll(
                if (category == SearchCategory.FUEL_STATIONS) {
                    type.fuelStationAppendToQuery
                } else {
                    type.facilityAppendToQuery
                }
            )
        }
    }

    override fun getFuelStations(query: String): List<Searchable> {
        val searchQ = query.lowercase()

        val appendToQuery = ArrayList<String>()
        // This returns before any fuel terms are computed. The containment test uses the
        // original-case query, while the fuel-type matching below uses searchQ.
        FuelStation.searchTerms.forEach {
            if (query.contains(it)) {
                return poiRoomHelper.fuelStations.getAll()
            }
        }
        FuelType.values().forEach { type ->
            addFuelTermIfNeeded(SearchCategory.FUEL_STATIONS, type, searchQ, appendToQuery)
        }

        return poiRoomHelper.fuelStations.search(query, appendToQuery)
    }

    override fun getWaterways(query: String): List<Searchable> {
        return poiRoomHelper.fairwayRepository.search(query)
    }

    override fun onLocationChanged(location: Location) {
        //Ignore
    }

    companion object {
        /**
         * Any location with a latitude at or above this value
         * is not a valid coordinate for search.
         */
        private const val INVALID_LATITUDE = 60
    }
}
