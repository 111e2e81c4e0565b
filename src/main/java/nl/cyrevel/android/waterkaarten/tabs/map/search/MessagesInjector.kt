/*
 * Returns the Messages instance from the Koin scope tied to the held component. It is looked up
 * again on every invoke, using the optional qualifier and parameter factory.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.search

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MessagesInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Messages>(0), Function0<Messages> {
    override fun invoke() = callbacks.getKoinScope().get<Messages>(qualifier, parameters)
}
