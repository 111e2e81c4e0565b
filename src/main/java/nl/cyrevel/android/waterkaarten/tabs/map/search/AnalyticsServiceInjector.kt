/*
 * Resolves an AnalyticsService from Koin when invoked, using the scope that getKoinScope gives for
 * the stored component, so the lookup runs at call time rather than at construction.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<AnalyticsService>(0), Function0<AnalyticsService> {
    override fun invoke() = callbacks.getKoinScope().get<AnalyticsService>(qualifier, parameters)
}
