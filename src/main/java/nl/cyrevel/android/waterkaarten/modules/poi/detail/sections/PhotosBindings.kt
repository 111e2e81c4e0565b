/*
 * Binding adapters for the photo section. One loads an image URL with Glide after layout, and the
 * others map a PhotosState to the visibility of a status text, an availability layout and a scroll
 * arrow.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManager.PhotosState

@BindingAdapter("photoUrl")
fun setPhotoUrl(imageView: ImageView, url: String?) {
    // A null URL does nothing, so the view keeps whatever image it had.
    url?.let {
        // Load once the view is laid out, so its height is known
        OneShotPreDrawListener.add(imageView) {
            // The requested size uses the measured height, which is only known after the pre-draw
            // pass.
            Glide.with(imageView)
                .load(url)
                .apply(RequestOptions().override(0, imageView.height))
                .into(imageView)
        }
    }
}

@BindingAdapter("statusState")
fun setStatusState(textView: TextView, state: PhotosState?) {
    // A null state leaves the text view unchanged.
    state?.let {
        // Error shows the load-error text. Idle with isEmpty shows the empty text. Idle with
        // photos, or any other state, hides the text.
        when (state) {
            is PhotosState.Error -> {
                textView.setText(R.string.poi_section_load_error)
                textView.visibility = View.VISIBLE
            }
            is PhotosState.Idle -> {
                if (state.isEmpty) {
                    textView.setText(R.string.poi_section_empty)
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
            else -> textView.visibility = View.GONE
        }
    }
}

@BindingAdapter("internetState")
fun setInternetState(layout: LinearLayout, state: PhotosState?) {
    state?.let {
        when {
            // Error hides this layout too, since the status text covers that case.
            state is PhotosState.Error -> layout.visibility = View.GONE
            state is PhotosState.Idle -> layout.visibility = if (state.isNonAvailable) View.VISIBLE else View.GONE
            else -> layout.visibility = View.GONE
        }
    }
}

@BindingAdapter("scrollArrowState")
fun setArrowState(imageView: ImageView, state: PhotosState?) {
    // The arrow is reset to GONE first, so a null or non-Idle state hides it.
    imageView.visibility = View.GONE
    if (state is PhotosState.Idle && !state.isEmpty) {
        imageView.visibility = View.VISIBLE
    }
}
