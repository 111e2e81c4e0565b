/*
 * Stores the chosen unit per LookupType in default shared preferences as the unit's short name.
 * The key is the string resource named by LookupType.key. lookup reads the preference on every
 * call, so a change made through set applies at once. localize replaces the formatting locale and
 * rewrites long names on the shared Units constants, which every format call reads.
 */
package nl.cyrevel.android.waterkaarten.utils

import android.content.Context
import android.content.res.Resources

import androidx.preference.PreferenceManager

import java.util.Locale

import kotlin.math.roundToInt

import nl.cyrevel.android.anwbwaterkaarten.R

class UnitsServiceImpl(val context: Context) : UnitsService {

    override var locale: Locale
        private set

    companion object {
        const val DEFAULT_KILOMETERS_PER_HOUR = 9
    }

    init {
        // Formatting locale until localize is called.
        locale = Locale("NL", "nl")
    }

    /**
     * convertTo wins when both are given. If the user's unit is km, convertTo = UNIT_METER turns
     * 2.0 into 2000.0. convertFrom goes the other way, into the user's unit.
     */
    override fun getConvertedValue(type: LookupType, value: Double, convertTo: Units?, convertFrom: Units?): Double {
        val current = lookup(type)
        return when {
            (convertTo != null) -> current.convertTo(value, convertTo)
            (convertFrom != null) -> current.convertFrom(value, convertFrom)
            else -> value
        }
    }

    override fun lookup(type: LookupType): Units {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // The default is type.name, such as "BIG_DISTANCE", which matches no shortName. So an
        // unset preference falls through to type.default.
        var r = lookup(pref.getString(context.getString(type.key), type.name))
        if (r == null) {
            r = lookup(type.default)
            if (r == null) {
                r = Units.UNIT_METER
            }
        }
        return r
    }

    /**
     * Returns the first constant whose shortName matches exactly, case-sensitively; null or an
     * unknown name gives null.
     */
    override fun lookup(shortName: String?): Units? {
        for (units in Units.values()) {
            if (units.shortName == shortName) {
                return units
            }
        }
        return null
    }

    override fun set(type: LookupType, unit: Units) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(type.key), unit.shortName).apply()
    }

    /**
     * Overwrites enum state shared by the whole process, so every later format call uses these
     * names.
     */
    override fun localize(res: Resources, l: Locale) {
        locale = l
        Units.UNIT_METER.longName = res.getString(R.string.units_meter)
        Units.UNIT_FOOT.longName = res.getString(R.string.units_voet)
        Units.UNIT_YARD.longName = res.getString(R.string.units_yard)
        Units.UNIT_KM.longName = res.getString(R.string.units_km)
        Units.UNIT_MILE.longName = res.getString(R.string.units_nm)
        Units.UNIT_MILE_H.longName = res.getString(R.string.units_nm_h)
        Units.UNIT_MS.longName = res.getString(R.string.units_ms)
        Units.UNIT_KMH.longName = res.getString(R.string.units_kmh)
        Units.UNIT_KNOTS.longName = res.getString(R.string.units_knots)
    }

    /**
     * Calculating the hours and minutes for a given distance with speed of 9 kilometers per hour
     * @param distance in kilometers
     * @return time in hours/minutes as string
     */
    override fun distanceToTime(distance: Double): String {
        // Assumes 9 km/h. For 12 km, 12 × 60 / 9 = 80 minutes, which gives "1h 20m". For 0.05 km
        // the result rounds to 0 minutes, which gives "-".
        val totalMinutes = (distance * 60 / DEFAULT_KILOMETERS_PER_HOUR).roundToInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return when {
            hours > 0 -> {
                if (minutes > 0) {
                    "${hours}h $minutes" + "m"
                } else {
                    "${hours}h"
                }
            }
            minutes > 0 -> "${minutes}m"
            else -> "-"
        }
    }

}
