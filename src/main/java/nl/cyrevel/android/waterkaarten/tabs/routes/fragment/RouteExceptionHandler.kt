/*
 * Provides a coroutine exception handler that logs a fixed error message under the tag WKApp and
 * prints the stack trace, registered under whichever context key it is given.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.fragment

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RouteExceptionHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("WKApp", "Unhandled exception")
        exception.printStackTrace()
    }
}
