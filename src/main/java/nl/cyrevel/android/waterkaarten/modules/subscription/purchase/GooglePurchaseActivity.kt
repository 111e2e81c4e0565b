/*
 * Activity that lists Google Play one-time products as purchase options and starts a purchase for
 * the option picked. readPurchases fetches products on the io scheduler and handles them on the
 * main thread. It matches each wanted PurchaseType to a product, turns the matches into
 * PurchaseDetail items, builds the adapter and then calls afterPurchasesRead. getPurchaseDetail
 * turns micro-unit prices into display strings. startPurchase runs the buy flow and, on success,
 * calls checkSubscriptionOnSuccess. All subscriptions go into compositeDisposable, which is shared
 * with the base activity.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nl.cyrevel.android.waterkaarten.manager.ServicesManager
import nl.cyrevel.android.waterkaarten.modules.subscription.google.GooglePlayPurchaseManagerImpl
import org.koin.android.ext.android.inject

class GooglePurchaseActivity : PurchaseActivity<ProductDetails>() {

    /**
     * Injected through the generic interface, but both read paths cast it to
     * GooglePlayPurchaseManagerImpl, so any other bound implementation fails with
     * ClassCastException.
     */
    private val purchasesManager: PurchaseManager<ProductDetails, Purchase, Single<List<ProductDetails>>> by inject()
    private lateinit var purchasesModel: GooglePlayPurchaseManagerImpl
    private val servicesManager: ServicesManager by inject()

    override fun initialPurchaseRead() {
        purchasesModel = purchasesManager as GooglePlayPurchaseManagerImpl
        readPurchases(false)
    }

    override fun readPurchases(isReload: Boolean) {
        // readPurchases can run before initialPurchaseRead has set the lateinit field; reading it
        // unset would throw UninitializedPropertyAccessException.
        if (!::purchasesModel.isInitialized) {
            purchasesModel = purchasesManager as GooglePlayPurchaseManagerImpl
        }
        compositeDisposable.addAll(
            purchasesModel.getManagedProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The matching hideProgress call is at the start of the success callback.
                    this.messages.showProgress(this)
                }
                .subscribe(
                    { products ->

                        messages.hideProgress()
                        val purchases = mutableListOf<PurchaseDetail<ProductDetails>>()

                        val identifiers = this.identifiersToFetch()

                        // These two variables carry state across loop iterations, so the order of
                        // identifiers matters: MONTH must come earlier to supply a month price,
                        // and YEAR must precede YEAR_SALE to be paired with it.
                        var monthProduct: ProductDetails? = null
                        var yearProduct: ProductDetails? = null
                        for (identifier in identifiers) {
                            val foundProduct =
                                products.firstOrNull {
                                    // A product's id is mapped through getProductTypeFromId and
                                    // PurchaseType.fromString. Only the first matching product
                                    // counts for each identifier, and products that match no
                                    // identifier are ignored.
                                    identifier ==
                                        PurchaseType.fromString(
                                            getProductTypeFromId(
                                                it.productId,
                                            ),
                                        )
                                }
                            // Identifiers with no matching product add nothing to the list.
                            if (foundProduct != null) {

                                if (identifier == PurchaseType.MONTH) {
                                    monthProduct = foundProduct
                                }
                                // When YEAR_SALE is requested, the plain YEAR product is not
                                // listed itself but kept as the sale's reference price. For
                                // [MONTH, YEAR, YEAR_SALE], MONTH is listed with its own price as
                                // the month price, YEAR is stored, and YEAR_SALE is listed with
                                // YEAR as its dependent.
                                if (identifiers.contains(PurchaseType.YEAR_SALE) &&
                                    identifier == PurchaseType.YEAR
                                ) {
                                    yearProduct = foundProduct
                                } else if (identifiers.contains(PurchaseType.YEAR_SALE) &&
                                    identifier == PurchaseType.YEAR_SALE &&
                                    yearProduct != null
                                ) {
                                    purchases.add(
                                        productToDetail(
                                            foundProduct,
                                            foundProduct.productId,
                                            yearProduct!!,
                                        ),
                                    )
                                } else {
                                    // This branch also takes YEAR_SALE when no YEAR product came
                                    // before it. A month price is passed only if MONTH was matched
                                    // earlier in the loop.
                                    purchases.add(
                                        productToDetail(
                                            foundProduct,
                                            foundProduct.productId,
                                            dependentProduct = null,
                                            monthPriceMicros = monthProduct?.oneTimePurchaseOfferDetails?.priceAmountMicros,
                                        ),
                                    )
                                }
                            }
                        }
                        // indexOf gives -1 when the current selection is not in the new list.
                        adapter =
                            PurchasePriceAdapter(
                                this,
                                purchases,
                                this,
                                purchases.indexOf(currentSelectedPurchase),
                                purchases.any { it.isActionItem },
                                remoteAppConfig = remoteAppConfig,
                            )
                        afterPurchasesRead(isReload)
                    },
                    { e -> purchaseReadFailed(e) },
                ),
        )
    }

    override fun startPurchase(detail: ProductInformation<ProductDetails>) {
        // doAfterTerminate hides the progress after both success and error.
        compositeDisposable.add(
            purchasesManager
                .buy(detail.getProductInfo(servicesManager), this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { messages.showProgress(this) }
                .doAfterTerminate { messages.hideProgress() }
                .subscribe(
                    {
                        checkSubscriptionOnSuccess()
                    },
                    { e -> messages.showError(this, e) },
                ),
        )
    }

    override fun getEmptyProductInformation(): ProductInformation<ProductDetails> = ProductInformation()

    override fun getPurchaseDetail(
        purchaseInfo: Any,
        isFeatured: Boolean,
        isAprilAction: Boolean,
        isActiveSale: Boolean,
        months: Int,
        monthsString: String?,
        dependentProduct: ProductDetails?,
        monthPriceMicros: Long?,
    ): PurchaseDetail<ProductDetails> {
        // This cast throws if the caller passes anything other than ProductDetails.
        val product = purchaseInfo as ProductDetails

        // Gives the cost of buying monthly for the same period. For example, 2_990_000 micros
        // times 12 months is 35_880_000 micros. "$" is the currency fallback when the product has
        // no one-time offer.
        val priceTotalMonthsDependent =
            if (monthPriceMicros != null) {
                monthPriceMicros.times(months).let { totalMonthPriceMicros ->
                    priceString(product.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "$", totalMonthPriceMicros)
                }
            } else {
                null
            }

        // Spreads this product's own price over its months using Long division, which truncates:
        // 29_990_000 / 12 = 2_499_166. If months is 0 and a price exists, the division throws
        // ArithmeticException.
        val pricePerMonthDependent =
            if (monthPriceMicros != null) {
                priceString(
                    product.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "$",
                    product.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(months.toLong()) ?: 0,
                )
            } else {
                null
            }

        // When the one-time offer is missing, this falls back to 0 micros and "$".
        val price =
            priceString(
                product.oneTimePurchaseOfferDetails?.priceCurrencyCode
                    ?: "$",
                product.oneTimePurchaseOfferDetails?.priceAmountMicros
                    ?: 0,
            )

        // The dependent product's price becomes originalTotalPrice, the price shown next to the
        // sale price.
        val priceDependent = dependentProduct?.let { priceString(it.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "$", it.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0) }

        return PurchaseDetail(
            isMostPopular = isFeatured,
            isActionItem = isActiveSale,
            isAprilActionEnabled = isAprilAction,
            totalPrice = price,
            originalTotalPrice = priceDependent,
            monthAmount = months,
            validityTime = monthsString,
            purchaseInfo = ProductInformation(product),
            dependantPurchaseInfo = dependentProduct?.let { ProductInformation(it) },
            oldTotalPrice = priceTotalMonthsDependent,
            perMonthPrice = pricePerMonthDependent,
        )
    }

    override fun onPurchaseSelected(purchaseDetail: PurchaseDetail<ProductDetails>) {
        // Selection handling lives in the shared base method.
        this.handleOnPurchaseSelected(purchaseDetail)
    }
}
