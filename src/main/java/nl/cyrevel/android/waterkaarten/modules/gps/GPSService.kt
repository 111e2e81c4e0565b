/*
 * Runs location tracking as a started, unbound service, passing each lifecycle step and every
 * start intent to a GPSServiceHandler.
 */
package nl.cyrevel.android.waterkaarten.modules.gps

import android.app.Service
import android.content.Intent
import android.os.IBinder
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.manager.LocationManager

class GPSService : Service() {
    /**
     * Null unless the application is a WaterkaartenApp with linked dependencies.
     */
    private val locationManager: LocationManager? by lazy {
        val app = application as? WaterkaartenApp
        app?.linkedDependencies?.locationManager
    }
    private val handler: GPSServiceHandler by lazy {
        GPSServiceHandler(this, locationManager)
    }

    override fun onCreate() {
        super.onCreate()
        handler.onCreate()
    }

    /**
     * START_STICKY lets the system restart the service with a null intent, which the handler
     * treats as the stop branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) =
        START_STICKY.also {
            handler.handlerWork(intent, this)
        }

    override fun onDestroy() {
        handler.onDestroy()
        stopSelf()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null
}
