/*
 * Holds a waterway as a Searchable with no map position, since both coordinates are 0.0. The land
 * stands in as city name and the general text as reference. WaterwayDetails are attached at
 * runtime through addWaterwayDetails into a list that Room does not store. getDetailList then
 * builds the sections for display: the general text first, then the details in sort order, leaving
 * out some header IDs. Text that holds HTML gets a style block.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import androidx.room.Ignore
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.WaterwaySectionItem
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class WaterWays(
    val waterwayID: Long,
    val land: String,
    val name: String,
    val general: String,
) : Searchable() {

    @Ignore
    private var waterwayDetails: MutableList<WaterwayDetails>? = null

    /**
     * The setter discards its value, so searchableID always equals waterwayID.
     */
    override var searchableID: Long
        get() = waterwayID
        set(value) {}


    override fun getPoiID(): Long = waterwayID

    override fun searchableCategory(): SearchCategory = SearchCategory.WATERWAY

    override fun isTemporary(): Boolean = false

    override fun getCityName(): String? {
        return land
    }

    override fun getLatitude(mode: CoordinateMode): Double {
        return 0.0
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return 0.0
    }

    override fun getReference(localizationService: LocalizationService): String? {
        return general
    }

    override fun getSearchableTypePoi(): Int {
        return 2
    }

    override fun getNameField(localizationService: LocalizationService): String? {
        return name
    }

    override fun getTypePoi(): Int {
        return 2
    }

    // Sorts the stored list in place by its sort order
    private fun sortedWaterwayDetails(): List<WaterwayDetails> {
        return waterwayDetails?.apply { sortBy { it.sort } } ?: emptyList()
    }

    fun getDetailList(context: Context): List<WaterwaySectionItem> {
        val retval = mutableListOf<WaterwaySectionItem>()
        if (general.isNotEmpty()) {
            // The Kotlin literal becomes the regex \\, which matches one backslash, so every
            // backslash is removed.
            var text = general.replace("\\\\".toRegex(), "")
            // For the general section the style block goes after the text, while details put it
            // before.
            if (text.contains("<")) {
                text = text + "<style>\n" +
                        "body { color: #424f78; text-size: 16sp; text-style: bold; }\n" +
                        "</style>"
            }

            val waterwaysItem = WaterwaySectionItem(
                id = 0,
                title = context.getString(R.string.detailadapter_algemeen),
                stringValue = text
            )
            retval.add(waterwaysItem)
        }

        sortedWaterwayDetails().forEach { detail ->
            val textheaderID = detail.textheaderID
            // Details with any of these header IDs are left out of the list.
            if (!arrayOf(41L, 22L, 21L, 20L, 10L, 5L).any { it == textheaderID }) {
                var text = detail.description.replace("\\\\".toRegex(), "")
                if (text.contains("<")) {
                    text = "<style>\n" +
                            "body { color: #424f78; text-size: 16sp; text-style: bold; }\n" +
                            "</style>$text"
                }

                val waterwaysItem = WaterwaySectionItem(
                    id = 0,
                    title = detail.name,
                    stringValue = text
                )
                retval.add(waterwaysItem)
            }
        }
        return retval
    }

    fun addWaterwayDetails(details: WaterwayDetails) {
        // The list is created on the first add, so it stays null until a detail is attached.
        waterwayDetails?.add(details) ?: run {
            waterwayDetails = mutableListOf<WaterwayDetails>().apply { add(details) }
        }
    }

    override fun resolveRelations(
        poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel
    ) {
        // nothing
    }
}
