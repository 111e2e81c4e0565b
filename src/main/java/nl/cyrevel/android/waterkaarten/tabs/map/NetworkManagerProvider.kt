package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `NetworkManager` dependency.
 * This class retrieves an instance of `NetworkManager` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class NetworkManagerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * Construction does not touch Koin, so the lookup is deferred until invoke. The result is Any
     * and must be cast to NetworkManager.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(NetworkManager::class, qualifier, parameters?.let { p -> { p.invoke() } })
    }
}
