package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Producer of the `ViewModelStore` associated with a `Fragment`'s `Activity`.
 *
 * This is typically used for sharing `ViewModel` instances between a `Fragment` and its `Activity`.
 * @param fragment The `Fragment` whose `Activity`'s `ViewModelStore` should be retrieved.
 */
class ActivityViewModelsStoreProducer(
    private val fragment: Fragment
): Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached. Call this
     * only after attach, for example lazily on first ViewModel access.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
