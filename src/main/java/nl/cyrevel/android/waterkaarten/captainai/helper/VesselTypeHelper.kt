/*
 * Holds the shared label colors and resolves a numeric vessel type code to one of VesselType's
 * range singletons, falling back to DefaultVesselType.
 */
package nl.cyrevel.android.waterkaarten.captainai.helper

import android.graphics.Color

object VesselTypeHelper {

    val movingColor = Color.parseColor("#73FBFD")
    val stationaryColor = Color.parseColor("#D6D6D6")

    fun getVesselTypes():List<VesselType> {
        return      listOf(
            VesselType.DefaultVesselType,
            VesselType.WigVesselType,
            VesselType.FishingVesselType,
            VesselType.TugVesselType,
            VesselType.PleasureCraftVesselType,
            VesselType.HighSpeedVesselType,
            VesselType.Tug2VesselType,
            VesselType.PassengerVesselType,
            VesselType.CargoVesselType,
            VesselType.TankerVesselType,
            VesselType.OtherVesselType
        )
    }


    /**
     * Scans a freshly built list for the first inclusive range containing the code. For example,
     * 45 gives HighSpeedVesselType, while 999 gives DefaultVesselType because AISSpecialVesselType
     * is not in the list.
     */
    fun findVesselType(type:Int?): VesselType {
        if (type == null) {
            return VesselType.DefaultVesselType
        } else {
            val vesselType = getVesselTypes()
                .firstOrNull { it.minTypeCode <= type && it.maxTypeCode >= type }
            return vesselType?:VesselType.DefaultVesselType
        }

    }

}
