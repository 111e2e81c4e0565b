/*
 * Resolves string resources by name at runtime; getIdentifier's 0 for an unknown name becomes null
 * plus a debug log, and getStringFromString passes that null through.
 */
package nl.cyrevel.android.waterkaarten.extensions

import android.content.Context
import android.util.Log

fun Context.getStringResId(name: String): Int? {
    val resourceId = resources.getIdentifier(name, "string", packageName)
    return if (resourceId == 0) {
        Log.d("WATApp", "Failed to find resource: $name")
        null
    } else {
        resourceId
    }
}

fun Context.getStringFromString(name: String): String? {
    val id = getStringResId(name)
    return id?.let { getString(id) }
}
