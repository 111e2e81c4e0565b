package nl.cyrevel.android.waterkaarten.modules.poi.update

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.android.volley.NoConnectionError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiDeletion
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.BaseSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WKSearchableDao
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.AreaLineRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.BuoyRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.FacilityRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.poi.room.databases.StaticInfoBoxRoomDatabase
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.Logger

/**
 * Fetches POI updates from the API and stores them in the POI databases
 */
class PoiUpdater(val context: Context, val keyValue: KeyValue, val api: Api, val poiRoomHelper: PoiRoomHelper, val mapManagerSupplier: MapManagerSupplier) {
    /** Used for threading on Android */
    private val handlerThread = HandlerThread("PoiUpdaterThread")

    /** The date when updated last performed */
    var updateDate: Date
        set(value) {
            val time = value.time
            keyValue.setPoiUpdateDate(time)
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            // The display format uses slashes, unlike the dash format used for the reference date.
            accessibleUpdateDate = sdf.format(time)
        }
        get() {
            val poiUpdateDate = keyValue.poiUpdateDate()
            // -1 means no date has been stored yet.
            return if (poiUpdateDate != -1L) {
                Date(poiUpdateDate)
            } else {
                referenceUpdateDate
            }
        }

    /**
     * Start main init
     */
    init {
        // Store the current update date, falling back to the reference date
        updateDate = updateDate

        // The thread must be started here, before the handler property below is initialised,
        // because Kotlin runs initialisers in declaration order and the looper only exists once
        // the thread runs.
        handlerThread.start()
    }

    /** Used for threading on Android, created after the thread has started so its looper exists */
    private val handler = Handler(handlerThread.looper)

    companion object {
        private const val format = "dd-MM-yyyy"
        private const val referenceUpdateDateString = "30-08-2024"

        /** The date when POIs were last updated, for use in UI */
        var accessibleUpdateDate: String = referenceUpdateDateString
    }

    /**
     * The reference date (when POIs will be updated from if we can't find an update date)
     */
    val referenceUpdateDate: Date
        get() {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // If parsing yields null, the current time is used instead.
            return sdf.parse(referenceUpdateDateString) ?: Date()
        }

