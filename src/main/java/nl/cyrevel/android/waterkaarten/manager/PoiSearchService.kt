package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.model.PoiSearchSection
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory

/**
 * Search contract for points of interest shown in the search tab, split by category.
 */
interface PoiSearchService {

    /**
     * Suspends; the implementation runs the queries on the IO dispatcher, so callers may use the
     * main thread.
     */
    suspend fun search(query: String, filter: SearchCategory) : List<PoiSearchSection>



    /**
     * Gets distance to the poi.
     * @param poi
     * @return Distance from currentLocation. null if currentLocation is unknown or the poi latitude or longitude is 0
     */
    fun getDistanceToPoi(poi: Searchable): Double?


    fun getAll(query:String) : List<Searchable>

    /**
     * Each of these searches one category only; getAll joins all of them.
     */
    fun getWaterways(query:String) : List<Searchable>
    fun getBridges(query:String) : List<Searchable>
    fun getLocks(query:String) : List<Searchable>
    fun getSlipways(query:String) : List<Searchable>
    fun getMarinas(query:String) : List<Searchable>
    fun getRestaurants(query:String) : List<Searchable>
    fun getFuelStations(query:String) : List<Searchable>
    fun getCities(query:String) : List<Searchable>
    fun getLightHouses(query:String) : List<Searchable>
    fun getVHFs(query:String) : List<Searchable>
}
