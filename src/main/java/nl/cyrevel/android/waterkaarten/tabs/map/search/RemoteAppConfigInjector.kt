/*
 * Resolves RemoteAppConfig from Koin on demand. Invoke takes the stored component's scope and
 * requests the type with the held qualifier and parameters; Koin raises its error if nothing is
 * defined.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RemoteAppConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<RemoteAppConfig>(0), Function0<RemoteAppConfig> {
    override fun invoke() = callbacks.getKoinScope().get<RemoteAppConfig>(qualifier, parameters)
}
