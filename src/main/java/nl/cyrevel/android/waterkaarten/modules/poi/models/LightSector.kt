/*
 * Maps a sector's free-text colour name to a buoy colour resource and caches the result on the
 * instance after the first lookup.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import java.util.Locale
import nl.cyrevel.android.anwbwaterkaarten.R

data class LightSector(
    val sectorStart: Double,
    val sectorEnd: Double,
    val color:String
) {
    /**
     * Public and mutable, so a value assigned from outside is returned by getColorRes without any
     * lookup.
     */
    var colorRes: Int? = null
    // color may hold several values separated by ';', only the first one is used then

    fun getColorRes() : Int {
        // Once cached, later calls skip parsing entirely, even if the cached value was assigned
        // externally.
        colorRes?.let { return it }

        val colorResult = color.lowercase(Locale.getDefault()).let {
            when {
                // Example: "Red;White" lowercases to "red;white", which contains ';', so the first
                // part "Red" is lowercased and mapped to buoy_red.
                it.contains(";") -> getFirstColor()
                else -> colorResourceForString(it)
            }
        }

        colorRes = colorResult

        return colorResult
    }

    private fun getFirstColor() : Int {
        // This splits the original-case string, so each part must be lowercased separately before
        // mapping.
        return color.split(";")
            .let { factors ->
                if (factors.isNotEmpty())
                    colorResourceForString(factors.first().lowercase(Locale.getDefault()))
                else
                    R.color.white
            }
    }

    private fun colorResourceForString(color: String) : Int {
        // Matching is exact. Any unrecognised name, including the empty string or names with
        // surrounding spaces, falls back to buoy_white.
        return when (color) {
            "white" -> R.color.buoy_white
            "red" -> R.color.buoy_red
            "green" -> R.color.buoy_green
            else -> R.color.buoy_white
        }
    }
}
