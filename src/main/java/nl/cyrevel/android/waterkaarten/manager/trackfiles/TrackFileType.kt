/*
 * Lists the track formats the importer accepts, each with a lowercase extension and a string
 * resource for its label. get matches the extension exactly, so callers lowercase it first, and an
 * unknown extension gives null.
 */
package nl.cyrevel.android.waterkaarten.manager.trackfiles

import nl.cyrevel.android.anwbwaterkaarten.R

enum class TrackFileType (val fileExtension: String, val title: Int) {

    GPX(
        fileExtension = "gpx",
        title = R.string.file_type_gpx,
    ),

    KML(
        fileExtension = "kml",
        title = R.string.file_type_kml,
    ),

    KMZ(
        fileExtension = "kmz",
        title = R.string.file_type_kmz
    );

    companion object {
        fun get(fileExtension: String) : TrackFileType? {
            arrayOf(GPX, KML, KMZ).forEach { type ->
                if (type.fileExtension == fileExtension) {
                    return type
                }
            }
            return null
        }
    }

}
