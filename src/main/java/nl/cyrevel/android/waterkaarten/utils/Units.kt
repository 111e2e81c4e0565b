/*
 * Lists length and speed units, each with a factor to metres or metres per second. formatting
 * converts a value from a source unit first. For a unit with a smallerUnit, a result below 1 moves
 * down to that unit.
 */
package nl.cyrevel.android.waterkaarten.utils

/**
 * shortName is the lookup key for stored preferences. longName is mutable because
 * UnitsServiceImpl.localize rewrites it for all callers.
 */
enum class Units(var shortName: String, var longName: String, val factorToMetric: Double, val smallerUnit: Units? = null, val perHourUnit: Units? = null) {

    UNIT_METER("m", "meter", 1.0),
    UNIT_DECIMETER("dm", "decimeter", 0.1),
    UNIT_FOOT("f", "voet", 0.3048),
    UNIT_YARD("yd", "yard", 0.9144),
    UNIT_KM("km", "km", 1000.0, UNIT_METER),
    UNIT_MILE_H("nm/h", "nm/h", 1852.0 / 3600.0),
    UNIT_MILE("NM", "NM", 1852.0, perHourUnit = UNIT_MILE_H),
    UNIT_MS("m/s", "m/s", 1.0),
    UNIT_KMH("km/h", "km/h", 0.2777777777777778),
    UNIT_KNOTS("kn", "knots", 1852.0 / 3600.0);

    fun format(unitsService: UnitsService, value: Double, digits: Int, longform: Boolean): String = when {
        // A km value of 0.4 is reformatted as metres via the converting overload, giving "400 m"
        // with zero digits.
        value < 1.0 && smallerUnit != null -> smallerUnit.format(unitsService, value, 0, longform, this)
        else -> "%.${if ((value < 1.0) && (digits == 0)) 2 else digits}f %s".format(unitsService.locale, value, if (longform) longName else shortName)
    }

    fun format(unitsService: UnitsService, value: Double, digits: Int, longform: Boolean, valueUnit: Units): String = format(unitsService, convertFrom(value, valueUnit), digits, longform)


    /** convert a value given in valueUnit to this unit */
    fun convertFrom(value: Double, valueUnit: Units): Double = (value / factorToMetric) * valueUnit.factorToMetric

    /** get value from this unit to another unit */
    fun convertTo(value: Double, valueUnit: Units): Double = (value / valueUnit.factorToMetric) * factorToMetric


}
