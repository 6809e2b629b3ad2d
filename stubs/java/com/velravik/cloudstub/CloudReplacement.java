/*
 * Replacement of the vendor cloud (the platform API and its HTTP-DNS) for runs and tests on this
 * machine. It is a small HTTP server that keeps its own state (devices, cloud services, cloud
 * records, alarm messages, faces, feedback, sessions, DNS table) and answers each platform command
 * from that state and from what the calls send; nothing is canned. It is not the vendor's server.
 */
package com.velravik.cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CloudReplacement {

    /** Platform code of an unknown command, and of a call whose session the server does not know. */
    public static final int CODE_UNKNOWN_CMD = 100001;
    public static final int CODE_AUTH_FAILED = 100008;
    public static final int CODE_NO_DEVICE = 100004;
    /** The name of the account that signs in with the host's code (one account). */
    public static final String ACCOUNT_NAME = "host-user";

    private final Gson gson = new Gson();
    private HttpServer server;
    /** The HTTP-DNS over HTTPS, which the app asks first, with a certificate of its own made once by the JDK's keytool; it serves the stored objects too (face pictures are fetched over HTTPS). */
    private HttpsServer dnsServer;
    private static SSLContext tls;
    /** A trust store (JKS) with that certificate, for a phone that trusts this server. */
    private static java.io.File trustStore;

    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Cloud services of each device: chan_no, service_id, start_time, expire_time (s), is_probation, video_cover_days, service_mode (1 always, 2 alerts)... */
    final Map<String, JsonArray> services = new LinkedHashMap<>();
    /** Cloud records: device_id, chan_no, start_time, length (ms), record_type, size, name, data (base64 file). */
    final List<JsonObject> records = new ArrayList<>();
    /** Alarm messages: msg_id, device_id, msg_type, create_time, read, record object names, picture (att_name, att_data base64). */
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** Feedback categories per language: {"en": [{"id", "name"}]}. */
    final JsonObject categories = new JsonObject();
    /** Objects uploaded to the feedback bucket (OSS multipart upload), by object key; and parts of uploads in progress. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, Map<Integer, byte[]>> uploadParts = new LinkedHashMap<>();
    /** Event reports posted by the app's event reporter, each with the client id it was sent with. */
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> faces = new ArrayList<>();
    /** The preset positions of each device as the app stores them, and their snapshots (name, data base64). */
    final Map<String, JsonArray> visitPoints = new LinkedHashMap<>();
    final List<JsonObject> pointSnaps = new ArrayList<>();
    final Map<String, String> dns = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    final Map<String, Integer> freeServiceTaken = new LinkedHashMap<>();
    /** The push time plan of each device: open, week (7 switches, Sunday first), start_time, end_time. */
    final Map<String, JsonObject> pushTimePlans = new LinkedHashMap<>();
    /** Per device: push switch ("push_msg"), push interval in seconds ("interval") and the state of each push type ("types"). */
    final Map<String, JsonObject> pushSettings = new LinkedHashMap<>();
    /** The last VOIP call message of each device: msg_status, createtime (s), and what SendVoipMsg sent. */
    final Map<String, JsonObject> voipMsgs = new LinkedHashMap<>();
    /** The current version of the user agreement (terms), and the version each session's user accepted or declined. */
    String agreementVersion = "1.0";
    final Map<String, JsonObject> agreements = new LinkedHashMap<>();
    /** The token of the call being answered. */
    private String callToken;

    /** Starts on the port (0 for any free one); returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api", this::handleApi);
        server.createContext("/query", this::handleDns);
        server.createContext("/objects/", this::handleObject);
        server.createContext("/feedback/", this::handleUpload);
        server.createContext("/api/report", this::handleEvents);
        server.createContext("/pay/", this::handlePay);
        // requests are served side by side, as a cloud does: a record's file streamed to a slow player keeps no other one waiting
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        dnsServer = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        dnsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        dnsServer.createContext("/query", this::handleDns);
        dnsServer.createContext("/objects/", this::handleObject);
        dnsServer.start();
        return getUrl();
    }

    /** The HTTP-DNS host as the app's setting names it (host:port), asked on https://HOST/query. */
    public String getDnsHost() {
        return "localhost:" + dnsServer.getAddress().getPort();
    }

    /** The trust store file that holds the HTTP-DNS certificate (javax.net.ssl.trustStore of a phone that trusts this server). */
    public static synchronized String getTrustStore() {
        return trustStore.getPath();
    }

    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            java.io.File keyStore = new java.io.File(System.getProperty("java.io.tmpdir"), "cloud-" + UUID.randomUUID() + ".p12");
            char[] password = "cloudreplacement".toCharArray();
            try {
                new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                        "-keyalg", "EC", "-alias", "cloud", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                        "-keystore", keyStore.getPath(), "-storepass", new String(password))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (java.io.InputStream in = Files.newInputStream(keyStore.toPath())) {
                    keys.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);
                KeyStore trusted = KeyStore.getInstance("JKS");
                trusted.load(null, null);
                trusted.setCertificateEntry("cloud", keys.getCertificate("cloud"));
                trustStore = new java.io.File(keyStore.getPath().replace(".p12", ".jks"));
                trustStore.deleteOnExit();
                try (OutputStream out = Files.newOutputStream(trustStore.toPath())) {
                    trusted.store(out, password);
                }
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException("no certificate for the HTTP-DNS", e);
            } finally {
                keyStore.delete();
            }
        }
        return tls;
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        // not under the lock: stopping waits for the requests in hand, whose handlers take it
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdown();
            server = null;
            dnsServer.stop(0);
        }
    }

    /** Loads state written as {"devices":[], "records":[], "messages":[], "categories":{lang:[]}, "dns":{}}; a cloud service is bought, so none is loaded: only a test's own call (addCloudService) sets one. */
    public synchronized void load(JsonObject state) {
        if (state.has("devices")) {
            for (JsonElement e : state.getAsJsonArray("devices")) {
                addDevice(e.getAsJsonObject());
            }
        }
        if (state.has("records")) {
            for (JsonElement e : state.getAsJsonArray("records")) {
                addRecord(e.getAsJsonObject());
            }
        }
        if (state.has("messages")) {
            for (JsonElement e : state.getAsJsonArray("messages")) {
                messages.add(e.getAsJsonObject());
            }
        }
        if (state.has("categories")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("categories").entrySet()) {
                categories.add(e.getKey(), e.getValue());
            }
        }
        if (state.has("dns")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("dns").entrySet()) {
                dns.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    public synchronized void addDevice(JsonObject device) {
        devices.put(device.get("device_id").getAsString(), device);
    }

    public synchronized void addCloudService(String deviceId, JsonObject service) {
        services.computeIfAbsent(deviceId, k -> new JsonArray()).add(service);
    }

    /** The cloud holds a device's records in time order: a day's list and a play asked by time go from the earliest on. */
    public synchronized void addRecord(JsonObject record) {
        records.add(record);
        records.sort(Comparator.comparingLong(r -> r.get("start_time").getAsLong()));
    }

    public synchronized void addMessage(JsonObject message) {
        messages.add(message);
    }

    public synchronized void putDns(String name, String address) {
        dns.put(name, address);
    }

    /** A session token the server accepts; once any exists, calls with another token are refused. */
    public synchronized void addSession(String token, String userId) {
        JsonObject session = new JsonObject();
        session.addProperty("user_id", userId);
        sessions.put(token, session);
    }

    public synchronized List<JsonObject> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized List<JsonObject> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The preset positions that the app stored for the device. */
    public synchronized JsonArray getVisitPoints(String deviceId) {
        return visitPoints.getOrDefault(deviceId, new JsonArray()).deepCopy();
    }

    private void handleDns(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Map.Entry<String, String> e : dns.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("domain", e.getKey());
                item.addProperty("ip", e.getValue());
                list.add(item);
            }
        }
        reply.addProperty("code", 0);
        reply.add("dns_list", list);
        System.out.println("[cloud] HTTP-DNS " + exchange.getRequestURI() + " answered " + list);
        send(exchange, reply);
    }

    /** Serves a record's stored file by its object name, honouring a byte range. */
    private void handleObject(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/objects/".length());
        byte[] data = null;
        synchronized (this) {
            List<JsonObject> stored = new ArrayList<>(records);
            stored.addAll(faces);
            stored.addAll(pointSnaps);
            for (JsonObject r : stored) {
                if (name.equals(str(r, "name")) && r.has("data")) {
                    data = Base64.getDecoder().decode(r.get("data").getAsString());
                }
            }
            for (JsonObject m : messages) {
                if (name.equals(str(m, "att_name")) && m.has("att_data")) {
                    data = Base64.getDecoder().decode(m.get("att_data").getAsString());
                }
            }
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int start = 0;
        int end = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            start = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(parts[1]));
            }
        }
        int length = Math.max(end - start + 1, 0);
        // Any Range header gives a 206 here, even one whose unit is not bytes and so leaves the
        // whole object to be sent, where HTTP answers such a request with 200. No Content-Range
        // header goes with this 206, though HTTP requires one on a single-range 206 reply.
        exchange.sendResponseHeaders(range != null ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, start, length);
        }
    }

    /**
     * The feedback bucket as OSS's multipart upload addresses it on this host: POST ?uploads begins
     * an upload, PUT ?partNumber&uploadId keeps a part, POST ?uploadId joins the parts into the
     * object; GET gives a stored object back.
     */
    private void handleUpload(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getQuery();
        for (String param : query == null ? new String[0] : query.split("&")) {
            int eq = param.indexOf('=');
            params.put(eq < 0 ? param : param.substring(0, eq), eq < 0 ? "" : param.substring(eq + 1));
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply = null;
        synchronized (this) {
            String method = exchange.getRequestMethod();
            String uploadId = params.get("uploadId");
            if ("POST".equals(method) && params.containsKey("uploads")) {
                uploadId = UUID.randomUUID().toString();
                uploadParts.put(uploadId, new java.util.TreeMap<>());
                reply = ("<InitiateMultipartUploadResult><Bucket>feedback</Bucket><Key>" + key + "</Key><UploadId>" + uploadId
                        + "</UploadId></InitiateMultipartUploadResult>").getBytes(StandardCharsets.UTF_8);
            } else if ("PUT".equals(method) && uploadParts.containsKey(uploadId)) {
                // Any integer is kept as a part number here, while OSS takes only part numbers
                // from 1 to 10000.
                uploadParts.get(uploadId).put(Integer.parseInt(params.get("partNumber")), body);
                // OSS gives a part's ETag as the MD5 of its bytes. Here it is the hex form of a
                // Java array hash, so it is not the MD5 value.
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                reply = new byte[0];
            } else if ("POST".equals(method) && uploadParts.containsKey(uploadId)) {
                java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
                // OSS completes an upload from the list of part numbers and ETags in the request
                // body and checks that list. Here the body is not read, and every stored part is
                // joined in ascending part number, which is the TreeMap's order.
                for (byte[] part : uploadParts.remove(uploadId).values()) {
                    joined.write(part, 0, part.length);
                }
                uploads.put(key, joined.toByteArray());
                reply = ("<CompleteMultipartUploadResult><Location>" + getUrl() + "/" + key + "</Location><Bucket>feedback</Bucket><Key>" + key
                        + "</Key><ETag>\"" + Integer.toHexString(java.util.Arrays.hashCode(uploads.get(key))) + "\"</ETag></CompleteMultipartUploadResult>")
                        .getBytes(StandardCharsets.UTF_8);
            } else if ("GET".equals(method)) {
                // The whole stored object is given back. OSS honours a Range header on such a GET,
                // but this path does not read it.
                reply = uploads.get(key);
            }
        }
        if (reply == null) {
            // OSS answers a missing object or upload id with a 404 that carries an XML error body,
            // and this 404 carries none. A plain whole-object PUT without uploadId, which OSS
            // stores, also ends here, because only multipart uploads are kept.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Takes the app's event reports: a JSON array of events, kept with the client id that sent them. */
    private void handleEvents(HttpExchange exchange) throws IOException {
        JsonArray posted;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            posted = JsonParser.parseReader(reader).getAsJsonArray();
        }
        synchronized (this) {
            for (JsonElement e : posted) {
                JsonObject event = e.getAsJsonObject();
                event.addProperty("client_id", exchange.getRequestHeaders().getFirst("X-Ak"));
                events.add(event);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        send(exchange, reply);
    }

    /** The billing stand-in's purchase page: a plain page that shows the posted order unpaid and takes no payment. */
    private void handlePay(HttpExchange exchange) throws IOException {
        JsonElement order;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            order = JsonParser.parseReader(reader);
        }
        String device = order.isJsonObject() ? str(order.getAsJsonObject(), "device_name") : null;
        byte[] page = ("<html><body><h3>Cloud storage" + (device == null ? "" : " for " + device) + "</h3><p>Not paid.</p>"
                + "<p>This billing stand-in takes no payment.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    public synchronized List<JsonObject> getEvents() {
        return new ArrayList<>(events);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject reply = new JsonObject();
        String token = exchange.getRequestHeaders().getFirst("token");
        synchronized (this) {
            String cmd = request.has("cmd") ? request.get("cmd").getAsString() : "";
            JsonObject body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
            if (!sessions.isEmpty() && !"ProduceAccessToken".equals(cmd) && (token == null || !sessions.containsKey(token))) {
                error(reply, CODE_AUTH_FAILED, "session not valid");
            } else {
                try {
                    callToken = token;
                    answer(cmd, body, reply);
                } catch (RuntimeException e) {
                    error(reply, 100002, "bad request: " + e);
                }
            }
            if (request.has("app_request_tracer")) {
                reply.add("request_id", request.get("app_request_tracer"));
            }
        }
        send(exchange, reply);
    }

    private void answer(String cmd, JsonObject body, JsonObject reply) {
        reply.addProperty("code", 0);
        long nowSec = System.currentTimeMillis() / 1000;
        switch (cmd) {
            case "PlugGetDeviceInfo": {
                // A device that the user owns (dev_status 0) with the permissions given on it to those
                // it is shared with (none: empty); one shared with the user with those given to them.
                JsonArray list = new JsonArray();
                for (JsonObject device : devices.values()) {
                    JsonObject d = device.deepCopy();
                    if (!d.has("permissions") && (!d.has("dev_status") || d.get("dev_status").getAsInt() == 0)) {
                        d.add("permissions", new JsonArray());
                    }
                    list.add(d);
                }
                reply.add("body", list);
                break;
            }
            case "GetCVRsInfo": {
                String id = str(body, "device_id");
                if (!devices.containsKey(id)) {
                    error(reply, CODE_NO_DEVICE, "no such device " + id);
                    return;
                }
                JsonArray serviceList = new JsonArray();
                JsonArray trialList = new JsonArray();
                for (JsonElement e : services.getOrDefault(id, new JsonArray())) {
                    JsonObject s = e.getAsJsonObject();
                    boolean trial = s.has("is_probation") && s.get("is_probation").getAsBoolean();
                    if (!trial) {
                        serviceList.add(s);
                    } else if (bool(body, "with_trial")) {
                        trialList.add(s);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("service_list", serviceList);
                out.add("trial_list", trialList);
                out.add("activity_list", new JsonArray());
                out.add("adoptable_attr_service_list", new JsonArray());
                reply.add("body", out);
                break;
            }
            case "GetCloudState":
            case "GetUserCloudInfo": {
                JsonArray out = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("channels")) {
                    JsonObject ch = e.getAsJsonObject();
                    String id = str(ch, "deviceId");
                    int chan = ch.get("chanNo").getAsInt();
                    long expire = -1;
                    JsonObject service = null;
                    for (JsonElement s : services.getOrDefault(id, new JsonArray())) {
                        JsonObject so = s.getAsJsonObject();
                        if (so.get("chan_no").getAsInt() == chan && so.get("expire_time").getAsLong() > expire) {
                            expire = so.get("expire_time").getAsLong();
                            service = so;
                        }
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("deviceId", id);
                    item.addProperty("chanNo", chan);
                    if ("GetCloudState".equals(cmd)) {
                        item.addProperty("cloudState", !devices.containsKey(id) ? "NOT_SUPPERT"
                                : expire < 0 ? "NOT_OPEN" : expire > nowSec ? "OPENED" : "EXPIRED");
                    } else {
                        item.addProperty("useType", expire < 0 ? "NOT_USED" : "USED");
                        // The user cloud info gives its times in milliseconds, as its readers compare them.
                        item.addProperty("expireTime", Math.max(expire, 0) * 1000);
                        if (service != null) {
                            item.addProperty("createTime", service.get("start_time").getAsLong() * 1000);
                            item.addProperty("cycleDays", service.has("video_cover_days") ? service.get("video_cover_days").getAsInt() : 0);
                        }
                        // The channel's record type comes with or without a service (the app's history reads it before
                        // it asks whether the cloud is open): always, unless its service records on alerts only.
                        item.addProperty("serviceRecordType", service != null && service.has("service_mode") && service.get("service_mode").getAsInt() == 2 ? "ALERT_RECORD" : "ALWAYS_RECORD");
                    }
                    out.add(item);
                }
                JsonObject b = new JsonObject();
                b.add("GetCloudState".equals(cmd) ? "cloud_states" : "infos", out);
                reply.add("body", b);
                break;
            }
            case "GetCloudRecordList": {
                JsonArray out = new JsonArray();
                int max = body.get("max_count").getAsInt();
                for (JsonObject r : records) {
                    long start = r.get("start_time").getAsLong();
                    if (onChannel(r, body)
                            && start >= body.get("start_time").getAsLong() && start < body.get("end_time").getAsLong() && out.size() < max) {
                        JsonObject item = new JsonObject();
                        item.addProperty("startTime", start);
                        item.addProperty("length", r.get("length").getAsLong());
                        item.addProperty("record_type", r.has("record_type") ? r.get("record_type").getAsInt() : 0);
                        out.add(item);
                    }
                }
                JsonObject b = new JsonObject();
                b.add("records", out);
                reply.add("body", b);
                break;
            }
            case "GetCloudRecordExistedState": {
                JsonArray days = new JsonArray();
                long dayStart = body.get("start_time").getAsLong();
                for (int i = 0; i < body.get("count").getAsInt(); i++, dayStart += 86400000L) {
                    boolean found = false;
                    for (JsonObject r : records) {
                        long t = r.get("start_time").getAsLong();
                        found |= onChannel(r, body)
                                && t >= dayStart && t < dayStart + 86400000L;
                    }
                    days.add(found);
                }
                reply.add("body", days);
                break;
            }
            case "GetCloudSecurityTokens": {
                JsonArray tokens = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("requests")) {
                    JsonObject q = e.getAsJsonObject();
                    JsonArray signs = new JsonArray();
                    int num = q.has("num") ? Math.max(q.get("num").getAsInt(), 1) : 1;
                    long from = q.has("cur_time") ? q.get("cur_time").getAsLong() : 0;
                    // a play asked by time is handed on from the first file's key frame (its SPS) at or before the
                    // time's proportional place in the file, and begins at that place's time
                    long begins = from;
                    int offset = 0;
                    for (JsonObject r : records) {
                        boolean named = q.has("items") && q.getAsJsonArray("items").contains(r.get("name"));
                        if (onChannel(r, q)
                                && (named || (!q.has("items") && r.get("start_time").getAsLong() + r.get("length").getAsLong() > from))
                                && signs.size() < num) {
                            if (signs.size() == 0) {
                                long start = r.get("start_time").getAsLong(), length = r.get("length").getAsLong();
                                byte[] d = named || !r.has("data") ? new byte[0] : Base64.getDecoder().decode(r.get("data").getAsString());
                                offset = Math.max(0, new String(d, StandardCharsets.ISO_8859_1).lastIndexOf("\0\0\0\1g",
                                        (int) (Math.max(from - start, 0) * d.length / Math.max(length, 1))));
                                begins = start + (d.length == 0 ? 0 : offset * length / d.length);
                            }
                            signs.add(signInfo(r));
                        }
                    }
                    JsonObject token = new JsonObject();
                    token.add("device_id", q.get("device_id"));
                    token.add("chan_no", q.get("chan_no"));
                    token.addProperty("url_prefix", objectUrlPrefix());
                    token.addProperty("url_suffix", "?sign=");
                    token.addProperty("offset", offset);
                    token.addProperty("cur_time", begins);
                    token.add("sign_info", signs);
                    tokens.add(token);
                }
                JsonObject b = new JsonObject();
                b.add("tokens", tokens);
                reply.add("body", b);
                break;
            }
            case "GetCloudSpeed": {
                // a record's speed video is its own file (the player plays it at the speed), from the
                // record that holds start_time on; the file's index (its last 2048 bytes) names the codecs
                JsonArray urls = new JsonArray();
                for (JsonObject r : records) {
                    if (onChannel(r, body)
                            && r.get("start_time").getAsLong() + r.get("length").getAsLong() > body.get("start_time").getAsLong() && r.has("data")) {
                        byte[] d = Base64.getDecoder().decode(r.get("data").getAsString());
                        int index = d.length - 2048;
                        urls.add(objectUrlPrefix() + str(r, "name") + "?sign=" + signInfo(r).get("sign").getAsString() + "&protocol_version=1&offset=0"
                                + "&video_type=" + (index >= 0 ? d[index + 2] : 0) + "&audio_type=" + (index >= 0 ? d[index + 1] : 0) + "&size=" + d.length
                                + "&frame_gap=" + body.get("speed_level").getAsInt() + "&time_len=" + r.get("length").getAsLong() / 1000);
                    }
                }
                JsonObject speed = new JsonObject();
                speed.add("video_url", urls);
                speed.addProperty("next_start_time", 0);
                JsonObject b = new JsonObject();
                b.add("cloud_speed", speed);
                reply.add("body", b);
                break;
            }
            case "GetMsgSecurityTokens": {
                JsonArray tokens = new JsonArray();
                String id = str(body, "device_id");
                long alarm = body.has("alarm_time") ? body.get("alarm_time").getAsLong() : -1;
                for (JsonObject m : messages) {
                    if ((id == null || str(m, "device_id").equals(id)) && (alarm < 0 || m.get("create_time").getAsLong() == alarm)) {
                        JsonArray signs = new JsonArray();
                        for (JsonObject r : records) {
                            if (m.has("record_names") && m.getAsJsonArray("record_names").contains(r.get("name"))) {
                                signs.add(signInfo(r));
                            }
                        }
                        JsonObject token = new JsonObject();
                        token.add("device_id", m.get("device_id"));
                        token.addProperty("url_prefix", objectUrlPrefix());
                        token.addProperty("url_suffix", "?sign=");
                        token.addProperty("offset", 0);
                        token.addProperty("time_len", m.has("time_len") ? m.get("time_len").getAsInt() : 0);
                        token.addProperty("playable_time_len", m.has("time_len") ? m.get("time_len").getAsInt() : 0);
                        token.add("sign_info", signs);
                        tokens.add(token);
                    }
                }
                JsonObject b = new JsonObject();
                b.add("tokens", tokens);
                reply.add("body", b);
                break;
            }
            case "GetPushMsgList": {
                JsonArray out = new JsonArray();
                int type = body.get("msg_type").getAsInt();
                long start = body.get("start_time").getAsLong();
                long end = body.get("end_time").getAsLong();
                int count = body.get("count").getAsInt();
                List<JsonObject> sorted = new ArrayList<>(messages);
                sorted.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
                for (JsonObject m : sorted) {
                    long t = m.get("create_time").getAsLong();
                    if (str(m, "device_id").equals(str(body, "device_id")) && (type == 0 || m.get("msg_type").getAsInt() == type)
                            && t >= start && (end <= 0 || t < end) && out.size() < count) {
                        out.add(messageOut(m));
                    }
                }
                JsonObject b = new JsonObject();
                b.add("msgs", out);
                reply.add("body", b);
                break;
            }
            case "GetPushTimePlan": {
                JsonObject plan = pushTimePlans.get(str(body, "device_id"));
                if (plan == null) {
                    plan = JsonParser.parseString("{\"open\":true,\"week\":[1,1,1,1,1,1,1],\"start_time\":\"00:00:00\",\"end_time\":\"24:00:00\"}").getAsJsonObject();
                }
                reply.add("body", plan);
                break;
            }
            case "SetPushTimePlan":
                pushTimePlans.put(str(body, "device_id"), body.getAsJsonObject("plan"));
                break;
            case "GetMsgPushSwitch": {
                JsonObject settings = pushSettings.get(str(body, "device_id"));
                JsonObject b = new JsonObject();
                b.addProperty("set_msg", settings != null && settings.has("push_msg"));
                b.addProperty("push_msg", settings != null && settings.has("push_msg") && settings.get("push_msg").getAsBoolean());
                reply.add("body", b);
                break;
            }
            case "SetMsgPushSwitch":
                pushSettings.computeIfAbsent(str(body, "device_id"), k -> new JsonObject()).add("push_msg", body.get("push_msg"));
                break;
            case "GetPushInterval": {
                JsonObject settings = pushSettings.get(str(body, "device_id"));
                JsonObject b = new JsonObject();
                b.addProperty("interval", settings != null && settings.has("interval") ? settings.get("interval").getAsInt() : 0);
                reply.add("body", b);
                break;
            }
            case "SetPushInterval":
                pushSettings.computeIfAbsent(str(body, "device_id"), k -> new JsonObject()).add("interval", body.get("interval"));
                break;
            case "GetPushMsgType": {
                // A type never set is closed (2); the types are motion, sound, face, human and baby cry.
                JsonObject types = JsonParser.parseString("{\"1\":2,\"2\":2,\"12\":2,\"14\":2,\"16\":2}").getAsJsonObject();
                JsonObject settings = pushSettings.get(str(body, "device_id"));
                if (settings != null && settings.has("types")) {
                    for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("types").entrySet()) {
                        types.add(e.getKey(), e.getValue());
                    }
                }
                JsonObject b = new JsonObject();
                b.add("types", types);
                reply.add("body", b);
                break;
            }
            case "SetPushMsgType": {
                JsonObject settings = pushSettings.computeIfAbsent(str(body, "device_id"), k -> new JsonObject());
                if (!settings.has("types")) {
                    settings.add("types", new JsonObject());
                }
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("types").entrySet()) {
                    settings.getAsJsonObject("types").add(e.getKey(), e.getValue());
                }
                break;
            }
            case "GetSharedPermission": {
                // The permissions that the owner gave on each asked device, as its state holds them.
                JsonArray permissions = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    JsonObject device = devices.get(id.getAsString());
                    if (device != null && device.has("permissions")) {
                        permissions.addAll(device.getAsJsonArray("permissions"));
                    }
                }
                JsonObject b = new JsonObject();
                b.add("permissions", permissions);
                reply.add("body", b);
                break;
            }
            case "SetCloudRecordState": {
                for (JsonElement e : services.getOrDefault(str(body, "device_id"), new JsonArray())) {
                    JsonObject so = e.getAsJsonObject();
                    if (so.get("chan_no").getAsInt() == body.get("chan_no").getAsInt()) {
                        so.addProperty("record_paused", !bool(body, "open"));
                    }
                }
                break;
            }
            case "ClearCloudRecords":
                records.removeIf(r -> onChannel(r, body));
                break;
            case "DeleteDeviceMsg": {
                JsonArray ids = body.getAsJsonArray("msg_ids");
                messages.removeIf(m -> str(m, "device_id").equals(str(body, "device_id")) && m.has("msg_id") && ids.contains(m.get("msg_id")));
                break;
            }
            case "GetUploadInfo": {
                JsonObject b = new JsonObject();
                b.addProperty("bucket", "feedback");
                b.addProperty("endpoint", getUrl());
                b.addProperty("access_key_id", UUID.randomUUID().toString());
                b.addProperty("access_key_secret", UUID.randomUUID().toString());
                b.addProperty("security_token", UUID.randomUUID().toString());
                b.addProperty("path", "feedback/" + UUID.randomUUID() + ".zip");
                reply.add("body", b);
                break;
            }
            case "AddUserFeedback":
                feedbacks.add(body);
                break;
            case "UserDeviceEdit": {
                JsonObject device = devices.get(str(body, "device_id"));
                if (device == null) {
                    error(reply, CODE_NO_DEVICE, "no such device");
                } else {
                    device.add("like_name", body.get("like_name"));
                }
                break;
            }
            case "UserDeviceDel":
                if (devices.remove(str(body, "device_id")) == null) {
                    error(reply, CODE_NO_DEVICE, "no such device");
                }
                break;
            case "RomCheck": {
                // The running firmware and the newest one offered, from each device's state.
                JsonArray roms = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("device_ids")) {
                    JsonObject device = devices.getOrDefault(e.getAsString(), new JsonObject());
                    JsonObject rom = new JsonObject();
                    rom.add("device_id", e);
                    rom.addProperty("deviceRomCurVer", str(device, "rom_version"));
                    rom.addProperty("deviceRomNewVer", str(device, "rom_new_version"));
                    roms.add(rom);
                }
                JsonObject b = new JsonObject();
                b.add("roms", roms);
                reply.add("body", b);
                break;
            }
            case "GetDeviceOnlineInfo": {
                JsonArray out = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("device_ids")) {
                    JsonObject device = devices.get(e.getAsString());
                    JsonObject item = new JsonObject();
                    item.add("device_id", e);
                    item.addProperty("online_type", device != null && device.has("online") ? device.get("online").getAsInt() : 0);
                    out.add(item);
                }
                reply.add("body", out);
                break;
            }
            case "UploadUserFaceImg": {
                JsonObject face = new JsonObject();
                String imageId = UUID.randomUUID().toString();
                face.addProperty("face_image_id", imageId);
                face.addProperty("face_user_id", UUID.randomUUID().toString());
                face.addProperty("face_url", getDnsHost() + "/objects/faces/" + imageId + ".jpg");
                face.addProperty("face_user_name", "");
                face.addProperty("name", "faces/" + imageId + ".jpg");
                face.add("data", body.get("image"));
                faces.add(face);
                JsonObject msgBody = face.deepCopy();
                msgBody.remove("name");
                msgBody.remove("data");
                JsonObject b = new JsonObject();
                b.add("msg_body", msgBody);
                reply.add("body", b);
                break;
            }
            case "UploadDevicePositionSnap": {
                // The app sends the picture as wrapped base64; it is served on /objects/.
                JsonObject snap = new JsonObject();
                snap.addProperty("name", "points/" + str(body, "device_id") + "/" + str(body, "point_id") + ".jpg");
                snap.addProperty("data", Base64.getEncoder().encodeToString(Base64.getMimeDecoder().decode(str(body, "image"))));
                pointSnaps.removeIf(p -> str(p, "name").equals(str(snap, "name")));
                pointSnaps.add(snap);
                JsonObject b = new JsonObject();
                b.addProperty("image_url", getUrl() + "/objects/" + str(snap, "name"));
                reply.add("body", b);
                break;
            }
            case "SetDeviceVisitPoint":
                visitPoints.put(str(body, "device_id"), body.getAsJsonArray("visit_points"));
                break;
            case "GetDeviceVisitPoint": {
                JsonObject b = new JsonObject();
                b.add("visit_points", visitPoints.getOrDefault(str(body, "device_id"), new JsonArray()));
                reply.add("body", b);
                break;
            }
            case "SetUserFaceName": {
                for (JsonObject f : faces) {
                    if (str(f, "face_image_id").equals(str(body, "face_image_id"))) {
                        f.addProperty("face_user_name", str(body, "user_face_name"));
                    }
                }
                break;
            }
            case "DelUserFace":
                faces.removeIf(f -> str(f, "face_user_id").equals(str(body, "user_face_id")));
                break;
            case "EditUserFaceName":
                for (JsonObject f : faces) {
                    if (str(f, "face_user_id").equals(str(body, "user_face_id"))) {
                        f.addProperty("face_user_name", str(body, "user_face_name"));
                    }
                }
                break;
            case "DelUserFaceImages":
                faces.removeIf(f -> body.getAsJsonArray("face_image_ids").contains(f.get("face_image_id")));
                break;
            case "GetUserFaceInfoList": {
                // One entry per named face user, with the images uploaded for it.
                Map<String, JsonObject> users = new LinkedHashMap<>();
                for (JsonObject f : faces) {
                    JsonObject user = users.computeIfAbsent(str(f, "face_user_id"), id -> {
                        JsonObject u = new JsonObject();
                        u.addProperty("user_face_name", str(f, "face_user_name"));
                        JsonObject relation = new JsonObject();
                        relation.addProperty("user_face_id", id);
                        relation.add("face_detail_list", new JsonArray());
                        JsonArray relations = new JsonArray();
                        relations.add(relation);
                        u.add("user_face_relation_list", relations);
                        return u;
                    });
                    JsonObject detail = new JsonObject();
                    detail.addProperty("face_image_id", str(f, "face_image_id"));
                    detail.addProperty("face_url", str(f, "face_url"));
                    user.getAsJsonArray("user_face_relation_list").get(0).getAsJsonObject().getAsJsonArray("face_detail_list").add(detail);
                }
                JsonArray list = new JsonArray();
                users.values().forEach(list::add);
                reply.add("body", list);
                break;
            }
            case "SendVoipMsg": {
                JsonObject msg = body.deepCopy();
                msg.addProperty("msg_status", 0);
                msg.addProperty("createtime", nowSec);
                voipMsgs.put(str(body, "device_id"), msg);
                break;
            }
            case "SetVoipState":
                voipMsgs.computeIfAbsent(str(body, "device_id"), k -> {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("createtime", nowSec);
                    return msg;
                }).add("msg_status", body.get("msg_status"));
                break;
            case "GetVoipState": {
                JsonObject msg = voipMsgs.get(str(body, "device_id"));
                if (msg == null) {
                    error(reply, CODE_NO_DEVICE, "no call message of " + str(body, "device_id"));
                } else {
                    reply.add("body", msg);
                }
                break;
            }
            case "GetUserAgreement": {
                JsonObject b = new JsonObject();
                b.addProperty("version", agreementVersion);
                b.add("language", body.get("language"));
                reply.add("body", b);
                break;
            }
            case "AcceptUserAgreement": {
                if (!agreementVersion.equals(str(body, "version"))) {
                    error(reply, 100002, "no agreement version " + str(body, "version"));
                } else {
                    JsonObject session = callToken == null ? null : sessions.get(callToken);
                    agreements.put(session == null ? "" : str(session, "user_id"), body.deepCopy());
                }
                break;
            }
            case "GetAutoPaySupport": {
                // The billing stand-in: the user is unpaid, so purchases do not renew automatically.
                JsonObject b = new JsonObject();
                b.addProperty("support", false);
                reply.add("body", b);
                break;
            }
            case "GetPayWebServers": {
                // The billing stand-in's own purchase page (/pay/order), which takes no payment.
                JsonObject server = new JsonObject();
                server.addProperty("url", getUrl());
                server.addProperty("path", "/pay/order");
                server.add("version", body.get("version"));
                JsonArray servers = new JsonArray();
                servers.add(server);
                JsonObject b = new JsonObject();
                b.add("servers", servers);
                reply.add("body", b);
                break;
            }
            case "GetClientToken": {
                reply.addProperty("client_token", UUID.randomUUID().toString());
                break;
            }
            case "GetFreeServiceState": {
                JsonObject b = new JsonObject();
                b.addProperty("state", freeServiceTaken.getOrDefault(str(body, "device_id"), 0));
                reply.add("body", b);
                break;
            }
            case "ProduceAccessToken": {
                String token = UUID.randomUUID().toString();
                JsonObject session = new JsonObject();
                session.addProperty("user_id", str(body, "device_id"));
                sessions.put(token, session);
                JsonObject b = new JsonObject();
                b.addProperty("access_token", token);
                b.addProperty("trd_cloud_token", token);
                b.addProperty("user_id", str(body, "device_id"));
                b.addProperty("user_name", ACCOUNT_NAME);
                reply.add("body", b);
                break;
            }
            case "ClearDeviceData": {
                // The device's data on the platform: its cloud records, messages, calls and push settings.
                String id = str(body, "device_id");
                if (!devices.containsKey(id)) {
                    error(reply, CODE_NO_DEVICE, "no such device " + id);
                    return;
                }
                records.removeIf(r -> id.equals(str(r, "device_id")));
                messages.removeIf(m -> id.equals(str(m, "device_id")));
                voipMsgs.remove(id);
                pushSettings.remove(id);
                pushTimePlans.remove(id);
                break;
            }
            case "ListCategory": {
                // The feedback categories of the asked language, else the English ones.
                String language = categories.has(str(body, "language")) ? str(body, "language") : "en";
                reply.add("body", categories.has(language) ? categories.get(language).deepCopy() : new JsonArray());
                break;
            }
            case "GetDeviceBaseInfo": {
                JsonArray infos = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    JsonObject device = devices.get(id.getAsString());
                    if (device != null) {
                        JsonObject info = new JsonObject();
                        info.add("device_id", id);
                        info.addProperty("sn", str(device, "sn"));
                        info.addProperty("factoryName", str(device, "factory_name"));
                        info.addProperty("productMode", str(device, "product_code"));
                        infos.add(info);
                    }
                }
                JsonObject b = new JsonObject();
                b.add("infos", infos);
                reply.add("body", b);
                break;
            }
            case "SetSleepStatus":
                for (JsonElement e : body.getAsJsonArray("devices")) {
                    JsonObject device = devices.get(str(e.getAsJsonObject(), "device_id"));
                    if (device == null) {
                        error(reply, CODE_NO_DEVICE, "no such device " + str(e.getAsJsonObject(), "device_id"));
                        return;
                    }
                    device.add("online", e.getAsJsonObject().get("online"));
                }
                break;
            case "GetDevMsgByMsgId": {
                JsonArray out = new JsonArray();
                for (JsonObject m : messages) {
                    if (str(m, "device_id").equals(str(body, "device_id")) && m.has("msg_id")
                            && body.getAsJsonArray("msg_ids").contains(new JsonPrimitive(str(m, "msg_id")))) {
                        out.add(messageOut(m));
                    }
                }
                JsonObject b = new JsonObject();
                b.add("msgs", out);
                reply.add("body", b);
                break;
            }
            case "GetHilinkCorrectDeviceId": {
                // Each asked id, a platform device id or a host's (trd_cloud_devid), to the platform's id.
                JsonObject b = new JsonObject();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    for (JsonObject device : devices.values()) {
                        if (id.getAsString().equals(str(device, "device_id")) || id.getAsString().equals(str(device, "trd_cloud_devid"))) {
                            b.add(id.getAsString(), device.get("device_id"));
                        }
                    }
                }
                reply.add("body", b);
                break;
            }
            default:
                error(reply, CODE_UNKNOWN_CMD, "unknown command " + cmd);
        }
    }

    /** Whether a record is of the device and channel that a request names. */
    private static boolean onChannel(JsonObject record, JsonObject request) {
        return str(record, "device_id").equals(str(request, "device_id")) && record.get("chan_no").getAsInt() == request.get("chan_no").getAsInt();
    }

    private JsonObject signInfo(JsonObject record) {
        JsonObject sign = new JsonObject();
        sign.add("name", record.get("name"));
        sign.addProperty("sign", Integer.toHexString((str(record, "name") + record.get("start_time")).hashCode()));
        sign.addProperty("size", record.has("size") ? record.get("size").getAsLong() : 0);
        sign.addProperty("time_len", record.get("length").getAsLong());
        sign.add("item_start_time", record.get("start_time"));
        sign.addProperty("item_time_len", record.get("length").getAsLong());
        sign.addProperty("ret_code", 0);
        return sign;
    }

    /** A message as answered: its picture by att_path, on /objects/. */
    private JsonObject messageOut(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("att_data");
        if (m.has("att_name")) {
            out.addProperty("att_path", objectUrlPrefix() + str(m, "att_name"));
        }
        return out;
    }

    private String objectUrlPrefix() {
        return getUrl() + "/objects/";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static void error(JsonObject reply, int code, String msg) {
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
    }

    private void send(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the replacement: java CloudReplacement [port] [state.json]. */
    public static void main(String[] args) throws IOException {
        CloudReplacement replacement = new CloudReplacement();
        if (args.length > 1) {
            replacement.load(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        System.out.println(replacement.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080) + ", HTTP-DNS " + replacement.getDnsHost());
    }
}
