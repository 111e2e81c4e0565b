/*
 * Obtains the RouteRoomHelper from the Koin scope of the held ComponentCallbacks whenever invoke
 * runs. Nothing is cached here, so whether the same instance returns depends on how the definition
 * is declared in Koin.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RouteRoomHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<RouteRoomHelper>(0), Function0<RouteRoomHelper> {
    override fun invoke() = callbacks.getKoinScope().get<RouteRoomHelper>(qualifier, parameters)
}
