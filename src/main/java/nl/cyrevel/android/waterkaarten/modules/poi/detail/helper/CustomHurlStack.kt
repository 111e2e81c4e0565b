/*
 * Creates Volley's HttpURLConnections with instanceFollowRedirects set, so the connection itself
 * follows HTTP redirects.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import com.android.volley.toolbox.HurlStack

import java.net.HttpURLConnection
import java.net.URL

/**
 * HurlStack whose connections follow redirects themselves.
 */
class CustomHurlStack : HurlStack() {

    /**
     * apply keeps the connection HurlStack built and changes only this flag.
     */
    override fun createConnection(url: URL): HttpURLConnection =
        super.createConnection(url).apply { instanceFollowRedirects = true }
}
