/*
 * Reads a Visibility from JSON, accepting both the nested {"id": {"ids": ...}} shape that
 * VisibilityIdSerializer writes and a bare id. An id array becomes an Array<Int> rather than the
 * IntArray used for legend items; a missing id becomes -1, visible defaults to false and type to
 * an empty string.
 */
package nl.cyrevel.android.waterkaarten.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager.Visibility
import nl.cyrevel.android.waterkaarten.model.VisibilityId

class VisibilityIdDeserializer : JsonDeserializer<Visibility> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Visibility {
        // The id is either wrapped as {"ids": ...} or stored directly
        val idData = json?.asJsonObject?.get("id")?.takeIf { it.isJsonObject }?.asJsonObject?.get("ids") ?: json?.asJsonObject?.get("id")

        val id = (if (idData != null && idData.isJsonArray) {
            idData?.asJsonArray?.map { it.asInt }?.toTypedArray()
        } else {
            idData?.asInt
        } ?: -1).let { VisibilityId(it) }

        val visible = json?.asJsonObject?.get("visible")?.asBoolean ?: false
        val type = json?.asJsonObject?.get("type")?.asString ?: ""

        return Visibility(id, visible, type)
    }

}
