/*
 * Robolectric tests for the profile documents screen and for the rating request, each hosted on a
 * bare Host activity. The documents test clicks entries and reads the intent each click starts. It
 * then builds the WebViewActivity from that intent to see where the PDF is copied and which URL is
 * loaded. The rating test captures System.out around showRequestRate and checks that no rating
 * request is stored afterwards.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.rating.RatingManager
import nl.cyrevel.android.waterkaarten.utils.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The documents screen opens the bundled PDFs; the rating request goes to the Play in-app review library. */
@RunWith(RobolectricTestRunner::class)
class DocumentsAndRatingTest {

    /**
     * A minimal fragment host; the app theme is set before super.onCreate so it is in place when
     * views are inflated.
     */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun documentsOpenTheBundledPdfs() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be clicked straight
        // away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileDocumentsFragment()).commitNow()

        host.findViewById<View>(R.id.police_document).performClick()
        // nextStartedActivity takes the intent off the queue, so the second click's intent is read
        // fresh further on.
        val police = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, police.component?.className)
        assertEquals("police_document.pdf", police.getStringExtra("file"))
        assertEquals(app.getString(R.string.water_police_document_name), police.getStringExtra("title"))

        host.findViewById<View>(R.id.manual_vhf).performClick()
        val manual = shadowOf(host).nextStartedActivity
        assertEquals("manual_vhf.pdf", manual.getStringExtra("file"))
        // Starting the viewer copies the bundled file into the cache directory; the WebView then
        // gets a URL whose file parameter is that copy's absolute path, ending in page-width zoom.
        val viewer = Robolectric.buildActivity(WebViewActivity::class.java, manual).setup().get()
        val copy = File(app.cacheDir, "manual_vhf.pdf")
        assertTrue(copy.length() > 0)
        assertTrue(shadowOf(viewer.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("?file=${copy.absolutePath}#zoom=page-width"))
    }

    @Test
    fun rateRequestWithoutPlayStoreRecordsNoReview() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val ratings: RatingManager = get(RatingManager::class.java)

        // Without the Play Store the library fails the request at once; the manager only logs that.
        val log = ByteArrayOutputStream()
        val out = System.out
        // An autoflushing stream, so each printed line lands in the buffer; the original stream is
        // put back in finally even if the call throws.
        System.setOut(PrintStream(log, true))
        try {
            ratings.showRequestRate(host)
            // Runs the queued main-thread work so the library's failure callback is handled before
            // the log is checked.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            System.setOut(out)
        }
        assertTrue(log.toString().contains("PLAY_STORE_NOT_FOUND"))
        // The review flow is launched only after Play answers the request; without Play nothing is logged.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString(RatingManager.RATING_REQUESTS_KEY, null))
    }
}
