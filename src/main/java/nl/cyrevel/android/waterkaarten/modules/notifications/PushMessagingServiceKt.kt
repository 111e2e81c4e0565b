/*
 * Registers the device for push messages outside the service. updatePushToken fetches the current
 * token asynchronously and sends it to the backend in the same way as onNewToken, but with a
 * caller-supplied language. subscribeToTopics subscribes to the "news" topic.
 */
@file:JvmName("PushMessagingServiceKt")

package nl.cyrevel.android.waterkaarten.modules.notifications

import com.google.firebase.messaging.FirebaseMessaging

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.util.Log

import nl.cyrevel.android.waterkaarten.api.retrofit.V3Api
import nl.cyrevel.android.waterkaarten.api.retrofit.models.pushtoken.PushTokenRequest
import nl.cyrevel.android.waterkaarten.manager.ApiTokenSupplier

fun updatePushToken(v3Api: V3Api, apiTokenSupplier: ApiTokenSupplier, language: String) {
    // The try only covers starting the token task. Failures inside the coroutine are caught below.
    // A failed token task has no listener, so in that case nothing is sent.
    try {
        FirebaseMessaging.getInstance().token
          .addOnSuccessListener { token ->
              CoroutineScope(Dispatchers.Main).launch {
                  try {
                      val pushTokenRequest = PushTokenRequest.getPushTokenRequest(
                          pushToken = token,
                          token = apiTokenSupplier.getApiToken(),
                          language = language
                      )

                      val result = v3Api.updatePushToken(pushTokenRequest)

                      Log.i("PushMessagingService", "updatePushToken() success: ${result.status}")
                  } catch(ex: Exception) {
                      Log.e("PushMessagingService", "updatePushToken() Failed: ${ex.message}")
                  }
              }
          }
    } catch (ex: IOException) {
        throw IllegalStateException(ex.toString())
    }
}

fun subscribeToTopics() {
    FirebaseMessaging.getInstance().subscribeToTopic("news")
}
