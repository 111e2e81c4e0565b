package nl.cyrevel.android.waterkaarten.api

/**
 * Mimics DispatchGroup in the iOS framework: runs a callback once all entered jobs have left.
 */
class DispatchGroup {

    /**
     * Jobs still running. It goes negative if leave is called more often than enter.
     */
    private var count = 0
    private var runnable: (() -> Unit)? = null

    /** Notifies the group that one particular job has entered its executional state. */
    @Synchronized
    fun enter() {
        count++
    }

    /** Notifies the group that one particular job has left its executional state. */
    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }

    /** Reports the runnable that shall be called after all groups have left. */
    @Synchronized
    fun notify(r: (() -> Unit)) {
        // Calling this while no jobs are running invokes the callback immediately.
        runnable = r
        notifyGroup()
    }

    /** Calls the attached runnable (if any) if the group has no members in execution. */
    private fun notifyGroup() {
        // The callback stays attached, so every later leave that brings the count to zero or below
        // calls it again.
        if (count <= 0) runnable?.invoke()
    }

}
