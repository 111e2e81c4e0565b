/*
 * Decides whether a sale promotion is running and whether its dialog should appear. Construction
 * starts two callback fetches: a JSON map of start and end dates parsed into saleDates, and a
 * dialog variant name. Until valid dates arrive, enabled stays false. showDialog combines enabled
 * with a shown-counter kept in KeyValue preferences and increments it whenever it answers true, so
 * every read has a side effect.
 */
package nl.cyrevel.android.waterkaarten.modules.config.remote.features

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteConfigKey
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class SaleYearFeature(
    private val remoteAppConfig: RemoteAppConfig,
    private val keyValue: KeyValue
) : Feature {
    override val key: RemoteConfigKey = RemoteConfigKey.SALE_YEAR
    /**
     * True only strictly between the bounds. Both are parsed as midnight in the default time zone,
     * so the end day itself is already excluded.
     */
    override val enabled: Boolean
        get() {
            val now = Date()
            val saleDates = saleDates ?: return false
            return now.after(saleDates.startDate) && now.before(saleDates.endDate)
        }
    private var saleDates: SaleYearDates? = null
    var variantKey = RemoteConfigKey.SALE_YEAR_VARIANT
    var variant = DialogVariant.A
    val showDialog: Boolean
    get() {
        val dialogShowCount = keyValue.prefs().getInt(KEY_PROMOTION_DIALOG_SHOWN, 0)
        // The cutoff is parsed on every read, using the same pattern as the sale dates.
        val firstDialogDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(FIRST_DIALOG_END_DATE)
        val showDialog = shouldShowDialog(Date(), firstDialogDate, dialogShowCount)
        if (showDialog) {
            // The counter persists across launches and is never reset here, so showings before and
            // after the cutoff add up.
            keyValue.prefs().edit().putInt(KEY_PROMOTION_DIALOG_SHOWN, dialogShowCount+1).apply()
            return true
        }
        return false
    }

    private fun setDates() {
        remoteAppConfig.getStringWhenFetched(key) { onFetched(it) }
    }

    private fun onFetched(datesString: String?) {
        // Safe unwrap dates
        if (datesString == null) return
        // Expects a JSON object with string values under startDate and endDate. A null string,
        // null map or missing key returns early and keeps the previous dates.
        val fetchedDates =
            Gson().fromJson<Map<String, String>?>(datesString, object : TypeToken<Map<String, String>>() {}.type)
                ?: return
        val startDateString = fetchedDates[SALE_START_DATE] ?: return
        val endDateString = fetchedDates[SALE_END_DATE] ?: return

        // Parse SaleYearDates
        val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val startDate = dateFormatter.parse(startDateString) ?: return
        val endDate = dateFormatter.parse(endDateString) ?: return

        // Set dates field variable to new dates
        saleDates = SaleYearDates(startDate, endDate)
    }
    private fun setVariant() {
        remoteAppConfig.getStringWhenFetched(variantKey) { onVariantFetched(it) }
    }

    /**
     * The string must match a DialogVariant name exactly, such as "B". Any other value throws
     * inside valueOf, the exception is swallowed, and variant keeps its current value, A by
     * default.
     */
    private fun onVariantFetched(variantString: String?) {
        if (variantString == null) return
        try {
            val fetchedVariant = DialogVariant.valueOf(variantString)
            variant = fetchedVariant
        }catch (e: Exception){

        }
    }

    /**
     * Before the cutoff the dialog shows only if it has never been shown. From the cutoff on it
     * shows while the total count is below 2. For example, a count of 1 carried over from before
     * the cutoff allows exactly one more showing.
     */
    private fun shouldShowDialog(currentDate: Date, firstDialogDate: Date, dialogShowCount: Int)
     = ((currentDate.compareTo(firstDialogDate) < 0) && dialogShowCount == 0 && enabled) ||
                         ((currentDate.compareTo(firstDialogDate) >= 0) && dialogShowCount < 2 && enabled)

    /**
     * Returns null until dates are fetched. Subtracting 36000 ms from a midnight end date lands on
     * the previous day, so the text names the last day on which enabled is still true.
     */
    internal fun getEndSaleText(): String?
            = saleDates?.endDate?.let {
                SimpleDateFormat("MMMM d", Locale.getDefault()).format(Date(it.time - MIN_IN_MILLIS)) }

    enum class DialogVariant {
        A,
        B
    }
    inner class SaleYearDates(val startDate: Date, val endDate: Date)

    companion object {
        const val SALE_START_DATE = "startDate"
        const val SALE_END_DATE = "endDate"
        const val KEY_PROMOTION_DIALOG_SHOWN = "promotionDialogShown"
        const val FIRST_DIALOG_END_DATE = "16-04-2021"
        const val MIN_IN_MILLIS = 36000
    }

    /**
     * This block comes after the property declarations because initializers run in order. If it
     * were placed earlier, variantKey would still be unset, and the saleDates = null initializer
     * could overwrite dates delivered by a synchronous callback.
     */
    init {
        setDates()
        setVariant()
    }
}
