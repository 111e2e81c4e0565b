package nl.cyrevel.android.waterkaarten.api

import com.android.billingclient.api.Purchase
import com.android.volley.VolleyError

import io.reactivex.Single

import java.io.File
import java.io.IOException

import nl.cyrevel.android.waterkaarten.manager.AddLocationForNoordHollandAPIResponse
import nl.cyrevel.android.waterkaarten.manager.DeviceForNoordHollandAPI
import nl.cyrevel.android.waterkaarten.manager.LocationForNoordHollandAPI
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.trackfiles.KmlRoutesManager
import nl.cyrevel.android.waterkaarten.model.MapArea
import nl.cyrevel.android.waterkaarten.model.MapAreasContainer
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.model.UserRoute
import nl.cyrevel.android.waterkaarten.model.UserRouteLocation
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.models.realtimewaterdepth.RealtimeWaterDepth
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdateData
import nl.cyrevel.android.waterkaarten.utils.route.TrackManager

/**
 * Describes all relevant methods one might need to communicate with the server.
 */
interface Api {

    /** Downloads all the map areas available. */
    @Throws(IOException::class)
    fun getAreas(): MapAreasContainer

    /**
     * Downloads the PON tiles.
     * @return the Id of the notification that would be shown for the task. Null if the download
     *   is filtered by the [PartialDownloadsManager].
     */
    fun downloadArea(area: MapArea, manager: PartialDownloadsManager): Long?

    /**
     * Downloads the POI updates.
     * @return the Id of the notification that would be shown for the task. Null if the download
     *   is filtered by the [PartialDownloadsManager].
     * @param language The language in which text shall be retrieved
     */
    fun downloadPOI(area: MapArea, manager: PartialDownloadsManager, language: String): Long?

    /** Downloads the track files - WKT and its raster/KMZ renderings. */
    fun downloadTrackKMZ(track: Track, trackManager: TrackManager, kmlRoutesManager: KmlRoutesManager)

    /** Attempts to fetch the app configuration from the server. */
    fun fetchConfig()

    /**
     * Adds [track] to MyRoutes.
     *
     * @return a single that will emit true upon a success, and false otherwise, i.e. no internet
     * available, track already exists in MyRoutes, etc.
     */
    fun addMyRoute(track: Track, trackManager: TrackManager): Single<Boolean>

    /**
     * Adds [track] to MyRoutes synchronously.
     *
     * @return True if successfully added, false otherwise
     */
    @Throws(IOException::class)
    fun addMyRouteSync(track: Track, trackManager: TrackManager): Boolean

    /**
     * Updates [track] in MyRoutes.
     *
     * @return a single that will emit true upon a success, and false otherwise, i.e. no internet
     * available, backend returned a non-success code, etc.
     */
    fun updateMyRoute(track: Track, trackManager: TrackManager): Single<Boolean>

    /**
     * Updates [track] in MyRoutes synchronously.
     *
     * @return True if successfully updated, false otherwise
     */
    @Throws(IOException::class)
    fun updateMyRouteSync(track: Track, trackManager: TrackManager): Boolean

    /** Returns the updated POI data for the given [date] code. */
    fun getUpdatedPOIs(date: String, newDate: String, onSuccess: ((data: PoiUpdateData) -> Unit),
                        onFailure: ((error: VolleyError) -> Unit))

    /**
     * Starts a route in NoordHolland universe. If the process goes well, the method will pass a
     * [UserRoute] into the [onSuccess] callback in the main thread.
     */
    fun startUserRoute(urlVar: String, time: Long, boat: BoatData,
            onSuccess: ((entry: UserRoute) -> Unit), onFailure: ((throwable: Exception) -> Unit))

    /** Submits a purchase voucher to the server. */
    fun submitPurchase(purchase: Purchase): Single<Purchase>

    /** Upload a photo of the boat. */
    fun uploadBoatPhoto(file: File, onSuccess: (v: Void?) -> Unit, onFailure: (error: Throwable) -> Unit)

    /**
     * Initializes the "Live location" model -- generates the Location Id and
     * presents it to the app by calling [onSuccess]. Else passes an exception.
     */
    fun initNoordHollandLocationUpdates(urlVar: String, boat: BoatData, device: DeviceForNoordHollandAPI,
            onSuccess: ((locationId: String) -> Unit), onFailure: ((error: Exception) -> Unit))

    /**
     * Sends location data to the Live Location server.
     * Requires that [initNoordHollandLocationUpdates] was called successfully beforehand.
     */
    fun sendLocationToNoordHolland(urlVar: String?, location: LocationForNoordHollandAPI,
            onSuccess: ((response: AddLocationForNoordHollandAPIResponse) -> Unit), onFailure: ((error: Exception) -> Unit))

    /**
     * Adds [addLocations] to [route] and passes the resulting route to [onSuccess].
     */
    fun addLocationsToRoute(urlVar: String, route: UserRoute, addLocations: List<UserRouteLocation>,
                onSuccess: ((entry: UserRoute) -> Unit), onFailure: ((Exception) -> Unit))

    /** Initiates the recover password flow. */
    fun recoverPassword(login: String, onSuccess: (() -> Unit), onFailure: ((error: VolleyError) -> Unit))

    /** Fetch the real time water depths. */
    fun getRealtimeWaterDepths(onSuccess: ((ms: Array<RealtimeWaterDepth>) -> Unit),
            onFailure: ((error: Throwable) -> Unit))

    /**
     * Returns the url for retrieving a photo of the boat.
     */
    fun getBoatPhotoUrl(): String
}
