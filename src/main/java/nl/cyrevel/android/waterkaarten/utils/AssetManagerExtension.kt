/*
 * Reads a whole asset file as text and closes the stream afterwards.
 */
package nl.cyrevel.android.waterkaarten.utils

import android.content.res.AssetManager

fun AssetManager.readAssetsFile(fileName: String): String = open(fileName).bufferedReader().use { it.readText() }
