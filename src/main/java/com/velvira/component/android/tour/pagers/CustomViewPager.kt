/*
 * Lets a ViewPager be locked against swipes through a flag, while page changes made from code
 * still work.
 */
package com.velvira.component.android.tour.pagers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

// Custom view pager to disable/enable swipe
class CustomViewPager : ViewPager {

    private var isPagingEnabled = true

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While paging is off, super is never called, so the pager tracks no drag and reports the
        // touch as unhandled.
        return isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false stops the pager from taking gestures away from its child views.
        return isPagingEnabled && super.onInterceptTouchEvent(event)
    }

    fun setPagingEnabled(b: Boolean) {
        isPagingEnabled = b
    }
}
