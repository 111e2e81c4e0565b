package nl.cyrevel.android.waterkaarten.captainai.model

data class PolyFit(
    val id: String,
    val lon: List<Double>,
    val lat: List<Double>,
    val timestamp: Double,
    val duration: Double,
) {

    val longitudeCoefficients: List<Double>
        get() = lon

    val latitudeCoefficients: List<Double>
        get() = lat

    /**
     * Only a constant term on both axes counts as not moving; empty lists also give false.
     */
    fun isMoving(): Boolean {
        return longitudeCoefficients.size > 1 || latitudeCoefficients.size > 1
    }

    /**
     * A fit is doubtful once the time, in seconds, lies further past the fitted period than
     * lenientTime.
     */
    fun isDoubtful(currentTime: Long, lenientTime: Double): Boolean {
        return currentTime - (timestamp + duration) > lenientTime
    }
}
