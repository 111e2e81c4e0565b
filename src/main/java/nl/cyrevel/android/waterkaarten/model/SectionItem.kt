package nl.cyrevel.android.waterkaarten.model

/**
 * One row of a [Section]; subclasses add what their row shows.
 */
open class SectionItem(val id: VisibilityId, val title: String)
