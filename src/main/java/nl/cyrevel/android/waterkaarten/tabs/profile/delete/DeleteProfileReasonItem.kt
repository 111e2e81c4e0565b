/*
 * Pairs a reason with a changeable selection flag.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.delete

data class DeleteProfileReasonItem(val deleteReason: DeleteReason) {
  /**
   * Declared outside the constructor, so equals and hashCode ignore it.
   */
  var selected = false
}
