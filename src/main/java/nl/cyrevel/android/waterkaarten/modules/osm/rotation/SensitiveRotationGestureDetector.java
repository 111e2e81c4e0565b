package nl.cyrevel.android.waterkaarten.modules.osm.rotation;

import android.view.MotionEvent;

import org.osmdroid.views.overlay.gestures.RotationGestureDetector;

/**
 * The user has performed a rotation gesture on the map. We will try to translate it into a new
 * orientation.
 */

public class SensitiveRotationGestureDetector {
    protected float mRotation;
    public boolean useNextAsBase=false;

    private RotationGestureDetector.RotationListener mListener;

    public SensitiveRotationGestureDetector(final RotationGestureDetector.RotationListener pListener) {
        mListener = pListener;
    }

    /**
     * Angle in degrees, in [-180, 180], of the line from pointer 1 to pointer 0.
     */
    private static float rotation(final MotionEvent pEvent) {
        final double deltaX = pEvent.getX(0) - pEvent.getX(1);
        final double deltaY = pEvent.getY(0) - pEvent.getY(1);
        final double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    public void onTouch(final MotionEvent e) {
            // ignore unless exactly two fingers are on the screen
            if (e.getPointerCount() != 2) {
                return;
            }
            // When set, the first two-finger event only records a baseline and emits no rotation,
            // so a stale mRotation cannot cause a jump.
            if(useNextAsBase)
            {
                useNextAsBase = false;
                mRotation=rotation(e);
            }else {
                float currentRotation = rotation(e);
                float delta = currentRotation - mRotation;
                // This leaves mRotation equal to currentRotation, so each callback gets only the
                // change since the last event. For example, 10° then 25° reports 15.
                mRotation += delta;
                mListener.onRotate(delta);
            }
    }

}
