package nl.cyrevel.android.waterkaarten.modules.poi.models

/**
 * Entity named in WKAppRoomDatabase for the lighthouse table; rows are read and written through
 * LightHouseDao as LightHouse and LightHouseWKPoi, so this class carries no members.
 */
class LighthouseOrBeacon
