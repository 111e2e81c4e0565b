/*
 * Callback for a tour page's button, given that page's index.
 */
package com.velvira.component.android.tour.fragments

interface TourFragmentButtonHandler {
    fun tourPageButtonHandler(pageNumber: Int)
}
