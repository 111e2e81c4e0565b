/*
 * Upload input for postPhoto: uploader email, optional photo name, image file.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api

import java.io.File

data class ApiUserPhoto(
        val email: String,
        val name: String?,
        val file: File
)
