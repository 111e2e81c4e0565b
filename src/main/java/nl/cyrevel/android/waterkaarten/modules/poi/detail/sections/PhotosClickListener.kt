/*
 * Callbacks for the photo section's scroll-more and add-photo actions.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

interface PhotosClickListener {
    fun onScrollMoreClick()
    fun onAddPhotoClick()
}
