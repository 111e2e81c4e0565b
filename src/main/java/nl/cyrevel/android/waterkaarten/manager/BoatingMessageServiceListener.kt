/*
 * Callback invoked after a periodic fetch returns a non-empty message list.
 */
package nl.cyrevel.android.waterkaarten.manager

interface BoatingMessageServiceListener {
    fun boatingMessagesChanged()
}
