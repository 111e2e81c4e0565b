/*
 * Gathers the app's Room databases behind one object: on construction it opens each database,
 * takes its DAOs and wraps most of them in repositories, which the rest of the program reads
 * through public fields. Single lookups go by a numeric type code to one repository or to an
 * in-memory map. Bounded map queries run many repository queries in parallel on the IO dispatcher
 * and merge the results. Next to the Room data it keeps four concurrent maps of lite items
 * (generated, temporary, warnings and realtime depths), filled by add, addTemporary and
 * loadBoatingMessages and read by getPoi and getLightPoiGeneratedInBounds. rebuildAppDatabases
 * closes, deletes and reopens the content databases, after which every repository and DAO field
 * holds a new object.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room

import android.content.Context
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageService
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea
import nl.cyrevel.android.waterkaarten.modules.poi.models.MarkerDatabaseEntry
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BridgeOpeningDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.DepthPointDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.FairwayDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockChamberDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LockDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.MooringDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimeDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.OperatingTimePeriodRuleDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.PoiMarkerDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.TranslationDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKPoiDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.AreaLineRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.BuoyRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.CityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.DepthPointRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.FacilityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.StaticInfoBoxRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.WKAppRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.AreaRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.BoatingTogetherRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.BridgeRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.CitiesRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.DepthPointRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.FacilityRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.FairwayRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.FuelStationRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.InfoBoxRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.LightHouseRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.LineRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.LocksRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.MooringRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.RestaurantRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.SeaMarkRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.SectoredBuoyRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.SlipwayRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.StaticItemRepository
import nl.cyrevel.android.waterkaarten.modules.poi.room.repositories.VHFRepository
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint

/**
 * Every repository and DAO field is lateinit and is assigned in setupDatabaseConnections, which
 * init calls, so all of them are set before any method of a constructed instance runs. A reference
 * copied out of these fields before rebuildAppDatabases still points at the object created before
 * the rebuild.
 */
