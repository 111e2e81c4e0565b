/*
 * Records the outcome of each Google Play in-app review attempt and keeps that history in default
 * shared preferences as a Gson JSON array. The constructor loads the stored list. Each recorded
 * outcome is appended to the list, and then the whole list is written back. showRequestRate is the
 * public entry point that starts the review flow.
 */
package nl.cyrevel.android.waterkaarten.manager.rating

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import java.util.Date
import nl.cyrevel.android.waterkaarten.utils.Logger

class RatingManager(val context: Context) {

    /**
     * In-memory copy of the stored history. Every save writes from this list, so it must be loaded
     * before anything is appended, or older entries would be overwritten.
     */
    private var ratingRequests : ArrayList<RatingRequest> = ArrayList()

    companion object {
        const val RATING_REQUESTS_KEY = "rating_requests"
    }

    init {
        readRatingRequests()
    }

    private fun saveRatingRequests() {
        val json = Gson().toJson(ratingRequests)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // apply() writes asynchronously, so the call returns before the data reaches storage.
        prefs.edit().putString(RATING_REQUESTS_KEY, json).apply()
    }

    private fun readRatingRequests() {
        // The list is cleared first so that a reload does not duplicate entries. A missing key
        // returns with the list left empty.
        ratingRequests.clear()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val json = prefs.getString(RATING_REQUESTS_KEY, null) ?: return
        val gson = Gson()
        try {
            val array = gson.fromJson(json, Array<RatingRequest>::class.java)
            if (array != null && array.isNotEmpty()) {
                ratingRequests.addAll(array)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun addRatingRequest(didRate: Boolean, appVersion: String, date: Date) {
        ratingRequests.add(RatingRequest(didRate,appVersion, date))
        saveRatingRequests()
    }

    private fun rateAndroid(fragmentActivity: FragmentActivity) {
        val manager = ReviewManagerFactory.create(context)

        // Review info is requested first, and the flow is launched with the activity only if that
        // request succeeds. A failed request records nothing.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(fragmentActivity, reviewInfo)
                // didRate stores whether the launch task succeeded. Each outcome is stored with
                // the literal version string and the current time.
                flow.addOnFailureListener {
                    // fail
                    addRatingRequest(false, "11.7.1", Date())
                    println("In-app review failed")
                 }.addOnSuccessListener {
                    // success
                    addRatingRequest(true, "11.7.1", Date())
                    println("In-app review succeeded")
                 }.addOnCompleteListener {
                    // complete
                    println("In-app review finished")
                 }
            } else {
                // There was some problem, log the exception.
                println("In-app review request failed, reason=${task.exception}")
            }
        }
    }

    fun showRequestRate(fragmentActivity: FragmentActivity) {
        rateAndroid(fragmentActivity)
    }

}
