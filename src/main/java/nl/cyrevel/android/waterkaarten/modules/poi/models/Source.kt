package nl.cyrevel.android.waterkaarten.modules.poi.models

/**
 * Entity of the `source` table (id TEXT, name TEXT) that several POI databases carry.
 */
data class Source(val id: String, val name: String)
