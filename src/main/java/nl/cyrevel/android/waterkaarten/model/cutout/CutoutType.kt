/*
 * Selects which mask layout CutoutHighlightView inflates and whether it gets cutouts.
 */
package nl.cyrevel.android.waterkaarten.model.cutout

enum class CutoutType{
    SearchHasMoved,
    ProfileHasMoved,
    PlanRouteHasMoved,
    DarkBackground,
    RoutesHasMoved
}
