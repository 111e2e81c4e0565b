/*
 * Backs the route-planning screen with LiveData for the mode (Recent, Search or Route), saved
 * routes, distance units, search results, recent items and the user's location. Typed input is
 * sanitised and debounced on a main-looper handler, and only then is a coroutine search launched,
 * whose results are posted only if the input still matches. Selecting a POI moves it to the front
 * of the persisted recent list, and the list is then reloaded and resolved against the POI
 * database on the IO dispatcher. The constructor registers preference and location listeners,
 * which onCleared removes again.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.PoiSearchService
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.model.PoiSearchSection
import nl.cyrevel.android.waterkaarten.model.RecentSearchedItem
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.tabs.search.SearchedItem
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class PlanFragmentViewModel(
    private val keyValue: KeyValue,
    private val routesManager: RoutesManager,
    private val unitsService: UnitsService,
    private val searchService: PoiSearchService,
    private val poiRoomHelper: PoiRoomHelper,
    private val locationManager: LocationManager
): ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener, LocationListener {

    companion object {
        /**
         * Sanitised input shorter than this keeps or returns the Recent mode, so "a" shows recent
         * items while "ab" starts a search.
         */
        const val MIN_CHARS_UNTIL_SEARCH = 2
        /**
         * Delay in milliseconds before a query runs; each new keystroke restarts it, so only input
         * left alone for 300 ms is searched.
         */
        const val SEARCH_DELAY_WHILE_TYPING = 300L
    }

    /**
     * The search launched last, which searchQueryRequested cancels before scheduling the next one.
     */
    var currentSearchJob: Job? = null
    /**
     * Runs executeQuery on the main thread, after the debounce delay.
     */
    private var queryDelayTimer: Handler = Handler(Looper.getMainLooper())

    // region LiveData
    val mode = MutableLiveData<PlanFragmentMode>()
    val source = MutableLiveData<PlanFragmentSource>()
    val routes = MutableLiveData<List<Track>>()
    val units = MutableLiveData<Units>()
    val searchFilter = MutableLiveData<SearchCategory>()
    val searchResults = MutableLiveData<List<PoiSearchSection>>()
    val recentItems = MutableLiveData<List<RecentSearchedItem>>()
    val userLocation = MutableLiveData<LatLng>()
    // end region

    init {
        // Any preference change then re-reads the distance units in onSharedPreferenceChanged; the
        // listener is removed in onCleared.
        keyValue.prefs().registerOnSharedPreferenceChangeListener(this)

        // postValue is applied later on the main thread, so mode.value can still be null or stale
        // when read straight afterwards.
        mode.postValue(PlanFragmentMode.Recent)
        searchFilter.postValue(SearchCategory.ALL)

        // Listener for user location
        locationManager.addObserver(this)

        // Get initial location, if we already have it
        locationManager.currentLocation?.let {
            // Seeds the location from the last known fix, so observers need not wait for
            // onLocationChanged.
            userLocation.postValue(LatLng(it.latitude, it.longitude))
        }
    }

    override fun onLocationChanged(location: Location) {
        userLocation.postValue(LatLng(location.latitude, location.longitude))
    }

    fun didSelectFilter(filter: SearchCategory) {
        searchFilter.postValue(filter)
    }

    fun poiSelected(poi: Searchable) {
        poi.resolveRelations(poiRoomHelper, ResolveRelationsLevel.All)

        addToRecentItems(poi)
    }

    fun setMode(mode: PlanFragmentMode) {
        this.mode.postValue(mode)
    }

    fun setSource(source: PlanFragmentSource) {
        // Unlike the other setters this uses setValue, which takes effect at once and must be
        // called on the main thread.
        this.source.value = source
    }

    fun synchronizeRoutes() {
        viewModelScope.launch {
            updateRoutesFromRemote()
        }
    }

    /**
     * Uses postValue throughout, so it also works when called as the callback of the server sync
     * on the IO dispatcher.
     */
    fun loadRoutes() {
        val sort = keyValue.getLastSavedRoutesSort()
        val routes = sort.sort(routesManager.getMyRoutes())

        units.postValue(unitsService.lookup(LookupType.BIG_DISTANCE))
        this.routes.postValue(routes)

        // Every route reload also resets the search filter to ALL.
        searchFilter.postValue(SearchCategory.ALL)
    }

    private suspend fun updateRoutesFromRemote() {
        withContext(Dispatchers.IO) {
            routesManager.synchronizeLocalWithServer {
                loadRoutes()
            }
        }
    }

    fun requestRecentItems() {
        viewModelScope.launch {
            loadRecentItems()
        }
    }

    private suspend fun loadRecentItems() {
        withContext(Dispatchers.IO) {
            // A missing stored list is treated as empty, which posts an empty list.
            val items = keyValue.getRecentSearches() ?: mutableListOf()

            // Each stored entry is looked up by id and type; only entries that resolve get a
            // SearchedItem with its distance.
            items.forEach {
                val resolved = poiRoomHelper.getPoiFromCoroutine(it.id, it.type)
                if (resolved != null) {
                    val distance = searchService.getDistanceToPoi(resolved)
                    val item = SearchedItem(resolved, distance)

                    it.resolvedSearchItem = item
                }
            }

            // Entries whose POI is no longer found are left out of the display but stay in the
            // stored list.
            recentItems.postValue(
                items.filter { it.resolvedSearchItem != null }
            )
        }
    }

    fun onSearchInputChanged(input: String) {
        // Replace invalid characters using regex
        currentSearchInput = input.replace("[^\\p{L}0-9 '-]".toRegex(), "")

        if (currentSearchInput.length < MIN_CHARS_UNTIL_SEARCH) {
            if (mode.value != PlanFragmentMode.Recent) {
                mode.postValue(PlanFragmentMode.Recent)
            }
            return
        }

        // Posts only on a real change, so observers are not notified again for every keystroke.
        if (mode.value != PlanFragmentMode.Search) {
            mode.postValue(PlanFragmentMode.Search)
        }

        searchQueryRequested(currentSearchInput)
    }

    fun toggleSavedRoutes() {
        // From Search mode this also switches to Route, not back to Recent.
        if (mode.value == PlanFragmentMode.Route) {
            mode.postValue(PlanFragmentMode.Recent)
        } else {
            mode.postValue(PlanFragmentMode.Route)
        }
    }

    private fun addToRecentItems(poi: Searchable) {
        val items = keyValue.getRecentSearches()?.toMutableList() ?: mutableListOf()

        // Find previous index, if any, and remove this item before adding it in front
        val index = items.indexOfFirst { it.id == poi.searchableID }
        if (index != -1) {
            items.removeAt(index)
        }

        // Convert back into DAO object and persist
        val item = RecentSearchedItem(poi.searchableID, poi.getTypePoi())
        items.add(0, item)

        keyValue.setRecentSearches(items)

        // Reload settings, so UI get updated as well
        requestRecentItems()
    }

    // region SearchTextField

    var currentSearchInput = ""

    private fun searchQueryRequested(query: String) {
        // Passing null drops every pending delayed query, and cancelling stops a search that is
        // still running, so only the latest input can post results.
        queryDelayTimer.removeCallbacksAndMessages(null)
        currentSearchJob?.cancel()

        queryDelayTimer.postDelayed({ executeQuery(query) }, SEARCH_DELAY_WHILE_TYPING)
    }

    private fun executeQuery(query: String) {
        Logger.log(Logger.Tag.DEBUG, "Executing query: $query")

        // Launched in viewModelScope, so the search is also cancelled when the view model is
        // cleared.
        currentSearchJob = viewModelScope.launch {
            try {
                val results = searchService.search(query, searchFilter.value ?: SearchCategory.ALL)

                // When the query is done, we check if the last
                // input contains the queried query. If not, that means theres a new query started,
                // while the previous request has not yet returned.
                // NOTE: This is to prevent that search results get shown, while the user has cleared the
                // user input.
                if (currentSearchInput.contains(query) && currentSearchInput.length >= MIN_CHARS_UNTIL_SEARCH) {
                    searchResults.postValue(results)
                }
            } catch (e: CancellationException) {
                Logger.log(Logger.Tag.DEBUG, "Search job cancelled")
            }
        }
    }

    // endregion

    // region SharedPreferences

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Reacts to every key, not only unit settings, and posts a fresh lookup each time.
        units.postValue(unitsService.lookup(LookupType.BIG_DISTANCE))
    }

    override fun onCleared() {
        // Without these removals the preferences and the location manager would keep calling back
        // into a cleared view model.
        keyValue.prefs().unregisterOnSharedPreferenceChangeListener(this)
        locationManager.removeObserver(this)
        super.onCleared()
    }

    // end: region

}
