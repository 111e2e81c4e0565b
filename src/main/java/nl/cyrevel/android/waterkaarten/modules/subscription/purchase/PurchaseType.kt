package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

/**
 * The products on sale. id is the last dot-separated part of a product id, e.g.
 * "nl.cyrevel.android.waterkaarten.consumable.year" is YEAR; monthCount is the access it buys.
 */
enum class PurchaseType(val id: String, val monthCount: Int) {
    MONTH("month", 1),
    SEASON("season", 3),
    YEAR("year", 12),
    YEAR_SALE("year_sale", 12);

    companion object {
        /**
         * Case is ignored. An id that names no product throws IllegalArgumentException.
         */
        fun fromString(id: String): PurchaseType =
            values().firstOrNull { it.id.equals(id, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown purchase type: $id")
    }
}
