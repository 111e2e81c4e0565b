/*
 * Adapts a plain Kotlin function into a LiveData Observer. Equality and hashing follow the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer wrapper so we can pass a function to an observer
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Any Observer that also exposes the same function delegate is equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
