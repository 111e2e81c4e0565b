/*
 * Holds one purchase option as an immutable product reference plus mutable, preformatted price
 * strings, a month count and display flags; the dependant product info and the two trailing prices
 * are optional.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

/**
 * T is declared out, so a PurchaseDetail of a subtype can stand in for one of its supertype.
 */
data class PurchaseDetail<out T>(var isMostPopular: Boolean,
                                     val isActionItem: Boolean,
                                     val isAprilActionEnabled: Boolean,
                                     var totalPrice: String?,
                                     var originalTotalPrice: String?,
                                     var monthAmount: Int,
                                     var validityTime: String?,
                                     val purchaseInfo: ProductInformation<T>,
                                     val dependantPurchaseInfo: ProductInformation<T>?,
                                     val oldTotalPrice: String? = null,
                                     val perMonthPrice: String? = null
)
