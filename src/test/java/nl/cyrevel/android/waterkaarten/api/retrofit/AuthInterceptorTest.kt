/*
 * Checks the request AuthInterceptor sends. A second interceptor captures the request and answers
 * 200 itself, so no network call is made.
 */
package nl.cyrevel.android.waterkaarten.api.retrofit

import org.robolectric.RuntimeEnvironment
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValueImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    @Test
    fun addsAuthHeaderAppIdAndStoredToken() {
        val keyValue = KeyValueImpl(RuntimeEnvironment.getApplication())
        // The interceptor reads the token stored under "token" in these preferences.
        keyValue.setPref("token", "t1")
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(keyValue))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            })
            .build()
        client.newCall(Request.Builder().url("https://backend.vendor.example/api?a=1").build()).execute()
        assertEquals("YOUR_AUTH_KEY", sent!!.header("X-AUTH-KEY"))
        // The existing a=1 parameter is kept, and xAID and then the stored token are appended
        // after it.
        assertEquals("https://backend.vendor.example/api?a=1&xAID=YOUR_APP_ID&token=t1", sent!!.url.toString())
    }
}
