package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import com.android.billingclient.api.ProductDetails
import nl.cyrevel.android.waterkaarten.manager.ServicesManager

/**
 * Wraps a store product (a Play Billing ProductDetails). The empty form, without a product, only
 * fills the debug price list.
 */
class ProductInformation<out T>(private val product: T? = null) {

    /**
     * Throws IllegalStateException for the empty form, which cannot be bought.
     */
    fun getProductInfo(servicesManager: ServicesManager): T =
        product ?: throw IllegalStateException("No product to buy")

    /**
     * The store's formatted one-time price, e.g. "€ 4,99"; null for the empty form or a product
     * without one-time offer details.
     */
    fun getPrice(servicesManager: ServicesManager): String? =
        (product as? ProductDetails)?.oneTimePurchaseOfferDetails?.formattedPrice
}
