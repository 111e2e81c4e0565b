/*
 * Holds a file's optional name, its bytes and a type string, all in mutable fields.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

class FileDataPart(
    var fileName: String?,
    var data: ByteArray,
    var type: String
)
