/*
 * Looks up the PoiRoomHelper in the Koin scope of the given component at invoke time. The stored
 * qualifier and parameter factory are reused on every call, so repeated invokes make identical
 * lookups.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PoiRoomHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<PoiRoomHelper>(0), Function0<PoiRoomHelper> {
    override fun invoke() = callbacks.getKoinScope().get<PoiRoomHelper>(qualifier, parameters)
}
