/*
 * Holds the add-location API result; every field is nullable, so callers must handle null for
 * each.
 */
package nl.cyrevel.android.waterkaarten.manager

data class AddLocationForNoordHollandAPIResponse(
    val isBmsRegion: Boolean?,
    val activeOpeningRequests: List<ApiUserOpeningRequestMinimal>?,
    val errorMessage: String?
)
