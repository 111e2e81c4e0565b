package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Delegate class which provides the [ViewModelStoreOwner] given by the owner producer.
 */
internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Calls the producer again on each invoke; nothing is cached here.
        return ownerProducer()
    }
}
