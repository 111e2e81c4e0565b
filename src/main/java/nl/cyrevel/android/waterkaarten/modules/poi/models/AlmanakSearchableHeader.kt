/*
 * A searchable section header that carries only a type name. Every name, reference and city field
 * returns that name, while coordinates, POI ID and type are all zero and relation resolution does
 * nothing.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

data class AlmanakSearchableHeader(val typeName: String) : Searchable() {
    override fun getReference(localizationService: LocalizationService) = typeName

    override fun getLatitude(mode: CoordinateMode): Double = 0.0

    override fun getLongitude(mode: CoordinateMode): Double = 0.0

    override fun getCityName(): String = typeName

    override fun getNameField(localizationService: LocalizationService): String = typeName

    /**
     * No relations exist to load, so the call returns Unit without touching the helper.
     */
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) = Unit

    override fun isTemporary() = false

    override fun getPoiID() = 0L

    override fun getTypePoi(): Int = 0
}
