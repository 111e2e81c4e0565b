/*
 * Runs the shared GPS handler as queued work: enqueueWork posts an intent under job id 1,
 * onHandleWork applies it through the handler, and destruction also stops the injected location
 * manager.
 */
package nl.cyrevel.android.waterkaarten.modules.gps

import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.JobIntentService
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import org.koin.android.ext.android.inject

class GPSServiceJob : JobIntentService() {

    private val locationManager: LocationManager by inject()
    /**
     * Reading locationManager here resolves the lazy injection when the service object is
     * constructed, not in onCreate.
     */
    private val handler = GPSServiceHandler(this, locationManager)

    override fun onCreate() {
        super.onCreate()
        handler.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = super.onStartCommand(intent, flags, startId)

    override fun onHandleWork(intent: Intent) {
        handler.handlerWork(intent, this)
    }

    override fun onDestroy() {
        // Stops the manager itself before the handler unsubscribes.
        locationManager.stop()
        handler.onDestroy()
        super.onDestroy()
    }

    override fun onBind(arg0: Intent): IBinder? = super.onBind(arg0)

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, GPSServiceJob::class.java, 1, work)
        }
    }
}
