/*
 * Declares how the app language is read, cached and applied to a Context.
 */
package nl.cyrevel.android.waterkaarten.utils

import android.content.Context

interface LocalizationService {
    fun getLocalizedContext(from: Context): Context
    fun getLocalizedContext(): Context
    fun getString(id: Int): String
    fun getLanguage(): String
    fun clearCache()
}
