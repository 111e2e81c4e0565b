/*
 * Callback contract for photo actions; no method takes arguments or returns a value.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos

interface PhotoClickListener {
    fun onSubmitPhotosClick()
    fun onTakePhotoClick()
    fun onAddPhotoClick()
    fun onCloseClick()
    fun onRemovePhotoClick()
}
