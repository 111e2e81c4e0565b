package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

/** The result from a purchase attempt */
sealed class PurchaseResult
