package nl.cyrevel.android.waterkaarten.modules.subscription.scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Background work runs on the RxJava io pool, results arrive on the Android main thread.
 */
class SchedulersImpl : Schedulers {

    override fun background(): Scheduler = io.reactivex.schedulers.Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
