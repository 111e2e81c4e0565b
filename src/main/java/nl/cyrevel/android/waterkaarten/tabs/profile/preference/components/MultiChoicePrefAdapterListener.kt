/*
 * Callback the adapter invokes after a tap stores or triggers a selection.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

interface MultiChoicePrefAdapterListener {

    fun onChanged()
}
