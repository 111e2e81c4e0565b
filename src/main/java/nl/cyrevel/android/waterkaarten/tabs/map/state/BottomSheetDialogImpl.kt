/*
 * Wraps a given view in a Material bottom sheet dialog, clears the dialog's own sheet background,
 * and splits touches between the dialog and the map. On construction the view is detached from any
 * earlier parent. The background-clearing step then runs at construction, in onCreate, again 50 ms
 * later and in onStart. Touches go to the dialog while the sheet is dragging or when they fall
 * inside innerContainer's screen bounds. All other touches go to the map controller's root view.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.state

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.utils.views.ViewUtils

open class BottomSheetDialogImpl(
    context: Context,
    private val mapController: MapController,
    private val bottomSheetView: View,
    private val innerContainer: View
) : BottomSheetDialog(context, R.style.POISheetDialog) {

    /**
     * The sheet view is first removed from any current parent, since a view that already has a
     * parent cannot be added to another one.
     */
    init {


        (bottomSheetView.parent as? ViewGroup)?.let {
            it.removeView(bottomSheetView)
        }

        bottomSheetView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        setupBottomSheet()
    }

    // Used to set up the bottom sheet once more after a short delay.
    var handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBottomSheet()

        // Posting to the main-looper handler makes this call run after the current onCreate pass
        // has returned.
        handler.postDelayed({ setupBottomSheet()}, 50)
    }

    override fun onStart() {
        super.onStart()
        setupBottomSheet()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The behavior is looked up from the parent on every touch, so the current drag state is
        // read rather than a cached one.
        val bottomSheerParent = bottomSheetView.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheerParent)

        // while dragging or touching inside the sheet, the dialog handles the touch
        if (behavior.state == BottomSheetBehavior.STATE_DRAGGING || ViewUtils.inViewInBounds(innerContainer, ev.rawX.toInt(), ev.rawY.toInt())) {
            return super.dispatchTouchEvent(ev)
        } else {
            // allow map to detect touches outside it's bounds
            return mapController.view()?.root?.dispatchTouchEvent(ev) ?: false
        }
    }

    private fun setupBottomSheet() {
        // When the dialog holds no view with this id yet, the step does nothing; the calls from
        // init, onCreate, the delayed post and onStart each give it another chance.
        val bottomSheet = this.findViewById<ViewGroup>(R.id.design_bottom_sheet) ?: return
        // An ARGB color value of 0 is fully transparent.
        bottomSheet.setBackgroundColor(0)
    }
}
