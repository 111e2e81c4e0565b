package nl.cyrevel.android.waterkaarten.utils.constants

import nl.cyrevel.android.waterkaarten.modules.subscription.purchase.PurchaseType

object Constants {
    /**
     * The last parts of the in-app product ids on sale, one per PurchaseType.
     */
    val IAP_PRODUCT_ID_TYPES: List<String> = PurchaseType.values().map { it.id }
}
