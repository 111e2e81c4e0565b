/*
 * Rewrites every outgoing request so it carries an auth header plus app id and user token query
 * parameters, after logging its method and URL.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import android.util.Log

import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor which adds the auth header, the app id and the user token to every HTTP request
 */
class AuthInterceptor(val keyValue: KeyValue) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        Log.i("LoggingInterceptor", "Request: ${originalRequest.method} ${originalRequest.url}")
        // The token is read from preferences on every request, so a changed value applies to the
        // next call; both parameters are appended after any the URL already has.
        val newHeaderRequest = originalRequest.newBuilder()
            .addHeader("X-AUTH-KEY", "YOUR_AUTH_KEY")
            .url(
                originalRequest.url
                .newBuilder()
                .addQueryParameter("xAID", "YOUR_APP_ID")
                .addQueryParameter("token",
                    keyValue.prefs().getString("token", null))
                .build()
            )
            .build()
        return chain.proceed(newHeaderRequest)
    }
}
