/*
 * Callbacks that report a MapAreaDownload's progress, completion, absence or failure with a
 * reason.
 */
package nl.cyrevel.android.waterkaarten.manager

interface PartialDownloadsListener {

    fun downloadProgress(update: MapAreaDownload, progress: Double)

    fun downloadCompleted(update: MapAreaDownload)

    fun downloadNotPresent(update: MapAreaDownload)

    fun downloadFailed(update:MapAreaDownload, reason: String)

}
