/*
 * Holds one text in English, Dutch and German, plus HTML and modification fields.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

data class Translation(
    val id: Int?,
    val en: String?,
    val nl: String?,
    val de: String?,
    val isHtml: Boolean,
    val dateModified: String?,
)
