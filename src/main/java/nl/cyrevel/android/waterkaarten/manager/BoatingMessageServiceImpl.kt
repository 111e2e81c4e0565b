/*
 * Fetches boating messages from the POI API in the current language, saves the raw response to a
 * private file and reads that file back when a request fails. start() launches a fetch on an IO
 * coroutine and posts the next one on the main-looper handler every ten minutes. When the network
 * comes back, pending posts are dropped and a fetch starts at once. Listeners are told after any
 * periodic fetch that yields a non-empty list.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import nl.cyrevel.android.waterkaarten.api.retrofit.PoiApi
import nl.cyrevel.android.waterkaarten.api.retrofit.models.poi.BoatingMessageResponse
import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingMessage
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

class BoatingMessageServiceImpl(
    private val poiApi: PoiApi,
    private val localizationService: LocalizationService,
    private val context: Context,
    private val networkManager: NetworkManager
): BoatingMessageService, NetworkListener {

    companion object {
        const val CACHE_FILE = "boating_messages_cache"
        const val FORMAT_JSON = "json"
    }

    /**
     * Written only by fetchPeriodic; a fetch that finds neither network nor a readable cache
     * resets it to null.
     */
    private var cachedMessages: List<BoatingMessage>? = null
    /**
     * Lets getMessages skip starting a second request while a periodic fetch is running.
     */
    private var isFetching: Boolean = false
    private var handler = Handler(Looper.getMainLooper())
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes between scheduled fetches.
     */
    private var fetchInterval: Int = 10 * 60 * 1000
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while fetchPeriodic iterates over
     * them on an IO thread.
     */
    private var listeners: MutableList<BoatingMessageServiceListener> = CopyOnWriteArrayList()


    /**
     * Each call starts its own self-rescheduling fetch chain.
     */
    override fun start() {
        fetchPeriodic()
        networkManager.addListener(this)
    }

    override fun addListener(listener: BoatingMessageServiceListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: BoatingMessageServiceListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the cached list if there is one. Otherwise it fetches directly without storing the
     * result, or returns an empty list without waiting while a periodic fetch is in progress.
     */
    override suspend fun getMessages(): List<BoatingMessage> {
        cachedMessages?.let {
            return it
        } ?: run {
            if (isFetching == false) {
                val fetched = fetchMessages()
                return fetched ?: emptyList()
            } else {
                return emptyList()
            }
        }
    }

    /**
     * launch returns at once, so the next run is posted right away rather than after this fetch
     * finishes.
     */
    private fun fetchPeriodic() {
        coroutineScope.launch {
            isFetching = true
            cachedMessages = fetchMessages()
            isFetching = false
            cachedMessages?.let {
                if (it.isNotEmpty()) {
                    listeners.forEach { listener ->
                        listener.boatingMessagesChanged()
                    }
                }
            }
        }

        handler.postDelayed({
            fetchPeriodic()
        }, fetchInterval.toLong())
    }

    /**
     * Saves the raw response before mapping it. On any exception it falls back to the cache file,
     * and returns null when there is no file or it cannot be parsed.
     */
    private suspend fun fetchMessages(): List<BoatingMessage>? {
        val language = localizationService.getLanguage()
        try {
            val response = poiApi.fetchBoatingMessages(language, FORMAT_JSON)
            saveToCache(response)
            return response.toBoatingMessagePoiList()
        } catch (e: Exception) {
            // failed to fetch
        }

        Logger.log(Logger.Tag.DEBUG, "Boating messages: Failed to request. Trying cache")

        if (hasCachedFile(context)) {
            val messages = getMessagesFromCache()
            return messages?.toBoatingMessagePoiList()
        } else {
            Logger.log(Logger.Tag.DEBUG, "Boating messages: No cache found")
            return null
        }
    }

    private fun saveToCache(response: BoatingMessageResponse) {
        context.openFileOutput(CACHE_FILE, Context.MODE_PRIVATE).use { fos ->
            val json = Gson().toJson(response)
            fos.write(json.encodeToByteArray())
            fos.flush()
        }
    }

    /**
     * Builds the same filesDir path that openFileOutput writes CACHE_FILE to.
     */
    private fun hasCachedFile(context: Context): Boolean {
        val path = context.filesDir.absolutePath + "/" + CACHE_FILE
        val file = File(path)
        return file.exists()
    }

    private fun getMessagesFromCache(): BoatingMessageResponse? {
        return try {
            val fis = context.openFileInput(CACHE_FILE)
            val isr= InputStreamReader(fis)
            val bufferedReader = BufferedReader(isr)
            val sb = StringBuilder()
            // forEachLine drops line breaks, which the JSON parse does not need.
            bufferedReader.forEachLine { sb.append(it) }
            val json = sb.toString()
            Gson().fromJson(json, BoatingMessageResponse::class.java)
        } catch (e: Exception) {
            Logger.log(Logger.Tag.ERROR, "Couldn't load cached boating messages")
            Logger.error(e)
            null
        }
    }

    /** Network Listener functions */


    override fun networkUpdated(hasNetwork: Boolean) {
        if (hasNetwork) {
            // Clearing every pending callback first leaves only the chain started by the next
            // line.
            handler.removeCallbacksAndMessages(null)
            fetchPeriodic()
        }
    }


    /**
     * Receives exceptions that escape coroutines launched in coroutineScope and logs them.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("WKApp", "Unhandled exception")
            exception.printStackTrace()
        }
    }

    /**
     * Must be declared after coroutineExceptionHandler, because property initialisers run in order
     * and this one reads it.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Job() + Dispatchers.IO + coroutineExceptionHandler)
}
