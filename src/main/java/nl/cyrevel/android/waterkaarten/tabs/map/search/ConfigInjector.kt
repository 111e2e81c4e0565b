/*
 * Resolves the app's Config from the Koin scope of the stored component each time invoke runs,
 * passing the optional qualifier and parameter factory through unchanged.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.config.Config
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Config>(0), Function0<Config> {
    /**
     * A null qualifier picks the unqualified Config definition.
     */
    override fun invoke() = callbacks.getKoinScope().get<Config>(qualifier, parameters)
}
