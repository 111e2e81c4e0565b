package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

/**
 * Click callbacks for closing, handling the review photo, submitting and dismissing the keyboard.
 */
interface ReviewClickListener {
    fun onCloseClick()
    fun onAddPhotoClick()
    fun onTakePhotoClick()
    fun onRemovePhotoClick()
    fun onSubmitReviewClick()
    fun onKeyboardDismissClick()
}
