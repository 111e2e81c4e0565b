package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

/**
 * Equality compares databaseId, waterwayId and name together.
 */
data class ConnectedChannel(val databaseId: Long, val waterwayId: Long, val name: String)
