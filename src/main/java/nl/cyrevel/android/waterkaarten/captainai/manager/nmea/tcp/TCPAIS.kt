/*
 * Takes NMEA/AIS text lines from a TCP client, or in debug mode from a bundled asset replayed on
 * the main looper, and passes each line to an NMeaParser. The parser's callbacks route position
 * reports into a stationaries map, vessel details into a shipInfo map, and GPS fixes onto the
 * default EventBus. Both maps are read and written only inside blocks synchronized on the maps
 * themselves, because parsing and the cleanup runnable can run on different threads. Merged ship
 * info is saved through AisCacheService on an IO coroutine scope. setConfiguration must come
 * before start, or start returns without connecting.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.tcp

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.sf.marineapi.provider.event.PositionEvent

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASource
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASourceListener
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMeaParser
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary
import nl.cyrevel.android.waterkaarten.captainai.model.StationaryUpToDateState
import nl.cyrevel.android.waterkaarten.manager.AisCacheService
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService

import org.greenrobot.eventbus.EventBus

class TCPAIS(
    private val aisCacheService: AisCacheService,
    val unitsService: UnitsService,
    val context: Context
) : NMEASource {

    companion object {
        /**
         * Exposed as a static field to Java; it is set while the debug replay runs and cleared
         * when the asset is exhausted.
         */
        @JvmStatic
        var isAISDebugRunning = false
    }

    /**
     * Replaced on each start after the previous client is stopped.
     */
    internal var client: TCPClient? = null
    private var debugModeInputStream: InputStream? = null
    private var debugModeInputStreamReader: BufferedReader? = null

    var ip: String? = null
    private var isStarted: Boolean = false
    var port: Int? = null
    /**
     * When false, a failed connection also stops the client instead of letting it retry.
     */
    internal var shouldConnectEndless = false

    val parser: NMeaParser = NMeaParser()
    val handler = Handler(Looper.getMainLooper())

    /**
     * Keyed by AIS id. Each map is also the lock guarding it, so reassigning either var would
     * split the locking.
     */
    private var stationaries = HashMap<String, Stationary>()
    private var shipInfo = HashMap<String, ShipInfo>()

    /**
     * Logs and prints uncaught coroutine failures, such as cache errors, instead of letting them
     * crash the process.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("WKApp", "Unhandled exception")
            exception.printStackTrace()
        }
    }
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler)

    private var debugModeTimer: Handler = Handler(Looper.getMainLooper())

    /**
     * Reads one asset line per run on the main thread, parses it and reposts itself on handler 10
     * ms later. Once handler runs it, stop can cancel it.
     */
    private val debugModeStreamTask = object : Runnable {
        override fun run() {
            isAISDebugRunning = true
            debugModeInputStreamReader?.readLine()
                ?.let { parse(it) }
                ?: run {
                    // End of stream: reset state and return, which skips the repost and ends the
                    // replay.
                    isAISDebugRunning = false
                    debugModeInputStreamReader?.close()
                    debugModeInputStreamReader = null
                    Toast.makeText(context, "AIS emulation finished", Toast.LENGTH_LONG).show()
                    return
                }
            handler.postDelayed(this, 10L)
        }
    }

    private val cleanupTask = object : Runnable {
        override fun run() {
            try {
                synchronized(stationaries) {
                val iter = stationaries.iterator()
                while (iter.hasNext()) {
                    val (_, v) = iter.next()
                    // Removal goes through the iterator so the map is not modified behind the
                    // loop.
                    if (v.getUpdatedState() == StationaryUpToDateState.outdated){
                        iter.remove()
                    }
                }
                }
            } catch (e: Exception) {
                Logger.log(Logger.Tag.DEBUG, "Failed to cleanup TCP AIS")
                Logger.error(Logger.Tag.DEBUG, e)
            }
            // Reposts even after a failure, so pruning keeps running every ten seconds.
            handler.postDelayed(this, 10_000L)
        }
    }

    fun setConfiguration(ip: String, port: Int, shouldConnectEndless: Boolean) {
        this.ip = ip
        this.port = port
        this.shouldConnectEndless = shouldConnectEndless
    }

    override fun setDebugMode() {
        // Listeners are wired before the first post so that callbacks from the first replayed line
        // are handled.
        isStarted = true
        setupListeners()

        val inputStream = context.assets.open("gps_ais_test_data.txt")
        debugModeInputStream = inputStream
        debugModeInputStreamReader = BufferedReader(InputStreamReader(debugModeInputStream, StandardCharsets.UTF_8))

        debugModeTimer.post(debugModeStreamTask)
    }

    override fun start(listener: NMEASourceListener) {
        try {
            // Runs one pruning pass now and starts the ten-second loop, even when ip or port is
            // missing and start returns early.
            cleanupTask.run()
            val ip = ip ?: return
            val port = port ?: return

            isStarted = true
            // Stops any earlier client so two connections never feed the parser.
            client?.stopClient()
            client = TCPClient(object : TCPClient.OnMessageReceived {
                override fun messageReceived(message: String) {
                    if (message == null) {
                        return
                    }
                    parse(message)
                }
            }, ip, port, shouldConnectEndless)

            // Callbacks are set before the client thread starts so no early message is parsed
            // without them.
            setupListeners()
            startTCPClient(listener)
        } catch (e: Exception) {
            // Any setup exception is reported as a failed connection.
            listener.connectionFailed()
            Logger.log(Logger.Tag.DEBUG,"AIS transponder failed to connect general: ${e.message}")
        }
    }

    private fun setupListeners() {
        // Assigning replaces any earlier callback, so calling this again does not duplicate
        // handlers.
        parser.didReadStationary = {
            onReadStationary(it)
        }

        parser.didReadShipInfo = {
            updateShipInfo(it)
        }

        parser.didReadGPSUpdate = {
            onReadGPSUpdate(it)
        }
    }

    private fun onReadGPSUpdate(update: PositionEvent) {
        EventBus.getDefault().post(update)
    }

    private fun onReadStationary(stationary: Stationary) {
        Logger.log(Logger.Tag.DEBUG, "NMEA AIS. Received ship location: ID: ${stationary.id}. Coordinate: ${stationary.lat}|${stationary.lon} Heading: ${stationary.heading} SOG: ${stationary.sog} COG: ${stationary.cog}")

        // AIS uses these values to mark "not available"
        if (stationary.heading == 511.0) {
            stationary.heading = null
        }

        if (stationary.sog == 102.3) {
            stationary.sog = null
        }

        if (stationary.cog == 360.0) {
            stationary.cog = null
        }

        // Course stands in for a missing heading: heading 511 with cog 90 ends as heading 90.
        if (stationary.cog != null && stationary.heading == null) {
            stationary.heading = stationary.cog
        }

        // After this, sog holds metres per second, so a reading of 10 knots becomes about 5.14.
        stationary.sog = stationary.sog?.let { sogVal ->
            // Kn conversion
            Units.UNIT_KNOTS.convertTo(sogVal.toDouble(), Units.UNIT_MS)
        }
        stationary.updatedAt = System.currentTimeMillis()

        synchronized(stationaries) {
        // Existing entries are updated in place: heading, sog and cog keep old values when the new
        // ones are null, while position and times are always overwritten. Unknown ids are inserted
        // as received.
        stationaries[stationary.id]?.also {
            it.heading = stationary.heading ?: it.heading
            it.sog = stationary.sog ?: it.sog
            it.cog = stationary.cog ?: it.cog
            it.lat = stationary.lat
            it.lon = stationary.lon
            it.timestamp = stationary.timestamp
            it.updatedAt = stationary.updatedAt
        } ?: stationaries.set(stationary.id, stationary)
        }

        // Carries only the id and timestamp. updateShipInfo ignores null and blank fields, so this
        // refreshes the timestamp without erasing known details.
        val info = updateShipInfo(
            ShipInfo(
                stationary.id,
                null,
                null,
                null,
                null,
                null,
                stationary.timestamp,
                null,
                null,
                null,
                null,
                false,
                null,
                null
            )
        )

        coroutineScope.launch {
            // Merges the in-memory info into the cached entry off the main thread.
            aisCacheService.getInfo(stationary.id)?.also {
                it.combineWith(info)
            }
        }
    }

    private fun startTCPClient(listener: NMEASourceListener) {
        // client.run is called on its own thread so the caller is not blocked while the connection
        // is attempted.
        Thread {
            try {
                client?.run(object : NMEASourceListener {
                    override fun connectionSucceeded() {
                        listener.connectionSucceeded()
                    }

                    override fun connectionFailed() {
                        if (!shouldConnectEndless) {
                            client?.stopClient()
                        }
                        listener.connectionFailed()
                    }
                })
            } catch (e: Exception) {
                Logger.log(Logger.Tag.DEBUG,"Ais transponder failed to connect: ${e.message}")
                listener.connectionFailed()
            }
        }.start()
    }

    override fun stop() {
        client?.stopClient()
        // Removes the cleanup loop and any debug replay step that has already been reposted on
        // handler.
        handler.removeCallbacksAndMessages(null)
        debugModeInputStreamReader?.close()
        debugModeInputStreamReader = null
    }

    override fun getShipInfo(): List<ShipInfo> {
        // Returns a copy taken under the lock, so callers can iterate while parsing continues.
        return synchronized(shipInfo) { shipInfo.values.toList() }
    }

    override fun getStationaries(): List<Stationary> {
        return synchronized(stationaries) { stationaries.values.toList() }
    }

    /**
     * Single entry point for both TCP messages and replayed lines; callbacks run on the caller's
     * thread.
     */
    fun parse(nMEA: String) {
        parser.parse(nMEA)
    }

    /**
     * Merges into the stored entry when one exists and returns that stored instance, so later
     * changes to the result affect the map.
     */
    private fun updateShipInfo(info: ShipInfo): ShipInfo {
        val id = info.id
        val callSign = info.callSign
        val callSignLength = info.callSign?.length
        val name = info.name
        val nameLength = info.name?.length
        Log.d("WKApp", "NMEA AIS. Received ship info: $id. CallSign: $callSign($callSignLength), name: $name($nameLength)")


        synchronized(shipInfo) {
        // Records without an id all share one entry.
        shipInfo[info.id ?: ""]?.let {
            it.a = info.a ?: it.a
            it.b = info.b ?: it.b
            it.c = info.c ?: it.c
            it.d = info.d ?: it.d
            it.draught = info.draught ?: it.draught
            it.timestamp = info.timestamp ?: it.timestamp
            // Blank or whitespace-only names and call signs never replace a stored value.
            if (info.name?.trim()?.isNotEmpty() == true) {
                it.name = info.name
            }
            if (info.callSign?.trim()?.isNotEmpty() == true) {
                it.callSign = info.callSign
            }
            it.imo = info.imo ?: it.imo
            it.type = info.type ?: it.type
            it.ePFDType = info.ePFDType ?: it.ePFDType
            it.voyage = info.voyage ?: it.voyage

            // Only merges into an existing entry are saved to the cache; a first sighting stays in
            // memory.
            coroutineScope.launch {
                aisCacheService.saveInfo(it)
            }
            // Returning from inside the synchronized block still releases the lock.
            return it
        } ?: run {
            shipInfo[info.id ?: ""] = info

            return info
        }
        }
    }
}
