/*
 * Lists the lock chambers of the point of interest held by the parent fragment's
 * PoiDetailViewModel. onCreateView inflates the layout and attaches the adapter and divider to the
 * chamber_list RecyclerView. onViewCreated then observes the poi and hands its chambers to
 * updateInterface, which picks the list to display and shows or hides the section. The adapter
 * redraws itself whenever its data is replaced.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.velvira.component.android.adapter.SimpleDataBoundAdapter

import kotlin.properties.Delegates

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailChambersBindingImpl
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailChamberBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber

class ChambersListFragment : Fragment() {

    /**
     * requireParentFragment throws unless this fragment is nested in another one, so this must
     * first be read while attached as a child; the parent's scope makes it share the parent's
     * PoiDetailViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    private val adapter by lazy {
        ChambersAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<FragmentPoiDetailChambersBindingImpl>(
            inflater,
            R.layout.fragment_poi_detail_chambers,
            container,
            false
        )

        // Binds data-binding updates to the view's lifecycle, which ends before the fragment's
        // own.
        binding.lifecycleOwner = viewLifecycleOwner
        (binding.root.findViewById<View>(R.id.chamber_list) as? RecyclerView)?.apply {
            adapter = this@ChambersListFragment.adapter
        }

        (binding.root.findViewById<View>(R.id.chamber_list) as? RecyclerView)?.also {
            it.applyDivider()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.poi.observe(viewLifecycleOwner) {

            val openings = it?.chambers
            val defaultOpening = it?.chambers?.firstOrNull()

            updateInterface(
                openings,
                defaultOpening
            )
        }
    }

    private fun updateInterface(
        openings: List<LockChamber>?,
        defaultOpening: LockChamber?
    ) {

        // True when openings is null, empty or has only empty chambers: null?.all gives null and
        // null != false is true, and all on an empty list is true.
        val isAllOpeningsEmpty = openings?.all { opening ->
            opening.isEmptyDataOpening()
        } != false

        if (openings != null && !isAllOpeningsEmpty) {

            adapter.data = openings

            show()

        } else if (defaultOpening != null && !defaultOpening.isEmptyDataOpening()) {

            adapter.data = listOf(defaultOpening)

            show()
        } else {

            // Clears the adapter before hiding, so chambers of an earlier poi are not kept.
            adapter.data = emptyList()

            hide()

        }
    }

    class ChambersAdapter : SimpleDataBoundAdapter<ItemPoiDetailChamberBinding>(R.layout.item_poi_detail_chamber) {

        /**
         * Every assignment, even of an equal list, triggers a full notifyDataSetChanged.
         */
        var data by Delegates.observable(emptyList<LockChamber>()) { _, _, _ ->
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindItem(binding: ItemPoiDetailChamberBinding, position: Int) {
            // Each row gets the whole list plus its position, so the item binding, not this
            // adapter, selects the chamber to display.
            binding.dataList = data
            binding.index = position
        }

        interface Listener {
            fun onItemClick(openings: List<LockChamber>)
        }
    }
}
