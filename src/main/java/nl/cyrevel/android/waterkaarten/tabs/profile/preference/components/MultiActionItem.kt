/*
 * Holds one row's label, drawable resource id and the action run on tap.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

data class MultiActionItem(
	val title: String,
	val image: Int,
	val action: () -> Unit
)
