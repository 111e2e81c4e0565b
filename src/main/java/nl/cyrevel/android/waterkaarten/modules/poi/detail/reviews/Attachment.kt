/*
 * A review attachment is either a local file or a remote identifier.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

import java.io.File

sealed class Attachment {
    data class Local(val file: File): Attachment()
    data class Remote(val identifier: String): Attachment()
}
