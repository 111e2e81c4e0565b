/*
 * Data-binding adapters for the review layouts. They turn ReviewViewModel state and mode into
 * visibility and text resources, fade views in and out, and show the existing attachment photo
 * when a review is being updated. The title and action labels treat Warn exactly like Write.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType

@BindingAdapter("state")
fun setState(layout: RelativeLayout, state: ReviewViewModel.State?) {
    // A null state leaves the layout's visibility untouched. Idle hides the layout and Loading
    // shows it.
    when (state ?: return) {
        is ReviewViewModel.State.Idle -> layout.visibility = View.GONE
        is ReviewViewModel.State.Loading -> layout.visibility = View.VISIBLE
    }
}

@BindingAdapter("mode", "contentType")
fun setTitle(textView: TextView, mode: ReviewViewModel.Mode, contentType: ContentType?) {
    // Only TIP content gets tip wording. Any other type, including null, gets review wording.
    if (contentType == ContentType.TIP) {
        textView.setText(
            when(mode) {
                is ReviewViewModel.Mode.Write,
                is ReviewViewModel.Mode.Warn -> R.string.poi_write_tip
                is ReviewViewModel.Mode.Update -> R.string.poi_tips_update
            }
        )
    } else {
        textView.setText(
            when(mode) {
                is ReviewViewModel.Mode.Write,
                is ReviewViewModel.Mode.Warn -> R.string.poi_write_review
                is ReviewViewModel.Mode.Update -> R.string.poi_update_review
            }
        )
    }
}

/**
 * The submit label reads "add" for new content and "update" when editing.
 */
@BindingAdapter("action")
fun setAction(textView: TextView, mode: ReviewViewModel.Mode) {
    textView.setText(
        when(mode) {
            is ReviewViewModel.Mode.Write,
            is ReviewViewModel.Mode.Warn -> R.string.poi_review_add
            is ReviewViewModel.Mode.Update -> R.string.poi_review_update
        }
    )
}

@BindingAdapter("fadeVisibility")
fun setFadeVisibility(view: View, fadeVisibility: Int) {
    if (fadeVisibility == view.visibility) {
        // A visible view may still be fading out, so drop the pending hide and restore alpha.
        if (fadeVisibility == View.VISIBLE) {
            view.animate().setListener(null).alpha(1.0f).setDuration(300L).start()
        }
        return
    }
    view.clearAnimation()

    // Hiding fades alpha from its current value to 0 over 300 ms. Visibility changes only
    // afterwards, so the view stays VISIBLE while it fades.
    when(fadeVisibility) {
        View.INVISIBLE,
        View.GONE -> {
            val animator = view.animate()
            animator.alpha(0.0f)
            animator.duration = 300L

            animator.setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // A cancelled fade still applies the requested visibility, so an interrupted hide
                // never leaves the view half-shown.
                override fun onAnimationCancel(animation: Animator) {
                    view.visibility = fadeVisibility
                    animation.removeAllListeners()
                }
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = fadeVisibility
                    animation.removeAllListeners()
                }
            })

            animator.start()
        }
        View.VISIBLE -> {
            // Showing starts from alpha 0 and makes the view visible before fading it up to 1.
            view.alpha = 0.0f
            view.visibility = fadeVisibility

            val animator = view.animate()
            animator.alpha(1.0f)
            // view.animate() returns the same animator each time, so clearing the listener stops
            // an earlier hide listener from setting visibility at the end of this fade-in.
            animator.setListener(null)
            animator.duration = 300L
            animator.start()

        }
    }
}

@BindingAdapter("mode", "review")
fun setPhotoPreviewSrc(imageView: ImageView, mode: ReviewViewModel.Mode, review: UserReview?) {
    // A preview is loaded only when updating a review that has an attachment URL. Otherwise the
    // image view is left as it is.
    if (mode !is ReviewViewModel.Mode.Update || review?.attachmentPhotoUrl == null) return
    review.attachmentPhotoUrl?.get()?.let {
        Glide.with(imageView.context).load(it).into(imageView)
    }
}
