/*
 * Stand-in for the app's servers (not part of the app): the account backend (V3 default.aspx and
 * V4 api), the subscription/trial service (always refuses), the POI services (old and new update
 * feeds, POI files, boating messages, water levels, depth points, photos, reviews, tickets), the
 * saved-routes and user-routes services, the Noord-Holland position service, the map data backend
 * (areas_v6.json, area archives), the tile server, the route planner, Captain.AI cloud AIS and the
 * config download, and the connectivity probe (generate_204). One server answers all hosts; it
 * routes by path. State is in memory; POIs, vessels, areas and opening requests come from
 * data.json beside this file.
 *
 * Start: java -cp target/classes:<gson jar>:<sqlite-jdbc jar> nl.cyrevel.stubserver.StubServer [httpsPort httpPort]
 * (defaults 443 and 80; the hosts file and keystore beside this file, see README).
 */
package nl.cyrevel.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final String DIR = "stubs/nl/cyrevel/stubserver";
    static final String PASSWORD = "stubpass";
    static final Gson GSON = new Gson();

    static class Account {
        String email, password, deletedAt, pushToken;
        JsonObject boat = new JsonObject();
        byte[] boatPhoto;
        final Map<Integer, String> properties = new HashMap<>();
        final Map<String, Boolean> communication = new HashMap<>();
        final Map<String, String> devices = new LinkedHashMap<>();
        final List<JsonObject> routes = new ArrayList<>();
        final Map<String, byte[]> routeFiles = new HashMap<>();
    }

    /** Device registered by checkAccess under the token it hands out. */
    static class Session {
        String deviceId, deviceName, email;
    }

    final JsonObject data;
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> reviews = new ConcurrentHashMap<>();
    public final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    final Map<String, String> photoNames = new ConcurrentHashMap<>();
    public final Map<Integer, JsonObject> userRoutes = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> noordHolland = new ConcurrentHashMap<>();
    final Map<String, JsonObject> shipInfo = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> ownPositions = new ConcurrentHashMap<>();
    public final List<Map<String, String>> tickets = new ArrayList<>();
    /** Paths of the tiles served, in order. */
    public final List<String> tilesServed = Collections.synchronizedList(new ArrayList<>());
    final AtomicLong ids = new AtomicLong(1000);
    private final List<HttpServer> servers = new ArrayList<>();

    public StubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(Path.of(DIR, "data.json"));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 443, args.length > 1 ? Integer.parseInt(args[1]) : 80);
        System.out.println("StubServer running");
    }

    /** HTTPS with the stub certificate on httpsPort, plain HTTP on httpPort; a port below 0 is skipped. */
    public void start(int httpsPort, int httpPort) throws Exception {
        if (httpsPort >= 0) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 0);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(DIR + "/server.p12")) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servers.add(https);
        }
        if (httpPort >= 0) servers.add(HttpServer.create(new InetSocketAddress("localhost", httpPort), 0));
        for (HttpServer s : servers) {
            s.createContext("/", this::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
    }

    // ------------------------------------------------------------------ plumbing

    static class Call {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query;
        final byte[] body;
        int status = 200;
        String type = "application/json";

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            // A path starting "//" (base url + "/path") parses as an authority; it is part of the path.
            String authority = ex.getRequestURI().getScheme() == null ? ex.getRequestURI().getRawAuthority() : null;
            path = ((authority == null ? "" : "/" + authority) + ex.getRequestURI().getRawPath()).replaceAll("/+", "/");
            query = form(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
        }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(text()).getAsJsonObject();
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** Multipart parts by name: [filename-or-null, content as ISO-8859-1 string]. */
        Map<String, String[]> parts() {
            Map<String, String[]> parts = new HashMap<>();
            String ct = header("Content-Type");
            if (ct == null || !ct.contains("boundary=")) return parts;
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                parts.put(name.group(1), new String[]{file.find() ? file.group(1) : null, content});
            }
            return parts;
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        Call c = null;
        try {
            c = new Call(ex);
            Object result = route(c);
            if (result == null) {
                c.status = 404;
                result = status(404, "Not found: " + c.path);
            }
            out = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            if (c != null) c.status = 500;
            out = GSON.toJson(status(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", c == null ? "application/json" : c.type);
        ex.sendResponseHeaders(c == null ? 500 : c.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return o;
    }

    static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The old POI API's review dates: UTC without an offset. */
    static String reviewNow() {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(Instant.now().atOffset(ZoneOffset.UTC).toLocalDateTime().withNano(0));
    }

    static String now() {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.now().atOffset(ZoneOffset.UTC).withNano(0));
    }

    private Object route(Call c) throws IOException {
        String p = c.path, lp = p.toLowerCase();
        Matcher m;
        if (lp.endsWith("/v3/default.aspx")) return v3(c, c.json());
        if (lp.contains("/v4/api/")) return v4(c, lp.substring(lp.indexOf("/v4/api/") + 8));
        if (lp.endsWith("/charts/config.aspx")) {
            c.type = "text/xml";
            return Files.readAllBytes(Path.of("src/main/assets/config.xml"));
        }
        if (lp.endsWith("/myroutes")) return myRoutes(c);
        if (p.endsWith("/send-forgot-password")) {
            Account a = accounts.get(c.query.getOrDefault("email", ""));
            if (a == null) c.status = 404;
            return a == null ? status(404, "Unknown account") : status(200, "Recovery mail sent to " + a.email);
        }
        if ((m = Pattern.compile("/pois/after/(.+)").matcher(p)).matches()) return oldFeed(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
        if ((m = Pattern.compile("/pois/file/([A-Z]+)").matcher(p)).matches()) return data.getAsJsonObject("oldPois").get(m.group(1));
        if ((m = Pattern.compile("/v1/sync/after/(.+)").matcher(p)).matches()) return newFeed(m.group(1));
        if (p.equals("/v1/water-level/list")) return wrap("waterLevelList", data.get("waterLevels"));
        if (p.equals("/v1/nts-message/list")) return wrap("markerList", data.get("boatingMessages"));
        if (p.equals("/v1/depth/point/database-timestamp")) return wrap("timestamp", data.get("depthPointsTimestamp"));
        if (p.equals("/v1/depth/point/database-download")) return depthZip(c);
        if (p.equals("/v1/ticket")) return ticket(c);
        if ((m = Pattern.compile("/v1/poi/(\\d+)/user-input").matcher(p)).matches()) return userInput(m.group(1));
        if (p.startsWith("/poi/") || p.startsWith("/pois/")) return poiUgc(c, p);
        if (p.startsWith("/user-routes") || p.startsWith("/routes/")) return userRoutes(c, p);
        if (p.startsWith("/v1/user/")) return noordHolland(c, p);
        if (p.equals("/files/areas_v6.json")) return data.get("areas");
        if (p.equals("/generate_204")) return noContent(c);
        if ((m = Pattern.compile("/files/map_areas/v6/(.+)").matcher(p)).matches()) return areaArchive(c, m.group(1));
        if ((m = Pattern.compile("/styles/waterkaarten_v6/(\\d+)/(\\d+)/(\\d+)\\.(jpg|png)").matcher(p)).matches()) return tile(c, m.group(4));
        if ((m = Pattern.compile("/route/([^/]+)").matcher(p)).matches()) return routePlanner(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
        if (p.startsWith("/api/v2/perception/")) return captain(c, p.substring("/api/v2/perception/".length()));
        return null;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ------------------------------------------------------------------ accounts

    private Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    private Account account(String token) {
        Session s = session(token);
        return s == null || s.email == null ? null : accounts.get(s.email);
    }

    private void signIn(Session s, Account a) {
        s.email = a.email;
        a.devices.put(s.deviceId, s.deviceName);
    }

    private Object v3(Call c, JsonObject b) {
        String type = b.has("Type") ? b.get("Type").getAsString() : "";
        String token = b.has("token") ? b.get("token").getAsString() : null;
        Session s = session(token);
        Account a = account(token);
        String user = b.has("username") ? b.get("username").getAsString() : null;
        switch (type) {
            case "CheckUserName": {
                JsonObject o = status(200, null);
                o.addProperty("AccountExists", accounts.containsKey(user));
                return o;
            }
            case "AccountCreate":
                if (accounts.containsKey(user)) return status(409, "Account already exists");
                if (s == null) return status(401, "Unknown token");
                Account n = new Account();
                n.email = user;
                n.password = b.get("password").getAsString();
                accounts.put(user, n);
                signIn(s, n);
                return status(200, "Account created");
            case "AccountLogin": {
                Account l = accounts.get(user);
                if (l == null || s == null || !l.password.equals(b.get("password").getAsString())) return status(401, "Wrong user name or password");
                signIn(s, l);
                return status(200, null);
            }
            case "AccountLogout":
                if (a == null) return status(401, "Not logged in");
                a.devices.remove(s.deviceId);
                s.email = null;
                return status(200, null);
            case "StartTrialPeriod":
            case "CheckExtraTrial":
                c.status = 403;
                return status(403, "No trial period available");
            case "AccessAndroidPurchase":
                return status(402, "Purchase not verified");
            case "getaccountid":
            case "getaccountdetails": {
                if (a == null) return status(401, "Not logged in");
                JsonObject o = status(200, null);
                o.addProperty("CorporateAccount", false);
                return o;
            }
            case "listDevices": {
                if (a == null) return status(401, "Not logged in");
                JsonArray list = new JsonArray();
                a.devices.forEach((id, name) -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("Id", id);
                    d.addProperty("Name", name);
                    list.add(d);
                });
                JsonObject o = status(200, null);
                o.add("Devices", list);
                return o;
            }
            case "removeDevice": {
                if (a == null) return status(401, "Not logged in");
                String id = b.get("DeviceToken").getAsString();
                if (a.devices.remove(id) == null) return status(404, "Unknown device");
                sessions.values().stream().filter(x -> id.equals(x.deviceId)).forEach(x -> x.email = null);
                return status(200, null);
            }
            case "updateaccountboat":
                if (a == null) return status(401, "Not logged in");
                a.boat.addProperty("boatName", b.get("BoatName").getAsString());
                a.boat.addProperty("boatLength", b.get("BoatLength").getAsFloat());
                a.boat.addProperty("boatWidth", b.get("BoatWidth").getAsFloat());
                a.boat.addProperty("boatDraft", b.get("BoatDraft").getAsFloat());
                a.boat.addProperty("boatHeight", b.get("BoatHeight").getAsFloat());
                return status(200, null);
            case "UpdatePushToken":
                if (a == null) return status(401, "Not logged in");
                a.pushToken = b.get("PushToken").getAsString();
                return status(200, null);
            default:
                return status(400, "Unknown Type " + type);
        }
    }

    private Object v4(Call c, String path) {
        String token = c.query.get("token");
        JsonObject b = c.method.equals("GET") || !c.parts().isEmpty() ? new JsonObject() : c.json();
        if (b.has("token")) token = b.get("token").getAsString();
        if (c.header("token") != null) token = c.header("token");
        Account a = account(token);
        switch (path) {
            case "account/checkaccess": {
                Session s = session(token);
                if (s == null) {
                    token = UUID.randomUUID().toString();
                    s = new Session();
                    sessions.put(token, s);
                }
                s.deviceId = c.query.getOrDefault("macAddress", "");
                s.deviceName = c.query.get("deviceName");
                // The subscription and trial service always refuses.
                JsonObject o = code(403, "No valid subscription or trial period");
                o.addProperty("token", token);
                o.addProperty("validUntil", "");
                o.addProperty("loggedIn", s.email != null ? "True" : "False");
                o.addProperty("inTrialPeriod", "False");
                o.addProperty("trialPeriodAvailable", "False");
                o.addProperty("email", s.email);
                o.addProperty("subscriber", "False");
                o.addProperty("access", "False");
                return o;
            }
            case "account/accessandroidpurchase":
                c.status = 402;
                return code(402, "Purchase not verified");
            case "account/login": {
                Account l = accounts.get(b.get("username").getAsString());
                Session s = session(token);
                JsonObject o;
                if (l == null || s == null || !l.password.equals(b.get("password").getAsString())) {
                    o = code(401, "Wrong user name or password");
                    o.addProperty("loggedIn", false);
                    return o;
                }
                if (l.deletedAt != null && !(b.has("recover") && b.get("recover").getAsBoolean())) {
                    o = code(200, "Account deleted");
                    o.addProperty("loggedIn", false);
                    o.addProperty("deletedAt", l.deletedAt);
                    return o;
                }
                l.deletedAt = null;
                signIn(s, l);
                o = code(200, "Logged in");
                o.addProperty("loggedIn", true);
                return o;
            }
            case "account/communication":
                if (a == null) return unauthorized(c);
                a.communication.put(b.get("metaTypeID").getAsInt() + "/" + b.get("channelTypeID").getAsInt(), b.get("optIn").getAsBoolean());
                return code(200, null);
            case "account":
                if (a == null || !c.method.equals("DELETE")) return unauthorized(c);
                a.deletedAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(Instant.now().atOffset(ZoneOffset.UTC));
                sessions.values().stream().filter(x -> a.email.equals(x.email)).forEach(x -> x.email = null);
                return code(200, null);
            case "boat":
                if (a == null) return unauthorized(c);
                // The backend hands each account its Captain.AI user id with the boat.
                if (!a.boat.has("AISUserId")) a.boat.addProperty("AISUserId", "wk" + Integer.toHexString(a.email.hashCode()));
                return a.boat;
            case "property":
                if (a == null) return unauthorized(c);
                if (c.method.equals("PUT")) {
                    a.properties.put(b.get("propertyId").getAsInt(), b.get("value").getAsString());
                    return code(200, null);
                }
                JsonObject o = code(200, null);
                o.addProperty("value", a.properties.getOrDefault(Integer.parseInt(c.query.getOrDefault("propertyid", c.query.getOrDefault("propertyId", "0"))), ""));
                return o;
            case "boat/image":
                if (a == null) return unauthorized(c);
                if (c.method.equals("POST")) {
                    String[] image = c.parts().get("image");
                    if (image == null) return unauthorized(c);
                    a.boatPhoto = image[1].getBytes(StandardCharsets.ISO_8859_1);
                    return code(200, null);
                }
                if (a.boatPhoto == null) return null;
                c.type = "image/jpeg";
                return a.boatPhoto;
            default:
                return null;
        }
    }

    private static JsonObject unauthorized(Call c) {
        c.status = 401;
        return code(401, "Not logged in");
    }

    // ------------------------------------------------------------------ saved routes

    private Object myRoutes(Call c) {
        String token = c.query.get("token");
        Map<String, String[]> parts = c.parts();
        if (parts.containsKey("token")) token = parts.get("token")[1];
        Account a = account(token);
        if (a == null) {
            c.status = 401;
            return status(401, "Not logged in");
        }
        String id = c.query.get("id");
        switch (c.method) {
            case "GET":
                if (id != null) {
                    c.type = "application/vnd.google-earth.kmz";
                    return a.routeFiles.get(id);
                }
                JsonArray list = new JsonArray();
                a.routes.forEach(list::add);
                JsonObject listed = status(200, null);
                listed.add("routes", list);
                return listed;
            case "DELETE":
                a.routes.removeIf(r -> r.get("id").getAsString().equals(id));
                return a.routeFiles.remove(id) == null ? status(404, "Unknown route") : status(200, null);
            default: {
                String[] file = parts.get("fileName");
                if (file == null) return status(400, "No KMZ");
                String routeId = parts.containsKey("id") ? parts.get("id")[1] : String.valueOf(ids.incrementAndGet());
                a.routes.removeIf(r -> r.get("id").getAsString().equals(routeId));
                JsonObject r = new JsonObject();
                r.addProperty("id", routeId);
                r.addProperty("name", parts.get("name")[1]);
                r.addProperty("distance", Float.parseFloat(parts.get("distance")[1]));
                r.addProperty("fileName", file[0]);
                r.addProperty("modified", System.currentTimeMillis() / 1000.0);
                a.routes.add(r);
                a.routeFiles.put(routeId, file[1].getBytes(StandardCharsets.ISO_8859_1));
                JsonObject d = new JsonObject();
                d.addProperty("Id", routeId);
                d.addProperty("ModifiedDate", r.get("modified").getAsDouble());
                JsonObject o = status(200, null);
                o.add("Data", d);
                return o;
            }
        }
    }

    // ------------------------------------------------------------------ POIs

    /** Items of every list whose "modified" is after the given date (compared as ISO text). */
    static JsonObject after(JsonObject lists, String date) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : lists.entrySet()) {
            JsonArray filtered = new JsonArray();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                String modified = item.getAsJsonObject().get("modified").getAsString();
                if (modified.compareTo(date) > 0) filtered.add(item);
            }
            out.add(e.getKey(), filtered);
        }
        return out;
    }

    private Object oldFeed(String date) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> lang : data.getAsJsonObject("oldPois").entrySet())
            out.add(lang.getKey(), after(lang.getValue().getAsJsonObject(), date));
        return out;
    }

    private Object newFeed(String date) {
        return after(data.getAsJsonObject("newPois"), date);
    }

    /**
     * A zip with a "depth_point" entry: an SQLite database of the data's depth points in the schema
     * of the app's DepthPointRoomDatabase (its create SQL, version and identity hash).
     */
    private Object depthZip(Call c) throws IOException {
        Path db = Files.createTempFile("depth_point", ".db");
        try (java.sql.Connection con = java.sql.DriverManager.getConnection("jdbc:sqlite:" + db);
             java.sql.Statement st = con.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS `depth_point` (`id` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `value_meter` REAL NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            st.execute("CREATE TABLE IF NOT EXISTS `source` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            st.execute("CREATE INDEX IF NOT EXISTS `fk_index_source` ON `source` (`id`)");
            st.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            st.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d37074e4aa4f0ffc79a91230c3e18a5')");
            st.execute("PRAGMA user_version = 1");
            try (java.sql.PreparedStatement ins = con.prepareStatement("INSERT INTO depth_point VALUES (?, ?, ?, ?, ?)")) {
                for (JsonElement e : data.getAsJsonArray("depthPoints")) {
                    JsonObject point = e.getAsJsonObject();
                    ins.setLong(1, point.get("id").getAsLong());
                    ins.setDouble(2, point.get("latitude").getAsDouble());
                    ins.setDouble(3, point.get("longitude").getAsDouble());
                    ins.setDouble(4, point.get("value_meter").getAsDouble());
                    ins.setInt(5, point.get("priority").getAsInt());
                    ins.executeUpdate();
                }
            }
        } catch (java.sql.SQLException e) {
            throw new IOException(e);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("depth_point"));
            zip.write(Files.readAllBytes(db));
            zip.closeEntry();
        } finally {
            Files.delete(db);
        }
        c.type = "application/zip";
        return bytes.toByteArray();
    }

    private Object ticket(Call c) {
        Map<String, String[]> parts = c.parts();
        Map<String, String> t = new HashMap<>();
        for (String k : List.of("requesterName", "requesterEmail", "ticketSubject", "ticketBody")) {
            if (!parts.containsKey(k)) {
                c.status = 400;
                return status(400, "Missing " + k);
            }
            t.put(k, new String(parts.get(k)[1].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        synchronized (tickets) {
            tickets.add(t);
            JsonObject o = new JsonObject();
            o.addProperty("ticketId", tickets.size());
            return o;
        }
    }

    private List<JsonObject> reviewsOf(String poiId) {
        List<JsonObject> list = new ArrayList<>();
        reviews.values().stream().filter(r -> r.get("poi_id").getAsString().equals(poiId)).forEach(list::add);
        return list;
    }

    /** The new API's combined photos and reviews of one POI, from the reviews posted here. */
    private Object userInput(String poiId) {
        JsonArray reviewList = new JsonArray(), photoList = new JsonArray();
        for (JsonObject r : reviewsOf(poiId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.get("id").getAsInt());
            o.addProperty("userId", r.get("user_id").getAsString());
            o.addProperty("userEmail", r.get("user_email").getAsString());
            o.add("userName", r.get("user_name"));
            o.addProperty("rating", r.get("rating").getAsInt());
            o.addProperty("review", r.get("review").getAsString());
            o.add("isTip", r.get("isTip"));
            JsonArray urls = new JsonArray();
            for (JsonElement photo : r.getAsJsonArray("photos")) {
                String url = "https://poi.example/poi/" + poiId + "/photo/" + photo.getAsString() + "/";
                urls.add(url);
                JsonObject p = new JsonObject();
                p.addProperty("id", Math.abs(photo.getAsString().hashCode()));
                p.addProperty("userId", r.get("user_id").getAsString());
                p.add("userName", r.get("user_name"));
                p.addProperty("photo", url);
                photoList.add(p);
            }
            o.add("photoList", urls);
            o.addProperty("dateModified", r.get("date_modified").getAsString() + "Z");
            reviewList.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("poiReviewList", reviewList);
        o.add("poiPhotoList", photoList);
        return o;
    }

    /** Old POI API (reviews with photos, new ids, ratings) and the photos API; {type}/ is optional. */
    private Object poiUgc(Call c, String p) {
        Matcher m;
        if (p.equals("/pois/review_info")) {
            JsonArray out = new JsonArray();
            String list = c.body.length > 0 ? c.text() : URLDecoder.decode(c.ex.getRequestURI().getRawQuery() == null ? "[]" : c.ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            for (JsonElement poi : JsonParser.parseString(list).getAsJsonArray()) {
                List<JsonObject> rs = reviewsOf(poi.getAsJsonObject().get("id").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("average_rating", rs.isEmpty() ? null : (float) rs.stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0));
                o.addProperty("review_count", rs.size());
                out.add(o);
            }
            return out;
        }
        String rest = p.replaceFirst("^/poi/(facility|bridge|fuelstation|slipway|restaurant)/", "/poi/");
        if ((m = Pattern.compile("/poi/(\\d+)/?").matcher(rest)).matches() && c.method.equals("GET")) {
            if (!rest.equals(p)) {
                // Old typed ids map to themselves in this stand-in; the same call lists the photos.
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(m.group(1)));
                o.add("photos", poiPhotos(m.group(1)));
                return o;
            }
            return null;
        }
        if ((m = Pattern.compile("/poi/(\\d+)/review/?").matcher(rest)).matches()) {
            if (c.method.equals("GET")) {
                JsonArray out = new JsonArray();
                reviewsOf(m.group(1)).forEach(out::add);
                return out;
            }
            JsonObject r = c.json();
            long id = ids.incrementAndGet();
            r.addProperty("id", id);
            r.addProperty("poi_id", Long.parseLong(m.group(1)));
            r.addProperty("date_created", reviewNow());
            r.addProperty("date_modified", reviewNow());
            r.add("photos", new JsonArray());
            reviews.put(String.valueOf(id), r);
            return r;
        }
        if ((m = Pattern.compile("/poi/(\\d+)/review/(\\d+)/?").matcher(rest)).matches()) {
            JsonObject r = reviews.get(m.group(2));
            if (r == null) return null;
            if (c.method.equals("DELETE")) {
                if (!r.get("user_id").getAsString().equals(form(c.text()).get("user_id"))) return forbidden(c);
                reviews.remove(m.group(2));
                return "";
            }
            JsonObject u = c.json();
            for (String k : List.of("rating", "review", "isTip", "user_name")) if (u.has(k)) r.add(k, u.get(k));
            r.addProperty("date_modified", reviewNow());
            return r;
        }
        if ((m = Pattern.compile("/poi/(\\d+)/review/(\\d+)/photo(?:/([^/]+))?/?").matcher(rest)).matches()) {
            JsonObject r = reviews.get(m.group(2));
            if (r == null) return null;
            if (m.group(3) == null) {
                String[] photo = c.parts().values().stream().filter(x -> x[0] != null).findFirst().orElse(null);
                if (photo == null) return forbidden(c);
                String photoId = UUID.randomUUID().toString();
                photos.put(photoId, photo[1].getBytes(StandardCharsets.ISO_8859_1));
                r.getAsJsonArray("photos").add(photoId);
                return "";
            }
            if (c.method.equals("DELETE")) {
                r.getAsJsonArray("photos").remove(new com.google.gson.JsonPrimitive(m.group(3)));
                photos.remove(m.group(3));
                return "";
            }
            c.type = "image/jpeg";
            return photos.get(m.group(3));
        }
        if ((m = Pattern.compile("/poi/(\\d+)/photo(?:/([^/]+))?/?").matcher(rest)).matches()) {
            String key = "poi-" + m.group(1);
            if (m.group(2) == null && c.method.equals("GET")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(m.group(1)));
                o.add("photos", poiPhotos(m.group(1)));
                return o;
            }
            if (m.group(2) == null) {
                Map<String, String[]> parts = c.parts();
                String[] photo = parts.values().stream().filter(x -> x[0] != null).findFirst().orElse(null);
                if (photo == null) return forbidden(c);
                String photoKey = key + "/" + UUID.randomUUID();
                photos.put(photoKey, photo[1].getBytes(StandardCharsets.ISO_8859_1));
                if (parts.containsKey("photo_name")) photoNames.put(photoKey, parts.get("photo_name")[1]);
                return "";
            }
            if (c.method.equals("DELETE")) {
                photoNames.remove(key + "/" + m.group(2));
                return photos.remove(key + "/" + m.group(2)) == null ? null : "";
            }
            c.type = "image/jpeg";
            return photos.get(key + "/" + m.group(2));
        }
        return null;
    }

    /** The photos posted to one POI, as the app's photo list reads them: uploader name and photo id. */
    private JsonArray poiPhotos(String poiId) {
        String key = "poi-" + poiId;
        JsonArray out = new JsonArray();
        photos.keySet().stream().filter(k -> k.startsWith(key + "/")).sorted().forEach(k -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", photoNames.get(k));
            o.addProperty("photo", k.substring(key.length() + 1));
            out.add(o);
        });
        return out;
    }

    private static JsonObject forbidden(Call c) {
        c.status = 403;
        return status(403, "Not allowed");
    }

    // ------------------------------------------------------------------ user routes, Noord-Holland

    private Object userRoutes(Call c, String p) {
        if (c.header("API-KEY") == null) return forbidden(c);
        if (p.matches("/user-routes/?") && c.method.equals("POST")) {
            JsonObject b = c.json();
            int id = (int) ids.incrementAndGet();
            JsonObject r = new JsonObject();
            r.addProperty("moment_started", b.get("moment_started").getAsLong());
            r.addProperty("id", id);
            r.add("locations", new JsonArray());
            r.addProperty("synchronized", true);
            if (b.has("boat")) r.add("boat", b.get("boat"));
            userRoutes.put(id, r);
            return r;
        }
        Matcher m = Pattern.compile("/routes/(\\d+)/locations/?").matcher(p);
        if (m.matches() && c.method.equals("POST")) {
            JsonObject r = userRoutes.get(Integer.parseInt(m.group(1)));
            if (r == null) return null;
            JsonArray locations = r.getAsJsonArray("locations");
            for (JsonElement l : JsonParser.parseString(c.text()).getAsJsonArray()) {
                JsonObject loc = l.getAsJsonObject();
                loc.addProperty("entry", locations.size());
                loc.addProperty("synchronized", true);
                locations.add(loc);
            }
            return r;
        }
        return null;
    }

    private Object noordHolland(Call c, String p) {
        JsonObject b = c.json();
        JsonObject o = new JsonObject();
        if (p.equals("/v1/user/init")) {
            String ref = UUID.randomUUID().toString();
            noordHolland.put(ref, new ArrayList<>());
            o.addProperty("referenceToken", ref);
            return o;
        }
        if (p.equals("/v1/user/location/add")) {
            List<JsonObject> track = noordHolland.get(b.get("referenceToken").getAsString());
            if (track == null) {
                c.status = 401;
                o.addProperty("errorMessage", "Unknown referenceToken");
                return o;
            }
            track.add(b);
            JsonObject loc = b.getAsJsonObject("location");
            double lat = loc.get("latitude").getAsDouble(), lon = loc.get("longitude").getAsDouble();
            JsonObject region = data.getAsJsonObject("noordHolland");
            JsonArray box = region.getAsJsonArray("bmsRegion");
            boolean inside = lat >= box.get(0).getAsDouble() && lon >= box.get(1).getAsDouble() && lat <= box.get(2).getAsDouble() && lon <= box.get(3).getAsDouble();
            JsonArray requests = new JsonArray();
            if (inside) for (JsonElement r : region.getAsJsonArray("openingRequests")) requests.add(r);
            o.addProperty("isBmsRegion", inside);
            o.add("activeOpeningRequests", requests);
            return o;
        }
        return null;
    }

    // ------------------------------------------------------------------ map

    private Object areaArchive(Call c, String file) throws IOException {
        for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("areas").entrySet()) {
            List<JsonElement> areas = new ArrayList<>();
            if (group.getValue().isJsonArray()) group.getValue().getAsJsonArray().forEach(areas::add);
            else if (group.getValue().isJsonObject()) areas.add(group.getValue());
            for (JsonElement area : areas) {
                if (!area.getAsJsonObject().get("file_name").getAsString().equals(file)) continue;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry(file.replaceAll("\\.zip$", "") + ".json"));
                    zip.write(area.toString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                c.type = "application/zip";
                return bytes.toByteArray();
            }
        }
        return null;
    }

    /** The connectivity probe's answer: 204 without a body. */
    private static Object noContent(Call c) {
        c.status = 204;
        return new byte[0];
    }

    /** A plain placeholder tile: one 256x256 light-blue image. */
    private Object tile(Call c, String format) throws IOException {
        tilesServed.add(c.path);
        // The zoom, column and row captured from the tile path are never passed in, so every tile
        // request gets this same image, whereas an XYZ tile server answers each zoom/column/row
        // with the map tile for that spot.
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) for (int x = 0; x < 256; x++) img.setRGB(x, y, 0xAAD3DF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format.equals("png") ? "png" : "jpg", out);
        c.type = format.equals("png") ? "image/png" : "image/jpeg";
        return out.toByteArray();
    }

    /** Straight legs between the "lat,lon;lat,lon;..." points; distance along the great circle. */
    static Object routePlanner(String points) {
        JsonArray list = new JsonArray();
        double distance = 0, prevLat = 0, prevLon = 0;
        boolean first = true;
        for (String point : points.split(";")) {
            String[] ll = point.split(",");
            double lat = Double.parseDouble(ll[0]), lon = Double.parseDouble(ll[1]);
            if (!first) distance += haversine(prevLat, prevLon, lat, lon);
            JsonObject g = new JsonObject();
            g.addProperty("latitude", lat);
            g.addProperty("longitude", lon);
            list.add(g);
            prevLat = lat;
            prevLon = lon;
            first = false;
        }
        JsonObject item = new JsonObject();
        item.addProperty("distanceMeter", distance);
        item.add("routeList", list);
        item.addProperty("isFallback", false);
        item.addProperty("isAlternative", false);
        JsonArray items = new JsonArray();
        items.add(item);
        return wrap("routeResultList", items);
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ Captain.AI

    private Object captain(Call c, String p) {
        String[] seg = p.split("/");
        if (c.header("X-Auth-Key") == null) return forbidden(c);
        if (seg[0].equals("track") && seg.length == 2) {
            ownPositions.put(seg[1], c.json());
            return "\"ok\"";
        }
        if (seg[0].equals("static") && seg.length == 2 && c.method.equals("PUT")) {
            shipInfo.put(seg[1], c.json());
            return "\"ok\"";
        }
        if (seg[0].equals("static") && seg.length == 2) {
            JsonObject out = new JsonObject();
            for (String id : seg[1].split(",")) {
                for (JsonElement v : data.getAsJsonArray("vessels"))
                    if (v.getAsJsonObject().get("id").getAsString().equals(id)) out.add(id, v.getAsJsonObject().get("info"));
                if (shipInfo.containsKey(id)) out.add(id, shipInfo.get(id));
            }
            return out;
        }
        boolean stationary = seg[0].equals("stationary");
        JsonObject b = c.json();
        double lat = b.get("lat").getAsDouble(), lon = b.get("lon").getAsDouble();
        // The app sends the radius in kilometres; the distances below are in metres.
        double radius = b.has("radius") ? b.get("radius").getAsDouble() * 1000 : 5000;
        JsonArray out = new JsonArray();
        double now = System.currentTimeMillis() / 1000.0;
        for (JsonElement e : data.getAsJsonArray("vessels")) {
            JsonObject v = e.getAsJsonObject();
            double vLat = v.get("lat").getAsDouble(), vLon = v.get("lon").getAsDouble();
            boolean moving = v.get("sog").getAsDouble() > 0;
            if (moving == stationary || haversine(lat, lon, vLat, vLon) > radius) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", v.get("id").getAsString());
            o.addProperty("timestamp", now);
            if (stationary) {
                o.addProperty("lat", vLat);
                o.addProperty("lon", vLon);
                o.add("heading", v.get("heading"));
                o.add("cog", v.get("cog"));
                o.add("sog", v.get("sog"));
            } else {
                // Linear motion over the next minute: coefficients [position, degrees per second].
                double speed = v.get("sog").getAsDouble() * 0.514444, cog = Math.toRadians(v.get("cog").getAsDouble());
                JsonArray la = new JsonArray(), lo = new JsonArray();
                la.add(vLat);
                la.add(speed * Math.cos(cog) / 111320.0);
                lo.add(vLon);
                lo.add(speed * Math.sin(cog) / (111320.0 * Math.cos(Math.toRadians(vLat))));
                o.add("lat", la);
                o.add("lon", lo);
                o.addProperty("duration", 60.0);
            }
            out.add(o);
        }
        return out;
    }
}
