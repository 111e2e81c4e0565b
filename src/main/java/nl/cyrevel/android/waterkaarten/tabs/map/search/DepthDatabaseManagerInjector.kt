/*
 * Looks up a DepthDatabaseManager in the Koin scope of the held component when invoked.
 * Constructing the injector only stores its three arguments, so Koin is not touched until invoke
 * runs.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.DepthDatabaseManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DepthDatabaseManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<DepthDatabaseManager>(0), Function0<DepthDatabaseManager> {
    override fun invoke() = callbacks.getKoinScope().get<DepthDatabaseManager>(qualifier, parameters)
}
