/*
 * Enumerates seven fixed mooring kinds, from anchor through quay.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

enum class MooringType {
    ANCHOR,
    BUOY,
    DOCK,
    BOLLARD_PILING,
    DOLPHIN,
    JETTY,
    QUAY
}
