package nl.cyrevel.android.waterkaarten.utils.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.webkit.WebViewAssetLoader

import java.io.File
import java.io.FileOutputStream

import nl.cyrevel.android.waterkaarten.utils.AppUtils

class WATWebViewClient(
    private val activity: Activity,
    private val assetLoader: WebViewAssetLoader,
    private val webView: WebView,
    private val loaderContainer: View,
    private val progressBar: ProgressBar,
    private val shouldInsertVersion: Boolean,
) : WebViewClient() {
    /**
     * Opens tel: links in the dialer and mailto: links in a matching app; any other
     * URL is left to the WebView.
     * @param  view     The WebView on which the URL will be loaded.
     * @param  request  The request holding the desired URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request is left to the WebView by returning false.
        val url = request?.url?.toString() ?: return false
        when {
            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                activity.startActivity(intent)
            }
            // This matches "mailto:" anywhere in the URL, not only at the start. ACTION_VIEW lets
            // the system choose the mail app.
            url.contains("mailto:") -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            }
            else -> return false
        }
        // Returning true tells the WebView the intent took the URL, so the page does not navigate
        // to it.
        return true
    }

    /**
     * This method will be triggered when the Web site you specify has actually been loaded.
     * @param  wv        The WebView that is initiating the callback.
     * @param  url       The String representation of the loaded URL.
     */
    override fun onPageFinished(wv: WebView, url: String) {
        // Show the app version in the page when requested.
        if (shouldInsertVersion) insertVersion()

        // Fade out the loader and the progress bar.
        loaderContainer.animate().alpha(0f).withEndAction {
            // GONE is set only after the fade ends; setting it earlier would cut the animation
            // off.
            loaderContainer.visibility = View.GONE
        }
        progressBar.animate().alpha(0f).withEndAction {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Attempt to retrieve the WebResourceResponse from assetLoader.
     * @param  view      The WebView that is initiating the callback.
     * @param  request   The url to load.
     * @return The [WebResourceResponse] for request.url, or null when it is not handled.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        val url = request?.url ?: return null
        return assetLoader.shouldInterceptRequest(url)
    }

    /**
     * Insert the version to the WebView.
     */
    private fun insertVersion() {
        // Create the version string to append.
        val versionString = "Ver. ${AppUtils.appVersion}"
        // This only works if JavaScript is enabled by setupSettings and the loaded page defines
        // setVersionString. Running it from onPageFinished means the page script has been parsed
        // by then.
        webView.loadUrl("javascript:setVersionString('$versionString')")
    }

    /**
     * Configures our [WebView] with various settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupSettings() {
        // Attach the chrome client to the WebView.
        webView.webChromeClient = WATWebChromeClient(progressBar)
        webView.settings.javaScriptEnabled = true
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Loads the given asset file, or the given url when no file is given.
     */
    fun startLoad(file: String?, url: String?, context: Context) {
        // If we've loaded the page progress bar should start at 0
        progressBar.progress = 0

        // If file not null check if it is a local pdf file or an image, if not load
        // a url (String form)
        if (file != null) {
            // Images are matched by substring. Initial scale 1 with a wide viewport opens the
            // image fully zoomed out, and pinch zoom stays available.
            if (file.contains(".png") || file.contains(".jpg")) {
                webView.settings.builtInZoomControls = true
                webView.settings.setSupportZoom(true)
                webView.settings.useWideViewPort = true
                webView.setInitialScale(1)
            }

            if (file.contains(".pdf")) {
                loadPDF(file, context)
            } else {
                webView.loadUrl("file:///android_asset/$file")
            }
        } else if (url != null) {
            // If both file and url are null, nothing is loaded.
            webView.loadUrl(url)
        }
    }

    // below Functions are Extra For PDF Viewing
    private fun loadPDF(fileName: String, context: Context) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.builtInZoomControls = true
        val pdfFile = getFileFromAssets(context, fileName)
        val path = pdfFile.absolutePath
        // The absolute cache path becomes the viewer's file parameter. "#zoom=page-width" fits the
        // page to the view width.
        webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=$path" + "#zoom=page-width")
    }

    // Copies the asset into the cache directory once, so the PDF viewer can read it.
    private fun getFileFromAssets(context: Context, fileName: String): File {
        val file = File(context.cacheDir, fileName)
        // An existing copy is reused, so a changed asset is not copied again until the cache is
        // cleared.
        if (!file.exists()) {
            FileOutputStream(file).use { fos ->
                context.assets.open(fileName).use { `is` -> `is`.copyTo(fos) }
            }
        }
        return file
    }
}
