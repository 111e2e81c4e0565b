/*
 * Pairs each unit category with its preference-key string resource and the short unit name used as
 * fallback.
 */
package nl.cyrevel.android.waterkaarten.utils

import nl.cyrevel.android.anwbwaterkaarten.R

enum class LookupType(val key: Int, val default: String) {
    BIG_DISTANCE(R.string.display_unit_groteafstand, "km"), SMALL_DISTANCE(R.string.display_unit_kleineafstand, "m"), SPEED(R.string.display_unit_speed, "km/h");
}
