/*
 * Opens a full-screen horizontal photo pager from two Gson-encoded intent extras: the photo list
 * and the photo to show first. PagerSnapHelper snaps scrolling to one photo per page, and
 * AdapterImages renders each page. Without the photos extra the activity finishes at once. Every
 * way out, including the close button, goes through finish, which applies the bottom-out
 * animation.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.gallery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityPhotosGalleryBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.ApiPhoto

class PhotosGalleryActivity: BaseActivity() {

    private lateinit var binding: ActivityPhotosGalleryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotosGalleryBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

       intent.getStringExtra(EXTRA_PHOTOS)?.let { extra ->
           val type = object: TypeToken<List<ApiPhoto>>(){}.type
           val photos = Gson().fromJson<List<ApiPhoto>>(extra, type)
           val selectedPhoto = Gson().fromJson<ApiPhoto>(intent.getStringExtra(EXTRA_SELECTED_PHOTO), ApiPhoto::class.java)
           binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
               orientation = LinearLayoutManager.HORIZONTAL
           }
           binding.recyclerView.adapter = AdapterImages(photos)
           PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
           // The selected photo is matched by photoId first and by url only if no id matches. For
           // example, an id match at index 3 scrolls straight to the fourth page.
           binding.recyclerView.scrollToPosition(
               photos.indexOf(photos.firstOrNull {
                   it.photoId == selectedPhoto.photoId
               } ?: photos.firstOrNull {
                   it.url.equals(selectedPhoto.url)
               })
           )
           binding.closeButton.setOnClickListener {
               finish()
           }
       } ?: run { finish() }
    }

    override fun finish() {
        super.finish()
        // The transition is overridden after super.finish so it replaces the default exit
        // animation.
        overridePendingTransition(R.anim.no_transition, R.anim.bottom_out)
    }

    companion object {
        const val EXTRA_PHOTOS = "photos"
        const val EXTRA_SELECTED_PHOTO = "selectedPhoto"
    }
}
