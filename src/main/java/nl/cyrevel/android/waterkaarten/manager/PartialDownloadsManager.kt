/*
 * Tracks partial map area downloads run by Android's DownloadManager, along with the installed
 * version of each area, and stores both lists as JSON in default shared preferences. The area
 * catalogue comes from the API through fetchAreas, or else from a bundled asset file. An area
 * counts as installed if the legacy permanent map is present, if it is a POI area, or if its tile
 * file exists in the OSMDroid directory. Each download started through Api is recorded with its
 * DownloadManager id. While observers are registered, a runnable on the main thread polls every
 * record every 500 ms, reports progress, success or failure, stores the new version on success and
 * drops finished records. initialise must run before other calls so that both lists are loaded and
 * POI versions are seeded.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.google.gson.Gson

import io.reactivex.Single

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreaState
import nl.cyrevel.android.waterkaarten.model.MapAreaVersion
import nl.cyrevel.android.waterkaarten.model.MapAreasContainer
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.ZipUtil
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.readAssetsFile

/**
 * This class manages autonomous & manual partial download operations.
 * It provides methods to check the status of each area, start a download, stop a current download.
 * It also keeps track of the areas that are currently installed and their versions.
 */
class PartialDownloadsManager(
    private val context: Context,
    private val versionsManager: VersionsManager,
    private val api: Api
) {

    /**
     * Keys under which the download records and the version records are saved as JSON arrays in
     * the default shared preferences.
     */
    companion object{
        const val CURRENT_DOWNLOADS_KEY = "current_downloads"
        const val CURRENT_VERSIONS_KEY = "current_versions"
    }

    /**
     * Stays null until a subscription to fetchAreas completes or setBackupAreas runs;
     * findAreasContainer falls back to the asset file while it is null.
     */
    var areasContainer : MapAreasContainer? = null
    /**
     * Copy-on-write lists: the polling runnable removes entries while iterating with forEach,
     * which walks a snapshot, so the removal does not disturb the loop.
     */
    private val downloadsList = CopyOnWriteArrayList<MapAreaDownload>()
    private val versionsList = CopyOnWriteArrayList<MapAreaVersion>()
    private val observers = CopyOnWriteArrayList<PartialDownloadsListener>()
    /**
     * Bound to the main looper, so the polling runnable and every observer callback run on the UI
     * thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reschedules itself only while this is STARTED; stop sets STOPPED and clears
     * pending posts.
     */
    private var state: PartialDownloadsManagerState = PartialDownloadsManagerState.STOPPED

    /**
     * Order matters: readInstalledAreaVersions clears and reloads versionsList before
     * setInitialPOIVersion checks for missing POI records. Reversed, the seeding would see an
     * empty list and save only POI records over the stored versions.
     */
    fun initialise() {
        readDownloads()
        readInstalledAreaVersions()
        setInitialPOIVersion()
    }

    // ---------------------------- AREA INSTALLATION CHECKING----------------------------------

    /** Checks if an area is installed. **/
    fun isAreaInstalled(area: MapArea): Boolean {
        // With the legacy permanent map present, every area reports as installed, whatever the
        // file system holds.
        if (versionsManager.checkIsPromanentMapDownloaded()) {
            return true
        }
        // POI areas have no tile file here and are always treated as installed.
        if (area.isPOI) {
            return true
        }

        return getAreaFileLocation(area).exists()
    }

    /** Checks if legacy ANWB map (not partial download map) is installed. **/
    fun hasLegacyANWBMapInstalled(): Boolean = versionsManager.checkIsPromanentMapDownloaded()

    /** Checks if the original partial download map for The Netherlands is installed. **/
    fun hasOriginalNLPartialMapInstalled(): Boolean {
        // True if any one of these three ids has an installed version record equal to exactly 1; a
        // missing record or any other version does not count.
        val areas = arrayOf(47, 48, 49)
        areas.forEach { areaId ->
            val version = getInstalledAreaVersion(areaId)
            if (version != null && version.version == 1) {
                return true
            }
        }
        return false
    }

    /** Checks if an area is currently downloading. **/
    private fun isAreaDownloading(inArea: MapArea): Boolean {
        // True while a tracked download record exists for the area's id; records leave the list
        // once the runnable sees success, failure or a missing download.
        return downloadsList.firstOrNull { download -> download.areaId == inArea.id } != null
    }

    /** Returns a list of areas that are installed. **/
    fun getDownloadedAreas(country: List<MapArea>): List<MapArea> {
        val areas = ArrayList<MapArea>()
        country.forEach { area ->
            if (isAreaInstalled(area)) {
                areas.add(area)
            }
        }
        return areas
    }

    /** Returns a list of areas that are updatable. **/
    fun getUpdatableAreas(country: List<MapArea>): List<MapArea> {
        val areas = ArrayList<MapArea>()
        country.forEach { area ->
            if (isAreaInstalled(area) && isUpdateAvailableFor(area)) {
                areas.add(area)
            }
        }
        return areas
    }

    /** Returns a list of areas that are not installed. **/
    fun getAvailableAreas(country: List<MapArea>): List<MapArea> {
        val areas = ArrayList<MapArea>()
        country.forEach { area ->
            if (!isAreaInstalled(area)) {
                areas.add(area)
            }
        }
        return areas
    }

    /** Returns true if any area at all is installed. **/
    fun anyAreaInstalled(): Boolean {

        // Returns false when no catalogue has been loaded. POI areas are skipped because
        // isAreaInstalled always reports them as installed.
        areasContainer?.allMaps()?.forEach {
            if (it.isPOI) {
                return@forEach
            }
            if (isAreaInstalled(it)) {
                return true
            }
        }

        return false
    }

    // ---------------------------- AREA DOWNLOADING & DELETING ---------------------------- //

    /** Returns the total size that can still be downloaded inside the supplied list of areas. **/
    fun totalDownloadSizeAvailable(inAreas: List<MapArea>): Double {
        // Counts areas that are missing or have an update, unless they are already downloading.
        // Example: A missing (100), B updatable but downloading (50), C installed and current (30)
        // gives 100.0.
        var size = 0.0
        inAreas.forEach { area ->
            if (!isAreaInstalled(area) || isUpdateAvailableFor(area)) {
                if (!isAreaDownloading(area)) {
                    size += area.size
                }
            }
        }
        return size
    }

    /** Returns the location where all tile area files should be located. **/
    private fun getAreaFilesDir(): File {
        return versionsManager.getOSMDroidDirectory()
    }

    /** Returns the location of a specific MapArea file. **/
    private fun getAreaFileLocation(inArea: MapArea) = File(getAreaFilesDir(), inArea.file_name)

    /** Returns the location where all tile downloads will be saved. **/
    private fun getAreaFilesDownloadDir(): File = File(context.getExternalFilesDir(null), "tile_downloads")

    /** Returns the download location of a specific MapArea file. **/
    private fun getAreaFileDownloadLocation(inArea: MapArea) = File(getAreaFilesDownloadDir(), inArea.file_name)

    /** Removes a map area file and version info records. **/
    fun removeArea(area: MapArea) {
        // Cancels any running download and deletes its partial file first, then removes the
        // installed tile and the version record, so isUpdateAvailableFor returns false afterwards.
        stopDownload(area)
        val locationOfFile = getAreaFileLocation(area)
        locationOfFile.delete()
        removeAreaVersion(area.id)
    }

    /** Fetches the available areas from the API. **/
    fun fetchAreas() : Single<Boolean> {
        // Lazy: the API call and the assignment happen only on subscription, and an exception from
        // getAreas reaches the subscriber as an error.
        return Single.fromCallable {
            areasContainer = api.getAreas()
            return@fromCallable true
        }
    }

    /** Sets the areas to the backup areas stored in the assets folder. **/
    fun setBackupAreas() {
        areasContainer = fetchBackupAreas()
    }

    /** Returns the backup areas from the assets directory. **/
    private fun fetchBackupAreas(): MapAreasContainer {
        // Parsed again on every call; findAreasContainer and setInitialPOIVersion call this
        // whenever they need the bundled catalogue.
        val json = context.assets.readAssetsFile("areas_v6.json")
        return MapAreasContainer.readFromJson(json)
    }

    /** Returns the Area objects corresponding to specific MapAreaDownload object. **/
    fun areaForDownload(download: MapAreaDownload): MapArea? {
        val inAreaId = download.areaId
        return areaForId(inAreaId)
    }

    fun countryForArea(id: Int): List<MapArea>? {
        // Uses only the loaded catalogue, not the asset fallback, and returns null before one is
        // loaded. Countries are checked in this fixed order, so the first list that holds the id
        // wins.
        val container = areasContainer ?: return null

        if (container.belgium.any { it.id == id}) {
            return container.belgium
        }
        if (container.england.any { it.id == id}) {
            return container.england
        }
        if (container.germany.any { it.id == id}) {
            return container.germany
        }
        if (container.netherlands.any { it.id == id}) {
            return container.netherlands
        }
        if (container.france.any { it.id == id}) {
            return container.france
        }
        return null
    }


    fun findAreasContainer(): MapAreasContainer {
        return areasContainer?: fetchBackupAreas()
    }

    fun areaForId(id: Int): MapArea? {
        // POI ids are resolved first through poiContainerForId; other ids are searched in allMaps,
        // with null when nothing matches.
        val inContainer = findAreasContainer()
        val poiResult = poiContainerForId(inContainer, id)
        if (poiResult != null) {
            return poiResult
        }
        return inContainer.allMaps().firstOrNull { area -> area.id == id }
    }

    /** Adds a download record to the tracked downloads list. **/
    private fun addDownload(inDownloadId: Long, inAreaId: Int, inVersionId: Int, inUpdate: Boolean) {
        // Persisted at once so that readDownloads can restore tracking of this DownloadManager id
        // after a restart.
        downloadsList.add(MapAreaDownload(inDownloadId, inAreaId, inVersionId, inUpdate))
        this.saveDownloads()
    }

    // ---------------------------- DOWNLOAD PROGRESS UPDATES ------------------------

    fun addObserver(observer: PartialDownloadsListener) {
        // Polling starts when the count goes from zero to one and stops when it returns to zero,
        // so registration and removal must be paired.
        observers.add(observer)
        // If this is the first observer, start the handler
        if (observers.size == 1) {
            this.start()
        }
    }

    fun removeObserver(observer: PartialDownloadsListener) {
        observers.remove(observer)
        // If there are no more observers, stop the handler
        if (observers.isEmpty()) {
            this.stop()
        }
    }

    /** Start to request updates from download managers and send them to observers on the UI thread. **/
    fun start() {
        // Posts the runnable right away; from then on it reposts itself every 500 ms.
        state = PartialDownloadsManagerState.STARTED
        handler.post(downloadManagerRunnable)
    }

    /** Stop requesting updates from download managers. **/
    private fun stop() {
        state = PartialDownloadsManagerState.STOPPED
        // A null token removes every pending callback and message on this handler, including the
        // queued runnable.
        handler.removeCallbacksAndMessages(null)
    }

    private fun notifyObserversSuccess(inArea: MapAreaDownload) {
        observers.forEach { observer ->
            observer.downloadCompleted(inArea)
        }
    }

    private fun notifyObserversFailure(inArea: MapAreaDownload, inReason: String) {
        observers.forEach { observer ->
            observer.downloadFailed(inArea, inReason)
        }
    }

    private fun notifyObserversNotPresent(inArea: MapAreaDownload) {
        observers.forEach { observer ->
            observer.downloadNotPresent(inArea)
        }
    }

    private fun notifyObserversProgress(inArea: MapAreaDownload, inProgress: Double) {
        observers.forEach { observer ->
            observer.downloadProgress(inArea, inProgress)
        }
    }

    /**
     * One polling pass: a missing cursor or missing columns drops the record as not present, while
     * pending, paused or running downloads report progress. Success records the version and drops
     * the record. Failure reports a reason, drops the record and deletes the partial file. Every
     * removal is saved to preferences immediately.
     */
    private val downloadManagerRunnable = object : Runnable {
        override fun run() {
            downloadsList.forEach { download ->
                val downloadCursor = getCursorForDownload(download)
                // There should be a cursor from the download manager. If not, treat the download as not present.
                if (downloadCursor != null) {
                    val statusIndex = downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val bytesSoFar =
                        downloadCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalSize =
                        downloadCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    if (statusIndex == -1 || bytesSoFar == -1 || totalSize == -1) {
                        notifyObserversNotPresent(download)
                        downloadsList.remove(download)
                        this@PartialDownloadsManager.saveDownloads()
                    } else {
                        when (downloadCursor.getInt(statusIndex)) {
                            DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING -> {
                                // Fraction of bytes received, for example 5,000,000 of 20,000,000
                                // bytes gives 0.25.
                                val progress =
                                    downloadCursor.getInt(bytesSoFar).toDouble() / downloadCursor.getInt(
                                        totalSize
                                    )
                                notifyObserversProgress(download, progress)
                            }
                            // The version is stored before observers are told, so a listener that
                            // calls isUpdateAvailableFor or amountOfAvailableUpdates already sees
                            // the new version.
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                // Set the version of installed area to the downloaded version
                                setAreaVersion(download.areaId, download.version)

                                // Notify observers of success
                                notifyObserversSuccess(download)
                                // Remove the download from the list
                                downloadsList.remove(download)
                                this@PartialDownloadsManager.saveDownloads()
                            }
                            DownloadManager.STATUS_FAILED -> {
                                val failureReason = getFailureReasonString(downloadCursor)
                                notifyObserversFailure(download, failureReason)
                                // Remove the download from the list
                                downloadsList.remove(download)
                                this@PartialDownloadsManager.saveDownloads()

                                // Remove the file if it exists
                                areaForDownload(download)?.let {
                                    val file = this@PartialDownloadsManager.getAreaFileDownloadLocation(
                                        it
                                    )
                                    file.delete()
                                }
                            }
                        }
                    }
                    // getCursorForDownload hands over an open cursor, and it is closed here after
                    // every status branch.
                    downloadCursor.close()
                } else {
                    notifyObserversNotPresent(download)
                    downloadsList.remove(download)
                    this@PartialDownloadsManager.saveDownloads()
                }
            }
            if (state == PartialDownloadsManagerState.STARTED) {
                // Reposting happens only after the pass finishes, so passes never overlap, and a
                // stop during a pass ends the cycle.
                handler.postDelayed(this, 500)
            }
        }
    }

    // ---------------------------- AREA VERSION CONTROLS ---------------------------- //

    private fun getInstalledAreaVersion(inAreaId: Int): MapAreaVersion? {
        // Returns the first record for the id; setAreaVersion updates records in place, so there
        // is at most one per id.
        return versionsList.firstOrNull { version -> version.areaId == inAreaId }
    }

    /** Checks if there are any available area updates, not counting POI. **/
    fun anyUpdatesAvailable(): Boolean {
        return amountOfAvailableUpdates() > 0
    }

    /** Returns the amount of available area updates, not counting POI. */
    fun amountOfAvailableUpdates(): Int {
        var amount = 0
        // Only areas with a version record are counted. Records whose id is missing from the
        // catalogue, and POI records, are skipped. Example: installed version 2 with catalogue
        // version 3 adds one.
        versionsList.forEach { version ->
            val areaVersion = areaForId(version.areaId) ?: return@forEach
            if (areaVersion.isPOI) {
                return@forEach
            }
            if (areaVersion.version > version.version) {
               amount ++
            }
        }
        return amount
    }

    /** Checks if an update is available for a specific area. **/
    fun isUpdateAvailableFor(area: MapArea): Boolean {
        val installedVersion = getInstalledAreaVersion(area.id)
        installedVersion?.let {
            // Compares the catalogue version of the passed area with the installed record. With no
            // record the result is false.
            return area.version > it.version
        }
        return false
    }

    /** Sets or updates the version of an area. **/
    private fun setAreaVersion(inAreaId: Int, inVersion: Int) {
        val existingVersion = getInstalledAreaVersion(inAreaId)
        if (existingVersion != null) {
            // Updates the record in place, which works because MapAreaVersion.version is mutable;
            // the whole list is then saved again.
            existingVersion.version = inVersion
        } else {
            versionsList.add(MapAreaVersion(inAreaId, inVersion))
        }
        saveAreaVersions()
    }

    /** Removes a map area version record. **/
    private fun removeAreaVersion(inAreaId: Int) {
        // Removes every record with the id; the list is then saved again.
        versionsList.removeAll { version -> version.areaId == inAreaId }
        this.saveAreaVersions()
    }

    /** Saves all current area versions into shared preferences. **/
    private fun saveAreaVersions() {
        // Gson writes the whole list as a JSON array, which readInstalledAreaVersions reads back
        // as Array<MapAreaVersion>.
        val areaVersions = Gson().toJson(versionsList)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit {
            putString(CURRENT_VERSIONS_KEY, areaVersions)
        }
    }

    /** Reads the latest version of every installed area from shared preferences. **/
    private fun readInstalledAreaVersions() {
        // Cleared first so that repeated initialise calls do not duplicate records; with no saved
        // string, the list stays empty.
        versionsList.clear()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val areaVersionString = sharedPreferences.getString(CURRENT_VERSIONS_KEY, null) ?: return
        val areas = Gson().fromJson(areaVersionString, Array<MapAreaVersion>::class.java)
        versionsList.addAll(areas)
    }

    // ---------------------------- POI ---------------------------- //

    fun handlePOIUpdate() {
        // The early return leaves the whole method, so once one language has no POI area in the
        // catalogue, the remaining languages are not checked. The download result is ignored.
        VersionsManager.supportedPOICountries.forEach {
            if (isPOIUpdateAvailable(it)) {
                // If there is no downloadable POI for some reason we cannot continue
                val poiArea = poiContainerForLanguage(areasContainer, it) ?: return
                startPOIDownload(poiArea, it) { }
            }
        }
    }
    // ---------------------------- AREA DOWNLOAD CONTROLS ---------------------------- //

    /** Start a download operation using the DownloadManager. **/
    fun startDownload(area: MapArea, isUpdate: Boolean, result: (success: Boolean) -> Unit) {
        // The Api call returns a DownloadManager id or null. The recorded version is the catalogue
        // version being fetched, and the runnable writes it as installed on success.
        val downloadId = api.downloadArea(area, this)
        if (downloadId != null) {
            addDownload(downloadId, area.id, area.version, isUpdate)
            // Only the in-memory MapArea object is marked; getDownloadStatus works the state out
            // again from DownloadManager.
            area.state = MapAreaState.DOWNLOADING
            result(true)
        } else {
            result(false)
        }
    }

    private fun startPOIDownload(inArea: MapArea, inLanguage: String, inCallback: (success: Boolean) -> Unit) {
        val downloadId = api.downloadPOI(inArea, this, inLanguage)
        if (downloadId != null) {
            // POI downloads are always recorded as updates, so a failure maps to UPDATE_FAILED in
            // getDownloadStatus.
            addDownload(downloadId, inArea.id, inArea.version, true)
            inArea.state = MapAreaState.DOWNLOADING
            inCallback(true)
        } else {
            inCallback(false)
        }
    }

    private fun isPOIUpdateAvailable(inLanguage: String): Boolean {
        // False when no catalogue is loaded, when the language has no POI area, or when no
        // installed record exists. Otherwise, for example, installed 4 against catalogue 5 is
        // true.
        val container = areasContainer ?: return false
        val poiContainer = poiContainerForLanguage(container, inLanguage) ?: return false
        val installedPOIVersion = getInstalledPOIVersion(inLanguage)
        if (installedPOIVersion == null) {
            return false
        } else {
            return installedPOIVersion < poiContainer.version
        }
    }

    private fun setInitialPOIVersion() {
        // Seeds a record from the bundled catalogue for each supported language without one,
        // giving isPOIUpdateAvailable, which needs a record, a baseline. Existing records are left
        // as they are.
        VersionsManager.supportedPOICountries.forEach { language ->
            val poiVersion = getInstalledPOIVersion(language)
            if (poiVersion == null) {
                val container = fetchBackupAreas()
                val poiArea = poiContainerForLanguage(container, language)
                if (poiArea != null) {
                    setAreaVersion(poiArea.id, poiArea.version)
                }
            }
        }
    }

    private fun poiContainerForLanguage(inContainer: MapAreasContainer?, inLanguage: String): MapArea? {
        // Maps a language code to its POI area in the catalogue; unknown codes and a null
        // container give null.
        if (inLanguage == "nl") {
            return inContainer?.poi
        } else if (inLanguage == "de") {
            return inContainer?.poiDe
        } else if (inLanguage == "be") {
            return inContainer?.poiBe
        } else if (inLanguage == "fr") {
            return inContainer?.poiFr
        } else if (inLanguage == "en") {
            return inContainer?.poiEn
        } else {
            return null
        }
    }

    /**
     * Must agree with poiIdForLanguage, which returns these same ids for nl, de, be, en and fr.
     */
    private fun poiContainerForId(inContainer: MapAreasContainer, inId: Int): MapArea? {
        if (inId == 16) {
            return inContainer.poi
        } else if (inId == 1002) {
            return inContainer.poiDe
        } else if (inId == 1003) {
            return inContainer.poiBe
        } else if (inId == 1001) {
            return inContainer.poiEn
        } else if (inId == 1004) {
            return inContainer.poiFr
        } else {
            return null
        }
    }


    private fun poiIdForLanguage(inLanguage: String): Int {
        // Any code not listed, including "en", maps to 1001.
        return when(inLanguage) {
            "nl" -> 16
            "de" -> 1002
            "be" -> 1003
            "fr" -> 1004
            else -> 1001
        }
    }

    private fun getInstalledPOIVersion(inLanguage: String): Int? {
        val poiId = poiIdForLanguage(inLanguage)
        // Null when no record exists for that POI id.
        return getInstalledAreaVersion(poiId)?.version
    }


    /** Saves all current downloads into shared preferences. **/
    private fun saveDownloads() {
        // Serialises the whole list on every change, so the saved JSON always matches the list in
        // memory after each add or remove.
        val downloads = Gson().toJson(downloadsList)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit {
            putString(CURRENT_DOWNLOADS_KEY, downloads)
        }
    }

    /** Reads all current downloads from shared preferences. **/
    private fun readDownloads() {
        downloadsList.clear()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val downloadListString = sharedPreferences.getString(CURRENT_DOWNLOADS_KEY, null) ?: return
        // Restores DownloadManager ids saved before a restart; the first polling pass drops any id
        // that DownloadManager no longer knows.
        val downloads = Gson().fromJson(downloadListString, Array<MapAreaDownload>::class.java)
        downloadsList.addAll(downloads)
    }

    /** Stop an existing download for the supplied area. **/
    fun stopDownload(area: MapArea) {
        // Returns without changes when no record exists or the DownloadManager service cannot be
        // obtained; in that second case the record stays tracked.
        val download = downloadsList.firstOrNull { download -> download.areaId == area.id } ?: return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        // DownloadManager.remove cancels the download and deletes any file it has written.
        downloadManager.remove(download.downloadId)
        downloadsList.firstOrNull { download ->  download.areaId == area.id }?.let {
            downloadsList.remove(it)
        }
        this.saveDownloads()

        // Remove the file if it exists
        val file = this.getAreaFileDownloadLocation(area)
        file.delete()
    }

    /** Returns the download status of a map area. **/
    fun getDownloadStatus(area: MapArea): MapAreaState {
        // Only tracked downloads are reported, so an area whose download finished and was dropped
        // by the runnable reads NOT_INSTALLED here.
        val download = downloadsList.firstOrNull { download -> download.areaId == area.id } ?: return MapAreaState.NOT_INSTALLED

        val cursor = getCursorForDownload(download) ?: return MapAreaState.NOT_INSTALLED

        val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
        if (statusIndex == -1) {
            cursor.close()
            return MapAreaState.NOT_INSTALLED
        }
        val statusInt = cursor.getInt(statusIndex)

        cursor.close()

        return when(statusInt) {
            DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING -> MapAreaState.DOWNLOADING
            DownloadManager.STATUS_SUCCESSFUL -> MapAreaState.INSTALLED
            DownloadManager.STATUS_FAILED -> {
                // The isUpdate flag saved with the record decides which failure state is shown.
                if (download.isUpdate) {
                    MapAreaState.UPDATE_FAILED
                } else {
                    MapAreaState.DOWNLOAD_FAILED
                }
            }
            else -> MapAreaState.NOT_INSTALLED
        }
    }

    /**
     * Returns a cursor already moved to its single row, and the caller must close it. An empty
     * result, a missing service or any exception (logged) gives null.
     */
    fun getCursorForDownload(download: MapAreaDownload) : Cursor? {
        return try {
            val query = DownloadManager.Query()
            query.setFilterById(download.downloadId)
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (downloadManager != null) {
                val cursor = downloadManager.query(query)
                // An empty result means DownloadManager has no entry for this id; the cursor is
                // closed here because it is not returned.
                if (cursor.moveToFirst()) {
                    cursor
                } else {
                    cursor.close()
                    null
                }
            } else {
                null
            }
        } catch (error: Exception) {
            Logger.error(error)
            null
        }
    }

    fun relocateDownloadedArea(area: MapArea) {
        val current = this.getAreaFileDownloadLocation(area)
        // Moves the finished file from the download directory into the tile directory, then
        // deletes whatever remains at the download path, so no copy stays there.
        current.renameTo(this.getAreaFileLocation(area))
        current.delete()
    }


    fun getFailureReasonString(cursor: Cursor): String {
        // Maps the DownloadManager reason code to a localised message; a missing column or an
        // unlisted code gives the unknown-reason string.
        val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
        if (reasonIndex == -1) {
            return context.getString(R.string.failure_reason_unknown)
        }

        return when(cursor.getInt(reasonIndex)) {
            DownloadManager.ERROR_CANNOT_RESUME -> R.string.failure_reason_cannot_resume
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> R.string.failure_reason_device_not_found
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> R.string.failure_reason_file_already_exists
            DownloadManager.ERROR_FILE_ERROR -> R.string.failure_reason_file_error
            DownloadManager.ERROR_HTTP_DATA_ERROR -> R.string.failure_reason_http_data_error
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> R.string.failure_insufficient_space
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> R.string.failure_reason_redirects
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> R.string.failure_reason_unhandled_http
            else -> R.string.failure_reason_unknown
        }.let { context.getString(it) }
    }

    private fun getFilesDirectory(): String {
         val filesDir = context.getExternalFilesDir(null)
        if (filesDir != null) {
            if (!filesDir.exists()) {
                filesDir.mkdir()
            }
            return filesDir.absolutePath
        } else {
            return ""
        }
    }

    private fun unzipFile(
        directory: String,
        fileName: String,
        result: (zipSucceeded : Boolean) -> Unit,
        progress: (progress : Int) -> Unit
    ) {
        ZipUtil.unpackZip(directory,
            "$fileName.zip",
            {isDone -> result(isDone) },
            { progressCount -> progress(progressCount) })
    }

}
