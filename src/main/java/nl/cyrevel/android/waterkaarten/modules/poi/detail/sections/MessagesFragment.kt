/*
 * Shows the message of the point of interest held by the parent fragment's PoiDetailViewModel, and
 * hides itself when there is none. The observer on the shared poi data feeds updateInterface,
 * which fills the data-bound layout with the message and its resolved title.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailMessagesBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel

class MessagesFragment : Fragment() {

    /**
     * Set in onCreateView; updateInterface is reached only from the view lifecycle observer, so
     * the binding exists whenever it is used.
     */
    private lateinit var binding: FragmentPoiDetailMessagesBinding
    private val viewModel by viewModels<PoiDetailViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poi_detail_messages, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.poi.observe(viewLifecycleOwner) {
            updateInterface(it?.message)
        }
    }

    private fun updateInterface(message: MessagesModel?) {
        if (message != null) {
            binding.message = message
            // The title is resolved here from a string resource id and passed to the layout as
            // text.
            binding.title = resources.getString(message.titleRes)
            show()
        } else {
            hide()
        }
    }
}
