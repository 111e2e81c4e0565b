package org.osmdroid.util

/**
 * Indicates whether the instance has valid latitude and longitude values.
 */
fun GeoPoint.isValid(): Boolean = !(latitude.isNaN() || latitude.isInfinite() || longitude.isNaN() || longitude.isInfinite())
