/*
 * Shows one tour page: an image, a title, optional body text and a button, all taken from a
 * TourPage. getInstance packs the page and its index into the arguments, onCreate unpacks them,
 * and onViewCreated binds them to the views. Because arguments are restored with the fragment, a
 * recreated page shows the same content. The button sends its index to the hosting activity, which
 * must implement TourFragmentButtonHandler or the cast throws.
 */
package com.velvira.component.android.tour.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.velvira.component.android.tour.R
import com.velvira.component.android.tour.models.TourPage
import com.velvira.component.android.ui.view.ComponentButton

class TourFragment : Fragment() {
    lateinit var tourPage: TourPage
    private var tourPageNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This requires arguments set through getInstance; without them the non-null assertion
        // throws here.
        tourPage = getArguments()?.getParcelable(TOUR_KEY)!!
        tourPageNumber = arguments?.getInt(TOUR_PAGE_NUMBER_KEY)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = requireView().findViewById<ImageView>(R.id.tour_image)
        imageView.setImageResource(tourPage.image)
        val titleTextView = requireView().findViewById<AppCompatTextView>(R.id.tour_title)
        titleTextView.text = tourPage.title
        // Empty text hides the view with GONE, so it takes no layout space and the title sits
        // directly above the button.
        if (tourPage.text.isNotEmpty()) {
            val textView = requireView().findViewById<AppCompatTextView>(R.id.tour_text)
            textView.visibility = View.VISIBLE
            val textViewText = requireView().findViewById<AppCompatTextView>(R.id.tour_text)
            textViewText.text = tourPage.text
        } else {
            val textView = requireView().findViewById<AppCompatTextView>(R.id.tour_text)
            textView.visibility = View.GONE
        }
        val componentButton = requireView().findViewById<ComponentButton>(R.id.tour_button)
        componentButton.setText(tourPage.button)
        requireView().findViewById<ComponentButton>(R.id.tour_button).setOnClickListener {
            (activity as TourFragmentButtonHandler).tourPageButtonHandler(
                tourPageNumber
            )
        }
    }

    companion object {
        val TOUR_KEY = "tourKey"
        val TOUR_PAGE_NUMBER_KEY = "tourPageNumberKey"

        /**
         * pageNumber should equal the page's pager position, because the activity compares it with
         * currentItem before it acts.
         */
        fun getInstance(tourPage: TourPage, pageNumber: Int): TourFragment {
            val fragment = TourFragment()
            val bundle = Bundle()
            bundle.putParcelable(TOUR_KEY, tourPage)
            bundle.putInt(TOUR_PAGE_NUMBER_KEY, pageNumber)
            fragment.arguments = bundle
            return fragment
        }
    }
}
