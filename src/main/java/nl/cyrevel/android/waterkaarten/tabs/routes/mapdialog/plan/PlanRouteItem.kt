/*
 * Holds one plan-route card: its texts, colour resource ids and the click callbacks the adapter
 * runs.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.mapdialog.plan

data class PlanRouteItem(
    val id: Int,
    val title: String,
    val desc: String,
    val buttonTitle: String,
    val backgroundColor: Int,
    val titleColor: Int,
    val descColor: Int,
    val buttonBackgroundColor: Int,
    val buttonTextColor: Int,
    val hasCloseButton: Boolean,
    val buttonAction: () -> Unit,
    val closeButtonAction: () -> Unit
)
