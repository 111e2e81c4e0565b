/*
 * Supplies a TrackFileShareManager by resolving it from the Koin scope of the stored component
 * when invoke is called. The qualifier and parameter factory given at construction apply to every
 * such lookup.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.manager.trackfiles.TrackFileShareManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackFileShareManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<TrackFileShareManager>(0), Function0<TrackFileShareManager> {
    override fun invoke() = callbacks.getKoinScope().get<TrackFileShareManager>(qualifier, parameters)
}
