package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the RouteRoomHelper dependency.
 * This class retrieves an instance of RouteRoomHelper from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class RouteRoomHelperProvider2(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * This resolves the same RouteRoomHelper type as RouteRoomHelperProvider, so with an equal
     * qualifier and scope both draw on one definition. Koin throws if none matches.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(
                clazz = RouteRoomHelper::class, qualifier = qualifier, parameters = parameters?.let { p -> { p.invoke() } }
            )
    }
}
