/*
 * Resolves the TrackManager from the stored component's Koin scope on each invoke, with the
 * optional qualifier and parameters. Construction only keeps references, so no lookup happens
 * before invoke.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<TrackManager>(0), Function0<TrackManager> {
    override fun invoke() = callbacks.getKoinScope().get<TrackManager>(qualifier, parameters)
}
