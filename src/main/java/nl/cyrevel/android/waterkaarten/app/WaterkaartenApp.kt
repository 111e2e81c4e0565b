/*
 * Sets up the app process. On creation it observes process-wide start and stop, installs a global
 * RxJava error handler and analytics, creates a notification channel and deletes leftover database
 * files. It then starts Koin with a localized context, builds KoinLinkedDependencies and runs the
 * startup work that the rest of the class reaches through that nullable field. Process start and
 * stop toggle the Noord-Holland foreground service, while a one-second Timer decides whether the
 * app went to the background and hands GPS work to GPSServiceJob.
 */
package nl.cyrevel.android.waterkaarten.app

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.Timer
import java.util.TimerTask
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.modules.retrofitKoinModule
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.PartialDownloadsManager
import nl.cyrevel.android.waterkaarten.manager.ServiceType
import nl.cyrevel.android.waterkaarten.manager.managersKoinModule
import nl.cyrevel.android.waterkaarten.manager.route.RoutesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.gps.GPSServiceHandler
import nl.cyrevel.android.waterkaarten.modules.gps.GPSServiceJob
import nl.cyrevel.android.waterkaarten.modules.notifications.NotificationPlannerReceiver
import nl.cyrevel.android.waterkaarten.modules.osm.OSMMapManager
import nl.cyrevel.android.waterkaarten.modules.osm.update.VersionsManager
import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem
import nl.cyrevel.android.waterkaarten.modules.poi.update.PoiUpdater
import nl.cyrevel.android.waterkaarten.modules.route.room.RouteRoomHelper
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.tabs.map.state.TrackingState
import nl.cyrevel.android.waterkaarten.utils.AppUtils
import nl.cyrevel.android.waterkaarten.utils.LocalizationServiceImpl
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.UnitsServiceImpl
import nl.cyrevel.android.waterkaarten.utils.lifecycle.MemoryManagement
import nl.cyrevel.android.waterkaarten.viewmodel.viewModelsModule
import org.koin.android.ext.android.inject
import org.koin.android.java.KoinAndroidApplication
import org.koin.core.context.startKoin

class WaterkaartenApp : MultiDexApplication(), LifecycleObserver {
    /**
     * Pending background check: replaced on each startActivityTransitionTimer call and cancelled
     * by stopActivityTransitionTimer.
     */
    private var mActivityTransitionTimer: Timer? = null
    private var mActivityTransitionTimerTask: TimerTask? = null
    /**
     * Set true on the Timer thread when the background check fires; reset only by
     * stopActivityTransitionTimer.
     */
    var wasInBackground = false
    /**
     * Null until the first process ON_START or ON_STOP event, then true while the whole app is
     * stopped.
     */
    var isPaused: Boolean? = null
    /**
     * Null until onCreate builds it. Every use goes through a safe call, so callbacks that arrive
     * earlier do nothing.
     */
    var linkedDependencies: KoinLinkedDependencies? = null

    // Koin singletons for the screens that read them from the application; resolved on first read.
    val keyValue: KeyValue by inject()
    val networkManager: NetworkManager by inject()
    val partialDownloadsManager: PartialDownloadsManager by inject()
    val versionsManager: VersionsManager by inject()
    val poiUpdater: PoiUpdater by inject()
    val routesManager: RoutesManager by inject()
    val routeRoomHelper: RouteRoomHelper by inject()
    /**
     * Backs mapManager, which reads the supplier's current value on each access instead of caching
     * it.
     */
    private val mapManagerSupplier: MapManagerSupplier by inject()

    /**
     * The current map's manager, null until the map has set one.
     */
    val mapManager: OSMMapManager?
        get() = mapManagerSupplier.mapManager

