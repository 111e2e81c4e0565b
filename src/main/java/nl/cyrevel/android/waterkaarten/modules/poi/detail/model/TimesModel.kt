/*
 * Wraps a single HTML string, the only data this model carries.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

data class TimesModel(
        val html: String
)
