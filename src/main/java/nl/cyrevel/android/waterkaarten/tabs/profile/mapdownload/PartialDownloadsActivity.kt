/*
 * Shows which map areas can be updated, downloaded or removed, and starts, stops and deletes those
 * downloads. It has two views, chosen by the `country` field. When `country` is null, it shows an
 * overview with a POI row and one row per country in each section. When `country` holds one
 * country's areas, it lists those areas. Every list rebuild goes through loadAdapterContents,
 * which calls getEntries. Taps on rows go through areaActionButtonClicked, which opens a dialog or
 * a download action. Download callbacks from the manager and network callbacks then change area
 * states and refresh single rows or the whole list.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.manager.MapAreaDownload
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsListener
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreaState
import nl.cyrevel.android.waterkaarten.model.MapAreasContainer
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import org.koin.android.ext.android.inject
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.PoiUpdateDownloadActivity
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.StringUtils
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import nl.cyrevel.android.anwbwaterkaarten.R

class PartialDownloadsActivity : BaseActivity(), PartialDownloadsListener, NetworkListener {

    /**
     * Null means the overview is shown. Otherwise it holds the selected country's areas and drives
     * the area list, the download-all button and row updates in notifyAreaChanged. It is set from
     * intent extras, onCountryClicked and onBackPressed.
     */
    private var country: List<MapArea>? = null
    private val subscriptionModel: SubscriptionService by inject()
    /**
     * Read in onCreate before checkIntent, so downloads requested by the intent are blocked by the
     * trial popup too.
     */
    var isInTrial = false

    /**
     * Order matters. checkIntent must set `country` before setupView builds the adapter, so the
     * first list already shows that country. Connectivity is checked last, once the warning views
     * exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_areas)
        isInTrial = app.keyValue.isInTrialPeriod()
        checkIntent()

        setupView()
        checkInternetConnectivity()
    }

    /**
     * Inside a country this goes back to the overview instead of closing the screen. `country` is
     * cleared even when no areas container exists, but the title and list are only reset when one
     * does.
     */
    override fun onBackPressed() {
        if (country == null) {
            super.onBackPressed()
        } else {
            country = null
            app.partialDownloadsManager.areasContainer?.let {
                supportActionBar?.setTitle(R.string.partial_downloads_title)
                loadAdapterContents()
            }
        }
    }

    /**
     * The toolbar's up arrow gives the same two-step back behaviour as the hardware back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Download progress callbacks only reach this screen while it is in the foreground. The
     * observer is removed again in onPause.
     */
    override fun onResume() {
        super.onResume()
        app.partialDownloadsManager.addObserver(this)
    }

    override fun onPause() {
        super.onPause()
        app.partialDownloadsManager.removeObserver(this)
    }

    override fun onDestroy() {
        // Pairs with addListener in onCreate, through checkInternetConnectivity.
        app.networkManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * Without an areas container the adapter is never created. Every later `adapter?.` call then
     * does nothing and the list stays empty.
     */
    private fun setupView() {
        initToolbar()
        supportActionBar?.setTitle(R.string.partial_downloads_title)

        // The button starts hidden and fully transparent, so showDownloadAll can fade it in from
        // zero.
        findViewById<CardView>(R.id.download_all_areas_button)?.visibility = View.GONE
        findViewById<CardView>(R.id.download_all_areas_button)?.alpha = 0f

        //Animate layout changes in the container
        findViewById<ConstraintLayout>(R.id.partial_downloads_container)
                ?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        if (app.partialDownloadsManager.areasContainer != null) {
            initAdapter()
        }
    }

    /**
     * If the intent names an area, the screen opens on that area's country. A download starts
     * unless the area is already installed. With no wifi this first asks about mobile data.
     */
    private fun checkIntent() {
        val areaId = intent.getIntExtra(START_DOWNLOADING_AREA_ID, -1)
        if (areaId != -1) {
            app.partialDownloadsManager.areaForId(areaId)?.let { area ->
                country = app.partialDownloadsManager.countryForArea(areaId)
                if (area.state != MapAreaState.INSTALLED) {
                    startDownloadArea(area, false, false)
                }
            }
        }
        // Migration can override the country chosen above, because it always switches to the
        // Netherlands list. Each listed id that areaForId cannot resolve is skipped.
        if (intent.getBooleanExtra(START_MIGRATION, false)) {
            country = app.partialDownloadsManager.areasContainer?.netherlands
            for (id in arrayOf(47, 48, 49)) { //migration: start downloading these regions right away
                app.partialDownloadsManager.areaForId(id)?.let { area ->
                    startDownloadArea(area, false, false)
                }
            }
        }
    }

    /**
     * Both warnings are hidden, then the current state is applied at once. After that the listener
     * keeps them up to date, until onDestroy removes it.
     */
    private fun checkInternetConnectivity() {
        findViewById<TextView>(R.id.partial_downloads_wifi_warning)?.visibility = View.GONE
        findViewById<TextView>(R.id.partial_downloads_no_connection)?.visibility = View.GONE

        networkUpdated(app.networkManager.hasNetworkConnection())
        app.networkManager.addListener(this)
    }

    /**
     * The click callback passes the adapter position to areaActionButtonClicked. The item's own
     * holder is not used.
     */
    private fun initAdapter() {
        adapter = PartialDownloadsAdapter(
                this,
                getEntries(),
                app.partialDownloadsManager,
                localizationService,
                { index, _ ->
                    areaActionButtonClicked(index)
                }
        )

        // Stable ids come from the holder ids built in entryForHeader, entryForCountry and
        // entryForMapArea.
        adapter?.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.map_areas_recycler)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.map_areas_recycler)?.adapter = adapter
        loadAdapterContents()

        (findViewById<RecyclerView>(R.id.map_areas_recycler)?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        findViewById<CardView>(R.id.download_all_areas_button)?.setOnClickListener {
            Analytics.inst().log(AnalyticsKey.DownloadMapsDownloadAll)
            downloadAllAvailable()
        }
    }

    var adapter: PartialDownloadsAdapter? = null
    /**
     * Rebuilds the whole list from the manager's current data. It does nothing while no areas
     * container exists. The download-all button is only offered inside a country. In the overview
     * it is hidden.
     */
    private fun loadAdapterContents() {
        app.partialDownloadsManager.areasContainer?.let {
            it.checkAreaFiles(app.partialDownloadsManager)
            country.let {
                if (it != null) {
                    setTotalAvailableDownloadSize(it)
                } else {
                    hideDownloadAll()
                }
            }
            adapter?.setItems(getEntries())
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Without a container the result is empty. Otherwise the areas are the selected country's, or
     * all maps for the overview.
     */
    private fun getEntries(): ArrayList<PartialDownloadsAdapter.MapAreaItemHolder> {
        if (app.partialDownloadsManager.areasContainer == null) {
            return ArrayList()
        }

        val areas = country ?: app.partialDownloadsManager.areasContainer!!.allMaps() //no country selected

        return if (!isCountrySelected()) {
            // Return the top level header areas and sub-items if needed
            getGenericEntries(app.partialDownloadsManager.areasContainer!!, areas)
        } else {
            // Return entries for the selected country
            getEntriesForCountry(areas)
        }
    }

    /**
     * Sections come in a fixed order: updates, available, downloaded. Each one appears only when
     * it has areas, and its header id differs from the overview's header ids. The section numbers
     * 1, 2 and 3 passed to entryForMapArea also decide what a tap does in areaActionButtonClicked.
     */
    private fun getEntriesForCountry(areas: List<MapArea>): ArrayList<PartialDownloadsAdapter.MapAreaItemHolder> {

        val updatable = app.partialDownloadsManager.getUpdatableAreas(areas)
        val downloaded = app.partialDownloadsManager.getDownloadedAreas(areas)
        val available = app.partialDownloadsManager.getAvailableAreas(areas)

        val entries = arrayListOf<PartialDownloadsAdapter.MapAreaItemHolder>()

        if (updatable.isNotEmpty()) {
            entries += entryForHeader(R.string.section_updates, 13003)
            updatable.forEach {
                entries += entryForMapArea(it, 1)
            }
        }

        if (available.isNotEmpty()) {
            entries += entryForHeader(R.string.section_available, 13004)
            available.forEach {
                entries += entryForMapArea(it, 2)
            }
        }


        if (downloaded.isNotEmpty()) {
            entries += entryForHeader(R.string.section_downloaded, 13005)
            downloaded.forEach {
                entries += entryForMapArea(it, 3)
            }
        }

        return entries
    }

    /**
     * The overview is built in order: the POI row, then updates, available and downloaded. Each
     * section has one row per country that has areas in that state.
     */
    private fun getGenericEntries(
        areasContainer: MapAreasContainer,
        areas: List<MapArea>
    ): ArrayList<PartialDownloadsAdapter.MapAreaItemHolder> {

        val entries = ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>()

        // A linked map keeps insertion order, so country rows always appear as nl, de, be, en. The
        // keys are the codes that entryForCountry and onCountryClicked understand.
        val allCountries = linkedMapOf(
            "nl" to areasContainer.netherlands,
            "de" to areasContainer.germany,
            "be" to areasContainer.belgium,
            "en" to areasContainer.england
        )

        //POI download
        getPoiEntry(entries)

        //updatable
        getUpdatableAreas(areas, entries, allCountries)

        //available
        getAvailableAreas(areas, entries, allCountries)

        //downloaded
        getDownloadedAreas(areas, entries, allCountries)

        return entries
    }


    private fun isCountrySelected() = country != null

    /**
     * Section 11 marks the POI row, and areaActionButtonClicked opens the POI screen for it. Its
     * size is -1 because it stands for no single area.
     */
    private fun getPoiEntry(entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>) {
        entries += entryForHeader(R.string.section_poi, 14000)
        entries += entryForCountry("poi", 11, -1).apply {
            this.inSection = 11
        }
    }

    /**
     * Builds a placeholder row for a country or the POI data. The row's id depends only on the
     * code. The code is stored as the holder's countryName, so a tap on the row opens that
     * country. An unknown code gets the Netherlands name and id.
     */
    private fun entryForCountry(
            code: String,
            inSection: Int,
            size: Int
    ): PartialDownloadsAdapter.MapAreaItemHolder {
        val countryNameRes: Int
        val id: Int
        when (code) {
            "nl" -> {
                countryNameRes = R.string.netherlands
                id = 7000
            }
            "de" -> {
                countryNameRes = R.string.germany
                id = 4000
            }
            "be" -> {
                countryNameRes = R.string.belgium
                id = 5000
            }
            "en" -> {
                countryNameRes = R.string.england
                id = 6000
            }
            "poi" -> {
                countryNameRes = R.string.poi_data
                id = 10000
            }
            else -> {
                countryNameRes = R.string.netherlands
                id = 7000
            }
        }

        val areaName = getString(countryNameRes)
        // A display-only MapArea with id -1. Only the name and the summed size are given real
        // values.
        val mapArea = MapArea(
                -1,
            areaName,
            "",
            size,
            -1,
            "",
            "",
            "",
            "",
            "",
            "",
            ""
            ,
            null
        )
        // The false flag marks this as a normal row, not a header. The code becomes the country
        // name, which areaActionButtonClicked checks before anything else.
        return PartialDownloadsAdapter.MapAreaItemHolder(id, mapArea, false, code, inSection)
    }

    /**
     * Header rows have the header flag set to true and no section, so a tap on them falls through
     * the section checks in areaActionButtonClicked.
     */
    private fun entryForHeader(title: Int, id: Int): PartialDownloadsAdapter.MapAreaItemHolder {
        val headerTitle = getString(title)
        val mapArea = MapArea(
            -1,
            headerTitle,
            "",
            -1,
            -1,
            "",
            "",
            "",
            "",
            "",
            "",
            ""
            ,
            null
        )
        return PartialDownloadsAdapter.MapAreaItemHolder(id, mapArea, true, inSection = null)
    }

    private fun entryForMapArea(area: MapArea, inSection: Int): PartialDownloadsAdapter.MapAreaItemHolder {
        // Area ids are scaled by 30000 and offset per section: updates +10000, downloaded +20000,
        // available and anything else +0. For example, area 5 becomes 160000, 170000 or 150000.
        // The result fits in an Int only for area ids up to 71582.
        val id = when (inSection) {
            1 -> area.id * 30000 + 10000
            3 -> area.id * 30000 + 20000
            else -> area.id * 30000
        }
        // No country name, so areaActionButtonClicked treats this row as a single area and acts on
        // it by state and section.
        return PartialDownloadsAdapter.MapAreaItemHolder(id, area, false, null, inSection)
    }

    /**
     * The section header is shown when any of the given areas is downloaded. Each country row's
     * size is the sum of its downloaded areas. For example, German areas of 120 and 80 give one
     * Germany row of size 200. Countries with no downloaded areas get no row.
     */
    private fun getDownloadedAreas(
        areas: List<MapArea>,
        entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>,
        allCountries: LinkedHashMap<String, List<MapArea>>
    ) {
        val downloaded = app.partialDownloadsManager.getDownloadedAreas(areas)

        if (downloaded.isNotEmpty()) {
            entries += entryForHeader(R.string.section_downloaded, 13002)
            for (entry in allCountries.entries) {
                val downloadedAreas = app.partialDownloadsManager.getDownloadedAreas(entry.value)
                var size = 0
                downloadedAreas.forEach {
                    size += it.size
                }
                if (downloadedAreas.isNotEmpty()) {
                    entries += entryForCountry(entry.key, 3, size)
                }
            }
        }
    }

    /**
     * Works like the downloaded section, with section 2. A country row appears only when that
     * country has available areas, and its size sums them.
     */
    private fun getAvailableAreas(
        areas: List<MapArea>,
        entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>,
        allCountries: LinkedHashMap<String, List<MapArea>>
    ) {
        val available = app.partialDownloadsManager.getAvailableAreas(areas)
        if (available.isNotEmpty()) {
            entries += entryForHeader(R.string.section_available, 13001)
            for (entry in allCountries.entries) {
                val availableAreas = app.partialDownloadsManager.getAvailableAreas(entry.value)
                var size = 0
                availableAreas.forEach {
                    size += it.size
                }
                if (availableAreas.isNotEmpty()) {
                    entries += entryForCountry(entry.key, 2, size)
                }
            }
        }
    }

    /**
     * Works like the downloaded section, with section 1 and header 13000. A country row sums the
     * sizes of its updatable areas.
     */
    private fun getUpdatableAreas(
        areas: List<MapArea>,
        entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>,
        allCountries: LinkedHashMap<String, List<MapArea>>
    ) {
        val updatable = app.partialDownloadsManager.getUpdatableAreas(areas)
        if (updatable.isNotEmpty()) {
            entries += entryForHeader(R.string.section_updates, 13000)
            for (entry in allCountries.entries) {
                val updatableAreas = app.partialDownloadsManager.getUpdatableAreas(entry.value)
                var size = 0
                updatableAreas.forEach {
                    size += it.size
                }
                if (updatableAreas.isNotEmpty()) {
                    entries += entryForCountry(entry.key, 1, size)
                }
            }
        }
    }

    /**
     * Without wifi the mobile-data question is asked once for the whole batch. That is why
     * startDownloadAllAvailable passes true and no area asks again.
     */
    private fun downloadAllAvailable() {
        if (!app.networkManager.hasWifi()) {
            WATDialog(this, null, getString(R.string.mobile_data_warning_title), getString(R.string.mobile_data_warning_continue), getString(
                R.string.cancel), true, onButtonPressed = { started ->
                if (started) {
                    startDownloadAllAvailable()
                }
            }).show()
        } else {
            startDownloadAllAvailable()
        }
    }

    /**
     * Only runs inside a country; in the overview `country` is null and nothing starts. Areas that
     * are missing or failed get a fresh download. Areas with a pending or failed update get an
     * update download.
     */
    private fun startDownloadAllAvailable() {
        country?.forEach { area ->
            if (area.state == MapAreaState.NOT_INSTALLED || area.state == MapAreaState.DOWNLOAD_FAILED) {
                startDownloadArea(area, false, true)
            }
            if (area.state == MapAreaState.UPDATE_AVAILABLE || area.state == MapAreaState.UPDATE_FAILED) {
                startDownloadArea(area, true, true)
            }
        }
    }

    /**
     * Visibility becomes GONE only after the fade ends. setTotalAvailableDownloadSize relies on
     * GONE to tell whether it must fade the button in again.
     */
    private fun hideDownloadAll() {
        findViewById<CardView>(R.id.download_all_areas_button)?.animate()?.alpha(0f)?.withEndAction {
            findViewById<CardView>(R.id.download_all_areas_button)?.visibility = View.GONE
        }
    }

    /**
     * Alpha is reset to zero first, so the fade-in always starts from transparent.
     */
    private fun showDownloadAll() {
        findViewById<CardView>(R.id.download_all_areas_button)?.visibility = View.VISIBLE
        findViewById<CardView>(R.id.download_all_areas_button)?.alpha = 0f
        findViewById<CardView>(R.id.download_all_areas_button)?.animate()?.alpha(1f)
    }

    /**
     * The size text is only written for a non-zero total. The button is faded in only when it is
     * fully hidden, so repeated calls during downloads do not restart the animation.
     */
    private fun setTotalAvailableDownloadSize(forCountry: List<MapArea>) {
        val totalSize = app.partialDownloadsManager.totalDownloadSizeAvailable(forCountry)
        if (totalSize != 0.0) {
            findViewById<TextView>(R.id.download_all_areas_size)?.text = StringUtils.readableFileSize(totalSize)
        }
        if (totalSize == 0.0) {
            hideDownloadAll()
        } else if (findViewById<CardView>(R.id.download_all_areas_button)?.visibility == View.GONE) {
            showDownloadAll()
        }
    }

    /**
     * The parameter is an adapter position, not an area id. The POI section comes first. Next, any
     * row with a country name opens that country. Then an area that is downloading offers a stop
     * dialog. Otherwise the section picks the action: 2 downloads, 1 updates, 3 asks about
     * removal. In any other section, only failed areas get a retry dialog.
     */
    private fun areaActionButtonClicked(id: Int) {
        adapter?.getAreaHolderForIndex(id)?.let { adapterArea ->

            when (adapterArea.inSection) {
                11 -> {
                    Analytics.inst().log(AnalyticsKey.DownloadMapsPoiData)
                    startActivity(Intent(this, PoiUpdateDownloadActivity::class.java))
                }
                else -> {
                    if (adapterArea.countryName != null) {
                        onCountryClicked(adapterArea)
                    } else {
                        if (adapterArea.mapArea.state == MapAreaState.DOWNLOADING) {
                            areaProgressClicked(id)
                        } else {
                            when (adapterArea.inSection) {
                                2 -> {
                                    startDownloadArea(adapterArea.mapArea, false, false)
                                }
                                1 -> {
                                    startDownloadArea(adapterArea.mapArea, true, false)
                                }
                                3 -> {
                                    removeDownloadedArea(adapterArea)
                                }
                                else -> {
                                    if (adapterArea.mapArea.state == MapAreaState.DOWNLOAD_FAILED || adapterArea.mapArea.state == MapAreaState.UPDATE_FAILED) {
                                        showDownloadFailed(adapterArea)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Without an areas container nothing happens. Unknown or missing codes fall back to the
     * Netherlands for the title, the area list and the analytics value.
     */
    private fun onCountryClicked(area: PartialDownloadsAdapter.MapAreaItemHolder) {
        Analytics.inst().log(AnalyticsKey.DownloadMapsCountry, mapOf("country" to (area.countryName ?: "nl")))
        app.partialDownloadsManager.areasContainer?.let { areasContainer ->
            val title = when (area.countryName) {
                "nl" -> R.string.netherlands
                "de" -> R.string.germany
                "be" -> R.string.belgium
                "en" -> R.string.england
                else -> R.string.netherlands
            }
            findViewById<Toolbar>(R.id.toolbar)?.title = getString(title)

            when (area.countryName) {
                "nl" -> {
                    country = areasContainer.netherlands
                }
                "de" -> {
                    country = areasContainer.germany
                }
                "be" -> {
                    country = areasContainer.belgium
                }
                "en" -> {
                    country = areasContainer.england
                }
                else -> {
                    country = areasContainer.netherlands
                }
            }

            loadAdapterContents()
        }
    }

    /**
     * A one-button notice. Dismissing it does nothing, and no download starts.
     */
    private fun showTrialPopup() {
        WATDialog(this, null, getString(R.string.free_trial_map_download_popup),
            getString(R.string.cancel), null, true,
            onButtonPressed = { }).show()
    }

    /**
     * The event is logged before the trial check, so blocked attempts are logged too.
     * mobileDataPopupShown stops the wifi question from being asked twice. The dialog's confirm
     * path calls this method again with true. An IllegalStateException from the manager is shown
     * as a file error instead of ending the activity.
     */
    private fun startDownloadArea(area: MapArea, isUpdate: Boolean, mobileDataPopupShown: Boolean) {
        Analytics.inst().log(if (isUpdate) AnalyticsKey.DownloadMapsRegionUpdate else AnalyticsKey.DownloadMapsRegionDownload, mapOf("region" to area.name))

        if (isInTrial) {
            showTrialPopup()
            return
        }

        if (!mobileDataPopupShown && !app.networkManager.hasWifi()) {
            WATDialog(this, null, getString(R.string.mobile_data_warning_title), getString(R.string.mobile_data_warning_continue), getString(
                R.string.cancel), true, onButtonPressed = { started ->
                if (started) {
                    startDownloadArea(area, isUpdate, true)
                }
            }).show()
        } else {
            try {
                // The completion callback refreshes the area's row through notifyAreaChanged.
                app.partialDownloadsManager.startDownload(area, isUpdate) {
                    notifyAreaChanged(area)
                }
            } catch (e: IllegalStateException) {
                WATDialog(this, getString(R.string.iab_problem), getString(
                    R.string.failure_reason_file_error),
                    getString(R.string.base_ok),
                    null,
                    true,
                    onButtonPressed = { }
                ).show()
            }
        }
    }

    /**
     * downloadPercent is a fraction. For 0.427, multiplying by 100 and truncating with toInt shows
     * "42%". The positive button keeps the download. The negative button stops it.
     */
    private fun areaProgressClicked(areaId: Int) {
        adapter?.let {
            val area = it.getAreaForIndex(areaId)
            Analytics.inst().log(AnalyticsKey.DownloadMapsStopDownload, mapOf("region" to area.name))

            val progress = "${(area.downloadPercent * 100).toInt()}%"
            val dialog = WATDialog(this, area.name,
                    getString(R.string.downloading_chart, progress),
                    getString(R.string.downloading_chart_ok),
                    getString(R.string.downloading_chart_stop),
                    true,
                    onButtonPressed = { ok ->
                        if (!ok) {
                            Analytics.inst().log(AnalyticsKey.DownloadMapsStopDownloadValidate, mapOf("region" to area.name))
                            app.partialDownloadsManager.stopDownload(area)
                            // After stopping, the area goes back to update-available when an
                            // update exists, and to not-installed otherwise.
                            area.state = if (app.partialDownloadsManager.isUpdateAvailableFor(area)) MapAreaState.UPDATE_AVAILABLE else MapAreaState.NOT_INSTALLED
                            notifyAreaChanged(area)
                        } else {
                            Analytics.inst().log(AnalyticsKey.DownloadMapsStopDownloadCancel, mapOf("region" to area.name))
                        }
                    }
            )
            dialog.show()
        }
    }

    /**
     * A null failure reason shows as empty text. A retry is treated as an update exactly when the
     * failed state was UPDATE_FAILED. It passes false, so the wifi question may be asked again.
     */
    private fun showDownloadFailed(area: PartialDownloadsAdapter.MapAreaItemHolder) {
        val dialog = WATDialog(this, area.mapArea.name,
                getString(R.string.downloading_chart_error, area.mapArea.failureReason ?: ""),
                getString(R.string.try_again),
                getString(R.string.cancel),
                true,
                onButtonPressed = { ok ->
                    if (ok) {
                        startDownloadArea(area.mapArea, area.mapArea.state == MapAreaState.UPDATE_FAILED, false)
                    }
                }
        )
        dialog.show()
    }

    /**
     * The dialog shows the area's description, version and update details. Its negative button is
     * the delete choice, so `keep` is false when the user confirms removal.
     */
    private fun removeDownloadedArea(area: PartialDownloadsAdapter.MapAreaItemHolder) {
        Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemove, mapOf("region" to area.mapArea.name))

        val dialog = WATDialog(this, area.mapArea.name,
                getString(R.string.installed_chart,
                        area.mapArea.getDesc(this.localizationService) ,
                        area.mapArea.version.toString(),
                        area.mapArea.version_date,
                        area.mapArea.getUpdateDesc(this.localizationService) ),
                getString(R.string.downloading_chart_ok),
                getString(R.string.installed_chart_delete),
                true,
                onButtonPressed = { keep ->
                    if (!keep) {
                        Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemoveValidate, mapOf("region" to area.mapArea.name))

                        // While the promanent map is present, removal goes through the migration
                        // popup and never reaches startDeleteArea.
                        if (app.versionsManager.checkIsPromanentMapDownloaded()) {
                            showPromanentTilesPopup(area.mapArea)
                        } else {
                            startDeleteArea(area.mapArea)
                        }

                    } else {
                        Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemoveCancel, mapOf("region" to area.mapArea.name))
                    }
                }
        )
        dialog.show()
    }

    /**
     * On confirm it deletes the promanent map and refreshes the list. It then starts a normal
     * download of the given area, with the wifi question and the trial check.
     */
    fun showPromanentTilesPopup(area: MapArea) {
        WATDialog(this, getString(R.string.new_map_system_migration_title), getString(R.string.new_map_system_migration_desc),
            getString(R.string.new_map_system_migration_continue), getString(R.string.cancel), true, onButtonPressed = { confirm ->
                if (confirm) {
                    app.versionsManager.deletePromanentMap()
                    adapter?.notifyDataSetChanged()
                    startDownloadArea(area, false, false)
                }
            }).show()
    }

    /**
     * The local state is set to not-installed right away, so the rebuilt list moves the area out
     * of the downloaded section without waiting for the manager.
     */
    fun startDeleteArea(area: MapArea) {
        app.partialDownloadsManager.removeArea(area)
        area.state = MapAreaState.NOT_INSTALLED
        if (app.partialDownloadsManager.areasContainer != null) {
            loadAdapterContents()
        }
        Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemove, area.name)
    }

    /**
     * Single-row refreshes happen only inside a country and only for areas the adapter knows. In
     * the overview, country rows do not react to progress.
     */
    fun notifyAreaChanged(area: MapArea) {
        adapter?.let {
            it.getIndexForAreaId(area.id)?.let { index ->
                if (country == null) return

                when (area.state) {
                    MapAreaState.NOT_INSTALLED -> {
                    }
                    MapAreaState.DOWNLOADING -> {
                    }
                    MapAreaState.INSTALLED -> {
                    }
                    MapAreaState.UPDATE_AVAILABLE -> {
                    }
                    MapAreaState.DOWNLOAD_FAILED -> {
                    }
                    MapAreaState.UPDATE_FAILED -> {
                    }
                }

                // post queues the refresh on the view's UI thread, to run after any layout in
                // progress.
                findViewById<RecyclerView>(R.id.map_areas_recycler)?.post {
                    adapter?.notifyItemChanged(index)
                }
                // The download-all size is recalculated, because the area's new state can change
                // the total still to download.
                setTotalAvailableDownloadSize(country!!) //ok to not null check this since we check above
            }
        }
    }

    /**
     * runOnUiThread lets callers on any thread reach the views. No network shows the no-connection
     * notice. A network without wifi shows the wifi warning. Wifi hides both.
     */
    override fun networkUpdated(hasNetwork: Boolean) {
        runOnUiThread {
            if (!hasNetwork) {
                findViewById<TextView>(R.id.partial_downloads_wifi_warning)?.visibility = View.GONE
                findViewById<TextView>(R.id.partial_downloads_no_connection)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.partial_downloads_wifi_warning)?.visibility = if (app.networkManager.hasWifi()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.partial_downloads_no_connection)?.visibility = View.GONE
            }
        }
    }

    /**
     * Only areas the adapter holds are updated. Each progress report forces the DOWNLOADING state,
     * so a stop dialog is offered on the next tap.
     */
    override fun downloadProgress(update: MapAreaDownload, progress: Double) {
        adapter?.getAreaForAreaId(update.areaId)?.let { area ->
            area.state = MapAreaState.DOWNLOADING
            area.downloadPercent = progress
            notifyAreaChanged(area)
            Logger.log(Logger.Tag.DOWNLOADS, "Download progress: ${update.downloadId}, ${update.areaId}, $progress")
        }
    }

    /**
     * A full rebuild is used instead of a single-row change, because a finished area moves to a
     * different section.
     */
    override fun downloadCompleted(update: MapAreaDownload) {
        adapter?.getAreaForAreaId(update.areaId)?.let { area ->
            area.state = MapAreaState.INSTALLED
            if (app.partialDownloadsManager.areasContainer != null) {
                loadAdapterContents()
            }
            Logger.log(Logger.Tag.DOWNLOADS, "Download completed: ${update.downloadId}, ${update.areaId}")
        }
    }

    override fun downloadNotPresent(update: MapAreaDownload) {
        adapter?.getAreaForAreaId(update.areaId)?.let { area ->
            area.state = MapAreaState.NOT_INSTALLED
            notifyAreaChanged(area)
            Logger.log(Logger.Tag.DOWNLOADS, "Download not present: ${update.downloadId}, ${update.areaId}")
        }
    }

    /**
     * The download's update flag decides which failed state is set. The stored reason is shown
     * later by showDownloadFailed.
     */
    override fun downloadFailed(update: MapAreaDownload, reason: String) {
        adapter?.getAreaForAreaId(update.areaId)?.let { area ->
            area.state = if (update.isUpdate) MapAreaState.UPDATE_FAILED else MapAreaState.DOWNLOAD_FAILED
            area.failureReason = reason
            notifyAreaChanged(area)
            Logger.log(Logger.Tag.DOWNLOADS, "Download failed: ${update.downloadId}, ${update.areaId}")
        }
    }

    companion object {
        /**
         * Intent extra keys read in checkIntent: an area id to download, and a flag that starts
         * the migration downloads.
         */
        const val START_DOWNLOADING_AREA_ID = "start_download_area_key"
        const val START_MIGRATION = "start_migration"

        const val POI_AREA_ID_NL = 16
        const val POI_AREA_ID_DE = 1002
        const val POI_AREA_ID_BE = 1003
        const val POI_AREA_ID_EN = 1001
    }
}
