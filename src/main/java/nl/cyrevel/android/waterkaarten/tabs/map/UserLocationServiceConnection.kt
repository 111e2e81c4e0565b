/*
 * Keeps the MapFragment's service reference and bound flag in step with the UserLocationService
 * binding.
 */
package nl.cyrevel.android.waterkaarten.tabs.map

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import nl.cyrevel.android.waterkaarten.captainai.controller.UserLocationService

class UserLocationServiceConnection(private val fragment: MapFragment) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // A binder of any other type gives a null service, yet the fragment is still marked bound.
        val binder = service as? UserLocationService.ServiceBinder
        fragment.userLocationService = binder?.getService()
        fragment.userLocationServiceBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        fragment.userLocationService = null
        fragment.userLocationServiceBound = false
    }
}
