package nl.cyrevel.android.waterkaarten.tabs.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Producer of the `CreationExtras` for creating `ViewModel` instances
 * in the `Activity` associated with a `Fragment`.
 * @param extrasProducer An optional lambda that provides custom `CreationExtras`. If it is null or returns null, the default extras of the `Activity` are used.
 * @param fragment The `Fragment` whose `Activity`'s `CreationExtras` should be retrieved.
 */
class ActivityViewModelsExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment
): Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * A non-null result from extrasProducer wins and the activity is not touched. Only the
     * fallback calls requireActivity(), which throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
