/*
 * Gives osmdroid's map view repository an app drawable as its default marker icon. The icon is
 * loaded once, from the given context, when the repository is built.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import nl.cyrevel.android.anwbwaterkaarten.R
import org.osmdroid.views.MapView
import org.osmdroid.views.MapViewRepository

class WATMapViewRepository(pMapView: MapView, val context: Context) : MapViewRepository(pMapView) {

    override fun getDefaultMarkerIcon(): Drawable? = markerIconDefault

    // default marker icon
    private val markerIconDefault: Drawable? = ContextCompat.getDrawable(context, R.drawable.bt_blue)

}
