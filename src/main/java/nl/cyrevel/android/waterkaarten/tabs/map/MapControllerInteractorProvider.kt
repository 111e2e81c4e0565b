package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `MapControllerInteractor` dependency.
 * This class retrieves an instance of `MapControllerInteractor` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class MapControllerInteractorProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * A null qualifier picks the unqualified MapControllerInteractor definition. Each invoke
     * resolves again rather than caching the result, and the caller must cast the Any it returns.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(
                clazz = MapControllerInteractor::class, qualifier = qualifier, parameters = parameters?.let { p -> { p.invoke() } }
            )
    }
}
