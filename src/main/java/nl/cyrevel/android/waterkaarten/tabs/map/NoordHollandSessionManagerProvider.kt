package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.NoordHollandSessionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `NoordHollandSessionManager` dependency.
 * This class retrieves an instance of `NoordHollandSessionManager` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class NoordHollandSessionManagerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * Resolution runs anew on every invoke, against the scope of callbacks at that moment. A null
     * qualifier selects the unqualified definition, and Koin throws if no definition matches.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(NoordHollandSessionManager::class, qualifier, parameters?.let { p -> { p.invoke() } })
    }
}
