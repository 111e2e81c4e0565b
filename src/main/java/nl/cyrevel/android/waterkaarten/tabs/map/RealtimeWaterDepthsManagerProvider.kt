package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.captainai.manager.RealtimeWaterDepthsManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the RealtimeWaterDepthsManager dependency.
 * This class retrieves an instance of RealtimeWaterDepthsManager from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class RealtimeWaterDepthsManagerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * The instance is resolved lazily from the scope of callbacks. A null qualifier selects the
     * unqualified RealtimeWaterDepthsManager definition, and a missing one makes Koin throw at
     * invoke time, not construction.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(
                clazz = RealtimeWaterDepthsManager::class, qualifier = qualifier, parameters = parameters?.let { p -> { p.invoke() } }
            )
    }
}
