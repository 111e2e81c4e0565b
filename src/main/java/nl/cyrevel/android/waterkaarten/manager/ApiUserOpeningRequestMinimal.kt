/*
 * Minimal opening-request entry: its numeric id and the fairway object's name.
 */
package nl.cyrevel.android.waterkaarten.manager

data class ApiUserOpeningRequestMinimal(
    val openingRequestId: Long,
    val fairwayObjectName: String
)
