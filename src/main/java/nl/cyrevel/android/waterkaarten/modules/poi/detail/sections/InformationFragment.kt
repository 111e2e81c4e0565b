/*
 * Shows the information entries of the point of interest held by the parent fragment's
 * PoiDetailViewModel as a list, and hides itself when there are none. The fragment observes the
 * shared poi data and pushes its information list into InfoAdapter. The adapter gives each row
 * binding a listener that calls back into handleInfoClick. That method logs an analytics event and
 * then either copies text or asks the view model to open a website or phone number.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velvira.component.android.adapter.SimpleDataBoundAdapter
import kotlin.properties.Delegates
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailInfoBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailInfoBinding
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel

class InformationFragment : Fragment() {

    /**
     * Scoped to the parent fragment rather than to this one, so this section reads the same poi
     * state as the other sections; requireParentFragment throws if this fragment is not nested in
     * another.
     */
    private val viewModel by lazy { ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java) }

    /**
     * Lazy and held by the fragment, so one adapter instance, with its current data, outlives view
     * recreation and is reattached in each onCreateView.
     */
    private val adapter by lazy {
        InfoAdapter(object : InfoAdapter.Listener {
            override fun onItemClick(item: InformationModel) {
                handleInfoClick(item)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding =
            DataBindingUtil.inflate<FragmentPoiDetailInfoBinding>(inflater, R.layout.fragment_poi_detail_info, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        binding.list.applyDivider()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // and a new one is added for each new view; a null poi is handled like an empty list.
        viewModel.poi.observe(viewLifecycleOwner) {
            updateInterface(it?.information)
        }
    }

    private fun updateInterface(information: List<InformationModel>?) {
        // Null and empty both clear the adapter before hiding, so rows from a previous poi are not
        // left in the list.
        if (information.isNullOrEmpty()) {
            adapter.data = emptyList()
            hide()
        } else {
            adapter.data = information
            show()
        }
    }

    /**
     * Each branch logs its own analytics key before acting; Contact, Location and Other copy a
     * text field, while Website and Phone are passed on to the view model.
     */
    internal fun handleInfoClick(info: InformationModel) {
        when (info) {
            is InformationModel.Contact -> {
                Analytics.inst().log(AnalyticsKey.MapPoiDetailInformationContact)
                copyToClipboard(info.name)
            }
            is InformationModel.Location -> {
                Analytics.inst().log(AnalyticsKey.MapPoiDetailInformationLocation)
                copyToClipboard(info.address)
            }
            is InformationModel.Website -> {
                Analytics.inst().log(AnalyticsKey.MapPoiDetailInformationWebsite)
                viewModel.openWebsite(info.url)
            }
            is InformationModel.Phone -> {
                Analytics.inst().log(AnalyticsKey.MapPoiDetailInformationPhone)
                viewModel.openPhone(info.number)
            }
            is InformationModel.Other -> {
                Analytics.inst().log(AnalyticsKey.MapPoiDetailInformationOther)
                copyToClipboard(info.text)
            }
        }
    }

    /**
     * If no activity is attached or the service is not a ClipboardManager, the as? cast yields
     * null, so nothing is copied and no toast appears.
     */
    private fun copyToClipboard(text: String) {
        (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.apply {
                this.setPrimaryClip(ClipData.newPlainText("", text))
                Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * The listener is a var, but rows bound earlier keep the old listener until they are rebound.
     */
    class InfoAdapter(var listener: Listener) : SimpleDataBoundAdapter<ItemPoiDetailInfoBinding>(R.layout.item_poi_detail_info) {

        interface Listener {
            fun onItemClick(item: InformationModel)
        }

        override fun getItemCount() = data.size

        override fun onBindItem(binding: ItemPoiDetailInfoBinding, position: Int)  {
            binding.data = data[position]
            binding.listener = listener
        }

        /**
         * Every assignment, even of an equal list, calls notifyDataSetChanged, so all visible rows
         * are rebound.
         */
        var data: List<InformationModel> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }
    }
}
