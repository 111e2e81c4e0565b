/*
 * Resolves the MapVisibilityManager through Koin when invoked. The lookup goes to the scope
 * belonging to the stored component, so definitions scoped to that component can be found.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MapVisibilityManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<MapVisibilityManager>(0), Function0<MapVisibilityManager> {
    override fun invoke() = callbacks.getKoinScope().get<MapVisibilityManager>(qualifier, parameters)
}
