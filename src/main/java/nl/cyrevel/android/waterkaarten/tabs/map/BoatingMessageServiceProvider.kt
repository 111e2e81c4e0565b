package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.BoatingMessageService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `BoatingMessageService` dependency.
 * This class retrieves an instance of `BoatingMessageService` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class BoatingMessageServiceProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * Construction touches no Koin state and the lookup happens only when invoked. A missing
     * BoatingMessageService definition under the given qualifier makes Koin throw.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(
                clazz = BoatingMessageService::class, qualifier = qualifier, parameters = parameters?.let { p -> { p.invoke() } }
            )
    }
}