class PoiRoomHelper(
    val context: Context,
    val mapVisibilityManager: MapVisibilityManager,
    private val localizationService: LocalizationService,
    private val boatingMessageService: BoatingMessageService
) {

    //region PoiRepositories
    lateinit var vhfs: VHFRepository
    lateinit var lighthouses: LightHouseRepository
    lateinit var seaMarks: SeaMarkRepository
    lateinit var bridgesRepository: BridgeRepository
    /**
     * bridgeDao is also wrapped by bridgesRepository, so the raw DAO and the repository read the
     * same WKAppRoomDatabase.
     */
    lateinit var bridgeDao: BridgeDao
    lateinit var bridgeOpeningDao: BridgeOpeningDao
    lateinit var lockRepository: LocksRepository
    lateinit var lockDao: LockDao
    lateinit var lockChamberDao: LockChamberDao
    lateinit var fairwayDao: FairwayDao
    lateinit var fairwayRepository: FairwayRepository
    lateinit var facilities: FacilityRepository
    lateinit var slipways: SlipwayRepository
    lateinit var fuelStations: FuelStationRepository
    lateinit var boatingTogethers: BoatingTogetherRepository
    lateinit var restaurants: RestaurantRepository
    lateinit var areas: AreaRepository
    lateinit var lines: LineRepository
    lateinit var statics: StaticItemRepository
    lateinit var infoBoxes: InfoBoxRepository
    lateinit var sectoredLightBuoys: SectoredBuoyRepository
    lateinit var cities: CitiesRepository
    lateinit var mooringRepository: MooringRepository
    /**
     * Assigned from its own rdb.mooringDao() call. mooringRepository wraps the DAO returned by a
     * second call to the same method further down in setupDatabaseConnections.
     */
    lateinit var poiMooringDao: MooringDao
    lateinit var depthPointRepository: DepthPointRepository
    lateinit var depthPointDao: DepthPointDao
    lateinit var operatingTimeDao: OperatingTimeDao
    lateinit var operatingTimePeriodDao: OperatingTimePeriodDao
    lateinit var operatingTimePeriodRuleDao: OperatingTimePeriodRuleDao
    lateinit var translationDao: TranslationDao
    lateinit var wkPoiDao: WKPoiDao
    lateinit var poiMarkerDao: PoiMarkerDao

    /**
     * Assigned only by loadMapPolygonAreas. Reading it before that has run throws, which is why
     * getMapPolygonAreaList loads the list before returning it.
     */
    private lateinit var mapPolygonAreaList: List<MapPolygonArea>
    var shouldResetBoatingTogetherStyle = false
    //endregion

    //region PoiRepositories lists
    internal val realtimeWaterDepthsList = ConcurrentHashMap<Long,SearchableLite>()
    /**
     * Filled by add under IDs from searchableCount or searchableIdCache. No method here removes
     * entries, so an ID reused through the cache replaces the lite stored earlier under that ID.
     */
    val generatedSearchableList = ConcurrentHashMap<Long, SearchableLite>()
    /**
     * Filled by addTemporary and emptied by clearTemporary. Its IDs come from a separate counter,
     * so they can equal IDs in generatedSearchableList.
     */
    val temporaryGeneratedSearchableList = ConcurrentHashMap<Long, SearchableLite>()
    /**
     * Rebuilt in full by each loadBoatingMessages call. getPoi serves type 18 from this map.
     */
    internal val warningSearchableList = ConcurrentHashMap<Long, SearchableLite>()
    //endregion

    var mapWarningLoadCallback: (()->Unit)? = null

    //region ID Helper
    companion object {
        /**
         * Maps POI type to a map from source liteId to the searchable ID issued earlier. Because
         * of this, adding an item again from the same source reuses its ID and replaces the stored
         * lite instead of adding a second one. These caches live in the companion and outlast any
         * one instance, whereas the counters below start at 0 in each new instance.
         */
        var tempSearchableIdCache: HashMap<Int, HashMap<Long, Long>> = hashMapOf()
        var searchableIdCache: HashMap<Int, HashMap<Long, Long>> = hashMapOf()

        /**
         * rebuildAppDatabases deletes only these database files, together with their -shm and -wal
         * files.
         */
        val contentDatabaseNames = arrayOf("areas_lines", "buoys_sectored", "all_cities", "facilities", "static_infoboxes", "wk_app")
    }

    /**
     * Next ID handed out by add. The post-increment returns the current value, so the first ID is
     * 0.
     */
    private var searchableCount: Long = 0
    private var temporarySearchableCount: Long = 0
    //endregion

    //region init
    var initialLoaded = false

    /**
     * Running setup here ensures each lateinit field is assigned by the time the constructor
     * returns.
     */
    init {
        setupDatabaseConnections()
    }

    /**
     * Also called again by rebuildAppDatabases after each database's instance field has been set
     * to null, so every field is reassigned from the getDatabase results at that moment.
     */
    fun setupDatabaseConnections() {
        val rdb = WKAppRoomDatabase.getDatabase(context)
        val facilitiesRDB = FacilityRoomDatabase.getDatabase(context)
        val areaLineRDB = AreaLineRoomDatabase.getDatabase(context)
        val infoBoxesRDB = StaticInfoBoxRoomDatabase.getDatabase(context, true)
        val depthPointsRDB = DepthPointRoomDatabase.getDatabase(context)

        // Global
        operatingTimePeriodDao = rdb.operatingTimePeriodsDao()
        operatingTimePeriodRuleDao = rdb.operatingTimePeriodRulesDao()

        // WK
        wkPoiDao = rdb.wkPoiDao()
        bridgeDao = rdb.bridgeDao()
        bridgeOpeningDao = rdb.bridgeOpeningDao()
        lockDao = rdb.lockDao()
        lockChamberDao = rdb.lockChamberDao()
        fairwayDao = rdb.fairwayDao()
        fairwayRepository = FairwayRepository(fairwayDao)
        translationDao = rdb.translationDao()
        operatingTimeDao = rdb.operatingTimesDao()
        poiMarkerDao = rdb.poiMarkerDao()
        poiMooringDao = rdb.mooringDao()
        // These repositories wrap the DAO fields assigned just above, so these lines have to come
        // after those assignments.
        bridgesRepository = BridgeRepository(bridgeDao)
        lockRepository = LocksRepository(lockDao)

        // Facilities
        val facilitiesDao = facilitiesRDB.facilitiesDao()
        val slipwaysDao = facilitiesRDB.slipwayDao()
        val fuelDao = facilitiesRDB.fuelStationDao()
        val restaurantDao = facilitiesRDB.restaurantDao()
        val boatingTogethersDao = facilitiesRDB.boatingTogetherDao()
        facilities = FacilityRepository(facilitiesDao)
        slipways = SlipwayRepository(slipwaysDao)
        fuelStations = FuelStationRepository(fuelDao)
        restaurants = RestaurantRepository(restaurantDao)
        boatingTogethers = BoatingTogetherRepository(boatingTogethersDao)

        // AreaLineRepositories
        val areasDao = areaLineRDB.areaDao()
        val linesDao = areaLineRDB.lineDao()
        areas = AreaRepository(areasDao)
        lines = LineRepository(linesDao)

        // Static infoBoxes
        val staticsDao = infoBoxesRDB.staticDao()
        val infoBoxesDao = infoBoxesRDB.infoBoxDao()
        statics = StaticItemRepository(staticsDao)
        infoBoxes = InfoBoxRepository(infoBoxesDao)

        // Buoys
        val sectoredDao = BuoyRoomDatabase.getDatabase(context).sectoredBuoyDao()
        sectoredLightBuoys = SectoredBuoyRepository(sectoredDao)

        // Cities
        val citiesDao = CityRoomDatabase.getDatabase(context).cityDao()
        cities = CitiesRepository(citiesDao)

        // VviSERepository
        val lightHousesDao = rdb.lightHouseDao()
        lighthouses = LightHouseRepository(lightHousesDao)
        val seaMarkDao = rdb.seaMarkDao()
        seaMarks = SeaMarkRepository(seaMarkDao)
        val vhfDao = rdb.vhfDao()
        vhfs = VHFRepository(vhfDao)

        // A separate mooringDao() call from the one that set poiMooringDao.
        val mooringDao = rdb.mooringDao()
        mooringRepository = MooringRepository(mooringDao)

        val depthPointDao = depthPointsRDB.depthPointDao()
        depthPointRepository = DepthPointRepository(depthPointDao)
    }
    //endregion

    //region Calls to external functions
    fun rebuildAppDatabases() {
        // Close open connections
        AreaLineRoomDatabase.instance?.close()
        // Each database is closed before its files are deleted. The ?.close() call does nothing
        // when a database's instance is null.
        BuoyRoomDatabase.instance?.close()
        CityRoomDatabase.instance?.close()
        FacilityRoomDatabase.instance?.close()
        StaticInfoBoxRoomDatabase.instance?.close()
        WKAppRoomDatabase.instance?.close()
        DepthPointRoomDatabase.instance?.close()

        // Delete old content db files
        contentDatabaseNames.forEach { dbName ->
            val db = context.getDatabasePath(dbName)

            // Delete database
            db.delete()

            // Delete wal and shm
            val shmFile = File(db.absolutePath + "-shm")
            // SQLite keeps -shm and -wal files next to a database in WAL mode, and these are
            // removed together with the main file. File.delete returns false for a missing file
            // and that result is ignored, so absent files do not stop the loop.
            shmFile.delete()
            val walFile = File(db.absolutePath + "-wal")
            walFile.delete()
        }

        // Null singletons
        AreaLineRoomDatabase.instance = null
        // The instance fields are cleared after the deletes and before setupDatabaseConnections,
        // so none of them still holds a closed database object when new ones are requested.
        BuoyRoomDatabase.instance = null
        CityRoomDatabase.instance = null
        FacilityRoomDatabase.instance = null
        StaticInfoBoxRoomDatabase.instance = null
        WKAppRoomDatabase.instance = null
        DepthPointRoomDatabase.instance = null

        // Reassigns every repository and DAO field from the reopened databases.
        setupDatabaseConnections()
    }

    //endregion

    /**
     * Fetch a Searchable from the Room database without relation resolution, blocking the calling thread.
     * @param id the ID of the Searchable in the database
     * @param type the POI type of the Searchable
     * @return the matching Searchable, or null if not found.
     */
    fun getPoiFromCoroutine(id: Long, type: Int): Searchable? {
        // The caller's thread waits while the lookup runs on the IO dispatcher. Relations are not
        // resolved here, unlike in getPoiResolved.
        return runBlocking {
            withContext(Dispatchers.IO){
                return@withContext getPoi(id, type)
            }
        }
    }

    /**
     * Resolves relations on the returned object itself, at level All. When the lookup finds
     * nothing, the null passes through the safe call and is returned. This runs on the caller's
     * dispatcher; getPoiResolvedAsync does the same on IO.
     */
    suspend fun getPoiResolved(id: Long, type: Int): Searchable? {
        val poi = getPoi(id, type)
        poi?.resolveRelations(this, ResolveRelationsLevel.All)
        return poi
    }

    suspend fun getPoiResolvedAsync(id: Long, type: Int): Searchable? {
        return withContext(Dispatchers.IO) {
            return@withContext getPoiResolved(id, type)
        }
    }

    /**
     * Fetch a Searchable based on id + type without relation resolution.
     * @param id id of the Searchable to find
     * @param type the POI type of the Searchable
     * @return a Searchable if it's found, either in Room or in the in-memory warning and realtime depth lists.
     */
    private suspend fun getPoi(id: Long, type: Int): Searchable? {
        // Types 3 and 5 both go to bridges. Types 18 and 103 come from the in-memory maps: for
        // example, type 18 with id 7 returns warningSearchableList[7]?.searchable, which is null
        // if there is no entry. Any code not listed, including an unknown one, falls through to
        // facilities.
        return when(type) {
            3, 5 -> bridgesRepository.get(id)
            4 -> lockRepository.get(id)
            2 -> fairwayRepository.get(id)
            100 -> cities.get(id)
            29 -> restaurants.get(id)
            23 -> fuelStations.get(id)
            28 -> slipways.get(id)
            102 -> vhfs.get(id)
            101 -> lighthouses.get(id)
            25 -> seaMarks.get(id)
            26 -> sectoredLightBuoys.get(id)
            24 -> statics.get(id)
            27 -> infoBoxes.get(id)
            19 -> boatingTogethers.get(id)
            18 -> warningSearchableList[id]?.searchable
            103 -> realtimeWaterDepthsList[id]?.searchable
            else -> facilities.get(id)
        }
    }

    /**
     * @param minorSouthWest the minor southwest position
     * @param minorNorthEast the minor northeast position
     * @param atZoomLevel the zoom level where to get the markers for
     * @param mapSouthWest the southwest position
     * @param mapNorthEast the northeast position
     * @param halfMapSouthWest the half map southwest position
     * @param halfMapNorthEast the half map northeast position
     * @param doubleMapSouthWest the double map southwest position
     * @param doubleMapNorthEast the double map northeast position
     */
    suspend fun getLightPoiInBounds(
        minorSouthWest: GeoPoint, minorNorthEast: GeoPoint,
        atZoomLevel: Double,
        mapSouthWest: GeoPoint, mapNorthEast: GeoPoint,
        halfMapSouthWest: GeoPoint, halfMapNorthEast: GeoPoint,
        doubleMapSouthWest: GeoPoint, doubleMapNorthEast: GeoPoint) : List<SearchableLite> {

        // CoroutineScope(coroutineContext) makes each async a child of the caller's job.
        // Cancelling the caller therefore cancels every query, and a failing query makes awaitAll
        // throw.
        return with(CoroutineScope(coroutineContext)) {

            // One deferred per data source. The order in which they are added is the order of
            // items in the flattened result.
            val deferredList: MutableList<Deferred<List<SearchableLite>>> = mutableListOf()

            deferredList.add(async(Dispatchers.IO) { bridgesRepository.getAllLightInBoundsWithOpeningsOverride(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { lockRepository.getAllLightInBoundsWithOpeningsOverride(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { infoBoxes.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { statics.getLightInBoundsWithOutMoorings(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) {
                // Above zoom 12, sea marks use the half-map bounds; at 12 or below they use the
                // map bounds. For example, zoom 12.5 uses half-map bounds and zoom 12.0 uses map
                // bounds.
                val lessSouthWest = if (atZoomLevel > 12) halfMapSouthWest else mapSouthWest
                val lessNorthEast = if (atZoomLevel > 12) halfMapNorthEast else mapNorthEast
                seaMarks.getLightInBounds(lessSouthWest, lessNorthEast)
            })
            deferredList.add(async(Dispatchers.IO) { sectoredLightBuoys.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { boatingTogethers.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { slipways.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { fuelStations.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { restaurants.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) { facilities.getLightInBounds(minorSouthWest, minorNorthEast) })
            deferredList.add(async(Dispatchers.IO) {
                // Cities take the map bounds above zoom 12 and the wider double-map bounds at zoom
                // 12 or below.
                val lessSouthWest = if (atZoomLevel > 12) mapSouthWest else doubleMapSouthWest
                val lessNorthEast = if (atZoomLevel > 12) mapNorthEast else doubleMapNorthEast
                cities.getLightInBounds(lessSouthWest, lessNorthEast)
            })
            // Lighthouses and VHF entries always use the double-map bounds, whatever the zoom.
            deferredList.add(async(Dispatchers.IO) { lighthouses.getLightInBounds(doubleMapSouthWest, doubleMapNorthEast) })
            deferredList.add(async(Dispatchers.IO) { vhfs.getLightInBounds(doubleMapSouthWest, doubleMapNorthEast) })
            deferredList.add(async(Dispatchers.IO) { mooringRepository.getAllLightInBoundsOverride(minorSouthWest, minorNorthEast) })
            // Depth points are only queried from zoom 14 upward. At zoom 13.9 the list holds 15
            // deferreds; at 14 it holds 16.
            if (atZoomLevel >= 14) {
                deferredList.add(async(Dispatchers.IO) { depthPointRepository.getLightInBounds(minorSouthWest, minorNorthEast) })
            }

            // Suspends until every query has finished, then returns their lists in the order they
            // were added.
            val reps = deferredList.awaitAll()

            val result = reps.flatten()
            // Drops each item whose shouldBeHidden returns true. This filtered list is the value
            // of the with block and so the return value.
            result.filterNot {
                return@filterNot it.shouldBeHidden()
            }
        }
    }

    /**
     * Tests a square box in degrees around the centre, not a distance, and both bounds are
     * inclusive. With centre 52.0, 5.0 and markerDist 0.1, an item at 52.08, 5.1 is kept, while
     * one at 52.11, 5.0 is dropped.
     */
    fun getLightPoiGeneratedInBounds(mapCenter: IGeoPoint, markerDist: Double): List<SearchableLite> {
        fun within(searchable: SearchableLite): Boolean {
            return (abs(mapCenter.latitude - searchable.latitude) <= markerDist && abs(mapCenter.longitude - searchable.longitude) <= markerDist)
        }

        // The lock only serializes callers of this block. add, addTemporary and
        // loadBoatingMessages write the maps without taking it, and the ConcurrentHashMap value
        // views allow changes while they are being filtered. The four lists are concatenated in
        // this order, and the same item in two maps appears twice.
        synchronized(this){
            val generatedList =  generatedSearchableList.values.filter { within(it) }
            val temporaryList =  temporaryGeneratedSearchableList.values.filter { within(it) }
            val warningList =  warningSearchableList.values.filter { within(it) }
            val realTimeList =  realtimeWaterDepthsList.values.filter { within(it) }
            return (generatedList + temporaryList + warningList + realTimeList)
        }
    }

    /**
     * Reloads from the areas repository on every call, holding the caller's thread until the IO
     * work is done.
     */
    fun getMapPolygonAreaList(): List<MapPolygonArea> {
        runBlocking {
            withContext(Dispatchers.IO) {
                loadMapPolygonAreas()
            }
        }
        return this.mapPolygonAreaList
    }

    private fun loadMapPolygonAreas() {
        // areas.getAll is a plain call, so it runs on whichever thread calls this;
        // getMapPolygonAreaList moves it onto IO.
        mapPolygonAreaList = areas.getAll()
    }

    suspend fun loadBoatingMessages() {
        withContext(Dispatchers.IO) {
            val warnings = boatingMessageService.getMessages()
            // Relations are resolved on each message before combine runs, so combine works on
            // resolved messages.
            warnings.forEach { warning ->
                warning.resolveRelations(this@PoiRoomHelper, ResolveRelationsLevel.All)
            }
            val combinedWarnings = BoatingMessage.combine(warnings, context)
            // The map is cleared only after fetching and combining have finished. If getMessages
            // or combine throws, the previous warnings stay in place.
            warningSearchableList.clear()
            // Each combined warning is stored under its own searchableID. The lite is built with
            // null in the argument where add passes a BoatData.
            combinedWarnings.forEach { warning ->
                warningSearchableList[warning.searchableID] =
                    warning.getLite(this@PoiRoomHelper, mapVisibilityManager, localizationService,null, context)
            }
            mapWarningLoadCallback?.invoke()
        }
    }

    fun add(item: MarkerDatabaseEntry, createdFrom: SearchableLite? = null) {
        // Only Searchable items get an ID and a lite entry, but every item gets resolveRelations
        // below.
        if(item is Searchable) {
            if(createdFrom != null) {
                var createdList: HashMap<Long, Long> = searchableIdCache[item.getTypePoi()] ?: HashMap()
                // Reuses the ID cached for this type and source. For example, the first add from
                // source liteId 42 while searchableCount is 5 caches 42 to 5 and moves the counter
                // to 6; a later add from source 42 gets 5 again and leaves the counter unchanged.
                val id: Long = createdList[createdFrom.liteId] ?: run {searchableCount++}.also { createdList[createdFrom.liteId] = it; searchableIdCache[item.getTypePoi()] = createdList }
                item.searchableID = id
            } else {
                // Without a source, each call takes a new ID, so repeated adds of the same object
                // create separate entries.
                item.searchableID = searchableCount++
            }

            // Builds the lite with a new BoatData(context); addTemporary uses BoatData.getCached
            // instead.
            val lite = item.getLite(this, mapVisibilityManager, localizationService,BoatData(context), context)
            // The WeakReference does not keep the source lite alive, so createdFrom.get() can
            // return null later. createdFromId keeps the ID either way.
            lite.createdFrom = WeakReference(createdFrom)
            lite.createdFromId = createdFrom?.liteId
            // An existing lite under the same ID is replaced.
            generatedSearchableList[item.searchableID] = lite
        }
        // Runs after the lite has been built, so getLite sees the item before its relations are
        // resolved.
        item.resolveRelations(this, ResolveRelationsLevel.All)
    }

    fun addTemporary(item: MarkerDatabaseEntry, createdFrom: SearchableLite? = null) {
        if(item is Searchable) {
            if(createdFrom != null) {
                var createdList: HashMap<Long, Long> = tempSearchableIdCache[item.getTypePoi()] ?: HashMap()
                // Same scheme as add, but with temporarySearchableCount and tempSearchableIdCache,
                // so temporary IDs are counted apart from generated ones.
                val id: Long = createdList[createdFrom.liteId] ?: run {temporarySearchableCount++}.also { createdList[createdFrom.liteId] = it; tempSearchableIdCache[item.getTypePoi()] = createdList }
                item.searchableID = id
            } else {
                item.searchableID = temporarySearchableCount++
            }

            // Uses BoatData.getCached(context) where add constructs a new BoatData.
            val lite = item.getLite(this, mapVisibilityManager, localizationService,BoatData.getCached(context), context)
            lite.createdFrom = WeakReference(createdFrom)
            lite.createdFromId = createdFrom?.liteId
            temporaryGeneratedSearchableList[item.searchableID] = lite
        }
        item.resolveRelations(this, ResolveRelationsLevel.All)
    }

    /**
     * Only the map is emptied. tempSearchableIdCache and the counter are kept, so a later
     * addTemporary from the same source gets the same ID as before.
     */
    fun clearTemporary() {
        temporaryGeneratedSearchableList.clear()
    }
}
