/*
 * The two styles a dialog can take: standard or discount.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.update

enum class StyleDialogState {
    STANDARD,

    DISCOUNT
}
