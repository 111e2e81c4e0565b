/*
 * Exercises reviews in the POI detail sheet against a stub server shared by the whole class,
 * reusing the marina, online, open and clickable helpers from PoiDetailJobsTest. Before each test
 * the server's reviews are cleared, the device is brought online, a user is logged in and the
 * marina's sheet is opened, leaving fragment and list bound to its reviews section. The tests tap
 * the sheet's buttons and the review options sheet, then poll both the server's review map and the
 * laid-out list until they show the expected state.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailReviewsBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentReviewBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailJobsTest.Companion.clickable
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailJobsTest.Companion.marina
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailJobsTest.Companion.online
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailJobsTest.Companion.open
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewFragment
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.testing.StubServerSupport
import nl.cyrevel.stubserver.StubServer
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Reviews in the POI detail sheet: read and page, and the author writes, edits and deletes one. */
@RunWith(RobolectricTestRunner::class)
class ReviewJobsTest {

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = StubServerSupport.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Set by openMarina before each test; show replaces fragment and list when a test reopens the
     * sheet.
     */
    private lateinit var poi: PoiDetailContent
    private lateinit var fragment: PoiDetailFragment
    private lateinit var list: FragmentPoiDetailReviewsBinding

    @Before
    fun openMarina() {
        // The server lives for the whole class, so reviews from an earlier test would otherwise
        // still be listed.
        server.reviews.clear()
        online()
        koin<KeyValue>().setLoggedIn(true, "kees@example.nl")
        poi = marina()
        show(poi)
    }

    private fun show(poi: PoiDetailContent) {
        fragment = open(poi)
        list = DataBindingUtil.getBinding(fragment.childFragmentManager.findFragmentById(R.id.poi_detail_reviews)!!.requireView())!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures and lays out the list at a height tall enough for the rows these tests load, so
     * childCount reports the rows shown.
     */
    private fun shownReviews(): Int {
        list.list.measure(0, 0)
        list.list.layout(0, 0, 1080, 4000)
        return list.list.childCount
    }

    /** Types into the open review sheet and sends. */
    private fun submit(text: String): ReviewFragment {
        // The writing sheet sits in the activity's fragment manager under the REVIEW tag.
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag(PoiDetailFragment.REVIEW) as ReviewFragment
        val form = DataBindingUtil.getBinding<FragmentReviewBinding>(sheet.requireView())!!
        form.reviewTextInput.setText(text)
        form.submitReviewButton.performClick()
        // Idling runs the submit click's posted work before the caller polls.
        idle()
        return sheet
    }

    /** Taps the review's row, then the entry [title] of its options sheet. */
    private fun option(title: Int) {
        clickable(list.list.getChildAt(0)).performClick()
        idle()
        // The options sheet uses the same REVIEW tag but lives in the sheet's child fragment
        // manager, not the activity's.
        val sheet = fragment.childFragmentManager.findFragmentByTag(PoiDetailFragment.REVIEW) as DialogFragment
        (sheet.requireView() as ViewGroup).children.single { (it as TextView).text == fragment.getString(title) }.performClick()
        idle()
    }

    private fun write(text: String): ReviewFragment {
        // The write button opens the writing sheet that submit then looks up.
        list.writeReviewButton.performClick()
        idle()
        return submit(text)
    }

    @Test
    fun authorWritesEditsAndDeletesAReview() {
        val sheet = write("Mooie haven")
        // Polls the server until a review with exactly this text exists.
        assertTrue(StubServerSupport.waitFor { server.reviews.values.any { it.get("review").asString == "Mooie haven" } })
        sheet.dismiss()
        // Dismissing the sheet makes the list reload, showing the new review as one row.
        assertTrue(StubServerSupport.waitFor { shownReviews() == 1 })

        option(R.string.menu_edit)
        submit("Nog mooier")
        // single() also checks that the edit replaced the review rather than adding a second one.
        assertTrue(StubServerSupport.waitFor { server.reviews.values.single().get("review").asString == "Nog mooier" })

        option(R.string.route_option_delete)
        // The delete must empty both the server and the shown list.
        assertTrue(StubServerSupport.waitFor { server.reviews.isEmpty() && shownReviews() == 0 })
    }

    @Test
    fun reviewsArePaged() {
        val sheet = write("Eerste")
        // One review on the server before the others are cloned from it.
        assertTrue(StubServerSupport.waitFor { server.reviews.size == 1 })
        sheet.dismiss()
        // Six more reviews by others arrive on the server.
        val first = server.reviews.values.single()
        (2..7).forEach { n ->
            server.reviews["$n"] = first.deepCopy().apply { addProperty("id", n); addProperty("user_id", "ander$n@example.nl") }
        }
        show(poi) // opened again
        // The first page shows six of the seven reviews.
        assertTrue(StubServerSupport.waitFor { shownReviews() == 6 })
        list.loadMoreButton.performClick()
        // Load more brings in the seventh.
        assertTrue(StubServerSupport.waitFor { shownReviews() == 7 })
    }

    @Test
    fun anEmptyReviewIsRefused() {
        // A single space counts as empty text.
        write(" ")
        assertEquals(fragment.getString(R.string.poi_review_validation), ShadowToast.getTextOfLatestToast())
        // The refusal happens in the app, so nothing reaches the server.
        assertTrue(server.reviews.isEmpty())
    }

    /** Native graphics, so a file that is no image does not decode (the legacy shadows decode anything). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoThatIsNoImageIsRefusedAndEndsTheLoading() {
        list.writeReviewButton.performClick()
        idle()
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag(PoiDetailFragment.REVIEW) as ReviewFragment
        // The gallery (request 100) hands back a .png that is no image: turning it into a JPEG fails.
        val file = File(fragment.requireContext().cacheDir, "pick.png").apply { writeText("geen foto") }
        sheet.onActivityResult(100, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val form = DataBindingUtil.getBinding<FragmentReviewBinding>(sheet.requireView())!!
        assertTrue(StubServerSupport.waitFor { ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.poi_unsupported_format) })
        // The loading overlay must be hidden once the failure is handled.
        assertEquals(View.GONE, form.loadingLayout.visibility)
    }

    @Test
    fun aServerErrorIsShown() {
        val sheet = write("Weg")
        assertTrue(StubServerSupport.waitFor { server.reviews.size == 1 })
        sheet.dismiss()
        assertTrue(StubServerSupport.waitFor { shownReviews() == 1 })
        option(R.string.menu_edit)
        server.reviews.clear() // removed on the server meanwhile: the edit gets a 404
        submit("Later")
        // The error toast includes the server's status code.
        assertTrue(StubServerSupport.waitFor { ShadowToast.getTextOfLatestToast()?.contains("404") == true })
    }
}
