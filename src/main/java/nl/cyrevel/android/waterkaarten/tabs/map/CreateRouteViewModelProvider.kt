/*
 * Builds a CreateRouteViewModel on demand through Koin, so it can serve as a lazy view model
 * delegate. Each call asks the owner producer for its store, picks the creation extras, and
 * resolves the view model in the Fragment's Koin scope with the given qualifier and parameters.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import nl.cyrevel.android.waterkaarten.tabs.map.createroute.CreateRouteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Delegate class which resolves a [CreateRouteViewModel] from the Fragment's Koin scope, stored in
 * the [ViewModelStoreOwner] given by the owner producer.
 */
class CreateRouteViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> CreateRouteViewModel {
    override fun invoke(): CreateRouteViewModel {
        // The owner producer is called on every invoke, so the store can belong to any
        // ViewModelStoreOwner, not only this Fragment.
        val viewModelStore = ownerProducer().viewModelStore
        // With no extras producer, the Fragment's own default extras are used.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            CreateRouteViewModel::class,
            viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = (fragment as ComponentCallbacks).getKoinScope(),
            parameters = parameters
        )
    }
}
