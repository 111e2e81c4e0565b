/*
 * Holds header data whose derived flags decide which contact links show.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

data class HeaderModel(
    val title: Text,
    val icon: Icon?,
    val email: String?,
    val phone: String?,
    val website: String?,
    val recommended: Boolean = false,
    val routable: Boolean = true,
    val feedbackEnabled: Boolean = true
) {
    /**
     * The website shows only when neither phone nor mail does, so a website next to a phone stays
     * hidden.
     */
    val showWebsite get() = !showPhone && !showMail && website != null
    val showPhone get() = phone != null
    val showMail get() = email != null
    val showPhoneAndMailSeparator get() = showPhone && showMail
    val showNone get() = !showPhone && !showMail && !showWebsite
}
