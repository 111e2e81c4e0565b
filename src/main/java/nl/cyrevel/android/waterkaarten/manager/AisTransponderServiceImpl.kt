/*
 * Keeps the user's AIS transponders, persisted through KeyValue, and runs a live NMEA source for
 * the first enabled one. startEnabledTransponder is the central path: it clears pending retry
 * callbacks, picks the enabled transponder, marks it Connecting, creates its source and starts it
 * with a listener whose callbacks move the transponder between Connected, Connecting and
 * ConnectionFailed. Those status changes are applied on the main thread and broadcast to the
 * registered listeners. The transponder list, currentAisSource and the listener list are shared
 * mutable state with no locking.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.os.Handler
import android.os.Looper

import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASource
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASourceListener
import nl.cyrevel.android.waterkaarten.model.AisTransponder
import nl.cyrevel.android.waterkaarten.model.AisTransponderStatus
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.UnitsService

class AisTransponderServiceImpl(val keyValue: KeyValue, private val aisCacheService: AisCacheService, val unitsService: UnitsService, val analyticsService: AnalyticsService, val context: Context) :
    AisTransponderService {
    var currentAisSource: NMEASource? = null
    var connectRetryHandler = Handler(Looper.getMainLooper())
    var mainThreadHandler: Handler = Handler(Looper.getMainLooper())
    var listeners: ArrayList<AisTransponderServiceListener> = arrayListOf()
    /**
     * Loaded once from storage into a new list; later edits reach storage only through
     * saveTransponders.
     */
    private var transponders: ArrayList<AisTransponder> = ArrayList(keyValue.getAisTransponders())

    /**
     * Runs after transponders is set because initialisers execute in declaration order, so
     * construction already starts a source; its notifications reach nobody, as no listener can be
     * added yet.
     */
    init {
        startEnabledTransponder()
    }

    override fun getAisTransponderSource() = currentAisSource

    override fun addListener(listener: AisTransponderServiceListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AisTransponderServiceListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the live backing list, so callers see later additions and removals.
     */
    override fun getTransponders(): List<AisTransponder> {
        return transponders
    }

    /**
     * The transponder is marked Connected before its source exists, and the source is not started
     * with this service's listener, so no success or failure callback here changes its status.
     */
    override fun setDebugMode(transponder: AisTransponder) {
        currentAisSource?.stop()
        connectRetryHandler.removeCallbacksAndMessages(null)
        transponder.setStatus(AisTransponderStatus.Connected)

        currentAisSource = transponder.getAISSource(aisCacheService, unitsService, context)
        currentAisSource?.setDebugMode()

        notifyTransponderStateChanged(transponder)
    }

    override fun isNotConnected(): Boolean {
        // For example, an enabled transponder still Connecting gives true, as does a Connected one
        // with no source.
        return if (getEnabledTransponder() == null) {
            true
        } else (getEnabledTransponder()?.currentStatusType !== AisTransponderStatus.Connected ||
                getAisTransponderSource() == null)
    }

    /**
     * Tears down the current source first so a single source is kept in currentAisSource when the
     * newly enabled transponder starts.
     */
    override fun enabledTransponderChanged() {
        connectRetryHandler.removeCallbacksAndMessages(null)
        currentAisSource?.stop()
        currentAisSource = null
        startEnabledTransponder()
    }

    override fun saveTransponders() {
        keyValue.setAisTransponders(transponders)
    }

    /**
     * No duplicate check, and nothing is started even if the transponder is enabled;
     * enabledTransponderChanged does that.
     */
    override fun addTransponder(transponder: AisTransponder) {
        transponders.add(transponder)
        saveTransponders()
    }

    override fun removeTransponder(transponder: AisTransponder) {
        // Matches by id rather than identity, so every entry with that id goes; a running source
        // is not stopped.
        transponders.removeAll {
            it.id == transponder.id
        }
        saveTransponders()
    }

    override fun getEnabledTransponder(): AisTransponder? {
        // Only the first enabled entry counts; further enabled entries are ignored by every caller
        // here.
        return getTransponders().find {
            it.enabled
        }
    }

    /**
     * Listeners run on the caller's thread; on the source callback paths that is the main thread,
     * since those post first.
     */
    internal fun notifyTransponderStateChanged(transponder: AisTransponder) {
        for (listener in listeners) {
            listener.transponderStateChanged(transponder)
        }
    }

    private fun notifyAllTranspondersDisabled() {
        for (listener in listeners) {
            listener.allTranspondersDisabled()
        }
    }

    private fun startEnabledTransponder() {
        connectRetryHandler.removeCallbacksAndMessages(null)

        val enabledTransponder = getEnabledTransponder()

        // The old source is not stopped here; enabledTransponderChanged stops it beforehand.
        if (enabledTransponder == null) {
            currentAisSource = null
            notifyAllTranspondersDisabled()
        } else {
            // Listeners see Connecting before the source is created and started.
            enabledTransponder.setStatus(AisTransponderStatus.Connecting)
            notifyTransponderStateChanged(enabledTransponder)

            currentAisSource = enabledTransponder.getAISSource(aisCacheService, unitsService, context)
            currentAisSource?.start(object : NMEASourceListener {
                override fun connectionSucceeded() {
                    // Checked on the callback's own thread before posting; a transponder switched
                    // off meanwhile stays Disabled.
                    if (enabledTransponder.currentStatusType === AisTransponderStatus.Disabled) {
                        return
                    }

                    // Only a change into Connected logs analytics and notifies; repeated successes
                    // while already Connected do nothing.
                    if (enabledTransponder.currentStatusType !== AisTransponderStatus.Connected) {
                        mainThreadHandler.post {
                            analyticsService.log(
                                AnalyticsKey.AIS_TRANSPONDER_CONNECTED,
                                enabledTransponder.analyticMap
                            )
                            enabledTransponder.setStatus(AisTransponderStatus.Connected)
                            notifyTransponderStateChanged(enabledTransponder)
                        }
                    }
                }

                override fun connectionFailed() {
                    // Unlike connectionSucceeded, the whole check-and-update runs on the main
                    // thread.
                    mainThreadHandler.post {
                        if (enabledTransponder.currentStatusType === AisTransponderStatus.Disabled) {
                            return@post
                        }

                        // A transponder that never connected is disabled; otherwise it goes back to connecting
                        if (!enabledTransponder.didConnectAtLeastOnce) {
                            analyticsService.log(
                                AnalyticsKey.AIS_TRANSPONDER_FAILED_TO_CONNECT,
                                enabledTransponder.analyticMap
                            )
                            enabledTransponder.setStatus(AisTransponderStatus.ConnectionFailed)
                            // Persisting enabled = false keeps it from being picked on the next
                            // start; no other transponder is started in its place.
                            enabledTransponder.enabled = false
                            saveTransponders()
                            notifyTransponderStateChanged(enabledTransponder)
                        }
                        else if (enabledTransponder.currentStatusType !== AisTransponderStatus.Connecting) {
                            // Repeated failures while already Connecting cause no further saves or
                            // notifications.
                            enabledTransponder.setStatus(AisTransponderStatus.Connecting)
                            saveTransponders()
                            notifyTransponderStateChanged(enabledTransponder)
                        }
                    }
                }
            })
        }
    }
}
