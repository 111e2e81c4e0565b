/*
 * Shows a point of interest's facilities as up to three titled sections in a list, scrolled to a
 * requested section. onCreate requires the "pk" extra and reads the section number. onStart loads
 * the item once, from the POI store when a map manager exists or from the intent itself otherwise,
 * then builds the sections and gives them, with the target index, to the adapter. getSections and
 * getSubsetIndex both leave out empty sections, so the index matches the rows actually shown.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.os.Bundle
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityFacilitiesBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseSupportActivity
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.model.FacilitySectionItem
import nl.cyrevel.android.waterkaarten.model.Section
import nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters.FacilitiesAdapter
import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.lifecycle.WindowFlagUtil
import org.koin.android.ext.android.inject

class FacilitiesActivity : BaseSupportActivity() {

    private lateinit var binding: ActivityFacilitiesBinding
    val mapManagerSupplier: MapManagerSupplier by inject()
    val poiRoomHelper: PoiRoomHelper by inject()
    /**
     * Stays null until the first onStart, which stops a restarted activity from loading the item
     * and rebuilding the list again.
     */
    private var item: Searchable? = null
    private var subset: Int = 0 // section number from the intent, 0 if absent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowFlagUtil.setStatusBarLight(this, true)
        binding = ActivityFacilitiesBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setToolbar(binding.toolbar, true)

        // onStart reads "pk" to decide where the item comes from, so the activity ends at once
        // without it.
        if (!intent.hasExtra("pk")) {
            finish()
            throw IllegalStateException("Cannot start FacilitiesActivity without Constants.KEY_PK extra.")
        }

        subset = intent.getIntExtra("subset", 0)
    }

    /* Returns the zero-based index of the subset. */
    private fun getSubsetIndex(): Int {
        // Subset 1 gives index 0; a missing extra leaves subset at 0, which gives -1.
        // Empty sections before the subset are dropped from the list, so they are not counted.
        val facility = item as? Facility
        // When the item is not a Facility or the number is outside 1..3, there are no sections to
        // skip, so the plain zero-based value is returned.
        if (facility == null || subset !in 1..3) return subset-1
        // Example: for subset 3, with section 1 empty and section 2 filled, only section 2 is
        // counted, giving index 1.
        return (1 until subset).count { facility.getDetailList(it, getSectionTitle(it)).isNotEmpty() }
    }

    override fun onStart() {
        super.onStart()

        val pk = intent.getLongExtra("pk", 0L)
        val poiTypeCode = intent.getIntExtra("type", 0)
        if (item == null) {
            // A pk of -1, or no map manager yet, falls back to a temporary item built from the
            // intent extras.
            item = if (pk != -1L && mapManagerSupplier.mapManager != null) {
                poiRoomHelper.getPoiFromCoroutine(pk, poiTypeCode)
            } else {
                Searchable.instantiateTemporary(intent)
            }

            val adapter = FacilitiesAdapter(this)
            // When the item is not a Facility, getSections returns null and the adapter is
            // attached without data.
            getSections()?.let { adapter.publish(it, getSubsetIndex()) }
            binding.facilitiesRecyclerView.adapter = adapter
        }
    }

    /**
     * Builds sections 1 to 3 in order, then drops any whose items are empty or null; returns null
     * for any item that is not a Facility.
     */
    private fun getSections(): Array<Section<FacilitySectionItem>>? = if (item is Facility) {
        val sections = mutableListOf<Section<FacilitySectionItem>>()

        for (sub in 1..3) {
            val subTitle = getSectionTitle(sub)
            val subItems = (item as Facility).getDetailList(sub, subTitle)
            sections.add(Section(subTitle, subItems.toTypedArray()))
        }

        sections.filter { it.items?.isNotEmpty() ?: false }.toTypedArray()
    } else null

    /**
     * Any number outside 1..3 gets an empty title.
     */
    private fun getSectionTitle(subset: Int): String = when (subset) {
        1 -> getString(R.string.detail_primairevoorzien)
        2 -> getString(R.string.detail_algemenevoorzien)
        3 -> getString(R.string.detail_technischevoorzi)
        else -> ""
    }
}
