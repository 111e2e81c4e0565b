/*
 * Checks that a data-binding Impl shows its LiveData variable and follows it when the value
 * changes. The test sets up a LifecycleOwner in RESUMED so the binding observes the LiveData. It
 * binds an initial state, then changes the value and lets the main looper run the rebinding.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManager.PhotosState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A given data-binding Impl shows its LiveData variable and follows it when it changes. */
@RunWith(RobolectricTestRunner::class)
class PhotosBindingTest {

    @Test
    fun statusTextFollowsTheStateLiveData() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = FragmentPoiDetailPhotosBinding.inflate(LayoutInflater.from(context))
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // Observers only receive LiveData values while the owner is at least STARTED, so without
        // this the second assertion would never see Error.
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Idle with every item loaded and nothing found is expected to show the empty-section
        // text.
        val state = MutableLiveData<PhotosState>(PhotosState.Idle(allLoaded = true, isEmpty = true))
        binding.lifecycleOwner = owner
        binding.state = state
        binding.executePendingBindings()
        assertEquals(context.getString(R.string.poi_section_empty), binding.statusTextView.text.toString())

        state.value = PhotosState.Error
        // The rebinding after a LiveData change is scheduled rather than run at once, and idling
        // the main looper runs it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.poi_section_load_error), binding.statusTextView.text.toString())
    }
}
