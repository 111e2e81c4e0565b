/*
 * Shows the photo strip of a POI detail screen, driven by a view model shared with the parent
 * fragment. onCreateView inflates the binding and sets up a horizontal list. onViewCreated then
 * observes two sources. The photo list feeds both the binding and the adapter, while the POI's
 * photos model decides whether the whole section is shown. Item, add-photo and scroll-more clicks
 * go back to the view model or the list, and the lateinit binding means those handlers assume
 * onCreateView has already run.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvira.component.android.adapter.SimpleDataBoundAdapter

import kotlin.properties.Delegates

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPoiDetailPhotosBinding
import nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailPhotoBinding
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailViewModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.applyHorizontalDivider
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.hide
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.show
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.smoothAdvance
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel

internal class PhotosFragment : Fragment(), PhotosClickListener {
    private lateinit var binding: FragmentPoiDetailPhotosBinding

    /**
     * Scoped to the parent fragment so sibling detail sections share one instance; being lazy,
     * first access must happen while a parent fragment exists, or requireParentFragment throws.
     */
    private val viewModel: PoiDetailViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(PoiDetailViewModel::class.java)
    }

    /**
     * Built once per fragment and kept across view recreation; item clicks are forwarded to
     * handlePhotoClick.
     */
    private val adapter: PhotosAdapter by lazy {
        PhotosAdapter(object : PhotosAdapter.Listener {
            override fun onItemClick(item: Photo) = handlePhotoClick(item)
        })
    }

    internal class PhotosAdapter(
        var listener: Listener
    ) : SimpleDataBoundAdapter<ItemPoiDetailPhotoBinding>(R.layout.item_poi_detail_photo) {

        /**
         * Every assignment, even of the same list, triggers notifyDataSetChanged and a full
         * rebind; null reads as an empty list through getItemCount.
         */
        var data: List<Photo>? by Delegates.observable(null) { _, _, _ -> notifyDataSetChanged() }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindItem(binding: ItemPoiDetailPhotoBinding, position: Int) {
            // Only reached when data is non-null, because a null list reports zero items.
            binding.data = data?.get(position)
            binding.listener = listener
        }

        internal interface Listener {
            fun onItemClick(item: Photo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentPoiDetailPhotosBinding>(
            inflater, R.layout.fragment_poi_detail_photos, container, false
        )
        // Ties bound observable values to the view's lifecycle rather than the fragment's, so
        // updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listener = this
        binding.state = viewModel.photoManager.state

        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        }.also {
            it.applyHorizontalDivider()
        }.also {
            it.adapter = adapter
        }.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Visibility is recomputed only when the scroll state changes, so new data alone
                // does not update the button. canScrollHorizontally(1) is true while content
                // remains to the right, and INVISIBLE keeps the button's layout space.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    binding.scrollMoreButton.visibility =
                        if (binding.list.canScrollHorizontally(1)) View.VISIBLE else View.INVISIBLE
                }
            }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Both observers use viewLifecycleOwner, so they are dropped with the view and
            // registered again when it is recreated.
            photoManager.photos.observe(viewLifecycleOwner) { this@PhotosFragment.updatePhotos(it) }

            poi.observe(viewLifecycleOwner) {
                this@PhotosFragment.updateInterface(it?.photos)
            }
        }
    }

    override fun onAddPhotoClick() {
        viewModel.addPhotos()
    }

    override fun onScrollMoreClick() {
        binding.list.smoothAdvance()
    }

    /**
     * A null photos model hides the entire section through the fragment extensions; any non-null
     * model shows it, even one with no photos.
     */
    private fun updateInterface(photos: PhotosModel?) {
        if (photos != null) {
            this.show()
        } else {
            this.hide()
        }
    }

    /**
     * The same value updates the bound header and the adapter list; null clears the list.
     */
    private fun updatePhotos(photos: Photos?) {
        binding.photos = photos
        adapter.data = photos?.list
    }

    /**
     * Public so tests can trigger a selection without a real item click.
     */
    @VisibleForTesting
    fun handlePhotoClick(photo: Photo) {
        viewModel.selectPhoto(photo)
    }
}
