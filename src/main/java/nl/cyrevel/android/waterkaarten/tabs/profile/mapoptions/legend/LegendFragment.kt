/*
 * Shows the legend screen. It reads the bundled legend JSON from assets and parses it into
 * sections with Gson and the legend item deserializer. The sections are published to a
 * LegendAdapter tied to the injected MapVisibilityManager. Back and close go through a
 * ProfileContainerViewModel shared with the parent fragment.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions.legend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import java.nio.charset.Charset
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.LegendFragmentBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.model.LegendSectionItem
import nl.cyrevel.android.waterkaarten.model.Section
import nl.cyrevel.android.waterkaarten.tabs.profile.ProfileContainerViewModel
import nl.cyrevel.android.waterkaarten.utils.gson.LegendSectionItemDeserializer
import org.koin.android.ext.android.inject

class LegendFragment : BaseFragment() {

    private lateinit var binding: LegendFragmentBinding

    var adapter: LegendAdapter? = null

    private val mapVisibilityManager: MapVisibilityManager by inject()

    /**
     * Scoped to the parent fragment so both use the same instance; requireParentFragment throws if
     * this fragment has no parent.
     */
    private val containerViewModel: ProfileContainerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun isStatusBarLight() = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here and read in onViewCreated, which runs afterwards.
        binding = LegendFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.title = getString(R.string.title_legenda)
            toolbar.setNavigationOnClickListener { containerViewModel.requestGoBack() }
            closeButton.setOnClickListener { containerViewModel.requestClose() }
        }

        val adapter = LegendAdapter(requireContext(), mapVisibilityManager)

        val sections = readLegendFile()
        // With no context, readLegendFile yields null and nothing is published, so the list stays
        // empty.
        sections?.let { adapter.publish(it, 0) }

        this.adapter = adapter

        with(binding) {
            legendRecycler.layoutManager = LinearLayoutManager(requireContext())
            legendRecycler.adapter = this@LegendFragment.adapter
        }

    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, then parses
     * it into an array of sections.
     */
    private fun readLegendFile(): Array<Section<LegendSectionItem>>? = context?.assets?.open("legend_baked.json")?.let { inputStream ->
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        val json = String(buffer, Charset.forName("UTF-8"))

        val gson = GsonBuilder()
                .registerTypeAdapter(LegendSectionItem::class.java, LegendSectionItemDeserializer())
                .create()

        // The TypeToken subclass gives Gson the full generic array type, so each element is built
        // as Section<LegendSectionItem>.
        gson.fromJson<Array<Section<LegendSectionItem>>>(json, LegendSectionsTypeToken().type)
    }

    companion object {
        const val LEGEND_FILE = "legend_baked.json"
    }
}
