/*
 * Checks that a SingleLiveEvent whose value was set before anyone observed hands that value to the
 * first observer only, while the value itself stays readable afterwards.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        /**
         * The registry starts RESUMED, so observe delivers at once without driving lifecycle
         * events.
         */
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun eventIsDeliveredOnceButStaysReadable() {
        val event = SingleLiveEvent<String>()
        val received = mutableListOf<String>()
        event.value = "a"
        event.observe(Owner()) { received += it }
        // A second observer on another active owner must receive nothing.
        event.observe(Owner()) { received += "again $it" }
        assertEquals(listOf("a"), received)
        assertEquals("a", event.value)
    }
}
