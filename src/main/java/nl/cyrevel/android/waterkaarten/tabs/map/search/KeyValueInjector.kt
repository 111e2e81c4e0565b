/*
 * Fetches KeyValue storage from the Koin scope of the stored component whenever invoke is called.
 * The qualifier can select among several KeyValue definitions, and the parameter factory, if
 * given, is handed to Koin on each lookup.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KeyValueInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<KeyValue>(0), Function0<KeyValue> {
    override fun invoke() = callbacks.getKoinScope().get<KeyValue>(qualifier, parameters)
}
