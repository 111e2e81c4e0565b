/*
 * Resolves RouteSyncService from the Koin scope of the stored component when invoked. The optional
 * qualifier and parameter factory are passed through to Koin's get unchanged.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RouteSyncService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RouteSyncServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<RouteSyncService>(0), Function0<RouteSyncService> {
    override fun invoke() = callbacks.getKoinScope().get<RouteSyncService>(qualifier, parameters)
}
