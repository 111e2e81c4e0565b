/*
 * Bundles one batch of point-of-interest update records, with one list per record type, and
 * reports whether the batch holds anything at all. The seven operating-time and older POI lists
 * and the mooring list are required. The eight newer structure lists may be null, and isEmpty
 * treats a null list the same as an empty one.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.update

import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouse
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriod
import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriodRule
import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPoint
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark
import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Fairway
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Mooring
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiDeletion
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation

/**
 * There are sixteen lists: eight are non-null and eight are nullable. poiLockList and
 * poiLockChamberList share a line but are separate fields. As a data class, its equality, hashCode
 * and copy cover all sixteen lists.
 */
data class NewPoiUpdateData(
    val operatingTimeList: List<OperatingTime>,
    val operatingTimePeriodList: List<OperatingTimePeriod>,
    val operatingTimePeriodRuleList: List<OperatingTimePeriodRule>,
    val poiList: List<WKPoi>,
    val poiLighthouseList: List<LightHouse>,
    val poiRadioCallInPointList: List<RadioCallInPoint>,
    val poiSeaMarkList: List<SeaMark>,
    val poiDeletedList: List<PoiDeletion>?,
    val poiBridgeList: List<Bridge>?,
    val poiBridgeOpeningList: List<BridgeOpening>?,
    val poiLockList: List<Lock>?, val poiLockChamberList: List<LockChamber>?,
    val fairwayList: List<Fairway>?,
    val translationList: List<Translation>?,
    val poiMarkerList: List<PoiMarker>?,
    val poiMooringList: List<Mooring>,
) {
    /**
     * Returns true only when every list is empty or, for the nullable ones, absent. A single
     * record in any list, including a deletion in poiDeletedList, makes the batch non-empty.
     */
    fun isEmpty(): Boolean {
        // The && chain stops at the first non-empty list. For example, with one OperatingTime
        // entry the result is false without the remaining fifteen lists being checked.
        return operatingTimeList.isEmpty()
                && operatingTimePeriodList.isEmpty()
                && operatingTimePeriodRuleList.isEmpty()
                && poiList.isEmpty()
                && poiLighthouseList.isEmpty()
                && poiRadioCallInPointList.isEmpty()
                && poiSeaMarkList.isEmpty()
                && (poiDeletedList == null || poiDeletedList.isEmpty())
                && (poiBridgeList == null || poiBridgeList.isEmpty())
                && (poiBridgeOpeningList == null || poiBridgeOpeningList.isEmpty())
                && (poiLockList == null || poiLockList.isEmpty())
                && (poiLockChamberList == null || poiLockChamberList.isEmpty())
                && (fairwayList == null || fairwayList.isEmpty())
                && (translationList == null || translationList.isEmpty())
                && (poiMarkerList == null || poiMarkerList.isEmpty())
                && poiMooringList.isEmpty()
    }
}
