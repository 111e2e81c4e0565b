/*
 * Starts WebViewActivity in Robolectric with the intent from getIntent and reads the URL its
 * WebView last loaded. A page is given by its URL. A bundled document is given by file name, and
 * the activity copies it to the cache directory and opens it through the pdfjs viewer.
 */
package nl.cyrevel.android.waterkaarten.utils.activities

import android.webkit.WebView
import java.io.File
import nl.cyrevel.android.anwbwaterkaarten.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web view: a web page by its URL, a bundled PDF document through the viewer. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun loaded(title: String?, url: String?, file: String?): String? {
        val screen = Robolectric.buildActivity(WebViewActivity::class.java,
            WebViewActivity.getIntent(app, title, url, file, false)).setup().get()
        // lastLoadedUrl is the URL that the Robolectric shadow recorded from the WebView's last
        // load call.
        return shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadedUrl
    }

    @Test
    fun opensTheGivenUrl() {
        assertEquals("https://www.example.nl/privacy", loaded("Privacy", "https://www.example.nl/privacy", null))
    }

    @Test
    fun opensADocumentInThePdfViewerFromItsCachedCopy() {
        val copy = File(app.cacheDir, "police_document.pdf")
        // The viewer gets the absolute path of the cached copy as its file parameter, with
        // page-width zoom in the fragment.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=${copy.absolutePath}#zoom=page-width",
            loaded("Police", null, "police_document.pdf"))
        // A non-empty copy shows that the document's bytes were really written to the cache.
        assertTrue(copy.length() > 0)
    }
}
