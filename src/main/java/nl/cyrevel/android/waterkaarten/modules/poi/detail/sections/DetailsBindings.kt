package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.setText
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel

/**
 * Each DetailsModel variant goes through the setText overload for its value type. Measurement also
 * passes its units; Html is parsed, and the full-width rows show their value or header.
 */
@BindingAdapter("text")
fun setTitle(textView: TextView, details: DetailsModel) {
    when (details) {
        is DetailsModel.Bool -> {
            textView.setText(details.value)
        }
        is DetailsModel.Plain -> {
            textView.setText(details.value)
        }
        is DetailsModel.Measurement -> {
            textView.setText(details.value, details.units)
        }
        is DetailsModel.Html -> {
            textView.text = HtmlCompat.fromHtml(details.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        is DetailsModel.FullWidth -> {
            textView.setText(details.value)
        }
        is DetailsModel.FullWidthExpandable -> {
            textView.setText(details.header)
        }
    }
}
