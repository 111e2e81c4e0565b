/*
 * Contract through which the distance-to-go logic hands its formatted values and steering angle to
 * a display.
 */
package nl.cyrevel.android.waterkaarten.tabs.dtg

interface DTGController {
    fun onUpdateListener(
        sogString: String,
        nextString: String,
        tripString: String,
        nextETAString: String,
        tripETAString: String,
        angle: Double
    )
}
