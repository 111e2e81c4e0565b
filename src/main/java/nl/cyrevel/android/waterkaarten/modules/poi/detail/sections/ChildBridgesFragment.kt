/*
 * Lists the child bridges of the point of interest held by the parent fragment's
 * PoiDetailViewModel, each row with its own nested list of openings. onCreateView attaches the
 * fragment-wide adapter, and onViewCreated observes poi on the view lifecycle, sending each bridge
 * list through updateInterface. A non-empty list fills the adapter and shows the section; null or
 * empty clears it and hides the section.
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
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailChildBridgesBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailChildBridgeBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge

class ChildBridgesFragment : Fragment() {

    /**
     * requireParentFragment throws if this is read before the fragment is attached to a parent.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    private val adapter by lazy {
        ChildBridgesAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentPoiDetailChildBridgesBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_poi_detail_child_bridges,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        binding.list.applyDivider()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.poi.observe(viewLifecycleOwner) {
            updateInterface(it?.childBridges)
        }
    }

    private fun updateInterface(items: List<Bridge>?) {
        // A poi with zero child bridges, or a null poi, takes the else branch.
        if (!items.isNullOrEmpty()) {
            adapter.data = items
            show()
        } else {
            adapter.data = listOf()
            hide()
        }
    }

    class ChildBridgesAdapter :
        SimpleDataBoundAdapter<ItemPoiDetailChildBridgeBinding>(R.layout.item_poi_detail_child_bridge) {

        /**
         * Any assignment triggers a full notifyDataSetChanged, even when the list is unchanged.
         */
        var data: List<Bridge> by Delegates.observable(listOf()) { _, _, _ ->
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size

        override fun onBindItem(binding: ItemPoiDetailChildBridgeBinding, position: Int) {
            // The row receives the whole list plus its index rather than one bridge; position 2 of
            // a three-bridge list binds a dataList of size 3 and index 2.
            binding.dataList = data
            binding.index = position

            // A new openings adapter is made on every bind, so a recycled row never keeps the
            // openings of the bridge it showed before.
            val bridgeOpeningsAdapter = OpeningListFragment.OpeningsAdapter()
            binding.list.adapter = bridgeOpeningsAdapter
            // getOrNull and the empty fallback give an empty openings list when the position has
            // no bridge or its openings are null.
            bridgeOpeningsAdapter.data = data.getOrNull(position)?.openings ?: listOf()
        }

        interface Listener {
            fun onItemClick(openings: List<Bridge>)
        }
    }
}
