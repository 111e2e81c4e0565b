/*
 * Tracks whether the device has a working internet connection and pushes changes to registered
 * listeners. On construction it gets the ConnectivityManager and registers a default-network
 * callback. When a network becomes available or its capabilities change, a probe runs on the IO
 * scope and caches whether a GET request answered 204. When a network is lost, the cached state is
 * set to false straight away. Each outcome notifies every listener. A new listener is sent the
 * cached state at once, and hasNetworkConnection requires both a live suitable transport and a
 * successful last probe.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.cyrevel.android.waterkaarten.utils.Logger

class NetworkManager(
    val context: Context
) {

    /**
     * Handles uncaught exceptions from coroutines launched in coroutineScope by logging a fixed
     * message and printing the stack trace.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("WKApp", "Unhandled exception")
            exception.printStackTrace()
        }
    }

    /**
     * Probes run in this scope on the IO dispatcher, so the blocking HTTP call stays off the main
     * thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + coroutineExceptionHandler)

    /**
     * CopyOnWriteArrayList lets callback threads iterate while listeners are added or removed,
     * without ConcurrentModificationException.
     */
    private var listeners = CopyOnWriteArrayList<NetworkListener>()

    private var connectivityManager: ConnectivityManager? = null

    init {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Runs from init, so the callback is registered as soon as the manager exists.
        start()
    }

    fun addListener(listener: NetworkListener) {
        listeners.add(listener)
        // Replays the last known state to the new listener; while hasConnection is still null,
        // nothing is sent.
        hasConnection?.let { state -> notifyListener(listener, state) }
    }

    /**
     * With a null transportType, Wi-Fi, cellular or Ethernet is accepted; otherwise only the given
     * transport is. With no active network or no capabilities, the result is false.
     */
    private fun isConnected(transportType: Int? = null): Boolean {
        val network = connectivityManager?.activeNetwork ?: return false
        val capabilities = connectivityManager?.getNetworkCapabilities(network) ?: return false
        capabilities?.let { caps ->
            transportType?.let { type ->
                return caps.hasTransport(type)
            } ?: run {
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } ?: run {
            return false
        }
    }

    fun hasWifi(): Boolean {
        return isConnected(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun hasNetworkConnection(): Boolean {
        // Example: Wi-Fi is active but the last probe got a redirect, so the result is false.
        return isConnected() && checkCachedNetworkConnection()
    }

    /**
     * Null means undetermined; only a probe or a lost or unavailable network sets it.
     */
    private var hasConnection: Boolean? = null

    fun checkCachedNetworkConnection(): Boolean {
        // An unknown state counts as no connection.
        return hasConnection ?: false
    }

    private fun start() {
        connectivityManager?.let { cm ->
            cm.registerDefaultNetworkCallback(object: ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // A new default network isn't treated as connected until the probe confirms
                    // it.
                    testNetworkAgainstServer()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // Each change launches its own probe, so several may be in flight, and
                    // whichever finishes last sets hasConnection.
                    testNetworkAgainstServer()
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    hasConnection = false
                    notifyListeners()
                }

                override fun onLost(network: Network) {
                    // Loss is recorded without probing.
                    hasConnection = false
                    notifyListeners()
                    Logger.log(Logger.Tag.NETWORK, "Network disconnected")
                }
            })
        }
    }

    private fun notifyListener(listener: NetworkListener, hasNetwork: Boolean) {
        listener.networkUpdated(hasNetwork)
    }

    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                // Every listener gets the same value, and null is reported as false.
                notifyListener(listener, hasConnection ?: false)
            }
        }
    }

    private fun testNetworkAgainstServer() {
        coroutineScope.launch {
            // Any exception, such as a timeout, DNS failure or IO error, is recorded as no
            // connection.
            hasConnection = try {
                withContext(Dispatchers.IO) {
                    val url = URL("https://www.google.com/generate_204")
                    val httpcon = url.openConnection() as HttpURLConnection
                    val statusCode = try { with(httpcon) {
                        // The connect and read timeouts each cap their phase at 5 seconds.
                        connectTimeout = 5000
                        readTimeout = 5000
                        requestMethod = "GET"
                        connect()
                        this.responseCode
                    } } finally {
                        // Disconnecting in finally releases the connection even when connect or
                        // responseCode throws.
                        httpcon.disconnect()
                    }
                    // Only 204 counts; a captive portal answering 200 or a redirect gives false.
                    statusCode == 204
                }
            } catch(ex: Exception) {
                ex.printStackTrace()
                false
            }
            // Listeners are notified after every probe, even when the value is unchanged.
            notifyListeners()
        }
    }

}
