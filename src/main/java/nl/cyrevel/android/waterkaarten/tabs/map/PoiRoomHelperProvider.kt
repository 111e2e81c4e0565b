package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Delegate class which resolves a [PoiRoomHelper] from the Koin scope of the given component.
 */
class PoiRoomHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PoiRoomHelper {
    /**
     * Looks up the current Koin scope of the component on every call, so only invoke it once that
     * scope exists.
     */
    override fun invoke(): PoiRoomHelper =
        callbacks.getKoinScope().get(PoiRoomHelper::class, qualifier, parameters)
}
