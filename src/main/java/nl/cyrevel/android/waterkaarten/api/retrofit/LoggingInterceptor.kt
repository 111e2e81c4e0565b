package nl.cyrevel.android.waterkaarten.api.retrofit

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for basic debug logging of http request/responses
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        Log.i("LoggingInterceptor", "Request: ${request.method} ${request.url}")

        // Asks the chain for its request again, which is the same request logged above.
        val response = chain.proceed(chain.request())

        val message = "Response: ${request.method} ${response.code} ${request.url}"
        Log.i("LoggingInterceptor", message)

        // Codes 400 through 599 inclusive are logged again as errors. Other codes are logged only
        // at info level.
        if (response.code in 400..599) {
            Log.e("LoggingInterceptor", message)
        }

        return response
    }
}
