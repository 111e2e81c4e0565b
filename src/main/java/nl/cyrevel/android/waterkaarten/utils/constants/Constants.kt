package nl.cyrevel.android.waterkaarten.utils.constants

object Constants {
    /**
     * Last part of each in-app product id, one per purchase type (see PurchaseType.fromString).
     */
    val IAP_PRODUCT_ID_TYPES = arrayOf("month", "season", "year", "year_sale")
}
