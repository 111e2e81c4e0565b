/*
 * Writes a Visibility as {"id": {"ids": ...}, "type": ..., "visible": ...}, the nested shape
 * VisibilityIdDeserializer checks for first.
 */
package nl.cyrevel.android.waterkaarten.utils.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager.Visibility

class VisibilityIdSerializer : JsonSerializer<Visibility> {

    override fun serialize(src: Visibility?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {

        val root = JsonObject()
        // Delegating to context turns an array of ids into a JSON array and a single id into a
        // primitive; anything else, such as null, leaves the id object empty.
        val idElement = context?.serialize(src?.id?.ids)
        // Object
        val idObject = JsonObject()
        if (idElement != null && idElement.isJsonArray) {
            idObject.add("ids", idElement.asJsonArray)
        } else if (idElement != null && idElement.isJsonPrimitive) {
            idObject.add("ids", idElement.asJsonPrimitive)
        }
        root.add("id", idObject)
        root.addProperty("type", src?.type)
        root.addProperty("visible", src?.visible)

        return root

    }

}
