/*
 * Constants for POI photos: a size limit of 3 × 1024 × 1024 bytes and the JPEG compression format.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail

import android.graphics.Bitmap

class PoiDetailParameters {
    companion object {
        const val PHOTO_MAX_FILE_SIZE: Long = 3 * 1024 * 1024 //3MB
        val PHOTO_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    }
}
