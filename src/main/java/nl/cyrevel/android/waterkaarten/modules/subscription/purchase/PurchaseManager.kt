package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface to describe a Purchase Manager
 */
interface PurchaseManager<in T, U, out V> {

    /**
     * Called on startup.
     * Setup the purchase client(s) in here.
     */
    fun onCreate(): Completable

    /**
     * Retrieve the managed products of this purchase manager
     */
    fun getManagedProducts(): V

    /**
     * Handler for undelivered purchases.
     */
    fun handleUndeliveredPurchases(): Completable

    /**
     * Trigger a purchase for the given product
     * @param productInfo Product to buy
     * @param activity Activity used for the purchase flow. Supply the relevant activity in here
     */
    fun buy(productInfo: T, activity: Activity): Completable

    /**
     * Retrieve a list of [PurchaseInfo] that is subscription bound and not yet consumed.
     */
    fun getNonConsumedSubscriptions(): Single<List<PurchaseInfo<U>>>

    /**
     * Consume (spend) a subscription purchase.
     */
    fun consumeSubscription(purchase: PurchaseInfo<U>): Completable

}
