/*
 * Resolves a RouteService from the Koin scope of the given component each time it is invoked,
 * passing the stored qualifier and optional parameters through to Koin.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.RouteService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RouteServiceProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * Returns Any, so callers must cast the result to RouteService.
     */
    override fun invoke(): Any {
        // A null parameters producer stays null; otherwise it is wrapped so it runs only when Koin
        // resolves the instance.
        return callbacks.getKoinScope().get(
                clazz = RouteService::class, qualifier = qualifier, parameters = parameters?.let { p -> { p.invoke() } }
            )
    }
}
