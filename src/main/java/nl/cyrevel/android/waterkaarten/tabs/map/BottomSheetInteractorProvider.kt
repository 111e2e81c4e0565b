package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the `BottomSheetInteractor` dependency.
 * This class retrieves an instance of `BottomSheetInteractor` from the Koin scope,
 * using the provided qualifier and parameters.
 * @param[callbacks] The component whose Koin scope is used.
 * @param[qualifier] The qualifier for the dependency.
 * @param[parameters] The optional parameters holder.
 */
class BottomSheetInteractorProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?
): Lambda<Any>(0), Function0<Any> {
    /**
     * The same qualifier and parameters are used on every call. The result is typed Any, so
     * callers cast it to BottomSheetInteractor. Koin throws when no definition matches.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(BottomSheetInteractor::class, qualifier, parameters?.let { p -> { p.invoke() } })
    }
}
