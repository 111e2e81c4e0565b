/*
 * Click callbacks for the reviews section, annotated as main-thread only.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import androidx.annotation.MainThread

@MainThread
interface ReviewsClickListener {
    fun onWriteReviewClick()
    fun onRateClick(rating: Int)
    fun onLoadMoreClick()
}
