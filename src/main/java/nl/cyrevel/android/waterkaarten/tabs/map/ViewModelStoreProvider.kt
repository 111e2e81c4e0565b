package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Delegate class which provides the [ViewModelStore] of the lazily resolved owner.
 */
internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading the lazy value resolves the owner on first use; later calls reuse that owner.
        return ownerDelegate.value.viewModelStore
    }
}
