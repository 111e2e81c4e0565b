/*
 * Route modes, with three values declared in this order: record, custom and save.
 */
package nl.cyrevel.android.waterkaarten.model

enum class RouteMode {
    RECORD, CUSTOM, SAVE
}
