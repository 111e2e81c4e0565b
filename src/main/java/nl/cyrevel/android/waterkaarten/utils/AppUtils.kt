/*
 * Small app-wide helpers. They check whether external storage is mounted, build a version label
 * that carries the build date, and turn a remaining duration into a count of hours or days with
 * localized unit words.
 */
package nl.cyrevel.android.waterkaarten.utils

import android.content.Context
import android.os.Environment

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import nl.cyrevel.android.anwbwaterkaarten.BuildConfig
import nl.cyrevel.android.anwbwaterkaarten.R

internal object AppUtils {

    fun isExternalStorageMounted(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    val appVersion: String
        get() {
            // Formats BuildConfig.buildTime with an English day-month-year pattern, and falls back
            // to the bare version number if that formatting throws.
            return try {
                "11.7.1 (${SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(BuildConfig.buildTime)})"
            } catch (e: Exception) {
                e.printStackTrace()
                "11.7.1"
            }
        }

    /**
     * Truncates to whole hours and then to whole days. Under 24 hours it shows the hour word, 24
     * to 47 hours the singular day word, and 48 hours or more the plural. For example, 50 hours
     * gives "2" plus the plural day word.
     */
    fun getFormattedTimeLeft(millisLeft: Long, context: Context): String {
        val hoursLeft = TimeUnit.MILLISECONDS.toHours(millisLeft)
        return when {
            hoursLeft < 24 -> "$hoursLeft ${context.getString(R.string.abonnement_hour)}"
            hoursLeft / TimeUnit.DAYS.toHours(1) == 1L -> "${TimeUnit.HOURS.toDays(hoursLeft)} ${context.getString(R.string.abonnement_day)}"
            else -> "${TimeUnit.HOURS.toDays(hoursLeft)} ${context.getString(R.string.abonnement_days)}"
        }
    }

}
