/*
 * Shows a point of interest's facilities section and turns clicks on its three subsets into view
 * model calls. The binding receives the poi LiveData and this fragment as listener, so the layout
 * reads the data and click handlers itself. onViewCreated observes the same LiveData only to
 * decide whether the section is shown. Each click forwards a subset number to openFacility on the
 * view model shared with the parent fragment.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailFacilitiesBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilitiesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.util.DarkBaseFragmentImpl

/**
 * Fragment for Facilities.
 *
 */
class FacilitiesFragment : DarkBaseFragmentImpl(), FacilitiesClickListener {

    /**
     * Same parent-scoped instance as the other section fragments, so this fragment must be hosted
     * inside a parent fragment before it is first read.
     */
    private val viewModel: PoiDetailViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentPoiDetailFacilitiesBinding>(inflater, R.layout.fragment_poi_detail_facilities, container, false).apply {
            lifecycleOwner = this@FacilitiesFragment.viewLifecycleOwner
            // Passes the LiveData itself, not a snapshot; because lifecycleOwner is set, the bound
            // views follow later poi changes.
            poi = viewModel.poi
            // Lets the layout call the three FacilitiesClickListener methods below.
            listener = this@FacilitiesFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.poi.observe(viewLifecycleOwner) { poi ->
            updateInterface(poi?.facilities)
        }
    }

    // Facility types: 1 = primary, 2 = general, 3 = technical
    override fun onPrimaryClick() {
        viewModel.openFacility(subset = 1)
    }

    override fun onGeneralClick() {
        viewModel.openFacility(subset = 2)
    }

    override fun onTechnicalClick() {
        viewModel.openFacility(subset = 3)
    }


    private fun updateInterface(facilities: FacilitiesModel?) {
        // Shown when at least one of the three flags is true; a null model, or all three flags
        // false, hides the section.
        if (facilities != null && (facilities.generalAvailable || facilities.technicalAvailable || facilities.primaryAvailable)) {
            this.show()
        } else {
            this.hide()
        }
    }

}
