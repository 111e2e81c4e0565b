/*
 * Wraps the Google Play billing client in RxJava types to sell one-time in-app products, submit
 * each purchase through the Api and then consume it. onCreate opens the billing connection and
 * afterwards retries owned purchases that are still unconsumed, while getManagedProducts loads the
 * product details that buy needs. buy stores a result handler and launches the Play purchase
 * screen; the client's listener later routes the outcome through setupListener and
 * purchasesUpdated into that handler. A success goes to handleNewPurchase, which submits the
 * purchase and only after that consumes it. All these paths share the single billing client and
 * the buyResultHandler field.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.google

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.manager.ServicesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsEvents
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.Canceled
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.Error
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseInfo
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseManager
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseResult
import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.Success
import nl.cyrevel.android.waterkaarten.modules.subscription.scheduling.Schedulers
import nl.cyrevel.android.waterkaarten.utils.constants.Constants

/**
 * Implements PurchaseManager for Play, with ProductDetails as the product type and Purchase as the
 * purchase type, and returns the product list as a Single.
 */
class GooglePlayPurchaseManagerImpl(
        val context: Context,
        val analytics: AnalyticsService,
        private val api: Api,
        private val schedulers: Schedulers,
        private val servicesManager: ServicesManager
) : PurchaseManager<ProductDetails, Purchase, Single<List<ProductDetails>>> {
    companion object{
        /**
         * Preference key under which consumeSubscription writes a boolean into the default shared
         * preferences.
         */
        const val SUBSCRIPTION_FAILED_TO_CONSUME_PURCHASE = "subscription_failed_to_consume_purchase"

    }
    /**
     * Receives every purchase outcome that purchasesUpdated reports. Each buy call replaces it,
     * and setupListener assigns a fallback only while it was never set, so purchasesUpdated never
     * reads it uninitialised.
     */
    private lateinit var buyResultHandler: (PurchaseResult) -> Unit
    /**
     * Holds the subscription to the undelivered-purchase pass that onCreate starts.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Built in the constructor, so the context must be usable at construction. The listener
     * receives the results of launchBillingFlow, and enablePendingPurchases allows purchases that
     * are not yet paid to be reported.
     */
    private val billing: BillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult, purchases -> setupListener(billingResult, purchases) }
            .build()

    private fun setupListener(billingResult: BillingResult, purchases: List<Purchase>?){
        // Fallback handler for purchase updates that arrive before buy() has set one
        if (!this::buyResultHandler.isInitialized) {
            buyResultHandler =  { result ->
                when (result) {
                    is Success -> handleNewPurchase(result.purchase)
                    is Canceled -> Completable.complete()
                    is Error -> Completable.error(result.e)
                }
            }
        }
        // A null purchase list stays null, which purchasesUpdated treats as a failure even when
        // the code is OK.
        purchasesUpdated(billingResult.responseCode, purchases?.toMutableList())
    }



    /**
     * The token is read when this method is called, but consumeAsync only runs once the returned
     * Completable is subscribed.
     */
    override fun consumeSubscription(purchase: PurchaseInfo<Purchase>): Completable {
        val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseInfo(servicesManager).purchaseToken)
                .build()

        return Completable.create {
            billing.consumeAsync(consumeParams) { billingResult, _ ->
                with(billingResult.responseCode) {
                    // OK completes the stream. Any other code is logged with its number and
                    // emitted as a GooglePlayError carrying that code.
                    if (this == BillingClient.BillingResponseCode.OK) {
                        it.onComplete()
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SUBSCRIPTION_FAILED_TO_CONSUME_PURCHASE,true).apply()
                    } else {
                        analytics.log(AnalyticsEvents.EVENT_SUBSCRIPTIONSCREEN_FAILED_TO_CONSUME_PURCHASE, mapOf(AnalyticsEvents.RESPONSE_CODE to this.toString()))
                        it.onError(GooglePlayError("Billing: Unable to consume purchase", this))
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SUBSCRIPTION_FAILED_TO_CONSUME_PURCHASE,true).apply()
                    }
                }
            }
        }
    }

    /**
     * Completes when setup reports OK; otherwise it logs the code and fails.
     */
    override fun onCreate(): Completable {

        return Completable.create {
            billing.startConnection(object : BillingClientStateListener {
                // Nothing is done on disconnect. getManagedProducts checks isReady and reconnects
                // on its own.
                override fun onBillingServiceDisconnected() {

                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    with(billingResult.responseCode) {
                        if (this == BillingClient.BillingResponseCode.OK) {
                            it.onComplete()
                        } else {
                            analytics.log(AnalyticsEvents.BILLING_INIT_ERROR, mapOf(AnalyticsEvents.RESPONSE_CODE to this.toString()))
                            it.onError(GooglePlayError("Billing: Unable to init billing", this))
                        }
                    }

                    // Runs whenever setup finishes, whatever the response code, because it sits
                    // outside the if/else. It retries purchases left unconsumed, for example when
                    // an earlier API submission failed before consumption.
                    compositeDisposable.add(handleUndeliveredPurchases().subscribeOn(schedulers.background())
                            .observeOn(schedulers.ui()).subscribe({Log.d("WKApp", "Billing: Undelivered purchases completed")},
                                    {throwable -> Log.d("WKApp", "Billing: Undelivered purchases had error: ", throwable) }))
                }
            })
        }

    }

    override fun getNonConsumedSubscriptions(): Single<List<PurchaseInfo<Purchase>>> {
        return Single.create {
            // Only INAPP products are queried, the same type that getManagedProducts requests.
            val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billing.queryPurchasesAsync(params){ billingResult, purchases->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK && purchases.isEmpty()) {
                        analytics.log(AnalyticsEvents.OLD_PURCHASES_QUERY_ERROR, mapOf(AnalyticsEvents.RESPONSE_CODE to billingResult.responseCode.toString()))
                        it.onError(GooglePlayError("Unable to load non consumed purchases", billingResult.responseCode))
                    } else {
                        val purchaseInfo = arrayListOf<PurchaseInfo<Purchase>>()
                        if (purchases.isNotEmpty()) {
                            // Only PURCHASED entries are kept, so pending purchases are left for a
                            // later pass. For example, one purchased and one pending purchase
                            // yield a list of one.
                            purchases.filter {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED }
                                .forEach {purchase ->
                                purchaseInfo.add(PurchaseInfo(purchase))
                            }
                    }
                    it.onSuccess(purchaseInfo)
                }
            }
        }
    }

     override fun getManagedProducts(): Single<List<ProductDetails>> {
        return Single.create {
            val purchasables = ArrayList<QueryProductDetailsParams.Product>()
            val productDetailsParams =  QueryProductDetailsParams.newBuilder()
            // Each entry is appended to a fixed prefix, so an entry "x" becomes
            // "nl.cyrevel.android.waterkaarten.consumable.x". All are INAPP, the same type that
            // getNonConsumedSubscriptions queries.
            for (it in Constants.IAP_PRODUCT_ID_TYPES) {
                purchasables.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("nl.cyrevel.android.waterkaarten.consumable.$it")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build())
            }
            productDetailsParams.setProductList(purchasables)

            // When the client is already connected, the query runs at once; otherwise a connection
            // is opened first and the query runs from its setup callback.
            if (billing.isReady) {

                billing.queryProductDetailsAsync(productDetailsParams.build()){ billingResult, purchases ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        it.onSuccess(purchases)
                    } else {
                        analytics.log(AnalyticsEvents.SUBSCRIPTIONS_LOADING_ERROR, mapOf(AnalyticsEvents.RESPONSE_CODE to billingResult.responseCode.toString()))
                        it.onError(GooglePlayError("Unable to load purchases", billingResult.responseCode))
                    }
                }
            } else {
                billing.startConnection(object: BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {

                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            billing.queryProductDetailsAsync(productDetailsParams.build()) { billingResult1, purchases ->
                                if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                                    it.onSuccess(purchases)
                                } else {
                                    analytics.log(AnalyticsEvents.SUBSCRIPTIONS_LOADING_ERROR, mapOf(AnalyticsEvents.RESPONSE_CODE to billingResult1.responseCode.toString()))
                                    it.onError(GooglePlayError("Unable to load purchases", billingResult1.responseCode))
                                }
                            }
                        } else {
                            // A setup failure on this path fails the Single without logging an
                            // analytics event, unlike onCreate.
                            it.onError(GooglePlayError("Billing: Unable to init billing", billingResult.responseCode))
                        }
                    }

                })
            }
        }
    }

    override fun buy(productInfo: ProductDetails, activity: Activity): Completable {

        val single: Single<PurchaseResult> = Single.create {

            // Overwrites any earlier handler, so only the latest buy call receives updates. The
            // isDisposed check keeps an update that arrives after this Single has finished or been
            // unsubscribed from being emitted.
            buyResultHandler = {result ->
                if(!it.isDisposed) {
                    it.onSuccess(result)
                }
            }

            val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productInfo)
                                .build()
                        )
                    )
                    .build()


            // The outcome does not come back from this call; it arrives later through the listener
            // given to the billing client.
            billing.launchBillingFlow(activity, flowParams)

        }

        // Maps the outcome to the returned Completable. A success submits and consumes the
        // purchase, a cancel completes normally, and an error fails with the wrapped
        // GooglePlayError.
        val completable: Completable = single.flatMapCompletable {
            when (it) {
                is Success -> handleNewPurchase(it.purchase)
                is Canceled -> Completable.complete()
                is Error -> Completable.error(it.e)
            }
        }.doOnError { Log.d("WKApp", "Failure during purchase: ", it) }

        // The Single body, which launches the flow, is subscribed on the background scheduler, and
        // results are delivered on the UI scheduler.
        return completable.subscribeOn(schedulers.background()).observeOn(schedulers.ui())
    }

    private fun handleNewPurchase(purchase: Purchase): Completable {
        // The success event is logged as soon as this method is called, before the submission
        // runs.
        Analytics.inst().log(AnalyticsKey.ProfilePurchaseSuccess)
        val transaction = api.submitPurchase(purchase)

        // Consumption waits for submitPurchase to succeed. If the submission fails, the purchase
        // stays owned and unconsumed, so handleUndeliveredPurchases picks it up on a later
        // onCreate.
        return transaction.flatMapCompletable {
            consumeSubscription(PurchaseInfo(purchase))
        }.subscribeOn(schedulers.background()).observeOn(schedulers.ui())
    }

    override fun handleUndeliveredPurchases(): Completable {

        val purchases = getNonConsumedSubscriptions()

        return purchases.flatMapCompletable {
                if (it.isNotEmpty()) {
                    // Builds one submission per stored purchase; none of them runs until the
                    // concatenation below is subscribed.
                    val transactions = it.map { purchase ->
                        api.submitPurchase(purchase.getPurchaseInfo(servicesManager))
                    }
                    // concat subscribes to the submissions one after another in list order, and an
                    // error stops the remaining ones. Each purchase that submitPurchase emits is
                    // then consumed.
                    val transaction = Single.concat(transactions)
                    transaction.flatMapCompletable { purchase ->
                        consumeSubscription(PurchaseInfo(purchase))
                    }.subscribeOn(schedulers.background()).observeOn(schedulers.ui())

                } else {
                    // No unconsumed purchases means nothing to submit, so the pass completes at
                    // once.
                    Completable.complete()
                }
            }.subscribeOn(schedulers.background()).observeOn(schedulers.ui())

    }

    private fun purchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {

        when {
            // OK with a list forwards only its first purchase. USER_CANCELED becomes Canceled.
            // Every other case, including OK with a null list, is logged with the code and becomes
            // an Error.
            responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> buyResultHandler.invoke(Success(purchases[0]))
            responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> buyResultHandler.invoke(Canceled())
            else -> {
                analytics.log(AnalyticsEvents.PURCHASE_UPDATE_ERROR, mapOf(AnalyticsEvents.RESPONSE_CODE to responseCode.toString()))
                buyResultHandler.invoke(Error(GooglePlayError("Purchase update error", responseCode)))
            }
        }
    }
}
