/*
 * Checks that PurchaseType.fromString accepts lowercase and uppercase names and throws
 * IllegalArgumentException for unknown ones. Also checks each value's month count in values()
 * order.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import org.junit.Assert.assertEquals
import org.junit.Test

class PurchaseTypeTest {

    @Test
    fun productSuffixGivesTypeAndMonths() {
        assertEquals(PurchaseType.SEASON, PurchaseType.fromString("season"))
        assertEquals(PurchaseType.YEAR_SALE, PurchaseType.fromString("YEAR_SALE"))
        // values() returns declaration order, so the expected list follows the enum's order.
        assertEquals(listOf(1, 3, 12, 12), PurchaseType.values().map { it.monthCount })
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownSuffixThrows() {
        PurchaseType.fromString("week")
    }
}
