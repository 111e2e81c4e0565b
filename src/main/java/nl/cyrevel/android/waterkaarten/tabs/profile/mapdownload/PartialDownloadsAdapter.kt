/*
 * Renders a flat RecyclerView list in which each row is a section header, a country summary or a
 * single map area, all backed by the mutable items list. onBindViewHolder fills the titles and
 * size labels, then passes the row through setImage, setVisibilities, setDesc and setActionButton.
 * Those helpers choose icons, the visible container, the description and the button style from the
 * row's inSection code and its area's MapAreaState. Country rows ask PartialDownloadsManager for
 * per-country area counts. Every tap is reported to clickListener with the bound position and the
 * tapped view's id.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapdownload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import kotlin.math.roundToInt

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.MapAreaItemBinding
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreaState
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.StringUtils

class PartialDownloadsAdapter(
    private val context: Context,
    var items: ArrayList<MapAreaItemHolder>,
    private val partialDownloadsManager: PartialDownloadsManager,
    private val localizationService: LocalizationService,
    private val clickListener: (position: Int, action:Int) -> Unit
) :
    RecyclerView.Adapter<PartialDownloadsAdapter.ViewHolder>() {

    /**
     * One list row: isSectionHeader outranks countryName in setVisibilities, a non-null
     * countryName marks a country row, and inSection holds a SECTION_ code or null, which falls
     * into every when's else branch.
     */
    data class MapAreaItemHolder(
        val id: Int,
        val mapArea: MapArea,
        val isSectionHeader: Boolean = false,
        val countryName: String? = null,
        var inSection: Int?
    )

    // Out-of-range indices fall back to the first item.
    fun getAreaHolderForIndex(index:Int) : MapAreaItemHolder {
        /**
         * An empty items list makes items[0] throw here, and a negative index is passed straight
         * through to items.
         */
        if (index >= items.size) {
            return items[0]
        }
        return items[index]
    }

    fun getAreaForIndex(index: Int): MapArea {
        return getAreaHolderForIndex(index).mapArea
    }

    fun getAreaForAreaId(id: Int): MapArea? {
        // Matches on mapArea.id, not the holder's id, so when one area is listed in several
        // sections the first row wins.
        return items.firstOrNull { it.mapArea.id == id }?.mapArea
    }

    fun getIndexForAreaId(id: Int): Int? {
        val index = items.indexOfFirst { it.mapArea.id == id }
        // Turns indexOfFirst's -1 sentinel into null.
        return if (index == -1) null else index
    }

    /**
     * Each row holds the header, country and area containers, and setVisibilities shows exactly
     * one of them.
     */
    class ViewHolder(val binding: MapAreaItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val button: ImageButton = binding.mapAreaIconButton
        val progress: CircularProgressIndicator = binding.mapAreaDownloadProgressBar
        val title: TextView = binding.mapAreaTitle
        val areaContainer: ViewGroup = binding.mapAreaContainer
        val headerContainer: LinearLayout = binding.mapAreaHeader
        val headerLabel: TextView = binding.mapAreaHeaderLabel
        val mapAreaDescLabel: TextView = binding.mapAreaDescText
        val countryContainer: ViewGroup = binding.mapCountryContainer
        val countryDescLabel: TextView = binding.countryDesc
        val actionButtonText: TextView = binding.mapAreaButtonTitle
        val countryTitle: TextView = binding.countryTitle
        val size: TextView = binding.mapAreaSize
        val sizeRegion: TextView = binding.mapAreaSizeRegion
        val countryIcon: ImageButton = binding.countryItemIcon
        val bottomSpacer: View = binding.partialDownloadsBottomSpacer
        val topHeaderSeparator: View = binding.topHeaderSeparator
    }

    companion object {
        /**
         * Compared against MapAreaItemHolder.inSection; SECTION_POI marks the points-of-interest
         * country row handled apart in setDesc.
         */
        const val SECTION_UPDATE = 1
        const val SECTION_AVAILABLE = 2
        const val SECTION_DOWNLOADED = 3
        const val SECTION_POI = 11

        /**
         * Matched against countryName in setDesc, where any code not listed there, including
         * CODE_NL, selects the netherlands areas.
         */
        const val CODE_NL = "nl";
        const val CODE_BE = "be";
        const val CODE_FR = "fr";
        const val CODE_EN = "en";
        const val CODE_DE = "de";
        const val CODE_POI = "poi";
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Row identity comes from the holder's id rather than mapArea.id, so the same area in two
        // sections can have distinct ids.
        return items[position].id.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The same name goes into all three title views because which container shows is decided
        // later in setVisibilities.
        holder.headerLabel.text = item.mapArea.getName(this.localizationService)
        holder.title.text = item.mapArea.getName(this.localizationService)
        holder.countryTitle.text = item.mapArea.getName(this.localizationService)

        // A size of -1 hides both size labels; the else branch must restore VISIBLE because
        // recycled views keep the last row's state.
        if (item.mapArea.size == -1) {
            holder.size.visibility = View.GONE
            holder.sizeRegion.visibility = View.GONE
        } else {
            holder.size.visibility = View.VISIBLE
            holder.sizeRegion.visibility = View.VISIBLE
            holder.size.text = StringUtils.readableFileSize(item.mapArea.size.toDouble())
            holder.sizeRegion.text = StringUtils.readableFileSize(item.mapArea.size.toDouble())
        }
        // The action icon and the progress indicator are mutually exclusive: only a downloading
        // area shows progress.
        holder.button.visibility = if (item.mapArea.state != MapAreaState.DOWNLOADING) View.VISIBLE else View.GONE
        holder.progress.visibility = if (item.mapArea.state == MapAreaState.DOWNLOADING) View.VISIBLE else View.GONE
        // Listeners capture the position at bind time and pass the tapped view's id as the action,
        // so the callback can tell the root, the icon and the progress indicator apart.
        holder.button.setOnClickListener {
            clickListener.invoke(position, it.id)
        }
        holder.progress.setOnClickListener {
            clickListener.invoke(position, it.id)
        }
        holder.binding.root.setOnClickListener {
            clickListener.invoke(position, it.id)
        }
        // downloadPercent is scaled as a fraction, so 0.456 becomes 45.6 and rounds to 46.
        holder.progress.progress = item.mapArea.downloadPercent.times(100).roundToInt()

        setImage(item, holder)
        setVisibilities(item, holder)
        setDesc(item, holder)
        setActionButton(item, holder)

        // Both are recomputed on every bind so that a recycled view does not carry a separator or
        // spacer to the wrong row.
        holder.topHeaderSeparator.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.bottomSpacer.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
    }

    private fun setActionButton(item: MapAreaItemHolder, holder: ViewHolder) {
        // Downloaded rows always read remove and update rows update; any other row reads cancel
        // while downloading and download otherwise.
        val text = when (item.inSection) {
            SECTION_DOWNLOADED -> R.string.area_button_remove
            SECTION_UPDATE -> R.string.area_button_update
            else -> if (item.mapArea.state == MapAreaState.DOWNLOADING) R.string.cancel else R.string.area_button_download
        }
        // The white background is used for every downloading row and for every downloaded-section
        // row.
        val isWhite = when (item.inSection) {
            SECTION_UPDATE -> item.mapArea.state == MapAreaState.DOWNLOADING
            SECTION_AVAILABLE -> item.mapArea.state == MapAreaState.DOWNLOADING
            else -> item.mapArea.state == MapAreaState.DOWNLOADING || item.inSection == SECTION_DOWNLOADED
        }
        val drawable =
            ContextCompat.getDrawable(context, if (isWhite) R.drawable.map_area_action_button_white else R.drawable.map_area_action_button)
        // Downloaded rows get iris text; every other section gets dark_salmon while downloading
        // and white otherwise.
        val color =
            ContextCompat.getColor(
                context, when (item.inSection) {
                    SECTION_AVAILABLE -> if (item.mapArea.state == MapAreaState.DOWNLOADING) R.color.dark_salmon else R.color.white
                    SECTION_DOWNLOADED -> R.color.iris
                    SECTION_UPDATE -> if (item.mapArea.state == MapAreaState.DOWNLOADING) R.color.dark_salmon else R.color.white
                    else -> if (item.mapArea.state == MapAreaState.DOWNLOADING) R.color.dark_salmon else R.color.white
                }
            )
        holder.actionButtonText.text = context.getString(text)
        holder.actionButtonText.setTextColor(color)
        holder.actionButtonText.background = drawable
    }

    private fun setVisibilities(item: MapAreaItemHolder, holder: ViewHolder) {
        // The header flag is checked first, so a header that also carries a countryName still
        // renders as a header.
        when {
            item.isSectionHeader -> {
                holder.areaContainer.visibility = View.GONE
                holder.countryContainer.visibility = View.GONE
                holder.headerContainer.visibility = View.VISIBLE
            }
            item.countryName != null -> {
                holder.areaContainer.visibility = View.GONE
                holder.countryContainer.visibility = View.VISIBLE
                holder.headerContainer.visibility = View.GONE
            }
            else -> {
                holder.areaContainer.visibility = View.VISIBLE
                holder.countryContainer.visibility = View.GONE
                holder.headerContainer.visibility = View.GONE
            }
        }
    }

    private fun setDesc(item: MapAreaItemHolder, holder: ViewHolder) {
        if (item.countryName != null) {
            // With no areasContainer nothing is written, so the label keeps whatever text the
            // recycled view last showed.
            this.partialDownloadsManager.areasContainer?.let {
                if (item.inSection != SECTION_POI) {
                    val areas = when (item.countryName) {
                        CODE_BE -> it.belgium
                        CODE_DE -> it.germany
                        CODE_EN -> it.england
                        CODE_FR -> it.france
                        else -> it.netherlands
                    }
                    // A null or downloaded inSection counts downloaded areas.
                    val size = when (item.inSection) {
                        SECTION_AVAILABLE -> partialDownloadsManager.getAvailableAreas(areas).size
                        SECTION_UPDATE -> partialDownloadsManager.getUpdatableAreas(areas).size
                        else -> partialDownloadsManager.getDownloadedAreas(areas).size
                    }
                    val id = when (item.inSection) {
                        SECTION_AVAILABLE -> R.plurals.maps_available
                        SECTION_UPDATE -> R.plurals.updates_available_partial_downloads
                        else -> R.plurals.maps_downloaded
                    }
                    // The count is used both to pick the plural form and as the format argument,
                    // for example 3 selects the plural for three and inserts "3".
                    holder.countryDescLabel.text = context.resources.getQuantityString(id, size, size.toString())
                } else {
                    // The POI country row shows PoiUpdater's last update date instead of an area
                    // count.
                    holder.countryDescLabel.text = context.getString(R.string.last_update_date, PoiUpdater.accessibleUpdateDate)
                }
            }
        } else {
            // Area and header rows only set the area description; the country label is left as it
            // was.
            holder.mapAreaDescLabel.text = item.mapArea.getDescription(this.localizationService)
        }
    }

    private fun setImage(item: MapAreaItemHolder, holder: ViewHolder) {
        // Downloaded and POI rows get the downloaded icon, update rows the area's own drawable,
        // and all others, including null inSection, the download icon.
        val resId = when (item.inSection) {
            SECTION_DOWNLOADED, SECTION_POI -> R.drawable.map_area_downloaded_icon
            SECTION_UPDATE -> item.mapArea.getDrawableRes()
            else -> R.drawable.download_map_area_button
        }
        // getDrawableRes can yield null, and then both icons keep their previous images.
        resId?.let {
            holder.button.setImageResource(it)
            holder.countryIcon.setImageResource(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = MapAreaItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

}
