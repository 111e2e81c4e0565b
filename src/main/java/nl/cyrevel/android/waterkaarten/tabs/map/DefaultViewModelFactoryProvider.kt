/*
 * Supplies the default ViewModelProvider.Factory for a lazily resolved owner, as a function
 * object.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Delegate class which provides the owner's default view model factory, falling back to the
 * Fragment's.
 */
internal class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy resolves the owner on first use only.
        val owner = ownerDelegate.value
        // An owner with no default factory falls back to the Fragment's factory.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
