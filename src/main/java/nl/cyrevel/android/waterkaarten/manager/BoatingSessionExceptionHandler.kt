/*
 * Catches uncaught exceptions from coroutines whose context carries this element, logging each
 * through Logger under the ERROR tag and printing its stack trace.
 */
package nl.cyrevel.android.waterkaarten.manager

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import nl.cyrevel.android.waterkaarten.utils.Logger

class BoatingSessionExceptionHandler(key: CoroutineContext.Key<*>)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(Logger.Tag.ERROR, exception)
        exception.printStackTrace()
    }
}