    override fun onCreate() {
        super.onCreate()
        // Reports ON_START and ON_STOP for the app process as a whole, not for single activities,
        // to the annotated methods below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Installed first, so errors from Rx chains started later in onCreate are already logged.
        setGlobalRXErrorHandler()
        Analytics.init(this)

        initChannels(this)
        removeOldVersionOfRouteDB()


        // Koin gets the context from LocalizationServiceImpl instead of the Application itself, so
        // components that take their Context from Koin receive that context.
        startKoin(KoinAndroidApplication.create(localizedContext)
                .modules(retrofitKoinModule, managersKoinModule, viewModelsModule))

        // Runs after startKoin because the `by inject()` members resolve lazily through Koin and
        // would fail if read before the modules are registered.
        initKoinLinkedDependencies()
        linkedDependencies?.apply {
            // KeyValue is initialized before Analytics receives it and before initDependencies
            // reads settings.
            keyValue.initialize()
            Analytics.inst().setKeyValue(keyValue)
        }

        initDependencies()
    }

    /**
     * Builds new UnitsServiceImpl and LocalizationServiceImpl objects on every read. It is read in
     * onCreate before Koin exists, so nothing here can be injected.
     */
    private val localizedContext: Context
        get() {
            val unitsService = UnitsServiceImpl(this)
            val localizationService = LocalizationServiceImpl(unitsService, this)
            return localizationService.getLocalizedContext()
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isPaused = true
        // The foreground service is set up only when both fine and background location are
        // granted; otherwise backgrounding just sets isPaused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            linkedDependencies
                    ?.noordHollandSessionManager
                    ?.setupForegroundService()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isPaused = false
        // Stopped on every return to the foreground, whatever permissions are held.
        linkedDependencies
                ?.noordHollandSessionManager
                ?.stopForegroundServiceIfActive()
    }

    private fun removeOldVersionOfRouteDB() {
        var filesDir: File? = null
        // Uses the external files directory when storage is mounted, else internal storage;
        // getExternalFilesDir can return null, which ends the method.
        filesDir = if (AppUtils.isExternalStorageMounted()) {
            getExternalFilesDir(null)
        } else {
            this.filesDir
        }
        if (filesDir == null) return
        val path = filesDir.absolutePath
        // Each fixed file name is deleted only if present, and the result of delete is not
        // checked.
        var file = File("${path}/wateralmanak_ciph.sqlite")
        if (file.exists()) file.delete()
        file = File("$path/_wateralmanak2015_3_ciph.sqlite")
        if (file.exists()) file.delete()
        file = File("$path/_wateralmanak2_ciph.sqlite")
        if (file.exists()) file.delete()
        file = File("$path/_wateralmanak2014_ciph.sqlite")
        if (file.exists()) file.delete()
        file = File("$path/_wateralmanak2014_2_ciph.sqlite")
        if (file.exists()) file.delete()
        file = File("$path/_wateralmanak2015_ciph.sqlite")
        if (file.exists()) file.delete()
        file = File("$path/_wateralmanak2015_2_ciph.sqlite")
        if (file.exists()) file.delete()
    }



