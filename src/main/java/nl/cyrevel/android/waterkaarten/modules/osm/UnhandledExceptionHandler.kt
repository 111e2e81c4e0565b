/*
 * For exceptions that reach this coroutine exception handler, it logs a fixed error line and
 * prints the stack trace.
 */
package nl.cyrevel.android.waterkaarten.modules.osm

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UnhandledExceptionHandler( // Logs uncaught coroutine exceptions instead of letting them crash the app
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * The context is ignored, and the exception details appear only in the printStackTrace output,
     * not in the tagged log line.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("WKApp", "Unhandled exception")
        exception.printStackTrace()
    }
}
