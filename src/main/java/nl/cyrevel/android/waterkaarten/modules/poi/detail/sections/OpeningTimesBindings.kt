/*
 * Binding adapter that loads a TimesModel's HTML into a WebView, or blanks the WebView when the
 * model is null.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.webkit.WebView

import androidx.databinding.BindingAdapter

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel

@BindingAdapter("html")
fun setHtml(webView: WebView, timesModel: TimesModel?) {
    timesModel?.let {
        webView.loadDataWithBaseURL(null, it.html, "text/html; charset=UTF-8", null, null)
    } ?: run {
        webView.loadUrl("about:blank")
        webView.removeAllViews()
    }
}
