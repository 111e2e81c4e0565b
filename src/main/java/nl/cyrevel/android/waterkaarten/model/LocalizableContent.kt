/*
 * Holds nullable English, German and Dutch strings and picks one by language code.
 */
package nl.cyrevel.android.waterkaarten.model

class LocalizableContent(
        var en: String?,
        var de: String?,
        var nl: String?
)  {
    /**
     * Codes other than "nl" and "de" take en. A null pick falls back to en, then to "".
     */
    fun localized(language: String): String {
        return when (language) {
            "nl" -> this.nl
            "de" -> this.de
            else -> this.en
        } ?: this.en ?: ""
    }
}
