/*
 * Parses JSON into a reified generic type, keeping its type arguments through an anonymous
 * TypeToken.
 */
package nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
