/*
 * Runs a paged tour. Subclasses supply each page fragment and the page count, and the pager
 * adapter asks them for both. Each page's button reports its index back through
 * tourPageButtonHandler, which moves to the next page or, on the last page, calls
 * finalPageButtonClicked. Swipe paging is read from an intent extra that updateStartIntent writes,
 * and it is on when the extra is missing. The tab indicator follows the pager but ignores touches.
 */
package com.velvira.component.android.tour

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.velvira.component.android.tour.adapters.TourPagerAdapter
import com.velvira.component.android.tour.adapters.TourPagerFragmentSupplier
import com.velvira.component.android.tour.fragments.TourFragmentButtonHandler
import com.velvira.component.android.tour.pagers.CustomViewPager

abstract class TourActivity : FragmentActivity(), TourPagerFragmentSupplier, TourFragmentButtonHandler {
    private lateinit var pager: CustomViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour)
        pager = findViewById(R.id.tour_viewpager)
        pager.setPagingEnabled(intent.getBooleanExtra(PAGES_SCROLLING_KEY, true))
        val adapter = TourPagerAdapter(this, supportFragmentManager)
        pager.adapter = adapter
        val tabLayout = findViewById<TabLayout>(R.id.tour_tab_layout)
        tabLayout.setupWithViewPager(pager, true)
        // This must run after setupWithViewPager, because that call is what creates the tab views
        // from the adapter.
        disableTabButtonClicks()
    }

    override fun tourPageButtonHandler(pageNumber: Int) {
        // Only a press from the page being shown counts. Neighbouring pages stay alive in the
        // pager, so a stale press from one of them is ignored. With 3 pages, a press on page 2
        // finishes the tour.
        if (pager.currentItem == pageNumber) {
            if (pageNumber == getTourPageCount() - 1) {
                finalPageButtonClicked()
            } else {
                nextPage()
            }
        }
    }

    open fun nextPage() {
        pager.currentItem = pager.currentItem + 1
    }

    fun previousPage() {
        pager.currentItem = pager.currentItem - 1
    }

    abstract fun finalPageButtonClicked()

    /**
     * The TabLayout's first child is the strip holding one view per tab. A listener that returns
     * true consumes the touch, so tapping a tab never changes the page.
     */
    private fun disableTabButtonClicks() {
        val tabLayout = findViewById<TabLayout>(R.id.tour_tab_layout)
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        val childCount = tabStrip.childCount
        for (i in 0 until childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { v, event -> true }
        }
    }

    companion object {
        private val PAGES_SCROLLING_KEY = "tour_page_scrolling_key"

        fun updateStartIntent(intent: Intent, pageScrollingEnabled: Boolean = true): Intent {
            intent.putExtra(PAGES_SCROLLING_KEY, pageScrollingEnabled)
            return intent
        }
    }
}
