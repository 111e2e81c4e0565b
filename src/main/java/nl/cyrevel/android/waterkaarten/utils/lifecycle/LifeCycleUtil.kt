/*
 * Reports whether a fragment is still attached to an activity and both the fragment's and the
 * activity's lifecycles are at least CREATED.
 */
package nl.cyrevel.android.waterkaarten.utils.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

class LifeCycleUtil {
    companion object {
        fun fragmentIsAlive(fragment: Fragment): Boolean {
            val lifecycle : Lifecycle = fragment.lifecycle
            // A detached fragment returns false here.
            val fragmentActivity : FragmentActivity = fragment.activity ?: return false
            return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && fragmentActivity.lifecycle.currentState.isAtLeast(
                Lifecycle.State.CREATED
            )
        }
    }
}
