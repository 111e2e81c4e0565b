/*
 * Wraps a Koin lookup of NetworkManager in a function object, so a caller can resolve it later
 * from the scope of the given Android component.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkManagerProvider(
        private val thisInject: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
): () -> NetworkManager {
    /**
     * Fetches from the scope on every call, passing the stored qualifier and parameters; this
     * class holds no instance itself.
     */
    override fun invoke(): NetworkManager
         = thisInject.getKoinScope().get(qualifier, parameters)
}
