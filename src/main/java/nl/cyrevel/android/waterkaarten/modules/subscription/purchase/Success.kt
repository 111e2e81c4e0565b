package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import com.android.billingclient.api.Purchase

/** A successful purchase */
class Success(val purchase: Purchase) : PurchaseResult()
