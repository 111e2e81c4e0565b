/*
 * Resolves the app language from the "lang" preference and caches it in memory. It applies the
 * language by setting the JVM default locale, building a context whose configuration uses that
 * locale, and relocalizing unit names through UnitsService. getLanguage reads preferences only
 * while the cache is null or empty. getLocalizedContext stores the result, so later calls reuse it
 * until clearCache runs.
 */
package nl.cyrevel.android.waterkaarten.utils

import android.content.Context

import androidx.preference.PreferenceManager

import java.util.Locale

import nl.cyrevel.android.anwbwaterkaarten.R

class LocalizationServiceImpl(val unitsService: UnitsService, val context: Context) : LocalizationService {

    /**
     * Gecachete taal. Wordt op null gezet via clearCache().
     */
    private var cachedLanguage: String? = null

    override fun clearCache() {
        cachedLanguage = null
    }

    override fun getString(id: Int): String = context.getString(id)

    override fun getLocalizedContext(from: Context): Context {
        val lang = getLanguage()
        cachedLanguage = lang
        val resources = from.resources
        val loc = Locale(lang)
        // Changes the default locale for the whole process, not only for the returned context.
        Locale.setDefault(loc)
        val context = updateResourcesLocale(from, loc)
        Logger.v("WK", "Setting locale: $lang = $loc = ${loc.displayName}")
        // Also switches the locale that Units.format uses for number formatting.
        unitsService.localize(resources, loc)
        return context
    }

    override fun getLocalizedContext(): Context = getLocalizedContext(context)

    override fun getLanguage(): String {
        // if cached language isn't empty return it, otherwise read the preferred language
        cachedLanguage?.ifEmpty { null }?.let {
            return it
        }

        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val languages = context.resources.getStringArray(R.array.language_keys)
        val nl = languages[0]
        // An unset, blank or unlisted value is overwritten with the first entry of language_keys.
        // For example, "xx" is replaced and that first entry is returned.
        if (pref.getString("lang", null).isNullOrBlank() || !languages.contains(pref.getString("lang", null))) {
            // check if user has an unsupported language, if so use the default language
            pref.edit().putString("lang", nl).apply()
            return nl
        }
        return pref.getString("lang", nl)?.ifEmpty { null } ?: nl
    }

    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Returns a new context carrying the locale; the caller's context keeps its own resources.
        return context.createConfigurationContext(configuration)
    }

}
