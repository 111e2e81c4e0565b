/*
 * Describes display text as literal strings or Android string resources, resolved only when
 * asString receives a Context; Combined nests other Text values and resolves them recursively.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import android.content.Context
import androidx.annotation.StringRes

sealed class Text {
    data class ResourceWithRaw(@StringRes val resourceId: Int, val separator: String, val raw: String) : Text()
    data class Resource(@StringRes val resourceId: Int) : Text()
    data class Raw(val value: String?) : Text()
    data class Combined(val items: List<Text>) : Text()
    data class ResourceList(@StringRes val resourceIds: List<Int>) : Text()

    /**
     * Only Raw can return null; Combined skips null parts, so a Combined of only null items gives
     * an empty string.
     */
    fun asString(context: Context): String? = when (this) {
        is Raw -> value
        is Resource -> context.getString(resourceId)
        is ResourceWithRaw -> context.getString(resourceId) + separator + raw
        is ResourceList -> resourceIds.joinToString(", ") { context.getString(it) }
        is Combined -> items.mapNotNull { it.asString(context) }.joinToString("")
    }
}
