package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Delegate class which provides the view model creation extras, falling back to the owner's
 * defaults.
 */
internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer result always takes precedence over the owner's defaults.
        extrasProducer?.invoke()?.let { return it }

        val owner = ownerDelegate.value
        // Owners without a default factory get empty extras rather than the Fragment's.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
