/*
 * A base bottom-sheet dialog fragment that opens fully expanded on a transparent sheet and lets
 * subclasses tune it through open boolean hooks. onCreateDialog builds a BottomSheetDialog
 * subclass that reports touches to the map overlay, closes the keyboard on cancel and routes back
 * presses through backButtonPressed. Its show listener then attaches a state callback, clears the
 * sheet background and optionally stretches the sheet to full height. The fragment also owns an Rx
 * CompositeDisposable and a main-thread coroutine scope for subclasses, both released in
 * onDestroy.
 */
package nl.cyrevel.android.waterkaarten.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.extensions.closeKeyboard
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import org.koin.android.ext.android.inject

/**
 *  Use this DialogFragment when you want to create a closable transparant, full width dialog
 */
open class TransparentBottomDialogFragment : BottomSheetDialogFragment() {

    val compositeDisposable = CompositeDisposable()
    /**
     * The Job lets cancelling this scope in onDestroy stop every coroutine launched on it, and
     * Dispatchers.Main runs them on the UI thread.
     */
    val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Lazy, so the activity is read on first access rather than at construction; a null result,
     * from a detached fragment or an activity that is not a BaseActivity, stays cached.
     */
    val app: WaterkaartenApp? by lazy {
        resolveApp()
    }

    private fun resolveApp(): WaterkaartenApp? {
        return (activity as? BaseActivity)?.app
    }

    val mapManagerSupplier: MapManagerSupplier by inject()

    /**
     * onCreateDialog reads this through theme when it builds the dialog, so the dim choice is
     * fixed at creation.
     */
    override fun getTheme(): Int = if (shouldDimBackground()) {
        R.style.StandardBottomSheetDialog
    } else {
        R.style.StandardBottomSheetDialogWithoutDim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // skipCollapsed means a swipe down from expanded hides the sheet instead of stopping at
        // the collapsed height.
        with(dialog as BottomSheetDialog) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            setCanceledOnTouchOutside(cancelsOnOutsideTouch())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        // Re-applies full height after a change such as rotation, because the screen height used
        // by setupFullHeight changes.
        if (shouldOpenFullScreen()) {
            setupFullHeight(dialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = object : BottomSheetDialog(requireActivity(), theme) {
            // Notifies the map overlay of any interaction in the dialog before
            // the touch event is dispatched.
            override fun dispatchTouchEvent(ev: MotionEvent) =
                mapManagerSupplier.overlayManager?.anyInteractionListener?.invoke()?.let {
                    // Both branches call super, so the event is dispatched once whether or not a
                    // listener exists.
                    super.dispatchTouchEvent(ev)
                } ?: super.dispatchTouchEvent(ev)

            override fun cancel() {
                view?.let { closeKeyboard(this@TransparentBottomDialogFragment, it) }
                super.cancel()
            }

            override fun onBackPressed() {
                // Subclasses can consume the back press by returning true
                if (backButtonPressed().not())
                    super.onBackPressed()
            }
        }

        bottomSheetDialog.setOnShowListener { di ->
            (di as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Draggability is re-read on every state change and slide, so a
                            // subclass may switch draggingIsDisabled while the dialog is open.
                            bottomSheetDialog.behavior.isDraggable = !draggingIsDisabled()
                            when (newState) {
                                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                    // For example, dragging the sheet down to half-expanded
                                    // dismisses it rather than leaving it partly shown.
                                    if (onlyFullScreenAllowed()) {
                                        bottomSheetDialog.dismiss()
                                    }
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            bottomSheetDialog.behavior.isDraggable = !draggingIsDisabled()
                        }
                    }
            )
            // Runs inside the show listener because design_bottom_sheet only exists once the
            // dialog is shown.
            setupTransparency(di)
            if (shouldOpenFullScreen()) {
                setupFullHeight(di as? BottomSheetDialog)
            }
        }
        return bottomSheetDialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog?) {
        val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // Requires the shown dialog, since the sheet view must be found for the cast to succeed.
        val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        val layoutParams = bottomSheet.layoutParams

        val windowHeight = getWindowHeight()
        if (layoutParams != null) {
            // The sheet takes the whole display height in pixels, for example 2340 on a
            // 2340-pixel-high screen.
            layoutParams.height = windowHeight
        }
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroy() {
        // clear disposes current subscriptions, while cancel ends the scope permanently.
        compositeDisposable.clear()
        coroutineScope.cancel()
        super.onDestroy()
    }

    open fun shouldOpenFullScreen(): Boolean = false
    open fun shouldDimBackground(): Boolean = true
    open fun backButtonPressed(): Boolean = false
    open fun cancelsOnOutsideTouch(): Boolean = true
    open fun draggingIsDisabled(): Boolean = false
    open fun onlyFullScreenAllowed(): Boolean = false

    /**
     * Takes a BottomSheetBehavior state constant and needs the dialog to be shown, as
     * setupFullHeight does.
     */
    fun setState(state: Int) {
        val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        behavior.state = state
    }

    /**
     * Stops dragging and swipe-to-hide; a later state change or slide resets isDraggable from
     * draggingIsDisabled, so the drag block lasts only while that hook returns true.
     */
    internal fun setBlocking() {
        dialog?.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            with(BottomSheetBehavior.from(it)) {
                isDraggable = false
                isHideable = false
            }
        }
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = Resources.getSystem().displayMetrics
        // Uses the system display metrics, not this window's, so the value is the whole screen
        // size.
        return displayMetrics.heightPixels
    }

    private fun setupTransparency(dialogInterface: DialogInterface) {
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // Clears the sheet's own background so the content layout's background and shape show
        // instead.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

}
