/*
 * Lets osmdroid's rotation gesture overlay rotate the map only after two fingers have turned
 * together past a threshold. Tracking starts when the second finger goes down. On each move, the
 * wrapped angle change is added to a running total. Once the absolute total exceeds the threshold,
 * the detector is told to take the next event as its base and is then fed every move. Lifting any
 * finger or cancelling resets all tracking. Every event is still passed on to the base overlay.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.rotation

import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.atan2
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay

class SensitiveRotationGestureOverlay(mapView: MapView): RotationGestureOverlay(mapView) {

    private val rotationDetector = SensitiveRotationGestureDetector(this)
    /**
     * Difference in degrees we have to turn with two fingers to actually enable rotation.
     */
    private val sensitivityThreshold = 9f

    private var rotationAtStart = 0f
    private var totalRotationDelta = 0f
    private var didStart = false
    private var sensitivityReached = false

    /**
     * Angle in degrees of the line between the first two touch points, roughly -180 to 180.
     * Returns 0 if the angle can't be determined.
     */
    private fun rotation(event: MotionEvent): Float {
        return try {
            val deltaX = (event.getX(0) - event.getX(1)).toDouble()
            val deltaY = event.getY(0) - event.getY(1).toDouble()
            val angleRadians = atan2(deltaY, deltaX)
            Math.toDegrees(angleRadians).toFloat()
        } catch (e: Exception) {
            0.0f
        }
    }

    override fun onTouchEvent(event: MotionEvent?, mapView: MapView?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event, mapView)
        }

        // Tracking starts only with exactly two pointers down, and the detector gets this event as
        // its base.
        if (!didStart && event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.pointerCount == 2) {
            didStart = true
            rotationAtStart = rotation(event)
            rotationDetector.useNextAsBase = true
            rotationDetector.onTouch(event)
        }
        else if (didStart && event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 2) {

            val rotation = rotation(event)
            var change = rotation - rotationAtStart
            // Keeps the step inside ±180 across the wraparound. Going from 170 to -175 gives -345
            // raw, which is corrected to 15.
            if (change > 180f) change -= 360f else if (change < -180f) change += 360f
            // The reference angle moves on every event, so the total sums small steps rather than
            // measuring from the first touch.
            rotationAtStart = rotation
            totalRotationDelta += change

            // Once the threshold is passed, the next event becomes the detector's base rotation
            if (!sensitivityReached && abs(totalRotationDelta) > sensitivityThreshold) {
                sensitivityReached = true
                rotationDetector.useNextAsBase = true
            }

            if (sensitivityReached) {
                rotationDetector.onTouch(event)
            }
        }
        else if (didStart && (event.actionMasked == MotionEvent.ACTION_POINTER_UP ||
                event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)) {
            // Any pointer lifting ends the gesture, even with three fingers down. Rotation resumes
            // only after a new two-pointer down event.
            didStart = false
            sensitivityReached = false
            rotationAtStart = 0f
            totalRotationDelta = 0f
        }

        return super.onTouchEvent(event, mapView)
    }
}
