/*
 * Shows a list of Track objects as one section of a sectioned RecyclerView adapter, with each row
 * built from the route item layout. setList replaces the backing list, and the section reports
 * that list's size as its item count. Each bound row is cast to CuratedRouteItemViewHolder and
 * filled with its track, the current big-distance units and whether it is the last row.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.section

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class MyRouteSection(val context: Context, private val listener: CuratedRouteItemViewHolder.RouteAdapterListener, private val fragmentManager: FragmentManager, private val unitsService: UnitsService):
        Section(SectionParameters.builder()
                .itemResourceId(R.layout.route_item)
                .failedResourceId(R.layout.section_failed)
                .loadingResourceId(R.layout.loading_state)
                .build()) {

    private var trackList: List<Track> = emptyList()
    /**
     * Looked up once, when the section is built; assign a new value before rows are bound to
     * change the units they show.
     */
    var distanceUnits: Units = unitsService.lookup(LookupType.BIG_DISTANCE)

    fun setList(mtrackList: List<Track>) {
        trackList = mtrackList
    }
    override fun getContentItemsTotal(): Int {
        return trackList.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return CuratedRouteItemViewHolder(view, listener, fragmentManager, unitsService)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val routeItemViewHolder = holder as CuratedRouteItemViewHolder
        // Position counts from this section's first row, so with three tracks only position 2 sets
        // isLast.
        val isLast = position == trackList.size - 1
        routeItemViewHolder.setUpWithMyRoute(trackList[position],distanceUnits, isLast)
    }
}
