/*
 * Pairs a user id with the image file to upload.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api

import java.io.File

data class ApiUserPhoto(
    val userId: String,
    val file: File
)
