package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper class for `Function1<T, Unit>` objects that implements the [Observer] interface.
 * @param function The function to delegate to when the value changes.
 */
internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Two adapters are equal when they wrap equal functions.
     * @param other The object to compare with.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Returns the wrapped function.
     * @return The wrapped function.
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Calculates the hash code for this object based on its function delegate.
     * @return The hash code of the function delegate.
     */
    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

    /**
     * Called when the value of the LiveData changes.
     * This method triggers the execution of the wrapped function.
     * @param t The new value of the LiveData, which can be null.
     */
    override fun onChanged(t: Any?) {
        // Null values are passed to the wrapped function unchanged, so it must accept null.
        // Because equals and hashCode depend only on the wrapped function, two adapters around the
        // same function count as one observer.
        function.invoke(t)
    }
}
