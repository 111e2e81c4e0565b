/*
 * Shows push notifications and reports push token changes to the backend. onMessageReceived reads
 * the data payload, builds a notification whose tap opens SplashActivity, creates the notification
 * channel if needed, and posts it only when POST_NOTIFICATIONS is granted. onNewToken sends the
 * new token, the API token and the current language through V3Api in a coroutine; success or
 * failure is only logged. V3Api, ApiTokenSupplier and LocalizationService come from Koin and are
 * resolved lazily on first use.
 */
package nl.cyrevel.android.waterkaarten.modules.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.pushtoken.PushTokenRequest
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier
import nl.cyrevel.android.waterkaarten.tabs.splash.SplashActivity
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger

import org.koin.android.ext.android.inject

class PushMessagingService : FirebaseMessagingService() {
    
    companion object {
        /**
         * These keys are read from the message data map. TITLE_KEY, URL_KEY and TYPE_KEY are also
         * used as the intent extra names, so the launched activity reads the values under the same
         * strings.
         */
        const val TYPE_KEY = "type"
        const val CHANNEL_KEY = "channel"
        const val TITLE_KEY = "title"
        const val BODY_KEY = "body"
        const val URL_KEY = "url"

        const val TYPE_URL = "type_url"
        const val TYPE_DISCOUNT = "type_discount"

        /**
         * Maps a channel ID to its title and description string resources, in that order.
         * createChannel only creates channels listed here.
         */
        val CHANNELS = mapOf(
            "news" to arrayOf(R.string.channel_news_title, R.string.channel_news_desc),
            "purchases" to arrayOf(R.string.channel_discount_title, R.string.channel_discount_desc)
        )
    }
    
    val app: WaterkaartenApp by lazy { this.applicationContext as WaterkaartenApp }



    private val v3Api: V3Api by inject()
    private val apiTokenSupplier: ApiTokenSupplier by inject()
    private val localizationService: LocalizationService by inject()

    /**
     * Logs any throwable that escapes a coroutine on coroutineScope, so the service does not
     * crash. onNewToken catches Exception itself, so this handler only sees what gets past that
     * try block.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
      AbstractCoroutineContextElement(CoroutineExceptionHandler) {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
          Log.e("WKApp", "Unhandled exception")
          exception.printStackTrace()
      }
    }

    val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)


    override fun onMessageReceived(message: RemoteMessage) {

        val data = message.data
        // A message with no channel entry goes to "news". For example, {title: "Hi"} uses channel
        // "news".
        val channel = data[CHANNEL_KEY] ?: "news"

        val notificationBuilder = NotificationCompat.Builder(this, channel)

        // A notification is built only from the data payload. A message with an empty data map
        // posts nothing.
        if(data.isNotEmpty()) {

            val title = data[TITLE_KEY]
            val body = data[BODY_KEY]
            val intent = getActionIntentForData(data)

            with(notificationBuilder) {
                setContentTitle(title)
                setContentText(body)
                setSmallIcon(R.drawable.ic_notification)
                priority = NotificationCompat.PRIORITY_HIGH
                setAutoCancel(true)
                setWhen(System.currentTimeMillis())
                intent?.let { this.setContentIntent(it) }
                setChannelId(channel)
            }

            // The channel is created before posting, so the first message on a channel listed in
            // CHANNELS has a channel to appear in.
            createChannel(channel)

            // Exceptions from building or posting are logged and not rethrown, so a bad payload
            // does not stop the service.
            try {
                val notification = notificationBuilder.build()
                sendNotification(notification)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Firebase calls this when the registration token changes. The request runs on the Main
     * dispatcher through coroutineScope.
     */
    override fun onNewToken(token: String) {
        coroutineScope.launch {
            try {
                val pushTokenRequest = PushTokenRequest.getPushTokenRequest(
                    pushToken = token,
                    token = apiTokenSupplier.getApiToken(),
                    language = localizationService.getLanguage()
                )
                val result = v3Api.updatePushToken(pushTokenRequest)

                Log.i("PushMessagingService", "updatePushToken() success: ${result.status}")
            } catch (ex: Exception) {
                Log.e("PushMessagingService", "updatePushToken() Failed: ${ex.message}")
            }
        }
    }

    /**
     * For "type_url" or "type_discount", the intent carries from_push=true plus the title, url and
     * type extras, and it restarts the task. Any other type, or no type, gives a plain
     * SplashActivity intent.
     */
    private fun getActionIntentForData(data: Map<String, String>): PendingIntent? {

        val type = data[TYPE_KEY]

        val intent: Intent

        when(type) {
            TYPE_URL,
            TYPE_DISCOUNT -> {

                intent = Intent(this, SplashActivity::class.java)

                // CLEAR_TASK together with NEW_TASK clears the existing task, so the app starts
                // again from the splash screen.
                val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(flags)

                intent.putExtra("from_push", true)
                intent.putExtra(TITLE_KEY, data[TITLE_KEY])
                intent.putExtra(URL_KEY, data[URL_KEY])
                intent.putExtra(TYPE_KEY, data[TYPE_KEY])
            }
            else -> {
                intent = Intent(this, SplashActivity::class.java)
            }
        }


        // Every notification uses request code 0, so all of them share one PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras with those of the latest message.
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun sendNotification(notification: Notification) {
        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // When the permission is not granted, the notification is dropped without any log.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A fixed tag and ID replace the previous push notification, so at most one is visible at a time.
        notificationManager.notify("push", 0 /* ID of notification */, notification)
    }

    /**
     * Returns early if the channel already exists or its ID is not in CHANNELS. Otherwise it
     * creates the channel with a localized name, a description and high importance. For example,
     * "purchases" uses channel_discount_title and channel_discount_desc.
     */
    private fun createChannel(channelId: String) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.getNotificationChannel(channelId)?.let {
            // Already exists
            return
        }

        if(!CHANNELS.containsKey(channelId)) {
            return
        }

        // The !! cannot fail here, because the containsKey check above has already returned for
        // unknown IDs.
        val titleId = CHANNELS[channelId]!![0]
        val descId = CHANNELS[channelId]!![1]

        val name = getString(titleId)
        val desc = getString(descId)
        val importance = NotificationManager.IMPORTANCE_HIGH

        val channel = NotificationChannel(channelId, name, importance).apply {
            description = desc
        }

        notificationManager.createNotificationChannel(channel)
    }
}
