package nl.cyrevel.android.waterkaarten.modules.poi.models

/**
 ** Depending on the context coordinates need to be returned for water navigation (based on the waterXXX property)
 **/
enum class CoordinateMode {

    ///  Use the unmodified coordinate properties of the Item as map pin position
    Map,

    /// Use the coordinate properties that get the Item as close as possible to the waters edge
    Navigation
}
