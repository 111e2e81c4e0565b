/*
 * Data-binding adapters for the reviews section, each mapping a nullable value from the layout
 * onto text, a rating, an image or visibility. Null handling differs per adapter.
 * reviewButtonText, reviewState and reviewButtonVisibility leave the view untouched on null.
 * integerRating hides with GONE but doubleRating with INVISIBLE, and the text rating shows a dash.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews

import org.threeten.bp.ZonedDateTime

/**
 * TIP selects the write-tip text and any other non-null type the write-review text.
 */
@BindingAdapter("reviewButtonText")
fun setRating(textView: AppCompatTextView, contentType: ContentType?) {
    if (contentType != null) {
        if (contentType == ContentType.TIP)
            textView.setText(R.string.poi_write_tip)
        else
            textView.setText(R.string.poi_write_review)
    }
}

@BindingAdapter("integerRating")
fun setRating(ratingBar: RatingBar, rating: Int?) {
    if (rating != null) {
        ratingBar.rating = rating.toFloat()
        ratingBar.visibility = View.VISIBLE
    } else
        ratingBar.visibility = View.GONE
}

@BindingAdapter("doubleRating")
fun setRating(ratingBar: RatingBar, rating: Double?) {
    if (rating != null) {
        ratingBar.rating = rating.toFloat()
        ratingBar.visibility = View.VISIBLE
    } else
        ratingBar.visibility = View.INVISIBLE
}

/**
 * Uses the default locale's separators with exactly one decimal, so 4 becomes "4.0" and 4.46
 * becomes "4.5", with a comma instead of a point in decimal-comma locales.
 */
@BindingAdapter("rating")
fun setRating(textView: TextView, rating: Double?) {
    if (rating != null) {
        textView.text = (NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat)
            .apply { applyPattern("0.0") }
            .format(rating)
    } else
        textView.text = "—" // ALT + -/-/-
}

/**
 * Only the first URL is loaded, center-cropped and then rounded with the dimension's radius; a
 * null or empty list hides the view.
 */
@BindingAdapter("images")
fun setImageUrls(imageView: ImageView, urls: List<String>?) {
    val url = urls?.firstOrNull()
    if (url != null) {
        val options = RequestOptions()
            .transform(MultiTransformation(CenterCrop(),
                RoundedCorners(imageView.resources.getDimension(R.dimen.curated_route_image_radius).toInt())))

        Glide.with(imageView.context)
            .load(url)
            .apply(options)
            .into(imageView)

        imageView.visibility = View.VISIBLE

    } else
        imageView.visibility = View.GONE
}

/**
 * Produces text such as "5 minutes ago" relative to now, at second resolution; it is computed once
 * per bind and does not refresh by itself.
 */
@BindingAdapter("timestamp")
fun setTimestamp(textView: TextView, timestamp: ZonedDateTime) {
    textView.text = DateUtils.getRelativeTimeSpanString(
        timestamp.toInstant().toEpochMilli(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, 0
    )
}

/**
 * Shown only while idle with more reviews left to load, and hidden during loading or after an
 * error.
 */
@BindingAdapter("reviewState")
fun setReviewState(view: View, state: ReviewsState?) {
    if (state == null) return
    when (state) {
        is ReviewsState.Idle -> view.visibility = if (!state.allLoaded) View.VISIBLE else View.GONE
        is ReviewsState.Loading -> view.visibility = View.GONE
        is ReviewsState.Error -> view.visibility = View.GONE
    }
}

/**
 * For example, a writable type with count 5 hides the button while count 6 shows it; READ_ONLY
 * with noInternet still shows it.
 */
@BindingAdapter("reviewButtonVisibility")
fun setReviewButtonVisibility(view: View, reviews: Reviews?) {
    when {
        reviews == null ->
            return
        // Show write review button, the user should have enough reason to write a review:
        // * Write-able and has more than 5 items
        // * No internet connection, so not sure if there are 5 or fewer.
        (reviews.contentType != ContentType.READ_ONLY && reviews.count > 5) || reviews.noInternet ->
            view.visibility = View.VISIBLE
        // No button otherwise
        else ->
            view.visibility = View.GONE
    }
}
