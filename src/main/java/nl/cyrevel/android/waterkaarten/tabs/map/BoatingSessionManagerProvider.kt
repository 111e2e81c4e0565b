package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.BoatingSessionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `BoatingSessionManager` dependency.
 * This class retrieves an instance of `BoatingSessionManager` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class BoatingSessionManagerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * The result is Any, so callers must cast it to BoatingSessionManager. Whether each call
     * yields a new instance depends on how the definition is declared in the Koin module.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(BoatingSessionManager::class, qualifier, parameters?.let { p -> { p.invoke() } })
    }
}
