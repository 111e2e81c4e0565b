/*
 * Polls an AIS source for fitted vessel tracks and stationary vessels around the map centre and
 * shows them as map annotations. init must supply a coroutine scope first; until then every launch
 * is skipped. activate() resets everything and starts a fetch job that reschedules itself. Each
 * fetch stores the filtered data, computes positions, attaches ship info and restarts a loop that
 * recomputes positions every second from the stored fits. deactivate() cancels both jobs, clears
 * the shared fits, stationaries and annotations, and logs how long the feed was on, while progress
 * is published as LiveData State.
 */
package nl.cyrevel.android.waterkaarten.captainai.controller

import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.cyrevel.android.waterkaarten.captainai.api.AISSource
import nl.cyrevel.android.waterkaarten.captainai.manager.AnnotationManager
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationConsentManager
import nl.cyrevel.android.waterkaarten.captainai.manager.LocationProvider
import nl.cyrevel.android.waterkaarten.captainai.manager.OptionsManager
import nl.cyrevel.android.waterkaarten.captainai.manager.PositionCalculator
import nl.cyrevel.android.waterkaarten.captainai.manager.RefreshIntervalProvider
import nl.cyrevel.android.waterkaarten.captainai.manager.TimeProvider
import nl.cyrevel.android.waterkaarten.captainai.manager.UserInfoProvider
import nl.cyrevel.android.waterkaarten.captainai.model.PolyFit
import nl.cyrevel.android.waterkaarten.captainai.model.ShipInfo
import nl.cyrevel.android.waterkaarten.captainai.model.Stationary
import nl.cyrevel.android.waterkaarten.captainai.model.VesselAnnotation
import nl.cyrevel.android.waterkaarten.captainai.model.VesselPosition
import nl.cyrevel.android.waterkaarten.captainai.model.config.AISConfig
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.Logger.Tag

