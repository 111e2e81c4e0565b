/*
 * Contract for building each tour page and reporting their count.
 */
package com.velvira.component.android.tour.adapters

import androidx.fragment.app.Fragment

interface TourPagerFragmentSupplier {
    fun supplyTourFragmentForPage(pageNumber: Int): Fragment
    fun getTourPageCount(): Int
}
