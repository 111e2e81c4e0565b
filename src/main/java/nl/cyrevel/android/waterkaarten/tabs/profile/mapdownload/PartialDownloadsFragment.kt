/*
 * Shows the map areas that can be downloaded, either as a top-level list grouped by country or,
 * once a country is picked, as that country's individual areas. The `country` field is the shared
 * state: null means the top-level list, and a non-null value holds the picked country's areas.
 * `getEntries`, `onBackPressed`, `notifyAreaChanged` and the download-all button all branch on it.
 * Taps come from the adapter callback into `areaActionButtonClicked`, which opens a country or the
 * POI screen, or starts, stops or removes a download through `PartialDownloadsManager`. Download
 * callbacks change the `MapArea` objects the adapter holds and then refresh rows, but they are
 * received only between `onResume` and `onPause`.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityMapAreasBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.MapAreaDownload
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsListener
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.model.LocalizedContent
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreaState
import nl.cyrevel.android.waterkaarten.model.MapAreasContainer
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.PoiUpdateDownloadFragment
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.StringUtils
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog
import org.koin.android.ext.android.inject

/**
 * Listens to two sources: download events from `PartialDownloadsManager` while resumed, and
 * connectivity changes from `NetworkManager` while the view exists.
 */
class PartialDownloadsFragment : BaseFragment(), PartialDownloadsListener, NetworkListener {
    private val networkManager: NetworkManager by inject()
    /**
     * Most list building is skipped while this manager's `areasContainer` is null.
     */
    private val partialDownloadsManager: PartialDownloadsManager by inject()

    /**
     * Scoped to the parent fragment, so back, close and open-fragment requests are handled by the
     * profile container rather than here.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set in `onCreateView`; `networkUpdated` and every UI helper read it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: ActivityMapAreasBinding

    /**
     * Stays null unless `setupView` finds a loaded areas container and a context; the download
     * callbacks return early while it is null.
     */
    private var adapter: PartialDownloadsAdapter? = null
    /**
     * Null while the top-level country list is shown; otherwise the areas of the selected country,
     * which drive the list, the download-all size and row refreshes.
     */
    private var country: List<MapArea>? = null

