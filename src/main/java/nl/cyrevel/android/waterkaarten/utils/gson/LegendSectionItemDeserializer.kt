/*
 * Builds a LegendSectionItem from a JSON object field by field. The id may be a single number or a
 * number array and is wrapped in VisibilityId, with -1 when absent; missing title, icon and type
 * become empty strings, while missing editable, hideSeparator and detail stay null.
 */
package nl.cyrevel.android.waterkaarten.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import nl.cyrevel.android.waterkaarten.model.LegendSectionItem
import nl.cyrevel.android.waterkaarten.model.VisibilityId

class LegendSectionItemDeserializer : JsonDeserializer<LegendSectionItem> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LegendSectionItem {
        // asJsonObject throws if the element is not a JSON object.
        val data = json?.asJsonObject

        val idElement = data?.get("id")

        /**
         * This  parses the id element to an Int or an IntArray
         */
        val id = (if (idElement != null && idElement.isJsonArray) {
            // For example, [3, 7] yields intArrayOf(3, 7); a non-numeric element makes asInt
            // throw.
            idElement.asJsonArray?.map { it.asInt }?.toIntArray()
        } else {
            idElement?.asInt
        } ?: -1).let { VisibilityId(it) }

        val title = data?.get("title")?.asString ?: ""
        val icon = data?.get("icon")?.asString ?: ""
        val editable = data?.get("editable")?.asBoolean
        val hideSeparator = data?.get("hideSeparator")?.asBoolean
        val detail = data?.get("detail")?.asBoolean
        val type = data?.get("type")?.asString ?: ""

        return LegendSectionItem(id, title, icon, editable, hideSeparator, detail, type)
    }
}
