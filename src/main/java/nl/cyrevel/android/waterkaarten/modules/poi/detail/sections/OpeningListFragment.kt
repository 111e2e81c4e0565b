/*
 * Shows the bridge openings of the current POI as a list section, using the PoiDetailViewModel
 * that belongs to the parent fragment. onCreateView inflates the layout and attaches one adapter,
 * and onViewCreated then observes poi. Each emitted value goes through updateInterface, which
 * fills the adapter and shows the section, or clears it and hides it. The adapter redraws all rows
 * whenever its data is reassigned.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.velvira.component.android.adapter.SimpleDataBoundAdapter

import kotlin.properties.Delegates

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailOpeningsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailOpeningBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening

internal class OpeningListFragment : Fragment() {

    /**
     * requireParentFragment throws if this fragment is not nested in another fragment, so the
     * first access must happen once it is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }
    /**
     * The adapter is created once per fragment instance and is reattached to each newly inflated
     * list.
     */
    private val adapter by lazy {
        OpeningsAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<FragmentPoiDetailOpeningsBinding>(inflater, R.layout.fragment_poi_detail_openings, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        binding.list.applyDivider()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.poi.observe(viewLifecycleOwner) {
            // The default opening is null here, so only the list branch or the hide branch can
            // run.
            updateInterface(it?.openings, null)
        }
    }

    private fun updateInterface(openings: List<BridgeOpening>?, defaultOpening: BridgeOpening?) {
        // The whole list is kept, including its empty-data entries, as long as at least one entry
        // is not empty-data. For example, two entries that are both empty-data fall through to the
        // hide branch.
        if (!openings.isNullOrEmpty() && openings.any { !it.isEmptyDataOpening() }) {
            adapter.data = openings
            show()
        } else if (defaultOpening != null && !defaultOpening.isEmptyDataOpening()) {
            adapter.data = listOf(defaultOpening)
            show()
        } else {
            adapter.data = emptyList()
            hide()
        }
    }

    class OpeningsAdapter : SimpleDataBoundAdapter<ItemPoiDetailOpeningBinding>(R.layout.item_poi_detail_opening) {

        interface Listener {
            fun onItemClick(openings: List<BridgeOpening>)
        }

        /**
         * Every assignment triggers a full refresh, even when the new list equals the old one.
         */
        var data by Delegates.observable(emptyList<BridgeOpening>()) { _, _, _ -> notifyDataSetChanged() }

        override fun getItemCount() = data.size

        override fun onBindItem(binding: ItemPoiDetailOpeningBinding, position: Int) {
            // Each row gets the full list and its own index rather than a single item.
            binding.dataList = data
            binding.index = position
        }
    }
}
