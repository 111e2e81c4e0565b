package nl.cyrevel.android.waterkaarten.modules.subscription.scheduling

import io.reactivex.Scheduler

/**
 * The schedulers purchase work subscribes and observes on.
 */
interface Schedulers {

    fun background(): Scheduler

    fun ui(): Scheduler
}
