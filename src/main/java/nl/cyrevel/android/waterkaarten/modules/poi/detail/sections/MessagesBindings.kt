/*
 * Data binding adapter for the html attribute: renders a Text as HTML in a TextView and makes its
 * links clickable.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.widget.TextView
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text

@BindingAdapter("html")
fun setHtml(textView: TextView, text: Text?) {
    if (text == null) {
        textView.text = null
        return
    }

    // If asString returns null, the view keeps whatever text and movement method it already had.
    text.asString(textView.context)?.also { content ->
        val spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.text = spanned
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