    /**
     * One-shot check 1000 ms after the call on the Timer's own thread; a
     * stopActivityTransitionTimer call within that second cancels it and nothing changes.
     */
    fun startActivityTransitionTimer(state: TrackingState) {
        mActivityTransitionTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                linkedDependencies?.let {
                    wasInBackground = true
                    val gpsBackground = it.keyValue.getGpsBackground()
                    // If the user's GPS-in-background setting is off, location updates stop here.
                    // Example: setting off and trackManager reporting no reasons gives stopped
                    // updates and a job enqueued with allowed false.
                    if (!gpsBackground) {
                        it.locationManager.stop()
                    }
                    // Kept in a static so the GPS service can carry on the current track while the
                    // app is away.
                    GPSServiceHandler.backgroundedTracker = state.tracker
                    setGPSServiceState(gpsBackground)
                }
            }
        }
        mActivityTransitionTimerTask = task

        mActivityTransitionTimer?.schedule(task, 1000)
    }

    fun stopActivityTransitionTimer() {
        mActivityTransitionTimerTask?.cancel()
        // Cancelling the Timer also ends its thread. The steps below run even if the background
        // check never fired.
        mActivityTransitionTimer?.cancel()

        GPSServiceHandler.backgroundedTracker = null
        wasInBackground = false
        linkedDependencies?.locationManager?.start()
        // Passes false, so the GPS job stays allowed only while trackManager reports reasons.
        setGPSServiceState(false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.v(TAG, "application on low memory")
        linkedDependencies?.let {
            // mapManager may be null here; MemoryManagement receives it as is.
            MemoryManagement.clearCache(it.mapManagerSupplier.mapManager)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger.v(TAG, "application onTrimMemory")
        linkedDependencies?.let {
            MemoryManagement.onTrimMemory(level, it.mapVisibilityManager, it.mapManagerSupplier.mapManager)
        }
    }

    private fun initKoinLinkedDependencies() {
        linkedDependencies = KoinLinkedDependencies()
    }

    private fun initDependencies() {
        val dependencies = linkedDependencies ?: return
        dependencies.apply {
            // Firebase and the "news" topic subscription are set up only on GMS devices.
            if (servicesManager.getServices() == ServiceType.GMS) {
                FirebaseApp.initializeApp(this@WaterkaartenApp)
                FirebaseMessaging.getInstance().subscribeToTopic("news")
            }

            localizationService.getLocalizedContext()

            // Old map files are removed before partial downloads are initialised.
            versionsManager.deleteOldMapFiles()
            partialDownloadsManager.initialise()

            StaticMapItem.buildImageMap(this@WaterkaartenApp)
        }

        setup()

        val notificationReceiver = NotificationPlannerReceiver()
        // Registered on the app-local broadcast bus for "access_changed" and kept for the life of
        // the process.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver, IntentFilter("access_changed"))

        AndroidThreeTen.init(this)
    }

    private fun setup() {
        linkedDependencies?.apply {
            // Start each session manager only once its feature is enabled:
            remoteConfig.userRouteFeature.enabledAfterFetch { enabled ->
                if (enabled) {
                    boatingSessionManager.start()
                }
            }
            remoteConfig.noordHollandFeature.enabledAfterFetch { enabled ->
                if (enabled) {
                    noordHollandSessionManager.start()
                }
            }


            migrationManager.start()
        }
    }

    private fun setGPSServiceState(gpsAllowed: Boolean) {
        linkedDependencies?.apply {
            val reasonList = trackManager.reasonsForGPS()

            // Example: gpsAllowed false with one reason gives true; gpsAllowed true with no
            // reasons gives true and the text from gps_reason_none.
            val allowWithReason = gpsAllowed || reasonList.isNotEmpty()
            val items = if (reasonList.isEmpty()) R.string.gps_reason_none else R.string.gps_reasons
            val reason = getText(items).toString()

            Logger.v(TAG, "Trying to start GPSService job")

            // The intent is filled with the allowance, reason text and reason list, then queued
            // through applicationContext.
            val  intent = GPSServiceHandler.getModernGPSIntent(this@WaterkaartenApp)
            val filledGPSIntent = GPSServiceHandler.getFilledGPSIntent(intent, allowWithReason, reason, reasonList)

            GPSServiceJob.enqueueWork(applicationContext, filledGPSIntent)
            Logger.v(TAG, "GPSService Job Started")
        }
    }

    private fun initChannels(context: Context) {
        // Returns without a channel if the system service is unavailable; notifications posted to
        // "default" rely on this channel.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return
        val channel = NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "Channel description"
        notificationManager.createNotificationChannel(channel)
    }

    private fun setGlobalRXErrorHandler() {
        // RxJavaPlugins holds a single handler, so the one set last is in effect; errors reaching
        // it, including undeliverable ones, are logged instead of using the default handling.
        RxJavaPlugins.setErrorHandler { e -> Logger.error(e) }
        // Handler for UndeliverableExceptions.
        RxJavaPlugins.setErrorHandler { throwable -> Logger.error(throwable) }
    }

    companion object {
        /**
         * Log tag for the Logger.v calls in this class.
         */
        const val TAG = "WK"
    }
}
