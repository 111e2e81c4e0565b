package nl.cyrevel.android.waterkaarten.testing

import android.os.Looper
import nl.cyrevel.stubserver.StubServer
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path
import java.security.Security
import javax.net.ssl.SSLContext

/** Starts the stub server for a Robolectric test class and waits for the app's asynchronous answers. */
object StubServerSupport {

    fun start(): StubServer {
        val server = StubServer(Path.of(StubServer.DIR, "data.json"))
        server.start(443, -1)
        // The JDK's TLS server side sets itself up once per JVM and fails on the binary EC curves
        // while Robolectric's Conscrypt is the first provider; it does so here without it.
        val conscrypt = Security.getProviders().firstOrNull { it.javaClass.name.contains("conscrypt") }
        conscrypt?.let { Security.removeProvider(it.name) }
        SSLContext.getDefault().createSSLEngine().session
        conscrypt?.let { Security.insertProviderAt(it, 1) }
        return server
    }

    /** Runs the main looper until [done] holds or twenty seconds pass; returns [done]'s last answer. */
    fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        var answer = done()
        while (!answer && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            answer = done()
        }
        return answer
    }
}
