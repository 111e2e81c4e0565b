/*
 * Hands out the UnitsService by asking the Koin scope of the held component at invoke time and
 * forwarding the qualifier and parameter factory. A missing definition makes Koin throw.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UnitsServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<UnitsService>(0), Function0<UnitsService> {
    override fun invoke() = callbacks.getKoinScope().get<UnitsService>(qualifier, parameters)
}
