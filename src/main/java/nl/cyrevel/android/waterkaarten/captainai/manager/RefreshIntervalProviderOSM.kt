/*
 * Picks the AIS refresh interval from the current map zoom: zoomed out refreshes slowest and
 * zoomed in fastest. The zoom thresholds differ for tablets and phones and are chosen from a
 * resource boolean on each access. With no map, the zoom defaults to 15.0.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import android.content.res.Resources

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.controller.AisDefines
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier

internal class RefreshIntervalProviderOSM(private val mapManagerSupplier: MapManagerSupplier, private val resources: Resources): RefreshIntervalProvider {
    override val aisRefreshInterval: Long
        get() {
            val currentZoom = mapManagerSupplier.getMap()?.zoomLevelDouble ?: 15.0

            return when {
                currentZoom in 0.0..minimumZoom -> 15000L
                // The ranges are inclusive and checked in order, so a zoom exactly equal to
                // minimumZoom gets 15000 ms, not 10000.
                currentZoom in minimumZoom..realDimensionZoom -> 10000L
                else -> 5000L
            }
        }

    private val realDimensionZoom: Double
        get() {
            return if(resources.getBoolean(R.bool.tablet)){
                AisDefines.REAL_DIMENSION_ZOOM_TABLET
            }
            else{
                AisDefines.REAL_DIMENSION_ZOOM_PHONE
            }
        }

    private val minimumZoom: Double
        get() {
            return if(resources.getBoolean(R.bool.tablet)){
                AisDefines.MINIMUM_ZOOM_TABLET
            }
            else{
                AisDefines.MINIMUM_ZOOM_PHONE
            }
        }
}
