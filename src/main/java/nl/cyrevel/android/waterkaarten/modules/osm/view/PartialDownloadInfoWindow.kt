package nl.cyrevel.android.waterkaarten.modules.osm.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreaState
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

/**
 * @property mapArea The mapArea for this marker. It determines the title and content of the infoWindow.
 * @param layoutResId The layout ID to use for the info window.
 * @param mapView The mapView this infoWindow is drawn on. Required for configuration and event handling.
 */

class PartialDownloadInfoWindow(
        private val mapArea: MapArea,
        @LayoutRes layoutResId: Int,
        mapView: MapView,
        private val localizationService: LocalizationService,
    ) : InfoWindow(layoutResId, mapView) {

        private val fadeAnimationTime = 200L

        /**
         * Invoked when the download button or the info window itself is clicked.
         */
        var onClickListener: ((PartialDownloadInfoWindow) -> Unit)? = null

        override fun onOpen(item: Any?) {

            // Only one info window stays open on this map: all others are closed before this one
            // fills in its views.
            InfoWindow.closeAllInfoWindowsOn(mapView)

            mView.findViewById<AppCompatTextView>(R.id.markerTitle)?.run {
                text = mapArea.getName(localizationService)
            }

            mView.findViewById<AppCompatTextView>(R.id.markerSubtitle).run {
                // This one flag sets both the subtitle text and the button visibility, so an
                // installed area shows no download button.
                val isDownloaded = mapArea.state == MapAreaState.INSTALLED
                text = mapView.context.getString(
                    if (isDownloaded) R.string.partial_download_bubble_downloaded else R.string.partial_download_bubble_not_downloaded
                )

                mView.findViewById<Button>(R.id.marker_download_area_button)?.run {
                    visibility = if (isDownloaded) View.GONE else View.VISIBLE
                }
            }


            // Listeners are set again on every open. They read onClickListener when clicked, so a
            // listener assigned after open still takes effect.
            mView.findViewById<Button>(R.id.marker_download_area_button)?.run {
                setOnClickListener {
                    onClickListener?.invoke(this@PartialDownloadInfoWindow)
                }
            }

            // Also apply the listener to itself, in case the whole card is clickable.
            mView.setOnClickListener {
                onClickListener?.invoke(this@PartialDownloadInfoWindow)
            }
        }

        // Required by InfoWindow; nothing to clean up here.
        override fun onClose() {}

        override fun open(item: Any?, position: GeoPoint?, offsetX: Int, offsetY: Int) {
            // Calling open again while visible would restart the fade and add the view a second
            // time.
            if (mIsVisible) {
                // Already visible – do nothing.
                return
            }

            // Start from invisible state.
            mView.alpha = 0f

            // Open the InfoWindow using default behaviour.
            super.open(item, position, offsetX, offsetY)

            // Fade in.
            mView.animate()
                .setDuration(fadeAnimationTime)
                .alpha(1f)
                .start()
        }

        override fun close() {
            // Closing a window that is hidden or has no view does nothing.
            if (!mIsVisible || mView == null) return

            // Start from fully visible state while we animate out.
            mView.alpha = 1f

            mView.animate()
                .setDuration(fadeAnimationTime)
                .alpha(0f)
                .withEndAction {
                    // mIsVisible stays true until the 200 ms fade ends, so an open call during the
                    // fade-out returns early.
                    mIsVisible = false
                    // Remove the view from its parent if it is attached.
                    mView?.parent.let { parent ->
                        if (parent is ViewGroup) {
                            parent.removeView(mView)
                        }
                    }

                    // onClose runs only after the view has been removed from its parent.
                    onClose()
                }
        }
    }
