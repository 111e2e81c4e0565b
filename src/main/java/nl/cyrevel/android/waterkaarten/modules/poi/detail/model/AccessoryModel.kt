/*
 * Holds the data that point-of-interest detail views show for each kind of accessory, as one
 * sealed class with a data class per kind. Most variants only carry values. LocksBridge also turns
 * its width, height and open height into display text, and returns null when there is nothing to
 * show.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth.RealtimeWaterDepthReference
import nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth.RealtimeWaterDepthWaterLevel
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.extensions.roundedExceptZero

/**
 * Because the class is sealed, a `when` over AccessoryModel can be exhaustive without an else
 * branch.
 */
sealed class AccessoryModel {
    data class FuelStation(val fuelTypes: Text.ResourceList?) : AccessoryModel()

    data class VHF(
        val channel: String
    ) : AccessoryModel()

    data class Facility(
        val hasWifi: Boolean,
        val hasElectricity: Boolean,
        val hasShowers: Boolean,
        val hasToilets: Boolean,
        val priceNight: Double?,
        val rateCurrency: String?,
        val visitorsWelcome: Boolean,
        val vhfChannel: Int?,
    ) : AccessoryModel()

    data class Slipway(
        val gradeRes: Int?,
        val surfaceRes: Int?
    ) : AccessoryModel()

    data class Restaurant(
        val hasWifi: Boolean,
        val hasDogAllowed: Boolean,
        val hasDelivery: Boolean,
        val hasSmoking: Boolean,
        val hasReservation: Boolean,
        val hasWeelchair: Boolean
    ) : AccessoryModel()

    data class BoatingTogether(
        val junction: String?
    ) : AccessoryModel()

    data class LightHouse(
        val characteristic: String
    ) : AccessoryModel()

    data class LocksBridge(
        val isBridge: Boolean,
        val isMovable: Boolean,
        val height: Double?,
        val heightOpen: Double?,
        val depth: Double?,
        val width: Double?,
        val length: Double?,
        val units: Units?,
        val paramMap: String?,
        val channel: String?,
        val passageFee: String?,
    ) : AccessoryModel() {

        /**
         * Returns null when width is null or exactly 0.0. Otherwise it takes the absolute value
         * times ten, so -1.25 becomes 12.5, and passes that to roundedExceptZero.
         */
        fun getWidthText(): String? {
            width?.let { w ->
                if (w == 0.0) {
                    return null
                }
                // Because of the zero check above, roundedExceptZero never receives 0 here.
                return (Math.abs(w) * 10).roundedExceptZero()
            }
            return null
        }

        /**
         * Uses the same null-or-zero rule and the same times-ten scaling as getWidthText, applied
         * to height.
         */
        fun getHeightText(): String? {
            height?.let { h ->
                if (h == 0.0) {
                    return null
                }
                return (Math.abs(h) * 10).roundedExceptZero()
            }
            return null
        }

        /**
         * Uses the same rule applied to heightOpen, so a zero open height yields no text rather
         * than a scaled zero.
         */
        fun getHeightOpenedText(): String? {
            heightOpen?.let { h ->
                if (h == 0.0) {
                    return null
                }
                return (Math.abs(h) * 10).roundedExceptZero()
            }
            return null
        }
    }

    data class RealtimeWaterDepth(
        val waterDepthString: String,
        val lastUpdate: String,
        val status: RealtimeWaterDepthWaterLevel,
        val reference: RealtimeWaterDepthReference,
    ) : AccessoryModel()

}
