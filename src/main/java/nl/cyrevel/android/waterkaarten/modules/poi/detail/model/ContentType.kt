package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

/**
 * Declaration order sets each ordinal, so reordering changes ordinal and compareTo results.
 */
enum class ContentType {
    FULL,
    TIP,
    READ_ONLY
}
