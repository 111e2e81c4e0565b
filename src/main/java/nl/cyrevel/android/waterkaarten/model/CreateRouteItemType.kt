/*
 * Lists the kinds of create-route entries, each with its own integer viewType.
 */
package nl.cyrevel.android.waterkaarten.model

enum class CreateRouteItemType(val viewType: Int) {
    Poi(1),
    BoatingMessageWarning(2)
}
