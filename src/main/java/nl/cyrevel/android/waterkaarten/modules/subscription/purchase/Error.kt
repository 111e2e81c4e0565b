/*
 * Purchase result subtype that carries a failed Google Play call.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import nl.cyrevel.android.waterkaarten.modules.subscription.google.GooglePlayError

class Error(val e: GooglePlayError) : PurchaseResult()