class PerceptionController(
    private var repository: AISSource,
    private val mapCenterLocationProvider: LocationProvider,
    private val timeProvider: TimeProvider,
    private val positionCalculator: PositionCalculator,
    private val annotationManager: AnnotationManager,
    private val userInfoProvider: UserInfoProvider,
    private var refreshIntervalProvider: RefreshIntervalProvider,
    private val locationConsentManager: LocationConsentManager,
    private val optionsManager: OptionsManager,
    private val analyticsService: AnalyticsService,
) {
    /**
     * Stays null until init; every launch below uses scope?.launch, so calls made before init
     * start no job.
     */
    private var scope: CoroutineScope? = null
    /**
     * Non-null exactly while polling runs; isActive() and the position loop's condition both read
     * this field, not the coroutine's own state.
     */
    private var vesselRefreshJob: Job? = null
    private var vesselPositionRefreshJob: Job? = null
    /**
     * Zero means not started; deactivate only logs durations when this is positive.
     */
    private var startTime: Long = 0

    private var config: AISConfig? = null

    private val annotations: List<VesselAnnotation>
        get() = annotationManager.currentAnnotations

    /**
     * Refresh moves Activated to Refreshing during the network calls, then Active after both
     * fetches succeed, or Error if either step throws.
     */
    sealed class State {
        object Activated : State()
        object Active : State()
        object Refreshing : State()
        object Deactivated : State()
        data class Error(val message: String?) : State()
    }

    @VisibleForTesting
    internal val _state = MutableLiveData<State>(State.Deactivated)
    val state: LiveData<State> = _state

    private var polyFits: List<PolyFit> = emptyList()
    private var stationaries: List<Stationary> = emptyList()
    /**
     * Cache of ship details fetched so far, kept across refreshes and emptied by deactivate, so
     * known vessels are not requested again.
     */
    private var shipInfo: Set<ShipInfo> = setOf()

    fun init(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * True from activate until deactivate even while the state is Error, because the job reference
     * stays set.
     */
    fun isActive(): Boolean = vesselRefreshJob != null

    @MainThread
    fun activate() {
        // Cancelling first keeps a repeated activate from leaving an old fetch or position loop
        // running, and logs the previous session's duration.
        deactivate()

        _state.value = State.Activated
        // A 100 ms delay makes the first fetch nearly immediate; later fetches wait the provider's
        // interval.
        startVesselRefreshJob(refreshDelay = 100)
        sendUserInfo()
        analyticsService.log(
            "ais_activated",
            mapOf("source" to getSource().getAnalyticParam())
        )
        startTime = timeProvider.currentTime
    }

    @MainThread
    fun deactivate() {
        vesselRefreshJob?.cancel()
        vesselRefreshJob = null
        vesselPositionRefreshJob?.cancel()
        vesselPositionRefreshJob = null
        _state.value = State.Deactivated

        annotationManager.clearAnnotations()
        polyFits = emptyList()
        shipInfo = emptySet()

        // Example: activated at time 10000 and deactivated at 70000 logs a duration of 60000;
        // resetting to zero stops a second deactivate from logging again.
        if (startTime > 0) {
            analyticsService.log("ais_deactivated")
            val duration = timeProvider.currentTime - startTime
            analyticsService.log("ais_duration", mapOf("duration" to duration))
            analyticsService.log(AnalyticsKey.HOME_AIS, mapOf("state" to "off", "duration" to duration))
            startTime = 0L
        }
    }

    @VisibleForTesting
    fun getSource(): AISSource = repository

    fun clearData() {
        polyFits = emptyList()
        stationaries = emptyList()
        annotationManager.clearAnnotations()
        vesselPositionRefreshJob?.start()
    }

    /**
     * The interval provider is swapped before the repository, so a restart already uses the new
     * source's interval.
     */
    fun setSource(source: AISSource) {
        refreshIntervalProvider = source.getRefreshIntervalProvider()
        this.repository = source

        // Only a state of exactly Active restarts polling; during Refreshing or Error the new
        // source is used from the next scheduled fetch.
        if (state.value == State.Active) {
            activate()
        }
    }

    fun setConfig(config: AISConfig) {
        this.config = config
    }

    fun setMap(map: OSMMap) {
        annotationManager.setMap(map)
    }

    @VisibleForTesting
    internal fun startAnnotationPositionRefreshJob() {
        vesselPositionRefreshJob?.cancel()
        vesselPositionRefreshJob = scope?.launch {
            // isActive() here is the controller's method, so the loop ends when polling stops;
            // cancel also ends it at delay.
            while (isActive()) {
                delay(VESSEL_POSITION_REFRESH_INTERVAL)
                refreshVesselPositions()
            }
        }
    }

    @VisibleForTesting
    internal suspend fun refreshVesselPositions() {
        val timer = System.currentTimeMillis()

        val vessels = positionCalculator.calculatePositions(polyFits)

        // A stationary whose id matches a calculated vessel is dropped, so the track fit wins and
        // no vessel is drawn twice.
        val stationariesAsPositions = stationaries.filterNot { s -> vessels.any { it.identifier == s.id } }
            .map {
                VesselPosition(identifier = it.id,
                    coordinate = it.getCoordinate(),
                    cog = it.cog,
                    heading = it.heading,
                    speed = it.sog)
            }

        // Override calculated headings with stationaries with a 'heading'.
        if (OVERRIDE_HEADINGS) {
            // These headings come from all stationaries, including those just dropped as
            // duplicates, and are written onto the matching calculated positions.
            stationaries.forEach { s ->
                s.heading?.let { heading ->
                    vessels.find { it.identifier == s.id }?.heading = heading
                }
            }
        }

        annotationManager.buildAnnotations(vessels + stationariesAsPositions, getSource())

        val elapsedTime = System.currentTimeMillis() - timer
        Logger.log(Tag.DEBUG, "RefreshVesselPositions took: $elapsedTime")
    }

    /**
     * The default is evaluated on each call, so every reschedule reads the current provider's
     * interval.
     */
    private fun startVesselRefreshJob(refreshDelay: Long = refreshIntervalProvider.aisRefreshInterval) {
        vesselRefreshJob?.cancel()
        vesselRefreshJob = scope?.launch {
            delay(refreshDelay)

            try {
                _state.value = State.Refreshing
                val polyFits = getPolyFits()
                val stationaries = getStationary()
                _state.value = State.Active

                handleVessels(polyFits, stationaries)
                refreshVesselPositions()
                refreshVesselNames()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.e("[AIS]", "[PerceptionController::startVesselRefreshJob] > ERROR: " + t)
                _state.value = State.Error(t.message)
            } finally {
                // This runs whether the fetch succeeded or threw, so polling continues after an
                // error with the default interval from refreshIntervalProvider. A cancelled job does
                // not restart polling.
                if (coroutineContext.isActive) {
                    startVesselRefreshJob()
                }
            }
            // Runs after a success or a handled error and replaces the previous position loop, so
            // positions keep updating from the last stored fits.
            startAnnotationPositionRefreshJob()
        }
    }

    @VisibleForTesting
    internal fun handleVessels(polyFits: List<PolyFit>, stationaries: List<Stationary>) {
        // Stationaries are stored unfiltered; getStationary already returns an empty list when
        // stationary vessels are hidden.
        this.stationaries = stationaries
        var filteredVessels = polyFits
        // FILTER_UNCERTAIN is false, so doubtful fits are kept unless that constant changes.
        if (FILTER_UNCERTAIN) {
            filteredVessels = polyFits.filterNot { it.isDoubtful(timeProvider.currentTime, LENIENT_TIME) }
        }
        if (!optionsManager.showStationaryVessels) {
            filteredVessels = filteredVessels.filter { it.isMoving() }
        }
        this.polyFits = filteredVessels
    }

    @VisibleForTesting
    internal suspend fun getPolyFits(): List<PolyFit> {
        // A missing centre throws here; the refresh job turns that into State.Error and keeps
        // polling.
        val center = (
            mapCenterLocationProvider.coordinate
                ?: throw IllegalStateException("Cannot get PolyFits without a center coordinate.")
            )
        val span = mapCenterLocationProvider.span ?: 6.0
        // Example: span null becomes 6.0, giving 0.003, raised to 3.0; a span of 30000 gives 15.0;
        // a span of 100000 gives 50, capped at 20.0.
        val radius = (span / 2000).coerceAtMost(MAX_RADIUS).coerceAtLeast(MIN_RADIUS)

        return repository.getPolyFits(
            userId = userInfoProvider.userId,
            latitude = center.latitude,
            longitude = center.longitude,
            radius = radius,
            trackUser = false
        )
    }

    @VisibleForTesting
    internal suspend fun getStationary(): List<Stationary> {
        // Skips the network call entirely when stationary vessels are hidden.
        return if (!optionsManager.showStationaryVessels) {
            emptyList()
        } else {
            val coordinate = mapCenterLocationProvider.coordinate
                ?: throw IllegalStateException("Cannot get stationary vessels without a center coordinate.")
            repository.getStationaries(
                userId = userInfoProvider.userId,
                latitude = coordinate.latitude,
                longitude = coordinate.longitude,
                trackUser = false
            )
        }
    }

    @VisibleForTesting
    internal fun refreshVesselNames() {
        val before = System.currentTimeMillis()

        // annotations is read from the manager on each access, so this works on the annotations
        // just built by refreshVesselPositions.
        val annotationsWithoutInfo = annotations.filter { it.shipInfo == null }

        shipInfo.forEach { info ->
            annotationsWithoutInfo.find { it.identifier == info.id }?.shipInfo = info
        }

        // Identifiers still lacking info after applying the cache are requested in the background;
        // this method returns before that request finishes.
        val remaining = annotationsWithoutInfo.filter { it.shipInfo == null }.map { it.identifier }

        if (remaining.isNotEmpty()) {
            getVesselInfo(remaining)
        }

        val elapsedTime = System.currentTimeMillis() - before
        Logger.log(Tag.DEBUG, "RefreshVesselNames took: $elapsedTime")
    }

    private fun getVesselInfo(identifiers: List<String>) {
        scope?.launch {
            try {
                val shipInfos = repository.getShipInfo(identifiers)
                // Clear 'null' string values
                shipInfos.forEach { info ->
                    if (info.name == "null") info.name = null
                    // The source can return the literal text "null" for name and call sign; both
                    // are turned into real nulls here.
                    if (info.callSign == "null") info.callSign = null
                    // Vessel type is only decided once a config has been set.
                    config?.let {
                        info.decideVesselType(it)
                    }
                }
                // Merges new results into the cache so later refreshVesselNames calls fill these
                // vessels without a request.
                shipInfo = shipInfo.union(shipInfos)
                // Reads annotations again after the request, so info lands on whatever annotations
                // exist once it returns.
                shipInfos.forEach { info ->
                    annotations.find { it.identifier == info.id }?.shipInfo = info
                }
            } catch (t: Throwable) {
                // Failures are only logged; the affected annotations keep a null shipInfo and are
                // requested again on the next refresh.
                Log.e("[AIS]", "[PerceptionController::getVesselInfo] > ERROR: " + t.localizedMessage, t)
            }
        }
    }

    private fun sendUserInfo() {
        // A blank user id means nothing is sent.
        if (userInfoProvider.userId.isBlank()) {
            return
        }
        scope?.launch {
            try {
                repository.sendUserInfo(userInfoProvider.userId, userInfoProvider.toMap())
                Log.d("[AIS]", "[PerceptionController::sendUserInfo] > DONE")
            } catch (t: Throwable) {
                Log.d("[AIS]", "[PerceptionController::sendUserInfo] > ERROR: " + t.localizedMessage)
            }
        }
    }

    private companion object {
        /**
         * Bounds in the same units as the span-derived radius passed to getPolyFits.
         */
        const val MIN_RADIUS = 3.0
        const val MAX_RADIUS = 20.0

        /**
         * Milliseconds between position recalculations in the annotation loop.
         */
        const val VESSEL_POSITION_REFRESH_INTERVAL = 1000L

        const val FILTER_UNCERTAIN = false
        /**
         * Passed to isDoubtful together with the current time, which only happens when
         * FILTER_UNCERTAIN is true.
         */
        const val LENIENT_TIME = 10.0
        const val OVERRIDE_HEADINGS = true
    }
}
