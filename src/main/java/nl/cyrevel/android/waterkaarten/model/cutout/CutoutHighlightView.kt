/*
 * Inflates one of five mask layouts chosen by the config's CutoutType, adds it to a parent with a
 * fade-in and keeps it in view. For the four moved-item types it passes the cutouts to the mask,
 * attaches a bouncing arrow animation and, on a tap outside the cutouts, fades the mask out and
 * hands it to hideRequested. fadeOut lets a caller fade the same view out on demand. addViewTo
 * must run first, since both fade-out paths act on view.
 */
package nl.cyrevel.android.waterkaarten.model.cutout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import nl.cyrevel.android.anwbwaterkaarten.databinding.HighlightMaskBackgroundBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.HighlightMaskHomeProfileBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.HighlightMaskHomeRoutesBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.HighlightMaskHomeSearchBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.HighlightMaskPlanRouteMovedBinding
import nl.cyrevel.android.waterkaarten.view.mask.MaskableFrameLayout

/*
    The hideRequested function is called when the user has tapped and the fade out has been processed.
    The function will then be called with the view as parameter.
 */
class CutoutHighlightView(
    val config: CutoutHighlightConfig,
    val hideRequested: (root: ViewGroup) -> Unit
) {
    /**
     * Null until addViewTo runs; each later call replaces it with the newly added mask.
     */
    var view: ViewGroup? = null

    fun addViewTo(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ) {
        // The when covers every CutoutType, so it yields a mask root for each. DarkBackground gets
        // no cutouts, arrow or tap handler, so a tap does not hide it here.
        val viewToAdd = when (config.type) {
            CutoutType.SearchHasMoved -> {
                // Inflated with attachToRoot false so root supplies layout params, and the view is
                // added exactly once below.
                val mask = HighlightMaskHomeSearchBinding.inflate(layoutInflater, root, false)
                mask.cutoutContainer.setCutouts(config.cutouts)
                arrowAnimation(mask.animatingArrow)
                mask.cutoutContainer.setHideOnTapAnywhere()
                mask.root
            }
            CutoutType.ProfileHasMoved -> {
                val mask = HighlightMaskHomeProfileBinding.inflate(layoutInflater, root, false)
                mask.cutoutContainer.setCutouts(config.cutouts)
                arrowAnimation(mask.animatingArrow)
                mask.cutoutContainer.setHideOnTapAnywhere()
                mask.root
            }
            CutoutType.RoutesHasMoved -> {
                val mask = HighlightMaskHomeRoutesBinding.inflate(layoutInflater, root, false)
                mask.cutoutContainer.setCutouts(config.cutouts)
                arrowAnimation(mask.animatingArrow)
                mask.cutoutContainer.setHideOnTapAnywhere()
                mask.root
            }
            CutoutType.PlanRouteHasMoved -> {
                val mask = HighlightMaskPlanRouteMovedBinding.inflate(layoutInflater, root, false)
                mask.cutoutContainer.setCutouts(config.cutouts)
                arrowAnimation(mask.animatingArrow)
                mask.cutoutContainer.setHideOnTapAnywhere()
                mask.root
            }
            CutoutType.DarkBackground -> HighlightMaskBackgroundBinding.inflate(layoutInflater, root, false).root
        }

        root.addView(viewToAdd)
        // Faded in only after it is attached, so the fade-in runs on a view that is already in the
        // parent.
        viewToAdd.fadeIn()
        this.view = viewToAdd
    }

    private fun ViewGroup.fadeIn() {
        // Reset to 0 first so the mask always fades from invisible to opaque with the animator's
        // default duration.
        this.alpha = 0f
        this.animate().alpha(1f).start()
    }

    /*
     The finished function is called once the view has faded out,
     or right away when the view is already fully transparent.
     */
    fun fadeOut(finished: () -> Unit) {
        // A view already at alpha 0, for example after the tap handler finished, has nothing left
        // to animate, so finished is called directly instead of waiting for an end action.
        if (view?.alpha == 0f) {
            finished()
        } else {
            // A ViewPropertyAnimator starts on its own, so no start() call is needed; finished
            // runs once the fade to 0 ends.
            view?.animate()?.alpha(0f)?.withEndAction {
                finished()
            }
        }
    }

    /**
     * When the user taps outside of the cutouts, fade out the highlight view
     * and then request it to be hidden.
     */
    private fun MaskableFrameLayout.setHideOnTapAnywhere() {
        setOnUserTappedOutside {
            // Captured at tap time so hideRequested receives the same view that was faded, even if
            // view is replaced before the fade ends.
            val currentView = view
            currentView?.animate()?.alpha(0f)?.withEndAction {
                hideRequested.invoke(currentView)
            }?.start()
        }
    }

    private fun arrowAnimation(view: View) {
        // Type 0 is Animation.ABSOLUTE, so the arrow moves only vertically, from 10 pixels up to
        // 10 pixels down; with 500 ms and REVERSE, one full bounce takes 1000 ms and repeats
        // without end.
        val animation = TranslateAnimation(0, 0F, 0, 0F, 0, -10F, 0, 10F)
        animation.duration = 500L
        animation.repeatCount = TranslateAnimation.INFINITE
        animation.repeatMode = TranslateAnimation.REVERSE
        animation.interpolator = LinearInterpolator()
        view.animation = animation
    }

}