    companion object {
        const val START_DOWNLOADING_AREA_ID = "start_download_area_key"
        const val START_MIGRATION = "start_migration"

        const val POI_AREA_ID_NL = 16
        const val POI_AREA_ID_DE = 1002
        const val POI_AREA_ID_BE = 1003
        const val POI_AREA_ID_EN = 1001
        const val POI_AREA_ID_FR = 1004

        /**
         * A null `areaCode` is stored as null, and `checkIntent` reads that back as the default
         * -1, so no download starts; a null migration flag becomes false.
         */
        fun newInstance(areaCode: Int?, shouldStartMigration: Boolean?) =
            PartialDownloadsFragment().apply {
                arguments = bundleOf(
                    START_DOWNLOADING_AREA_ID to areaCode,
                    START_MIGRATION to (shouldStartMigration ?: false)
                )
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `attachToRoot` is false because the fragment manager attaches the returned root itself.
        binding = ActivityMapAreasBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `checkIntent` runs before `setupView` so that `country` is already set when
        // `initAdapter` builds the first entries, and the list opens on the requested area's
        // country.
        checkIntent()
        setupView()
        // Runs last, after the banners referenced from `binding` exist.
        checkInternetConnectivity()
    }

    /**
     * Two-level navigation: inside a country it returns to the country overview, and at the top
     * level it asks the container to go back. With no areas container, `country` is cleared but
     * the title and list are not refreshed.
     */
    fun onBackPressed() {
        if (country == null) {
            containerViewModel.requestGoBack()
        } else {
            country = null
            partialDownloadsManager.areasContainer?.let {
                binding.toolbar.setTitle(R.string.partial_downloads_title)
                loadAdapterContents()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home/up item behaves the same as the navigation icon wired in `setupView`.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Download events that arrive while the fragment is paused are not delivered here.
        partialDownloadsManager.addObserver(this)
    }

    override fun onPause() {
        super.onPause()
        partialDownloadsManager.removeObserver(this)
    }

    override fun onDestroyView() {
        // Pairs with addListener in onViewCreated, through checkInternetConnectivity.
        networkManager.removeListener(this)
        super.onDestroyView()
    }

    override fun networkUpdated(hasNetwork: Boolean) {
        // Posted to the root view so the visibility changes run on the UI thread, whatever thread
        // calls this listener.
        binding.root.post {
            // Three outcomes: no network shows the no-connection banner; network without Wi-Fi
            // shows the Wi-Fi warning; Wi-Fi shows neither.
            if (hasNetwork) {
                val hasWifiConnection = networkManager.hasWifi()
                binding.partialDownloadsWifiWarning.visibility = if (hasWifiConnection) View.GONE else View.VISIBLE
                binding.partialDownloadsNoConnection.visibility = View.GONE
            } else {
                binding.partialDownloadsWifiWarning.visibility = View.GONE
                binding.partialDownloadsNoConnection.visibility = View.VISIBLE
            }
        }
    }

    private fun setupView() {
        binding.toolbar.setTitle(R.string.partial_downloads_title)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.closeButton.setOnClickListener { containerViewModel.requestClose() }

        // Starts hidden and transparent; `setTotalAvailableDownloadSize` fades it in once a
        // selected country has something left to download.
        binding.downloadAllAreasButton.visibility = View.GONE
        binding.downloadAllAreasButton.alpha = 0f

        // Animates size changes of the container's children, such as the banners appearing or
        // disappearing.
        binding.partialDownloadsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // The adapter is created only when the areas container is already loaded; otherwise the
        // list stays empty.
        partialDownloadsManager.areasContainer?.let {
            initAdapter()
        }
    }

    private fun checkIntent() {
        // -1 means no area was requested, and both a missing argument and a stored null give -1.
        val startAreaId = arguments?.getInt(START_DOWNLOADING_AREA_ID, -1) ?: -1
        if (startAreaId != -1) {
            // An unknown id is ignored. For a known one, the list opens on that area's country,
            // and the download starts unless the area is already installed.
            partialDownloadsManager.areaForId(startAreaId)?.let {
                country = partialDownloadsManager.countryForArea(startAreaId)
                if (it.state != MapAreaState.INSTALLED) {
                    startDownloadArea(it)
                }
            }
        }

        // Opens the Netherlands list and starts downloads for the fixed ids below; any id the
        // manager does not know is skipped.
        if (arguments?.getBoolean(START_MIGRATION, false) == true) {
            country = partialDownloadsManager.areasContainer?.netherlands
            val areasToMigrate = intArrayOf(47, 48, 49)
            areasToMigrate.forEach { areaId ->
                partialDownloadsManager.areaForId(areaId)?.let { area ->
                    startDownloadArea(area)
                }
            }
        }
        // Both arguments are removed after being read, so a later view recreation does not trigger
        // the same downloads again.
        arguments?.remove(START_DOWNLOADING_AREA_ID)
        arguments?.remove(START_MIGRATION)
    }

    private fun checkInternetConnectivity() {
        // Both banners are reset first; `networkUpdated` posts its change, so the real state is
        // applied on a later UI-thread pass.
        binding.partialDownloadsWifiWarning.visibility = View.GONE
        binding.partialDownloadsNoConnection.visibility = View.GONE
        networkUpdated(networkManager.hasNetworkConnection())
        // The listener is added after the initial state is applied and is removed in
        // `onDestroyView`.
        networkManager.addListener(this)
    }

    private fun initAdapter() {
        val context = context ?: return
        // The click callback receives the adapter position; the second argument is not used.
        adapter = PartialDownloadsAdapter(context, getEntries(), partialDownloadsManager, localizationService) { index, _ ->
            areaActionButtonClicked(index)
        }
        // Stable ids come from the `entryId` of each holder: fixed positive ids for headers and
        // country rows, and negative ids for area rows.
        adapter?.setHasStableIds(true)
        binding.mapAreasRecycler.layoutManager = LinearLayoutManager(context)
        binding.mapAreasRecycler.adapter = adapter
        // Runs the area file check and sets the download-all button state for the current
        // `country`.
        loadAdapterContents()

        (binding.mapAreasRecycler.itemAnimator as? SimpleItemAnimator)?.apply {
            // Without change animations, frequent progress updates through `notifyItemChanged`
            // redraw rows without a cross-fade.
            supportsChangeAnimations = false
        }

        // The button is only shown inside a country, and `startDownloadAllAvailable` does nothing
        // when `country` is null.
        binding.downloadAllAreasButton.setOnClickListener {
            Analytics.inst().log(AnalyticsKey.DownloadMapsDownloadAll)
            downloadAllAvailable()
        }
    }

    private fun loadAdapterContents() {
        // Returns early when there is no areas container, leaving both the list and the button
        // unchanged.
        partialDownloadsManager.areasContainer?.checkAreaFiles(partialDownloadsManager) ?: return

        // Inside a country, the download-all size is recomputed and the button shown or hidden; at
        // the top level, the button is always hidden.
        country?.also {
            setTotalAvailableDownloadSize(it)
        } ?: run {
            hideDownloadAll()
        }

        // The whole list is replaced, because a state change can move an area from one section to
        // another.
        adapter?.items = getEntries()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns an empty list without an areas container. At the top level, `areas` spans every
     * country and only decides whether each section header appears.
     */
    private fun getEntries(): ArrayList<PartialDownloadsAdapter.MapAreaItemHolder> {
        return partialDownloadsManager.areasContainer?.let {
            val areas: List<MapArea> = country ?: it.allMaps()

            when (isCountrySelected()) {
                true -> getEntriesForCountry(areas)
                false -> getGenericEntries(it, areas)
            }
        } ?: ArrayList()
    }

    // sections: 1 = updates, 2 = available, 3 = downloaded, 11 = POI data
    private fun getEntriesForCountry(areas: List<MapArea>): ArrayList<PartialDownloadsAdapter.MapAreaItemHolder> {
        // Builds updates, available and downloaded sections in that order, each with a header only
        // when it has areas. The rows are the real `MapArea` objects.
        val updatableAreas = partialDownloadsManager.getUpdatableAreas(areas)
        val downloadedAreas = partialDownloadsManager.getDownloadedAreas(areas)
        val availableAreas = partialDownloadsManager.getAvailableAreas(areas)
        val entries = ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>()
        if (updatableAreas.isNotEmpty()) {
            // These header ids (13003–13005) differ from the top-level header ids (13000–13002)
            // and cannot collide with the negative area-row ids.
            entries.add(entryForHeader(R.string.section_updates, 13003))
            updatableAreas.forEach { area ->
                entries.add(entryForMapArea(area, PartialDownloadsAdapter.SECTION_UPDATE))
            }
        }

        if (availableAreas.isNotEmpty()) {
            entries.add(entryForHeader(R.string.section_available, 13004))
            availableAreas.forEach { area ->
                entries.add(entryForMapArea(area, PartialDownloadsAdapter.SECTION_AVAILABLE))
            }
        }

        if (downloadedAreas.isNotEmpty()) {
            entries.add(entryForHeader(R.string.section_downloaded, 13005))
            downloadedAreas.forEach { area ->
                entries.add(entryForMapArea(area, PartialDownloadsAdapter.SECTION_DOWNLOADED))
            }
        }
        return entries
    }

    private fun getGenericEntries(container: MapAreasContainer, areas: List<MapArea>): ArrayList<PartialDownloadsAdapter.MapAreaItemHolder> {
        val entries = ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>()
        // `linkedMapOf` keeps insertion order, so within each section the country rows appear as
        // Netherlands, Germany, Belgium, England, France.
        val countries = linkedMapOf(
            "nl" to container.netherlands,
            "de" to container.germany,
            "be" to container.belgium,
            "en" to container.england,
            "fr" to container.france
        )
        // The call order is the display order: the POI row always comes first, then updates,
        // available and downloaded.
        getPoiEntry(entries)
        getUpdatableAreas(areas, entries, countries)
        getAvailableAreas(areas, entries, countries)
        getDownloadedAreas(areas, entries, countries)

        return entries
    }

    private fun isCountrySelected(): Boolean {
        return country != null
    }

    // generate generic entries

    private fun getPoiEntry(entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>) {
        // The POI section is always present, with one row whose size is -1 because it is not
        // summed from any areas.
        entries.add(entryForHeader(R.string.section_poi, 14000))
        val holder = entryForCountry("poi", PartialDownloadsAdapter.SECTION_POI, -1)
        holder.inSection = PartialDownloadsAdapter.SECTION_POI
        entries.add(holder)
    }

    /**
     * The header appears only if some area in the whole list is updatable; then each country with
     * updatable areas gets one row carrying their summed size. Example: Netherlands areas of sizes
     * 10 and 25 and none in Germany give a single Netherlands row of size 35.
     */
    private fun getUpdatableAreas(areas: List<MapArea>, entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>, countries: LinkedHashMap<String, List<MapArea>>) {
        if (partialDownloadsManager.getUpdatableAreas(areas).isNotEmpty()) {
            entries.add(entryForHeader(R.string.section_updates, 13000))
            countries.forEach { country ->
                val updatableAreaForCountry = partialDownloadsManager.getUpdatableAreas(country.value)
                val size = updatableAreaForCountry.sumBy { area -> area.size }
                if (updatableAreaForCountry.isNotEmpty()) {
                    entries.add(entryForCountry(country.key, PartialDownloadsAdapter.SECTION_UPDATE, size))
                }
            }
        }
    }

    /**
     * Same scheme as `getUpdatableAreas`, using the manager's available filter and header id
     * 13001.
     */
    private fun getAvailableAreas(areas: List<MapArea>, entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>, countries: LinkedHashMap<String, List<MapArea>>) {
        if (partialDownloadsManager.getAvailableAreas(areas).isNotEmpty()) {
            entries.add(entryForHeader(R.string.section_available, 13001))
            countries.forEach { country ->
                val availableAreas = partialDownloadsManager.getAvailableAreas(country.value)
                val size = availableAreas.sumBy { area -> area.size }
                if (availableAreas.isNotEmpty()) {
                    entries.add(entryForCountry(country.key, PartialDownloadsAdapter.SECTION_AVAILABLE, size))
                }
            }
        }
    }

    /**
     * Same scheme again, for downloaded areas, with header id 13002.
     */
    private fun getDownloadedAreas(areas: List<MapArea>, entries: ArrayList<PartialDownloadsAdapter.MapAreaItemHolder>, countries: LinkedHashMap<String, List<MapArea>>) {
        if (partialDownloadsManager.getDownloadedAreas(areas).isNotEmpty()) {
            entries.add(entryForHeader(R.string.section_downloaded, 13002))
            countries.forEach { country ->
                val downloadedAreas = partialDownloadsManager.getDownloadedAreas(country.value)
                val size = downloadedAreas.sumBy { area -> area.size }
                if (downloadedAreas.isNotEmpty()) {
                    entries.add(entryForCountry(country.key, PartialDownloadsAdapter.SECTION_DOWNLOADED, size))
                }
            }
        }
    }

    // entries

    private fun entryForCountry(code: String, inSection: Int, size: Int): PartialDownloadsAdapter.MapAreaItemHolder {
        // Maps a country code to a display name and a fixed row id; any unrecognised code falls
        // back to the Netherlands values.
        val nameId: Int
        val entryId: Int
        when (code) {
            "nl" -> {
                nameId = R.string.netherlands
                entryId = 7000
            }
            "de" -> {
                nameId = R.string.germany
                entryId = 4000
            }
            "be" -> {
                nameId = R.string.belgium
                entryId = 5000
            }
            "en" -> {
                nameId = R.string.england
                entryId = 6000
            }
            "fr" -> {
                nameId = R.string.france
                entryId = 8000
            }
            "poi" -> {
                nameId = R.string.poi_data
                entryId = 10000
            }
            else -> {
                nameId = R.string.netherlands
                entryId = 7000
            }
        }
        // A placeholder `MapArea` with id -1 that carries only the name and summed size. The
        // non-null `code` as `countryName` is what makes `areaActionButtonClicked` treat the row
        // as a country.
        return PartialDownloadsAdapter.MapAreaItemHolder(
            entryId, MapArea(
                -1, LocalizedContent(
                    null, getString(nameId), null, null
                ), LocalizedContent(), LocalizedContent(),
                "", size, -1, "", ""
            ), false, code, inSection
        )
    }

    /**
     * Header rows pass true as the third argument, where country and area rows pass false, and
     * they have no section.
     */
    private fun entryForHeader(title: Int, entryId: Int): PartialDownloadsAdapter.MapAreaItemHolder {
        return PartialDownloadsAdapter.MapAreaItemHolder(
            entryId,
            MapArea(
                -1, LocalizedContent(null, getString(title), null, null),
                LocalizedContent(), LocalizedContent(), "", -1, -1, "", ""
            ), true, inSection = null
        )
    }

    private fun entryForMapArea(area: MapArea, inSection: Int): PartialDownloadsAdapter.MapAreaItemHolder {
        // These values are RecyclerView stable ids, so a row's id depends on both area and
        // section, and negative values keep them apart from the header ids. For area id 3:
        // section 3 gives -11, section 1 gives -12, and any other section gives -13.
        val entryId = when (inSection) {
            PartialDownloadsAdapter.SECTION_DOWNLOADED -> -3 * area.id - 2
            PartialDownloadsAdapter.SECTION_UPDATE -> -3 * area.id - 3
            else -> -3 * area.id - 4
        }
        // The holder wraps the real area, so state changes made by the download callbacks show in
        // this row. `countryName` is null, so taps go to the area branches.
        return PartialDownloadsAdapter.MapAreaItemHolder(
            entryId, area, false, null, inSection
        )
    }

    /**
     * On a connection without Wi-Fi, the user is asked once for the whole batch, and the
     * confirmation is passed on so no area asks again.
     */
    private fun downloadAllAvailable() {
        val context = context ?: return
        if (!networkManager.hasWifi()) {
            val title = getString(R.string.mobile_data_warning_title)
            val positive = getString(R.string.mobile_data_warning_continue)
            val neutral = getString(R.string.cancel)

            // Downloads start only when the dialog reports true; cancelling does nothing.
            WATDialog(context, null, title, positive, neutral, true) { result ->
                if (result) startDownloadAllAvailable()
            }.show()
        } else {
            startDownloadAllAvailable()
        }
    }

    private fun startDownloadAllAvailable() {
        // Not-installed and failed downloads start fresh, while areas with an available or failed
        // update start as updates. Installed and downloading areas are skipped.
        country?.forEach { area ->
            if (area.state == MapAreaState.NOT_INSTALLED || area.state == MapAreaState.DOWNLOAD_FAILED) startDownloadArea(area, mobileDataPopupShown = true)
            if (area.state == MapAreaState.UPDATE_AVAILABLE || area.state == MapAreaState.UPDATE_FAILED) startDownloadArea(area, isUpdating = true, mobileDataPopupShown = true)
        }
    }

    private fun hideDownloadAll() {
        // The button becomes GONE only when the fade ends, so until then
        // `setTotalAvailableDownloadSize` still sees it as visible.
        binding.downloadAllAreasButton.animate().alpha(0f).withEndAction {
            binding.downloadAllAreasButton.visibility = View.GONE
        }
    }

    private fun showDownloadAll() {
        // Alpha is reset to 0 first so the button always fades in from transparent.
        binding.downloadAllAreasButton.visibility = View.VISIBLE
        binding.downloadAllAreasButton.alpha = 0f
        binding.downloadAllAreasButton.animate().alpha(1f)
    }

    private fun setTotalAvailableDownloadSize(forCountry: List<MapArea>) {
        // A size of 0.0 means nothing is left to download. The label is only written for a
        // non-zero size. Example: the first non-zero size sets the label and fades the GONE button
        // in; a later non-zero size only updates the label; 0.0 fades the button out.
        val availableSize = partialDownloadsManager.totalDownloadSizeAvailable(forCountry)
        if (availableSize != 0.0) {
            binding.downloadAllAreasSize.text = StringUtils.readableFileSize(availableSize)
        }
        when {
            availableSize == 0.0 -> hideDownloadAll()
            binding.downloadAllAreasButton.visibility == View.GONE -> showDownloadAll()
        }
    }

    // action button methods

    private fun areaActionButtonClicked(adapterIndex: Int) {
        val area = adapter?.getAreaHolderForIndex(adapterIndex)
        area?.also {
            val section = it.inSection
            // The order of cases matters. The POI row also has a `countryName` (`"poi"`), so it
            // must be checked before country rows. A downloading area in any section opens the
            // stop dialog before the section decides anything.
            when {
                section == PartialDownloadsAdapter.SECTION_POI -> {
                    Analytics.inst().log(AnalyticsKey.DownloadMapsPoiData)
                    containerViewModel.requestFragment(PoiUpdateDownloadFragment.newInstance(), true)
                }
                it.countryName != null -> onCountryClicked(it)
                it.mapArea.state == MapAreaState.DOWNLOADING -> areaProgressClicked(adapterIndex)
                else -> when (section) {
                    PartialDownloadsAdapter.SECTION_UPDATE -> startDownloadArea(it.mapArea, isUpdating = true)
                    PartialDownloadsAdapter.SECTION_DOWNLOADED -> removeDownloadedArea(it)
                    PartialDownloadsAdapter.SECTION_AVAILABLE -> startDownloadArea(it.mapArea)
                    else -> {
                        // A row in any other section reacts only when its area failed, offering a
                        // retry.
                        if (it.mapArea.state == MapAreaState.DOWNLOAD_FAILED || it.mapArea.state == MapAreaState.UPDATE_FAILED) {
                            showDownloadFailed(it)
                        }
                    }
                }
            }
        }
    }

    private fun onCountryClicked(area: PartialDownloadsAdapter.MapAreaItemHolder) {
        // Analytics falls back to `"nl"` when the row has no country name.
        Analytics.inst().log(AnalyticsKey.DownloadMapsCountry, mapOf("country" to (area.countryName ?: "nl")))

        val container = partialDownloadsManager.areasContainer ?: return
        // Unrecognised codes fall back to the Netherlands, matching `entryForCountry`.
        val nameId: Int
        val areas: List<MapArea>?
        when (area.countryName) {
            "nl" -> {
                nameId = R.string.netherlands
                areas = container.netherlands
            }
            "de" -> {
                nameId = R.string.germany
                areas = container.germany
            }
            "be" -> {
                nameId = R.string.belgium
                areas = container.belgium
            }
            "en" -> {
                nameId = R.string.england
                areas = container.england
            }
            "fr" -> {
                nameId = R.string.france
                areas = container.france
            }
            else -> {
                nameId = R.string.netherlands
                areas = container.netherlands
            }
        }
        binding.toolbar.title = getString(nameId)
        // Setting `country` switches `getEntries` to the per-area sections on the following
        // reload.
        country = areas

        loadAdapterContents()
    }

    /**
     * Analytics is logged on every call, so a call re-entered after the mobile-data dialog logs a
     * second time. That dialog calls this method again with `mobileDataPopupShown` true, so the
     * second pass skips the Wi-Fi check.
     */
    private fun startDownloadArea(area: MapArea, isUpdating: Boolean = false, mobileDataPopupShown: Boolean = false) {
        val context = context ?: return

        val eventType = if (isUpdating) AnalyticsKey.DownloadMapsRegionUpdate else AnalyticsKey.DownloadMapsRegionDownload
        Analytics.inst().log(eventType, mapOf("region" to area.getName(localizationService)))

        if (!mobileDataPopupShown && !networkManager.hasWifi()) {
            val title = getString(R.string.mobile_data_warning_title)
            val positive = getString(R.string.mobile_data_warning_continue)
            val neutral = getString(R.string.cancel)

            WATDialog(context, null, title, positive, neutral, true) { result ->
                if (result) {
                    startDownloadArea(area, isUpdating, true)
                }
            }.show()
        } else {
            try {
                // The completion lambda refreshes only this area's row; full reloads come from
                // `downloadCompleted`.
                partialDownloadsManager.startDownload(area, isUpdating) {
                    notifyAreaChanged(area)
                }
            } catch (e: IllegalStateException) {
                val title = getString(R.string.iab_problem)
                val msg = getString(R.string.failure_reason_file_error)
                val okText = getString(R.string.base_ok)
                // An OK-only dialog whose listener does nothing, so it just dismisses.
                WATDialog(context, title, msg, okText, null,
                    canCancel = true,
                    onClickListener = {
                    }).show()
            }
        }
    }

    private fun areaProgressClicked(adapterIndex: Int) {
        val adapter = adapter ?: return
        val context = context ?: return
        val area = adapter.getAreaForIndex(adapterIndex)
        Analytics.inst().log(AnalyticsKey.DownloadMapsStopDownload, mapOf("region" to area.getName(localizationService)))

        // Example: a `downloadPercent` of 0.456 becomes 45.6, which `toInt` truncates to "45%".
        val progress = "${(area.downloadPercent * 100.0).toInt()}%"
        val title = area.getName(localizationService)
        val message = getString(R.string.downloading_chart, progress)
        val positive = getString(R.string.downloading_chart_ok)
        val neutral = getString(R.string.downloading_chart_stop)

        WATDialog(context, title, message, positive, neutral, true) { result ->
            if (!result) {
                Analytics.inst().log(AnalyticsKey.DownloadMapsStopDownloadValidate, mapOf("region" to area.getName(localizationService)))

                partialDownloadsManager.stopDownload(area)
                // After stopping, the state is set here, not by the manager: UPDATE_AVAILABLE if
                // the manager reports an update for the area, otherwise NOT_INSTALLED.
                area.state = if (partialDownloadsManager.isUpdateAvailableFor(area)) MapAreaState.UPDATE_AVAILABLE else MapAreaState.NOT_INSTALLED
                notifyAreaChanged(area)
            } else {
                Analytics.inst().log(AnalyticsKey.DownloadMapsStopDownloadCancel, mapOf("region" to area.getName(localizationService)))
            }
        }.show()
    }

    private fun showDownloadFailed(area: PartialDownloadsAdapter.MapAreaItemHolder) {
        val context = context ?: return
        val title = area.mapArea.getName(localizationService)
        val reason = area.mapArea.failureReason
        // A null failure reason is shown as an empty string.
        val message = getString(R.string.downloading_chart_error, reason ?: "")
        val tryAgain = getString(R.string.try_again)
        val cancel = getString(R.string.cancel)

        WATDialog(context, title, message, tryAgain, cancel, true) { result ->
            if (result) {
                // Retries as an update only when the update failed, otherwise as a fresh download,
                // and goes through the Wi-Fi check again.
                startDownloadArea(area.mapArea, isUpdating = area.mapArea.state == MapAreaState.UPDATE_FAILED)
            }
        }.show()
    }

    private fun removeDownloadedArea(area: PartialDownloadsAdapter.MapAreaItemHolder) {
        val context = context ?: return
        Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemove, mapOf("region" to area.mapArea.getName(localizationService)))

        val title = area.mapArea.getName(localizationService)
        // The dialog shows the area's description, version, version date and version description
        // before offering deletion.
        val message = getString(
            R.string.installed_chart,
            area.mapArea.getDescription(localizationService),
            area.mapArea.version.toString(),
            area.mapArea.version_date,
            area.mapArea.getVersionDescrioption(localizationService)
        )
        val positive = getString(R.string.downloading_chart_ok)
        val neutral = getString(R.string.installed_chart_delete)

        WATDialog(context, title, message, positive, neutral, true) { result ->
            if (!result) {
                Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemoveValidate, mapOf("region" to area.mapArea.getName(localizationService)))

                startDeleteArea(area.mapArea)
            } else {
                Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemoveCancel, mapOf("region" to area.mapArea.getName(localizationService)))
            }
        }.show()
    }

    private fun startDeleteArea(area: MapArea) {
        partialDownloadsManager.removeArea(area)

        // display changes
        area.state = MapAreaState.NOT_INSTALLED
        // `apply` only guards against a missing container; `loadAdapterContents` checks for it
        // again itself.
        partialDownloadsManager.areasContainer?.apply {
            loadAdapterContents()
        }

        Analytics.inst().log(AnalyticsKey.DownloadMapsRegionRemove, area.getName(localizationService))
    }

    private fun notifyAreaChanged(area: MapArea) {
        // Refreshes only the row matching the area id, and only inside a country, because
        // top-level rows are summed per country. The change is posted to the RecyclerView, then
        // the download-all size is recomputed.
        adapter?.getIndexForAreaId(area.id)?.also { adapterIndex ->
            val parentArea = country ?: return@also
            when (area.state) {
                else -> binding.mapAreasRecycler.post { adapter?.notifyItemChanged(adapterIndex) }
            }
            setTotalAvailableDownloadSize(parentArea)
        }
    }

    // download progress listener implementation

    override fun downloadProgress(update: MapAreaDownload, progress: Double) {
        // Returns early when there is no adapter or no area for this id in it.
        val area = adapter?.getAreaForAreaId(update.areaId) ?: return
        // Marking the area DOWNLOADING makes later taps on its row open the stop dialog instead of
        // starting another download.
        area.state = MapAreaState.DOWNLOADING
        area.downloadPercent = progress
        notifyAreaChanged(area)

        Logger.log(Logger.Tag.DOWNLOADS, "Download progress: ${update.downloadId}, ${update.areaId}, $progress")
    }

    override fun downloadCompleted(update: MapAreaDownload) {
        val area = adapter?.getAreaForAreaId(update.areaId) ?: return
        // A completed download gets a full reload rather than a single-row refresh, because the
        // area moves to the downloaded section.
        area.state = MapAreaState.INSTALLED

        partialDownloadsManager.areasContainer?.let {
            loadAdapterContents()
        }

        Logger.log(Logger.Tag.DOWNLOADS, "Download completed: ${update.downloadId}, ${update.areaId}")
    }

    override fun downloadNotPresent(update: MapAreaDownload) {
        val area = adapter?.getAreaForAreaId(update.areaId) ?: return
        // The row is set to NOT_INSTALLED, so the area is offered for download again.
        area.state = MapAreaState.NOT_INSTALLED
        notifyAreaChanged(area)

        Logger.log(Logger.Tag.DOWNLOADS, "Download not present: ${update.downloadId}, ${update.areaId}")
    }

    override fun downloadFailed(update: MapAreaDownload, reason: String) {
        val area = adapter?.getAreaForAreaId(update.areaId) ?: return
        // The failure state depends on whether this was an update, which also decides how
        // `showDownloadFailed` retries. The reason is kept for that dialog.
        area.state = if (update.isUpdate) MapAreaState.UPDATE_FAILED else MapAreaState.DOWNLOAD_FAILED
        area.failureReason = reason
        notifyAreaChanged(area)

        Logger.log(Logger.Tag.DOWNLOADS, "Download failed: ${update.downloadId}, ${update.areaId}")
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }
}
