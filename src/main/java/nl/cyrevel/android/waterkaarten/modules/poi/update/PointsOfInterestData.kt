/*
 * Holds the point-of-interest lists that Gson fills from the JSON keys named in each
 * SerializedName, with one nullable list per category. The private merging helper copies every
 * non-null list into one new list of MarkerDatabaseEntry, and it is used only by isEmpty to decide
 * whether the download held anything at all.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.update

import com.google.gson.annotations.SerializedName

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether
import nl.cyrevel.android.waterkaarten.modules.poi.models.City
import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation
import nl.cyrevel.android.waterkaarten.modules.poi.models.InfoBox
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine
import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea
import nl.cyrevel.android.waterkaarten.modules.poi.models.MarkerDatabaseEntry
import nl.cyrevel.android.waterkaarten.modules.poi.models.Restaurant
import nl.cyrevel.android.waterkaarten.modules.poi.models.SectoredLightBuoy
import nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem

/**
 * Most lists are var and can be replaced after parsing, but boatingTogether and sectoredLightBuoys
 * are val. A null list and an empty list count the same to isEmpty.
 */
class PointsOfInterestData(
    @SerializedName("Facilities") var facilities: ArrayList<Facility>?,
    @SerializedName("BoatingTogether") val boatingTogether: ArrayList<BoatingTogether>?,
    @SerializedName("FuelStations") var fuelStations: ArrayList<FuelStation>?,
    @SerializedName("Slipways") var slipways: ArrayList<Slipway>?,
    @SerializedName("StaticMapItems") var staticItems: ArrayList<StaticMapItem>?,
    @SerializedName("MapPolygonAreas") var mapAreas: ArrayList<MapPolygonArea>?,
    @SerializedName("MapLines") var mapLines: ArrayList<MapLine>?,
    @SerializedName("SectoredLightBuoys") val sectoredLightBuoys: ArrayList<SectoredLightBuoy>?,
    @SerializedName("InfoBoxes") var infoBoxes: ArrayList<InfoBox>?,
    @SerializedName("Restaurants") var restaurants: ArrayList<Restaurant>?,
    @SerializedName("Cities") var cities: ArrayList<City>?
) {
    /**
     * Builds a fresh list on each call, appending the categories in field order and skipping the
     * null ones. The addAll calls only compile because every model type here is a
     * MarkerDatabaseEntry. For example, 2 facilities, null restaurants and 3 cities give 5
     * entries.
     */
    private fun markerDatabaseEntries(): ArrayList<MarkerDatabaseEntry> {
        return ArrayList<MarkerDatabaseEntry>().also { entries ->
            facilities?.let { entries.addAll(it) }
            boatingTogether?.let { entries.addAll(it) }
            fuelStations?.let { entries.addAll(it) }
            slipways?.let { entries.addAll(it) }
            staticItems?.let { entries.addAll(it) }
            mapAreas?.let { entries.addAll(it) }
            mapLines?.let { entries.addAll(it) }
            sectoredLightBuoys?.let { entries.addAll(it) }
            infoBoxes?.let { entries.addAll(it) }
            restaurants?.let { entries.addAll(it) }
            cities?.let { entries.addAll(it) }
        }
    }

    /**
     * True only when every list is null or empty, so all eleven null gives true. It copies every
     * entry just to test the size.
     */
    fun isEmpty() : Boolean {
        return markerDatabaseEntries().isEmpty()
    }
}
