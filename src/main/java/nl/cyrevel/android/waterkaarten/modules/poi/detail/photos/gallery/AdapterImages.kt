/*
 * Shows a fixed list of photos as zoomable pages in a RecyclerView and loads each one with Glide.
 * Every item view gets its own touch listener that decides, event by event, whether the parent
 * list may intercept the gesture. That way a zoomed or panned image keeps the swipe, while an
 * unzoomed one lets the list page. Binding looks up the photo at the position and loads its url,
 * or its photoId when url is null.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ortiz.touchview.TouchImageView
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiGalleryPhotoBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto

class AdapterImages(
    private val photoList: List<Photo>
) : RecyclerView.Adapter<AdapterImages.ViewHolder>() {

    class ViewHolder(binding: ItemPoiGalleryPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        val imagePlace: TouchImageView = binding.touchImageView
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ItemPoiGalleryPhotoBinding.inflate(layoutInflater, parent, false)
        // Returning false leaves the event to TouchImageView's own handling. Returning true
        // consumes it before it reaches the image view.
        binding.touchImageView.setOnTouchListener { _, event ->
            var action = true
            // While zooming or panning inside the image, keep the parent from taking over the gesture
            if (event.pointerCount >= 2 || (binding.touchImageView.canScrollHorizontally(1) && binding.touchImageView.canScrollHorizontally(-1))) {

                when (event.action) {

                    MotionEvent.ACTION_DOWN,

                    MotionEvent.ACTION_MOVE -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                        action = false
                    }

                    // Lifting the finger hands interception back to the parent so the next swipe
                    // can page again.
                    MotionEvent.ACTION_UP ->
                        parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            action
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries that are not ApiPhoto are given an empty string to load instead of a url.
        val photo = photoList[position] as? ApiPhoto
        Glide.with(holder.imagePlace)
            .load(if (photo == null) "" else photo.url ?: photo.photoId)
            .into(holder.imagePlace)
    }

    /**
     * Ids equal positions, which holds only because the adapter's list never changes after
     * construction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
