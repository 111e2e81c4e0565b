package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `LocationManager` dependency.
 * This class retrieves an instance of `LocationManager` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class LocationManagerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * This is the app's own LocationManager from the manager package, not
     * android.location.LocationManager. The result is returned as Any, and each call performs a
     * fresh Koin lookup.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(
                clazz = LocationManager::class, qualifier = qualifier, parameters = parameters?.let { p -> { p.invoke() } }
            )
    }
}
