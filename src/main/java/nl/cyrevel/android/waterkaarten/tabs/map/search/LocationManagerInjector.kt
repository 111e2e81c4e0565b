/*
 * Defers obtaining the LocationManager until invoke, then resolves it from the Koin scope of the
 * stored component using the optional qualifier and parameters.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LocationManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<LocationManager>(0), Function0<LocationManager> {
    /**
     * Null parameters means that no injection parameters are passed.
     */
    override fun invoke() = callbacks.getKoinScope().get<LocationManager>(qualifier, parameters)
}
