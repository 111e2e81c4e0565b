/*
 * Purchase result subtype with no fields; only its type carries meaning.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

class Canceled : PurchaseResult()
