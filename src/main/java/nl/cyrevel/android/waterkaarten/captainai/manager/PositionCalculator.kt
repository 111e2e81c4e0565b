package nl.cyrevel.android.waterkaarten.captainai.manager

import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.VesselPosition

/**
 * Reconstructs the vessel position by interpreting the polynomial fit
 */
interface PositionCalculator {
    /**
     * Turns each fit in snapshot into a vessel position.
     */
    suspend fun calculatePositions(snapshot: List<PolyFit>): List<VesselPosition>
}
