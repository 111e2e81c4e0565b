package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Producer of the `ViewModelProvider.Factory` associated with a `Fragment`'s `Activity`.
 *
 * This is used for creating `ViewModel` instances in the `Activity` scope.
 * @param fragment The `Fragment` whose `Activity`'s `ViewModelProvider.Factory` should be retrieved.
 */
class ActivityViewModelsFactoryProducer(
    private val fragment: Fragment
): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * The activity's default factory is used, so ViewModels are created the same way the activity
     * creates them. requireActivity() throws IllegalStateException if the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
