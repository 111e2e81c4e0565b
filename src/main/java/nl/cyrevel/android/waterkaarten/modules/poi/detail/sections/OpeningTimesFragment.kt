/*
 * Shows the opening-times section of a POI, reading the same PoiDetailViewModel as the parent
 * fragment. onCreateView inflates and stores the binding. onViewCreated observes poi, turns each
 * value into a TimesModel using the fragment's context, and passes it to updateInterface.
 * updateInterface sets the binding variable and shows the section only when a model exists.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailTimesBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel

internal class OpeningTimesFragment: Fragment() {

    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPoiDetailTimesBinding
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_detail_times, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.poi.observe(viewLifecycleOwner) { item ->
            updateInterface(item?.openingTimes(context))
        }
    }

    private fun updateInterface(times: TimesModel?) {
        // This is also assigned when times is null, so the binding never keeps the previous POI's
        // times.
        binding.times = times
        if (times != null) {
            show()
        } else {
            hide()
        }
    }
}
