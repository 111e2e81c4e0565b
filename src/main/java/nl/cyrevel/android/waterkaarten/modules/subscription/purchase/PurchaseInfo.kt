package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import nl.cyrevel.android.waterkaarten.manager.ServicesManager

/**
 * Wraps a store purchase (a Play Billing Purchase) so the purchase manager interface stays free of
 * store types.
 */
class PurchaseInfo<T>(private val purchase: T) {

    /**
     * Google Play is the only store, so the wrapped purchase is returned whatever services are
     * available.
     */
    fun getPurchaseInfo(servicesManager: ServicesManager): T = purchase
}
