/*
 * Keeps an in-memory table of realtime water depths, filled from the API on start, every ten
 * minutes after that, and whenever the network comes back. fetchDepths both requests the data and
 * re-arms itself on the shared main-thread handler, so the refresh schedule is one chain of
 * delayed posts. networkUpdated empties that handler before fetching, so regaining the network
 * restarts the ten-minute count instead of adding a second loop.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import nl.cyrevel.android.waterkaarten.api.Api
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

internal class RealtimeWaterDepthsManagerImpl(val poiRoomHelper: PoiRoomHelper,
                                              val context: Context,
                                              val api: Api,
                                              val networkManager: NetworkManager,
                                              val mapVisibilityManager: MapVisibilityManager,
                                              val localizationService: LocalizationService
): RealtimeWaterDepthsManager, NetworkListener {
    var handler: Handler = Handler(Looper.getMainLooper())
    var fetchInterval: Int = 1000 * 60 * 10 // Ten minutes

    override fun start() {
        fetchDepths()
        networkManager.addListener(this)
    }

    private fun fetchDepths() {
        val boatData = BoatData(context)

        api.getRealtimeWaterDepths({
            // Clearing before refilling drops entries whose id is missing from the new response;
            // when an id repeats, the later item overwrites the earlier one.
            poiRoomHelper.realtimeWaterDepthsList.clear()
            it.forEach { deptsInfo->
                poiRoomHelper.realtimeWaterDepthsList[deptsInfo.id] = deptsInfo.getLite(
                    poiRoomHelper,
                    mapVisibilityManager,
                    localizationService,
                    boatData,
                    context
                ).also { lite->
                    lite.searchable = deptsInfo
                }
            }
        }, {
            Log.d("WKApp", "Water depth fetch failure", it)
        })

        // Runs whether the request succeeds or fails, because the failure callback only logs, so a
        // failed fetch is retried after fetchInterval (1000 * 60 * 10 = 600000 ms).
        handler.postDelayed({fetchDepths()}, fetchInterval.toLong())
    }

    override fun networkUpdated(hasNetwork: Boolean) {
        if (hasNetwork) {
            handler.removeCallbacksAndMessages(null)
            fetchDepths()
        }
    }
}
