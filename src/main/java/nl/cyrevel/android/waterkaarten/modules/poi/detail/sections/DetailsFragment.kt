/*
 * Shows the point of interest's detail rows in a list, fed by the view model it shares with its
 * parent fragment. onCreateView inflates the layout and attaches the adapter. onViewCreated then
 * observes the poi LiveData, and each emission passes its details to updateInterface. That method
 * either replaces the adapter's list and calls show, or clears the list and calls hide. The view
 * model is resolved lazily through requireParentFragment, so it must first be read only while this
 * fragment is hosted inside a parent fragment.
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
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailDetailsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailDetailsBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel

/**
 * Fragment for Details.
 *
 */
class DetailsFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so sibling section fragments under the same parent get the
     * same PoiDetailViewModel instance and the same poi data.
     */
    private val viewModel: PoiDetailViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    /**
     * Created with the fragment rather than with each view, so it survives view recreation and
     * keeps its last list until the next emission.
     */
    private val adapter = DetailsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentPoiDetailDetailsBinding>(inflater, R.layout.fragment_poi_detail_details, container, false).apply {
            lifecycleOwner = this@DetailsFragment.viewLifecycleOwner
            list.adapter = adapter
            list.applyDivider()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view never stacks observers.
        viewModel.poi.observe(viewLifecycleOwner) { poi ->
            updateInterface(poi?.details)
        }

    }

    private fun updateInterface(details: List<DetailsModel>?) {
        // Null and empty take the same branch: a null poi or details = [] both clear the adapter
        // and hide the section.
        if (details != null && details.isNotEmpty()) {
            this.adapter.data = details
            show()
        } else {
            this.adapter.data = emptyList()
            hide()
        }
    }

    class DetailsAdapter : SimpleDataBoundAdapter<ItemPoiDetailDetailsBinding>(R.layout.item_poi_detail_details) {

        /**
         * Every assignment, even of an equal list, triggers a full notifyDataSetChanged with no
         * diffing.
         */
        var data: List<DetailsModel> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindItem(binding: ItemPoiDetailDetailsBinding, position: Int) {
            // position stays within 0 until data.size because getItemCount returns data.size.
            binding.data = data[position]
        }
    }

}
