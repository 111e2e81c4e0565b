package nl.cyrevel.android.waterkaarten.modules.poi.models

/**
 * Entity named in BuoyRoomDatabase. Nothing reads or writes it, so it has no members and no
 * table of its own; sector colours live in the sectors column of SectoredLightBuoys.
 */
class BuoyColor
