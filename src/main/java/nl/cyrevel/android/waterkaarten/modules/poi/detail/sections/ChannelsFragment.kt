/*
 * Shows the connected channels of the point of interest held by the parent fragment's
 * PoiDetailViewModel as a data-bound list. onCreateView attaches the adapter, then onViewCreated
 * observes poi and passes each channel list to updateInterface, which fills the adapter and shows
 * the section, or clears it and hides the section.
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
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailChannelsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailChannelBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel

class ChannelsFragment : Fragment() {

    /**
     * Resolved on first use through requireParentFragment, so it throws if read before the
     * fragment has a parent; the parent's store gives every section the same poi.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    /**
     * Held by the fragment, not the view, so a recreated view gets the same adapter with its last
     * data.
     */
    private val adapter by lazy {
        ChannelsAdapter(object : ChannelsAdapter.Listener {
            override fun onItemClick(item: ConnectedChannel) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentPoiDetailChannelsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_poi_detail_channels,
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
        // Bound to the view lifecycle, so updates stop once the view is destroyed; a null poi
        // reaches updateInterface as null.
        viewModel.poi.observe(viewLifecycleOwner) {
            updateInterface(it?.connectedChannels)
        }
    }

    private fun updateInterface(items: List<ConnectedChannel>?) {
        // Null and empty both take the else branch, so a poi with zero channels clears the list
        // and hides this section.
        if (!items.isNullOrEmpty()) {
            adapter.data = items
            show()
        } else {
            adapter.data = listOf()
            hide()
        }
    }

    class ChannelsAdapter(var listener: Listener) :
        SimpleDataBoundAdapter<ItemPoiDetailChannelBinding>(R.layout.item_poi_detail_channel) {

        /**
         * Every assignment, even of an equal list, calls notifyDataSetChanged and rebinds all
         * visible rows.
         */
        var data: List<ConnectedChannel> by Delegates.observable(listOf()) { _, _, _ ->
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size

        override fun onBindItem(binding: ItemPoiDetailChannelBinding, position: Int) {
            binding.data = data[position]
            binding.listener = listener
        }

        interface Listener {
            fun onItemClick(item: ConnectedChannel)
        }
    }
}
