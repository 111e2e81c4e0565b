/*
 * Feeds the pager its page fragments and page count from a TourPagerFragmentSupplier, asking for
 * each page only when FragmentPagerAdapter needs it. It also remembers the fragment the pager last
 * made primary, exposed as currentFragment. That record is cleared when the fragment is destroyed,
 * so it reads null rather than pointing at a dead fragment.
 */
package com.velvira.component.android.tour.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class TourPagerAdapter(private val tourPagerFragmentSupplier: TourPagerFragmentSupplier,
                             manager: FragmentManager
) : FragmentPagerAdapter(manager) {
    private var currentFragement: Fragment? = null  //keeps track of the current selected tab fragment

    val currentFragment: Fragment?
        get() = currentFragement

    fun getTourPagerFragmentSupplier(): TourPagerFragmentSupplier {
        return tourPagerFragmentSupplier
    }

    override fun getItem(index: Int): Fragment {
        return tourPagerFragmentSupplier.supplyTourFragmentForPage(index)
    }

    override fun getCount(): Int {
        return tourPagerFragmentSupplier.getTourPageCount()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        // The pager calls this whenever the shown page changes, and every item here comes from
        // getItem as a Fragment.
        currentFragement = fragment as Fragment
        super.setPrimaryItem(container, position, fragment)
    }

    override fun destroyItem(container: ViewGroup, position: Int, fragment: Any) {
        if (fragment == currentFragement)
            currentFragement = null
        super.destroyItem(container, position, fragment)
    }
}
