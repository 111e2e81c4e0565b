/*
 * Base info window for map markers. It fills a title and subtitle from a SearchableLite and fades
 * the view in and out. searchable and onOpenedListener must be set before the window opens,
 * because onOpen reads both without a check; onClickListener is optional. open and close act only
 * on the main thread and only when the visibility state actually changes. close removes the view
 * and calls onClose only after the fade-out has finished.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FacilityLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

open class NiceInfoWindow(layoutResId: Int, mapView: MapView?) : InfoWindow(layoutResId, mapView) {
    lateinit var searchable: SearchableLite
    lateinit var onOpenedListener: (NiceInfoWindow) -> Unit
    lateinit var onClickListener: (NiceInfoWindow) -> Unit
    var isWindowInfoAlwaysVisible = false

    /**
     * The duration in milliseconds, shared by the fade-in and the fade-out.
     */
    private val fadeAnimationTime = 200L

    override fun onOpen(item: Any?) {
        // These views are looked up and used null-safely, so layouts without these ids simply skip
        // the text setup.
        val title = mView.findViewById<AppCompatTextView>(R.id.markerTitle)
        val subtitle = mView.findViewById<AppCompatTextView>(R.id.markerSubtitle)

        title?.text = searchable.displayTitle

        // A recommended facility shows its recommendation text in place of the normal subtitle.
        // Its colour is applied only when it is set and is not -1.
        if (searchable is FacilityLite && (searchable as FacilityLite).recommended) {
            subtitle?.text = (searchable as FacilityLite).recommendedText

            val color = (searchable as FacilityLite).recommendedColor
            if (color != null && color != -1)
                subtitle?.setTextColor(color)
        } else
            subtitle?.text = searchable.subtitle

        // The subtitle is hidden when it ends up empty or blank.
        subtitle?.visibility = if (!subtitle?.text.isNullOrBlank()) View.VISIBLE else View.GONE

        onOpenedListener(this)

        // onClickListener is checked at click time, so it may be assigned after the window has
        // opened.
        mView.setOnClickListener {
            if (::onClickListener.isInitialized)
                onClickListener(this)
        }
    }

    override fun open(`object`: Any?, position: GeoPoint?, offsetX: Int, offsetY: Int) {
        // Alpha is set to 0 before super.open so the view never appears at full opacity. Calls
        // made off the main thread, or while the window is already visible, are ignored.
        if (!mIsVisible && mView != null && Looper.myLooper() == Looper.getMainLooper()) {
            mView.alpha = 0f
            super.open(`object`, position, offsetX, offsetY)
            mView.animate().setDuration(fadeAnimationTime).alpha(1f).start()
        }
    }

    override fun close() {
        if (mIsVisible && mView != null && Looper.myLooper() == Looper.getMainLooper()) {
            mView.alpha = 1f
            mView.animate().setDuration(fadeAnimationTime).alpha(0f).withEndAction {
                // mIsVisible is cleared only when the fade ends, so a call to open during the
                // fade-out is ignored.
                mIsVisible = false
                if ((mView != null) && (mView.parent != null)) {
                    val parent: ViewGroup = mView!!.parent as ViewGroup
                    parent.removeView(mView)
                }
                onClose()
            }
        }
    }

    override fun onClose() {
    }
}
