/*
 * Lists saved tracks in one section with a header that shows the current sort type and whether any
 * routes exist. Tracks, sort type and display units are held as mutable state set through setters.
 * Taps on the header, and on a row's start or options button, go to the constructor callbacks with
 * the row's track where one applies.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.view.LayoutInflater
import android.view.ViewGroup

import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter

import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteRecyclerSavedRoutesHeaderBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPlanRouteSavedRouteBinding
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class SavedRoutesAdapter(
    private val layoutInflater: LayoutInflater,
    private val unitsService: UnitsService,
    private val onRouteStartTapped: (Track) -> Unit,
    private val onRouteOptionsTapped: (Track) -> Unit,
    private val onHeaderTapped: () -> Unit
) : SectionAdapter<SavedRouteViewHolder, PlanRouteSavedRoutesRecyclerHeader>(true, true) {

    private var currentSortType: String? = null
    private var units: Units? = null

    private var items: List<Track> = emptyList()

    /**
     * Sends no change notification, and the header is not rebound either, so its has-routes flag
     * stays stale until the caller refreshes.
     */
    fun setTracks(items: List<Track>) {
        this.items = items
    }

    /**
     * This is the only setter that notifies the list, and it rebinds just the header.
     */
    fun setCurrentSortType(type: String) {
        currentSortType = type

        notifyHeaderChanged()
    }

    /**
     * Until this is called units stays null and rows are bound without any distance text.
     */
    fun setRouteUnits(units: Units) {
        this.units = units
    }

    //region Adapter overrides

    override fun getItemCount(): Int {
        return items.size
    }

    //endregion

    //region Section overrides

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): PlanRouteSavedRoutesRecyclerHeader {
        return PlanRouteSavedRoutesRecyclerHeader(FragmentPlanRouteRecyclerSavedRoutesHeaderBinding.inflate(layoutInflater, parent, false))
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, itemType: Short): SavedRouteViewHolder {
        return SavedRouteViewHolder(
            FragmentPlanRouteSavedRouteBinding.inflate(layoutInflater, parent, false),
            unitsService
        )
    }

    override fun onBindItemViewHolder(holder: SavedRouteViewHolder?, sectionPosition: Int) {
        // sectionPosition indexes the track list directly; an out-of-range position throws.
        val item = items[sectionPosition]

        // Each lambda captures this row's track, so a tap reports the route shown in that row, not
        // whatever is at the position later.
        holder?.bind(item, units, { onRouteStartTapped(item) }, { onRouteOptionsTapped(item) })
    }

    override fun onBindHeaderViewHolder(holder: PlanRouteSavedRoutesRecyclerHeader?) {
        // A sort type that was never set is passed as an empty string, and the second argument
        // tells the header whether the list has at least one track.
        holder?.bind(currentSortType ?: "", items.isNotEmpty(), onHeaderTapped)
    }

    //endregion
}
