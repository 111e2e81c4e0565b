package nl.cyrevel.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Runs the stub server over HTTPS with the surefire JVM settings (hosts file, trust store). */
public class StubServerTest {

    static StubServer server;
    static final String V3 = "https://backend.vendor.example/app_webservices/waterkaarten/v3/default.aspx";
    static final String V4 = "https://backend.vendor.example/app_webservices/waterkaarten/V4/api/account/";

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer(Path.of(StubServer.DIR, "data.json"));
        server.start(443, -1);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JsonObject call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String checkAccessToken() throws Exception {
        JsonObject status = call("GET", V4 + "checkAccess?macAddress=dev1&deviceName=Pixel&token=", null);
        assertEquals("False", status.get("access").getAsString());
        assertEquals("False", status.get("trialPeriodAvailable").getAsString());
        return status.get("token").getAsString();
    }

    @Test
    public void accessAndTrialAreRefused() throws Exception {
        String token = checkAccessToken();
        JsonObject trial = call("POST", V3, "{\"Type\":\"StartTrialPeriod\",\"token\":\"" + token + "\"}");
        assertEquals(403, trial.get("Status").getAsInt());
        assertEquals("False", call("GET", V4 + "checkAccess?macAddress=dev1&token=" + token, null).get("inTrialPeriod").getAsString());
    }

    @Test
    public void loginChecksPassword() throws Exception {
        String token = checkAccessToken();
        String account = "\"username\":\"a@b.nl\",\"token\":\"" + token + "\"";
        assertEquals(200, call("POST", V3, "{\"Type\":\"AccountCreate\",\"password\":\"geheim\"," + account + "}").get("Status").getAsInt());
        assertFalse(call("POST", V4 + "login", "{\"password\":\"fout\"," + account + "}").get("loggedIn").getAsBoolean());
        assertTrue(call("POST", V4 + "login", "{\"password\":\"geheim\"," + account + "}").get("loggedIn").getAsBoolean());
    }

    @Test
    public void updateFeedReturnsWhatChangedAfterDate() throws Exception {
        JsonObject old = call("GET", "https://points.charts.example/pois/after/2025-01-01T00:00:00", null);
        assertEquals(1, old.getAsJsonObject("NL").getAsJsonArray("Facilities").size());
        assertEquals(102, old.getAsJsonObject("NL").getAsJsonArray("Facilities").get(0).getAsJsonObject().get("facilityID").getAsInt());
        JsonObject fresh = call("GET", "https://service.charts.example/v1/sync/after/2025-01-01", null);
        assertEquals(1, fresh.getAsJsonArray("poiList").size());
    }

    @Test
    public void routePlannerGivesStraightLegs() throws Exception {
        JsonObject route = call("GET", "https://routeplanner.vendor.example/route/52.0,5.0;52.01,5.0;52.01,5.01", null)
                .getAsJsonArray("routeResultList").get(0).getAsJsonObject();
        assertEquals(3, route.getAsJsonArray("routeList").size());
        assertEquals(1112 + 685, route.get("distanceMeter").getAsDouble(), 5);
    }

    @Test
    public void nmeaServerSendsFileLines() throws Exception {
        NmeaServer nmea = new NmeaServer(Path.of(StubServer.DIR, "sample.nmea"), 0, 0);
        nmea.start();
        try (Socket s = new Socket("127.0.0.1", nmea.port());
             BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII))) {
            assertTrue(r.readLine().startsWith("$GPRMC,"));
            assertTrue(r.readLine().startsWith("$GPGGA,"));
            assertTrue(r.readLine().startsWith("!AIVDM,1,1,,A,1"));
        } finally {
            nmea.stop();
        }
    }
}
