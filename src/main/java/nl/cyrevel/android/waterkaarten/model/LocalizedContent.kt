/*
 * Holds nullable text per language and chooses one based on the language reported by
 * LocalizationService.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class LocalizedContent(
        val nl : String? = null,
        val en : String? = null,
        val de : String? = null,
        val fr : String? = null
) {
    /**
     * Dutch, German and French fall back to en when their own field is null. Any other language
     * uses en directly, and a missing en gives "".
     */
    fun getLocalizedContent(localizationService : LocalizationService) : String {
        return when (localizationService.getLanguage()) {
            "nl" -> this.nl ?: this.en
            "de" -> this.de ?: this.en
            "fr" -> this.fr ?: this.en
            else -> this.en
        } ?: ""
    }
}
