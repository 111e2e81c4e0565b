/*
 * Callback interface that receives a map point as a LatLng.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.createroute

import com.google.android.gms.maps.model.LatLng

interface MapPointSelectListener {
    fun didSelectMapPoint(point: LatLng)
}
