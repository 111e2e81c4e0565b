/*
 * Represents an icon as either one drawable resource or a map keyed by BridgeColor with an
 * optional string.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import androidx.annotation.DrawableRes
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite

sealed class Icon {
    data class Resource(@DrawableRes val resourceId: Int) : Icon()
    data class Colored(val map: Map<SearchableLite.BridgeColor, Int>, val paramMap: String?) : Icon()
}