    /**
     * Update the POI database
     *
     * @param referenceDate the reference date to calculate update from
     * @param onFinished    the callback to call when finished
     */
    fun updateDatabase(referenceDate: Date? = null, onFinished: (failedInitialUpdate: Boolean, message: String?) -> Unit) {
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // Both strings come from the same instant. They are formatted in the device's time zone
        // with no zone suffix.
        val referenceDateYMD = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date((referenceDate ?: updateDate).time))
        val referenceDateAndTime = iso8601Format.format(Date((referenceDate ?: updateDate).time))
        api.getUpdatedPOIs(referenceDateAndTime, referenceDateYMD, {
            if (!it.isEmpty()) {
                // This only posts the work to the background thread and returns at once. The
                // update date is stored there once the database writes have run.
                processUpdateRoom(it, onFinished)
            } else {
                // An empty response is still reported as success, with no message.
                onFinishedSavingUpdate()
                onFinished.invoke(false, null)
                // Set update date after we receive it from API
                updateDate = Date()
            }
            Analytics.inst().log(AnalyticsKey.PoiUpdateCompleted)
        }, { error ->
            Logger.error(error)
            onFinishedSavingUpdate()
            Analytics.inst().log(AnalyticsKey.PoiUpdateFailed, mapOf("error" to (error?.localizedMessage ?: "")))
            // A missing connection keeps the stored date so the next attempt asks for the same
            // range. Any other error resets it to the reference date, so the next update fetches
            // again from there.
            if (error is NoConnectionError) {
                onFinished.invoke(false, context.getString(R.string.base_no_connection_message))
            } else {
                // In case of update failure, fall back to the reference date
                updateDate = referenceUpdateDate
                onFinished.invoke(false, error?.message)
            }
        })
    }

    /** Process an update for Room */
    private fun processUpdateRoom(updateData: PoiUpdateData, onFinished: (Boolean, String?) -> Unit) {
        // All updates run on the single PoiUpdaterThread, so updates that arrive close together
        // are applied one after another in posting order.
        val responseDate = Date()
        handler.post {
            Thread.currentThread().priority = Thread.NORM_PRIORITY
            processCountryUpdateRoom(updateData.nl, "nl")
            processCountryUpdateRoom(updateData.en, "en")
            processCountryUpdateRoom(updateData.de, "de")
            processCountryUpdateRoom(updateData.be, "be")
            processNewPOIDatabaseUpdate(updateData.newUpdateData)
            // Set update date only once the received changes are stored
            updateDate = responseDate
            // The callback runs on the background thread, not the main thread.
            onFinished.invoke(true, null)

            onFinishedSavingUpdate()
        }
    }

    /**
     * Handle the [NewPoiUpdateData] update data class
     * @param data the data to process
     */
    private fun processNewPOIDatabaseUpdate(data: NewPoiUpdateData?) {
        if (data == null) return
        // The order of processing DB an item is important, as later items can have ID's of earlier ones.

        updateItems(PointsOfInterestDataType.Translation, data.translationList, poiRoomHelper.translationDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.Fairway, data.fairwayList, poiRoomHelper.fairwayDao, data.poiDeletedList)

        val parentPOIs = mutableListOf<WKPoi>()
        for (item in data.poiList) {
            if (item.parentId == null) {
                parentPOIs.add(item)
            }
        }
        // Parent POIs are written before sub-POIs so that every parentId points at a row that is
        // already stored.
        updateItems(PointsOfInterestDataType.Poi, parentPOIs, poiRoomHelper.wkPoiDao, data.poiDeletedList)

        val subPOIs = mutableListOf<WKPoi>()
        for (item in data.poiList) {
            if (item.parentId != null) {
                subPOIs.add(item)
            }
        }
        updateItems(PointsOfInterestDataType.Poi, subPOIs, poiRoomHelper.wkPoiDao, data.poiDeletedList)

        updateItems(PointsOfInterestDataType.OperatingTime, data.operatingTimeList, poiRoomHelper.operatingTimeDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.OperatingTimePeriod, data.operatingTimePeriodList, poiRoomHelper.operatingTimePeriodDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.OperatingTimePeriodRule, data.operatingTimePeriodRuleList, poiRoomHelper.operatingTimePeriodRuleDao, data.poiDeletedList)

        updateItems(PointsOfInterestDataType.Lighthouse, data.poiLighthouseList, poiRoomHelper.lighthouses.baseSearchableDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.RadioCallInPoint, data.poiRadioCallInPointList, poiRoomHelper.vhfs.baseSearchableDao, data.poiDeletedList)

        updateItems(PointsOfInterestDataType.SeaMark, data.poiSeaMarkList, poiRoomHelper.seaMarks.baseSearchableDao, data.poiDeletedList)

        updateItems(PointsOfInterestDataType.Bridge, data.poiBridgeList, poiRoomHelper.bridgeDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.Lock, data.poiLockList, poiRoomHelper.lockDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.BridgeOpening, data.poiBridgeOpeningList, poiRoomHelper.bridgeOpeningDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.LockChamber, data.poiLockChamberList, poiRoomHelper.lockChamberDao, data.poiDeletedList)

        updateItems(PointsOfInterestDataType.PoiMarker, data.poiMarkerList, poiRoomHelper.poiMarkerDao, data.poiDeletedList)
        updateItems(PointsOfInterestDataType.Mooring, data.poiMooringList, poiRoomHelper.poiMooringDao, data.poiDeletedList)
    }

    /**
     * Update items and delete the ones requested to delete
     * @param itemType the type of item, for logging
     * @param newItems the items to update
     * @param dao the DAO
     * @param deletions the items to delete
     */
    private fun <T, U> updateItems(itemType: PointsOfInterestDataType, newItems: List<T>?, dao: BaseSearchableDao<T, U>, deletions: List<PoiDeletion>?) {
        // Only deletions whose type code matches this item type apply. A null list deletes
        // nothing.
        val removals = deletions?.filter { it.type == itemType.getCode() }

        Log.d("NETWORK", "Will update $itemType. Deletions: ${removals?.size ?: 0}, updates: ${newItems?.size ?: 0}")
        // Each delete has its own try so one failure skips only that item. The remaining deletes
        // and the upsert still run.
        removals?.forEach {
            try {
                dao.deleteItemById(itemType.getTable(), itemType.getIdKey(), it)
            } catch (e: Exception) {
                Log.e("NETWORK", "Failed deleting $itemType: $it", e)
            }
        }
        // Deletions run before upserts, so an item that is both deleted and sent again ends up
        // stored. A null list skips the upsert.
        newItems?.let {
            dao.upsertMultipleInTransaction(it)
        }
        Log.d("NETWORK", "Finished updating $itemType: ${newItems?.size}")
    }

    /**
     * Update items and delete the ones requested to delete
     * @param itemType the type of item, for logging
     * @param newItems the items to update
     * @param dao the DAO
     * @param deletions the items to delete
     */
    private fun <T, H, U> updateItems(itemType: PointsOfInterestDataType, newItems: List<T>?, dao: WKSearchableDao<T, H, U>, deletions: List<PoiDeletion>?) {
        // This overload mirrors the one above for the other DAO type and must be kept in step with
        // it.
        val removals = deletions?.filter { it.type == itemType.getCode() }

        Log.d("NETWORK", "Will update $itemType. Deletions: ${removals?.size ?: 0}, updates: ${newItems?.size ?: 0}")
        removals?.forEach {
            try {
                dao.deleteItemById(itemType.getTable(), itemType.getIdKey(), it)
            } catch (e: Exception) {
                Log.e("NETWORK", "Failed deleting $itemType: $it", e)
            }
        }
        newItems?.let {
            dao.upsertMultipleInTransaction(it)
        }
        Log.d("NETWORK", "Finished updating $itemType: ${newItems?.size}")
    }

    /** Save update data for Room, see [PointsOfInterestData] */
    private fun processCountryUpdateRoom(countryData: PointsOfInterestData, country: String) {
        val startTime = System.currentTimeMillis()
        Logger.log(Logger.Tag.ROUTE, "Started updating country: $country")
        // A country with no data returns early and opens no transactions.
        if (countryData.isEmpty()) {
            Logger.log(Logger.Tag.ROUTE, "No update for country: $country")
            return
        }

        // Each database commits in its own transaction, so a failure in a later database does not
        // roll back earlier ones.
        FacilityRoomDatabase.getDatabase(context).runInTransaction {
            countryData.facilities?.forEach {
                // A null isHidden is treated as visible.
                poiRoomHelper.facilities.updateOrInsert(it, it.isHidden ?: false)
            }
            countryData.fuelStations?.forEach {
                poiRoomHelper.fuelStations.updateOrInsert(it, it.isHidden ?: false)
            }
            countryData.boatingTogether?.forEach {
                poiRoomHelper.boatingTogethers.updateOrInsert(it)
            }
            countryData.restaurants?.forEach {
                poiRoomHelper.restaurants.updateOrInsert(it)
            }
            countryData.slipways?.forEach {
                poiRoomHelper.slipways.updateOrInsert(it)
            }
        }

        StaticInfoBoxRoomDatabase.getDatabase(context, true).runInTransaction {
            countryData.staticItems?.forEach {
                poiRoomHelper.statics.updateOrInsert(it, it.isHidden ?: false)
            }

            countryData.infoBoxes?.forEach {
                poiRoomHelper.infoBoxes.updateOrInsert(it, it.isHidden ?: false)
            }
        }

        BuoyRoomDatabase.getDatabase(context).runInTransaction {
            countryData.sectoredLightBuoys?.forEach {
                // Buoys, lines and areas are always stored as not hidden.
                poiRoomHelper.sectoredLightBuoys.updateOrInsert(it, false)
            }
        }

        AreaLineRoomDatabase.getDatabase(context).runInTransaction {
            countryData.mapLines?.forEach {
                poiRoomHelper.lines.updateOrInsert(it, false)
            }
            countryData.mapAreas?.forEach {
                poiRoomHelper.areas.updateOrInsert(it, false)
            }
        }

        // Cities are written outside any transaction.
        countryData.cities?.forEach {
            poiRoomHelper.cities.updateOrInsert(it)
        }

        Logger.log(Logger.Tag.ROUTE, "Done updating live data for country: $country, ${System.currentTimeMillis() - startTime}")
    }

    /** When finished saving the update, delete searchable items to save memory */
    private fun onFinishedSavingUpdate() {
        // Clear searchable items to save memory
        mapManagerSupplier.mapManager?.overlayManager?.clearSearchable()
        // This is only a request for garbage collection, and the runtime may ignore it.
        System.gc()
    }
}
