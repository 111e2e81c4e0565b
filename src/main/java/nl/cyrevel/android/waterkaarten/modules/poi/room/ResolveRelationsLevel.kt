package nl.cyrevel.android.waterkaarten.modules.poi.room

/**
 * How many related rows a POI loads when it resolves its relations: everything for the detail
 * screen, the parts route navigation needs, or what search results show.
 */
enum class ResolveRelationsLevel {
    All,
    Navigation,
    Search
}
