/*
 * Holds one mooring record tied to a POI id and serves it through the Searchable contract. Its
 * name and coordinates come from the marker and POI objects that resolveRelations loads by poiId,
 * so relations must be resolved first. Until then the name is null and both coordinates are 0.0.
 * Reference and city are never supplied, and the POI type is a fixed number.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import nl.cyrevel.android.waterkaarten.modules.poi.models.CoordinateMode
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class Mooring(
    val id: Int?,
    val poiId: Int,
    val type: String?,
    val lengthMeter: Int?,
    val isCommercialShipping: Boolean?,
    val hasShoreConnection: Boolean?,
    val hasWasteContainer: Boolean?,
    val hasCampsite: Boolean?,
    val numberOfBollard: Int?,
    val note: String?
) : Searchable() {

    // Room Relations
    var wkPoi: WKPoi? = null
    var poiMarker: PoiMarker? = null

    override fun getPoiID(): Long {
        return poiId.toLong()
    }

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        // A repeat call at the same level skips the lookups, while any other level, higher or
        // lower, reloads both relations.
        if (relationsResolvedLevel == level) return
        relationsResolvedLevel = level
        wkPoi = resolveWKPoi(poiRoomHelper, poiId)
        poiMarker = resolvePoiMarker(poiRoomHelper, poiId)
    }

    // Other
    override fun getNameField(localizationService: LocalizationService): String? {
        return poiMarker?.label
    }

    override fun getReference(localizationService: LocalizationService): String {
        return ""
    }

    override fun getLatitude(mode: CoordinateMode): Double {
        return wkPoi?.latitude ?: 0.0
    }

    override fun getLongitude(mode: CoordinateMode): Double {
        return wkPoi?.longitude ?: 0.0
    }

    override fun getCityName(): String? {
        return null
    }

    override fun getTypePoi(): Int {
        return 31
    }

    override fun isTemporary(): Boolean {
        return false
    }
}
