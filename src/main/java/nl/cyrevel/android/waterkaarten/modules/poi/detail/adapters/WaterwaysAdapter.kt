package nl.cyrevel.android.waterkaarten.modules.poi.detail.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.BaseAdapter
import nl.cyrevel.android.anwbwaterkaarten.databinding.SectionItemWaterwayBinding
import nl.cyrevel.android.waterkaarten.model.WaterwaySectionItem

class WaterwaysAdapter(val context: Context, val items: List<WaterwaySectionItem>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    // return a view for a given position in the list
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused. Otherwise the row is inflated without attaching it,
        // since the list adds it to the parent itself.
        val listItemView = convertView ?: SectionItemWaterwayBinding.inflate(LayoutInflater.from(context), parent, false).root
        val item = getItem(position) as WaterwaySectionItem
        // A new holder is built on every call, so the views are looked up each time.
        val viewHolder = WaterwaysViewHolder(listItemView)

        viewHolder.headerTitle.text = item.title
        viewHolder.dropDownArrow.visibility = View.GONE

        // if the string value contains a markup tag we assume it's a html tag and we display a webView to render the html
        if (item.stringValue?.contains('<') == true) {
            viewHolder.plainText.visibility = View.GONE
            viewHolder.webView.visibility = View.VISIBLE
            // The check above only passes for a non-null value, so the assertion cannot throw
            // here.
            viewHolder.webView.loadDataWithBaseURL(null, item.stringValue!!, "text/html; charset=UTF-8", null, null)

            // Fix webView content height
            // Retrieve the html height after page load and store it in the item object
            viewHolder.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Posting defers reading the height until after layout. The stored value only
                    // applies the next time this row is bound; a null view stores 0.
                    viewHolder.webView.post { item.htmlContentHeight = view?.measuredHeight ?: 0 }
                }
            }

            // If the html height is known (from the item object), set the layoutParams height of the webView.
            if (item.htmlContentHeight != 0) {
                viewHolder.webView.layoutParams.height = item.htmlContentHeight
            } else {
                viewHolder.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

        } else {
            viewHolder.webView.visibility = View.GONE
            viewHolder.plainText.visibility = View.VISIBLE
            viewHolder.plainText.text = item.stringValue
        }
        return viewHolder.view
    }
}
