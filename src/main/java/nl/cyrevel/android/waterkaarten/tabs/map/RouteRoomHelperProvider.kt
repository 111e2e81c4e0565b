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
class RouteRoomHelperProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * When given, the parameters lambda is passed to Koin as is; null means no injected
     * parameters. A missing RouteRoomHelper definition makes Koin throw here.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(RouteRoomHelper::class, qualifier, parameters?.let { p -> { p.invoke() } })
    }
}
