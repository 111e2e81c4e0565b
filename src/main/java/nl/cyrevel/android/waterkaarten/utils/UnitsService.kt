/*
 * Contract for the user's chosen unit per LookupType, conversions to and from that unit, localized
 * unit names and travel-time text.
 */
package nl.cyrevel.android.waterkaarten.utils

import android.content.res.Resources

import java.util.Locale

interface UnitsService {

    /**
     * Locale used when formatting numbers in Units.format.
     */
    val locale: Locale

    fun getConvertedValue(type: LookupType, value: Double, convertTo: Units? = null, convertFrom: Units? = null): Double
    fun lookup(type: LookupType): Units
    fun lookup(shortName: String?): Units?

    fun set(type: LookupType, unit: Units)

    fun localize(res: Resources, l: Locale)

    fun distanceToTime(distance: Double): String
}
