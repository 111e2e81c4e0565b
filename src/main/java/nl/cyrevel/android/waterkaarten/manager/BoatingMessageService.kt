/*
 * Declares a boating-message source that is started, lets listeners register and unregister, and
 * supplies the current messages from a suspending call.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage

/**
 * getMessages suspends until messages are returned.
 */
interface BoatingMessageService {
    fun start()

    fun addListener(listener: BoatingMessageServiceListener)

    fun removeListener(listener: BoatingMessageServiceListener)

    suspend fun getMessages(): List<BoatingMessage>
}
