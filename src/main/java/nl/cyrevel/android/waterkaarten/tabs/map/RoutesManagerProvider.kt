package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Delegate class which resolves a [RoutesManager] from the Koin scope of the given component.
 */
class RoutesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RoutesManager {
    /**
     * Looks up the current Koin scope of the component on every call, so only invoke it once that
     * scope exists.
     */
    override fun invoke(): RoutesManager =
        callbacks.getKoinScope().get(RoutesManager::class, qualifier, parameters)
}
