/*
 * Replacement for the app's backend, for runs and tests on this machine. It stands in for
 *  - the /apim/... services on the *.example hosts the app's clients name (framework/**): bodies
 *    are Base64 of JSON, answers carry the envelope {success, code, data, errorMessage, result}
 *    and the rid-value header (SHA-1 hex of the request's req-time header + the body). Paths with
 *    no client in the tree yet: customer/f_onetime_password_issue_service/send_by_invitationcode
 *    {invitationCode} and .../send_by_loginid {loginId};
 *  - the sign-in service n_auth_service (control_user, get_access_token), as a plain stand-in that
 *    issues device accounts and access tokens (JWTs with exp) which every other /apim call checks;
 *  - the Direct-Line-style chat service at /bots/v3/directline/conversations (create, GET, posted
 *    activities, the WebSocket stream at streamUrl) and /bots/v3/directline/sharedfile/log; the
 *    person-in-charge side is driven in-process through the methods of this class.
 * Everything is answered from in-memory state seeded from seed.json next to this file
 * (class path resource stubserver/seed.json, else ./stubs/server/stubserver/seed.json, or the file
 * named by -Dbackend.seed).
 *
 * start() makes a CA and a server certificate naming HOSTS (okhttp-tls), serves them with
 * okhttp3 mockwebserver on the loopback address as a CONNECT tunnel proxy, and points this JVM at
 * it: https.proxyHost/https.proxyPort, and javax.net.ssl.trustStore (a PKCS12 file holding only
 * the CA, so OkHttpClient.Builder() defaults trust it). close() puts the properties back.
 * The app's URLs are untouched. For another JVM, run main(): it prints the -D options to use.
 *
 * Conditions behind the error statuses: 401 missing, unknown or expired access token (or a wrong
 * Agw-Subscription-Key); 403 a token bound to one customer naming another customer's appClnId,
 * chat calls without the bot secret (settings.botSecret, sent to the app as the login's
 * botSubscription) or the conversation token, a chat activity from a user other than the
 * conversation's or for a room not theirs; 417 an app-version header below
 * settings.minimumAppVersion; 503 inside a maintenance window (scheduleMaintenance).
 * Business codes: E200001 login ID taken; E200002 login failed; E200003 file deleted;
 * E200004 file / life plan / room unknown; E200005 identification locked or one-time password not
 * verified; E200006 name mismatch; E200009 file expired; E200010 login locked; E200012 unknown
 * invitation code; E200013 already registered; E200014 customer or input not accepted;
 * E200015 one-time password locked; E200016 wrong one-time password; E200017 one-time password
 * expired or not issued; E200019 no absence record;
 * E200021 bad biometric signature or challenge; E200033 current mail differs; E200034 current
 * password wrong; COMMON_E001 the customer moved to another device after this device's login;
 * chat error activity E300001 when the person in charge is suspended.
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendReplacement implements Closeable {

    /** Every host the app's clients and screens name. */
    public static final List<String> HOSTS = Collections.unmodifiableList(Arrays.asList(
            "front2.auth.example", "front2.terms-service.example", "api.service.example",
            "front2.service.example", "api.backend.example", "gateway.example", "front.example",
            "service.example", "api.example", "front2.backend.example", "front2.app-backend.example",
            "front.service.example", "api.lifeapp.example", "front.insurer-app.example",
            "backend.example", "front2.chat-service.example", "front2.example"));

    /** Chat host; stream URLs point at it. */
    public static final String CHAT_HOST = "front2.chat-service.example";

    /** Timestamp pattern of chat messages and LINE codes (UTC). */
    public static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd").withZone(ZoneId.of("Asia/Tokyo"));
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final String TRUST_PASSWORD = "backend-replacement";
    private static final String[] PROPERTIES = {"https.proxyHost", "https.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> savedProperties = new HashMap<>();
    // one CA and trust store per JVM: the JVM's TLS defaults may keep the first trust store they read
    private static File trustStore;
    private static javax.net.ssl.SSLSocketFactory serverCertificates;
    // kept in the JVM's properties, which every Robolectric sandbox shares, so all sandboxes serve one CA
    private static final String SHARED_IDENTITY = "stubserver.identity";

    // state
    private final Map<String, Object> settings;
    private final List<Map<String, Object>> terms;
    private final List<Map<String, Object>> lineAgreement;
    private final Map<String, Map<String, Object>> persons = new LinkedHashMap<>();     // managerNo ->
    private final List<Map<String, Object>> customers = new ArrayList<>();
    private final List<Map<String, Object>> topics;
    private final List<Map<String, Object>> information;
    private final Map<String, Map<String, Object>> files = new LinkedHashMap<>();       // serialNo ->
    private final List<Map<String, Object>> lifePlans;
    private final Map<String, Object> askDoctors;
    private final Map<String, Account> accounts = new HashMap<>();                      // userPrincipalName ->
    private final Map<String, Token> tokens = new HashMap<>();                          // access token ->
    private final Map<String, Otp> otps = new HashMap<>();                              // "inv:code" / "lid:loginId" ->
    private final Map<String, Map<String, Object>> challenges = new HashMap<>();        // appClnId -> {challenge, expires}
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final List<Map<String, Object>> outbox = new ArrayList<>();
    private final List<Instant[]> maintenance = new ArrayList<>();
    private long sequence = 1000;

    private static final class Account {
        String upn, password, cstNm;
        Instant boundAt;
    }

    private static final class Token {
        String upn;
        Instant expires;
    }

    private static final class Otp {
        String code, mail;
        Instant expires;
        int attempts;
        boolean verified;
    }

    private static final class Room {
        String id, cstNm, managerNo;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private static final class Conversation {
        String id, token, cstNm, userId, chatRoomId;
        boolean left;
        int activities;
        final List<WebSocket> streams = new ArrayList<>();
        final List<String> pending = new ArrayList<>();   // frames sent before a stream was open
    }

    private static final class Reply {
        final boolean ok;
        final String code, message;
        final Object result;
        String data;

        Reply(boolean ok, String code, String message, Object result) {
            this.ok = ok;
            this.code = code;
            this.message = message;
            this.result = result;
        }
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts with seed.json and installs the proxy and trust settings in this JVM. */
    public static BackendReplacement start() throws IOException {
        return start(readSeed());
    }

    /** Starts with the given seed (same shape as seed.json). */
    public static BackendReplacement start(String seedJson) throws IOException {
        BackendReplacement backend = new BackendReplacement(map(parse(seedJson)));
        backend.listen();
        return backend;
    }

    /** Serves until the process ends; prints the JVM options that point another JVM here. */
    public static void main(String[] args) throws Exception {
        BackendReplacement backend = start();
        System.out.println("-Dhttps.proxyHost=" + backend.proxyHost() + " -Dhttps.proxyPort=" + backend.proxyPort()
                + " -Djavax.net.ssl.trustStore=" + backend.trustStorePath()
                + " -Djavax.net.ssl.trustStorePassword=" + TRUST_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    private static String readSeed() throws IOException {
        String override = System.getProperty("backend.seed");
        if (override != null) return new String(Files.readAllBytes(Paths.get(override)), StandardCharsets.UTF_8);
        try (InputStream in = BackendReplacement.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // the pom compiles stubs/server as test sources only; the file is then read from the tree
        Path path = Paths.get(System.getProperty("user.dir"), "stubs", "server", "stubserver", "seed.json");
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private BackendReplacement(Map<String, Object> seed) {
        settings = map(seed.get("settings"));
        terms = maps(seed.get("terms"));
        lineAgreement = maps(seed.get("lineAgreement"));
        for (Map<String, Object> p : maps(seed.get("personsInCharge"))) persons.put(s(p.get("managerNo")), p);
        topics = maps(seed.get("topics"));
        information = maps(seed.get("information"));
        lifePlans = maps(seed.get("lifePlans"));
        askDoctors = map(seed.get("askDoctors"));
        random.nextBytes(signingKey);
        Instant now = Instant.now();
        for (Map<String, Object> f : maps(seed.get("files"))) {
            if (f.get("validDays") != null) f.put("expires", now.plus(Duration.ofDays(num(f.get("validDays")))));
            files.put(s(f.get("serialNo")), f);
        }
        for (Map<String, Object> c : maps(seed.get("customers"))) putCustomer(c);
        for (Map<String, Object> lp : lifePlans) lp.put("sharedAt", now.minus(Duration.ofDays(num(lp.get("sharedDaysAgo")))));
        for (Map<String, Object> m : maps(seed.get("chat"))) {
            Room room = room(customerBy(s(m.get("cstNm"))), s(m.get("managerNo")));
            Instant at = now.minus(Duration.ofMinutes(num(m.get("minutesAgo"))));
            Map<String, Object> msg = Boolean.TRUE.equals(m.get("fromCustomer"))
                    ? customerMessage(room, customerBy(room.cstNm), s(m.get("text")), at, null, null)
                    : personMessage(room, s(m.get("text")), at, null);
            if (Boolean.TRUE.equals(m.get("fromCustomer"))) msg.put("read", true);
        }
    }

    private static synchronized void makeCertificates() throws IOException {
        Object[] shared = (Object[]) System.getProperties().get(SHARED_IDENTITY);
        if (shared != null) {
            serverCertificates = (javax.net.ssl.SSLSocketFactory) shared[0];
            trustStore = (File) shared[1];
            return;
        }
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0)
                .commonName("Backend replacement CA").duration(30, TimeUnit.DAYS).build();
        HeldCertificate.Builder leaf = new HeldCertificate.Builder().signedBy(ca)
                .commonName(HOSTS.get(0)).duration(30, TimeUnit.DAYS);
        for (String host : HOSTS) leaf.addSubjectAlternativeName(host);
        serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(leaf.build(), ca.certificate()).build().sslSocketFactory();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("backend-replacement-ca", ca.certificate());
            trustStore = File.createTempFile("backend-replacement-trust", ".p12");
            trustStore.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustStore)) {
                store.store(out, TRUST_PASSWORD.toCharArray());
            }
        } catch (Exception e) {
            throw new IOException("trust store", e);
        }
        System.getProperties().put(SHARED_IDENTITY, new Object[] {serverCertificates, trustStore});
    }

    /** The TLS identity of the *.example hosts, for a test's own tunnel server. */
    public static synchronized javax.net.ssl.SSLSocketFactory tlsSocketFactory() throws IOException {
        if (serverCertificates == null) makeCertificates();
        return serverCertificates;
    }

    private void listen() throws IOException {
        if (serverCertificates == null) makeCertificates();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.useHttps(serverCertificates, true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }

            // every connection starts as a proxy tunnel: CONNECT, then TLS
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        for (String name : PROPERTIES) savedProperties.put(name, System.getProperty(name));
        System.setProperty("https.proxyHost", proxyHost());
        System.setProperty("https.proxyPort", String.valueOf(proxyPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Stops serving and restores the JVM settings start() changed. */
    @Override
    public void close() throws IOException {
        synchronized (this) {
            for (Conversation c : conversations.values()) for (WebSocket ws : c.streams) ws.close(1001, "server stopped");
        }
        server.shutdown();
        for (Map.Entry<String, String> e : savedProperties.entrySet()) {
            // the trust store stays: every start serves the same CA, and TLS defaults may read it at any time
            if (e.getKey().startsWith("javax.net.ssl.")) continue;
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
    }

    public String proxyHost() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    public int proxyPort() {
        return server.getPort();
    }

    public String trustStorePath() {
        return trustStore.getAbsolutePath();
    }

    // ------------------------------------------------------------------ API for runs and tests

    /** Adds a customer who can register with the invitation code; returns the customer number. */
    public synchronized String addCustomer(String invitationCode, String nameKanji, String nameKana, String mail,
                                           String... managerNos) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("cstNm", String.valueOf(200000 + customers.size()));
        c.put("invitationCode", invitationCode);
        c.put("nameKanji", nameKanji);
        c.put("nameKana", nameKana);
        c.put("mail", mail);
        c.put("appEtrSt", "1");
        c.put("hdliclId", "HC" + c.get("cstNm"));
        c.put("managers", new ArrayList<Object>(Arrays.asList(managerNos)));
        c.put("askDoctors", true);
        putCustomer(c);
        return s(c.get("cstNm"));
    }

    /** Adds a customer already registered with login ID and password; returns the appClnId. */
    public synchronized String addRegisteredCustomer(String loginId, String password, String nameKanji, String nameKana,
                                                     String mail, String... managerNos) {
        Map<String, Object> c = customerBy(addCustomer(null, nameKanji, nameKana, mail, managerNos));
        c.put("loginId", loginId);
        c.put("password", password);
        c.put("appClnId", "AC" + c.get("cstNm"));
        c.put("sensudFg", "");
        return s(c.get("appClnId"));
    }

    /** A copy of a customer's record, found by customer number, appClnId, login ID or web ID. */
    public synchronized Map<String, Object> customer(String ref) {
        Map<String, Object> c = customerBy(ref);
        return c == null ? null : new LinkedHashMap<>(c);
    }

    /** The code in the newest one-time-password mail sent to this address, or null. */
    public synchronized String lastOneTimePassword(String mail) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (mail.equals(outbox.get(i).get("to"))) return s(outbox.get(i).get("code"));
        }
        return null;
    }

    /** Mails sent (one-time passwords), oldest first. */
    public synchronized List<Map<String, Object>> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Events logged through output_tracking_log, oldest first. */
    public synchronized List<Map<String, Object>> trackedEvents() {
        return new ArrayList<>(events);
    }

    /** The chat room between a customer and a person in charge. */
    public synchronized String chatRoomId(String customerRef, String managerNo) {
        Map<String, Object> c = customerBy(customerRef);
        if (c == null || !persons.containsKey(managerNo)) throw new IllegalArgumentException(customerRef + " / " + managerNo);
        return room(c, managerNo).id;
    }

    /** Messages of a chat room, oldest first (copies). */
    public synchronized List<Map<String, Object>> chatMessages(String chatRoomId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : roomOf(chatRoomId).messages) out.add(new LinkedHashMap<>(m));
        return out;
    }

    /** The person in charge writes to the customer; returns the documentId. */
    public synchronized String personSendMessage(String chatRoomId, String text) {
        return personPost(roomOf(chatRoomId), text, null);
    }

    /** The person in charge shares a file (data URL) in the chat; returns the documentId. */
    public synchronized String personShareFile(String chatRoomId, String title, String dataUrl) {
        Room room = roomOf(chatRoomId);
        String serialNo = "F" + (++sequence);
        Map<String, Object> file = obj("serialNo", serialNo, "title", title, "content", dataUrl,
                "expires", Instant.now().plus(Duration.ofDays(30)));
        files.put(serialNo, file);
        return personPost(room, title, file);
    }

    /** The person in charge shares a life plan's PDF (the book file, found by its keys) in the chat. */
    public synchronized String personShareLifePlan(String chatRoomId, String title, String ownhdlclnId, int lipseqNo,
                                                   String appcopNo) {
        return personPost(roomOf(chatRoomId), title, obj("type", "3", "title", title,
                "clnhdlClnId", ownhdlclnId, "idlPlaSeqNo", (long) lipseqNo, "appCopNo", appcopNo));
    }

    /** The person in charge shares a page by its URL (type "2" a PDF, "4" a topic, "5" a questionnaire). */
    public synchronized String personShareUrl(String chatRoomId, String type, String title, String url) {
        return personPost(roomOf(chatRoomId), title, obj("type", type, "title", title, "url", url));
    }

    /** A message of the person in charge (with a shared file or none), sent to the open chats; returns its documentId. */
    private String personPost(Room room, String text, Map<String, Object> file) {
        Map<String, Object> msg = personMessage(room, text, Instant.now(), file);
        push(room, null, messageActivity(msg));
        return s(msg.get("documentId"));
    }

    /** The person in charge reads the customer's unread messages; returns their documentIds. */
    public synchronized List<String> personRead(String chatRoomId) {
        Room room = roomOf(chatRoomId);
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> m : room.messages) {
            if (Boolean.TRUE.equals(m.get("isCustomer")) && !Boolean.TRUE.equals(m.get("read"))) {
                m.put("read", true);
                ids.add(s(m.get("documentId")));
            }
        }
        if (!ids.isEmpty()) {
            Map<String, Object> p = persons.get(room.managerNo);
            push(room, null, obj("type", "event", "name", "read", "id", activityId(),
                    "from", obj("id", p.get("hdlId"), "name", p.get("managerName")),
                    "channelData", obj("documentIds", ids, "chatRoomId", room.id, "timestamp", TIMESTAMP.format(Instant.now()))));
        }
        return ids;
    }

    /** The person in charge deletes one of their messages. */
    public synchronized void personDelete(String chatRoomId, String documentId) {
        Room room = roomOf(chatRoomId);
        Map<String, Object> p = persons.get(room.managerNo);
        for (Map<String, Object> m : room.messages) {
            if (documentId.equals(m.get("documentId")) && !Boolean.TRUE.equals(m.get("isCustomer"))) m.put("deleted", true);
        }
        push(room, null, obj("type", "event", "name", "delete", "id", activityId(),
                "from", obj("id", p.get("hdlId"), "name", p.get("managerName")),
                "channelData", obj("documentIds", Collections.singletonList(documentId), "chatRoomId", room.id)));
    }

    /** Sets a person in charge absent (with the message the app shows) or present. */
    public synchronized void setAbsence(String managerNo, boolean absent, String message) {
        if (!persons.containsKey(managerNo)) throw new IllegalArgumentException("unknown person in charge " + managerNo);
        persons.get(managerNo).put("absence", absent);
        persons.get(managerNo).put("absenceMessage", message == null ? "" : message);
    }

    /** Makes every access token issued so far expire now. */
    public synchronized void expireAccessTokens() {
        for (Token t : tokens.values()) t.expires = Instant.now().minusSeconds(1);
    }

    /** Answers every /apim call with 503 between from and to. */
    public synchronized void scheduleMaintenance(Instant from, Instant to) {
        maintenance.add(new Instant[]{from, to});
    }

    // ------------------------------------------------------------------ dispatch

    private MockResponse handle(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
        }
        String path = request.getPath() == null ? "" : request.getPath().split("\\?", 2)[0];
        MockResponse response;
        synchronized (this) {
            try {
                String host = request.getHeader("Host") == null ? "" : request.getHeader("Host").split(":")[0];
                if (!HOSTS.contains(host)) response = new MockResponse().setResponseCode(404);
                else if (path.startsWith("/apim/")) response = apim(request, path);
                else if (path.startsWith("/bots/v3/directline/")) response = directLine(request, path);
                else response = new MockResponse().setResponseCode(404);
            } catch (Exception e) {
                e.printStackTrace();
                response = new MockResponse().setResponseCode(500);
            }
        }
        System.out.println("[backend] " + request.getMethod() + " " + request.getHeader("Host") + path + " -> "
                + response.getStatus());
        return response;
    }

    private MockResponse apim(RecordedRequest request, String path) throws IOException {
        if (!"POST".equals(request.getMethod())) return status(405);
        Instant now = Instant.now();
        for (Instant[] window : maintenance) {
            if (!now.isBefore(window[0]) && now.isBefore(window[1])) return status(503);
        }
        String version = request.getHeader("app-version");
        if (version != null && compareVersions(version, s(settings.get("minimumAppVersion"))) < 0) return status(417);
        String key = request.getHeader("Agw-Subscription-Key");
        if (key != null && !key.equals(settings.get("subscriptionKey"))) return status(401);
        Map<String, Object> in;
        try {
            String text = new String(Base64.getDecoder().decode(request.getBody().readUtf8().trim()), StandardCharsets.UTF_8);
            Object body = parse(text);
            in = body instanceof Map ? map(body) : new LinkedHashMap<>();
        } catch (IllegalArgumentException | IOException e) {
            return status(400);
        }
        String reqTime = request.getHeader("req-time");
        if (path.startsWith("/apim/common/n_auth_service/")) return nAuth(path, in, reqTime);

        String header = request.getHeader("Authorization");
        Token token = header == null ? null : tokens.get(header.replaceFirst("^Bearer\\s+", ""));
        if (token == null || !token.expires.isAfter(now)) return status(401);
        Account account = accounts.get(token.upn);
        Map<String, Object> bound = account.cstNm == null ? null : customerBy(account.cstNm);
        if (bound != null) {
            Instant changed = (Instant) bound.get("deviceChangedAt");
            if (changed != null && !account.upn.equals(bound.get("device")) && account.boundAt.isBefore(changed)) {
                return envelope(new Reply(false, "COMMON_E001", "別の端末でご利用が始まったためログアウトしました。", null), reqTime);
            }
            for (String name : new String[]{"appClnId", "appClientId"}) {
                String value = str(in, name);
                Map<String, Object> named = value == null || value.isEmpty() ? null : customerBy(value);
                if (named != null && named != bound) return status(403);
            }
        }
        Reply reply = service(path.substring("/apim/".length()), in, account, now);
        return reply == null ? status(404) : envelope(reply, reqTime);
    }

    private MockResponse nAuth(String path, Map<String, Object> in, String reqTime) {
        Map<String, Object> out;
        if (path.endsWith("/control_user")) {
            String uuid = str(in, "uuid");
            if (uuid == null || uuid.isEmpty()) {
                out = obj("success", false, "code", "E100001", "errorMessage", "uuid がありません。");
            } else {
                Account a = accounts.computeIfAbsent(uuid, k -> new Account());
                a.upn = uuid;
                a.password = randomText(16);
                out = obj("userPrincipalName", a.upn, "password", a.password);
            }
        } else if (path.endsWith("/get_access_token")) {
            Account a = accounts.get(str(in, "username", "userName", "userPrincipalName"));
            if (a == null || !a.password.equals(str(in, "password"))) return status(401);
            Token t = new Token();
            t.upn = a.upn;
            t.expires = Instant.now().plusSeconds(num(settings.get("tokenLifetimeSeconds")));
            String value = jwt(a.upn, t.expires);
            tokens.put(value, t);
            out = obj("access_token", value, "token_type", "Bearer", "expires_in", num(settings.get("tokenLifetimeSeconds")));
        } else {
            return status(404);
        }
        String body = JSON.toJson(out);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("rid-value", sha1(reqTime + body)).setBody(body);
    }

    private Reply service(String service, Map<String, Object> in, Account account, Instant now) throws IOException {
        switch (service) {
            case "customer/f_terms_service/get_terms": return terms(now);
            case "customer/f_customer_check_service/check_customer":
                return customerBy(str(in, "loginId", "linId")) != null ? fail("E200001", "このログインIDは使用されています。") : ok(null);
            case "customer/f_in_code_register_status_check_service/check_status": return checkStatus(in);
            case "customer/f_in_code_identification_service/check_user_info": return checkUserInfo(in);
            case "customer/f_onetime_password_issue_service/send_by_invitationcode":
                return sendOtp("inv:", customerByInvitation(str(in, "invitationCode", "rvlpIvtCd")), now);
            case "customer/f_onetime_password_issue_service/send_by_loginid":
                return sendOtp("lid:", customerBy(str(in, "loginId", "additionalAuthenticationWord")), now);
            case "customer/f_onetime_password_authentication_service/check_by_invitationcode":
                return checkOtp("inv:" + str(in, "invitationCode", "rvlpIvtCd"), str(in, "oneTimePassword"), now);
            case "customer/f_onetime_password_authentication_service/check_by_loginid":
                return checkOtp("lid:" + str(in, "additionalAuthenticationWord", "loginId"), str(in, "oneTimePassword"), now);
            case "customer/f_customer_register_service/creat_customer_info": return register(in, account, now);
            case "customer/f_login_service/login": return login(in, account, now);
            case "customer/f_biometric_challenge_service/get_biometric_challenge": return challenge(in, now);
            case "customer/f_biometric_public_key_register_service/creat_public_key": return registerKey(in, now);
            case "customer/f_topic_service/get_topic_list": return topics(in);
            case "customer/f_information_service/get_information_list": return information(in, now);
            case "customer/f_handler_search_service/get_info_list": return contacts(in);
            case "customer/f_user_authentication_service/change_password": return resetCheck(in);
            case "customer/f_password_reset_service/reset": return reset(in, now);
            case "common/f_event_track_service/output_tracking_log":
                events.add(obj("apiNo", str(in, "apiNo"), "view", str(in, "view"), "device", account.upn,
                        "at", TIMESTAMP.format(now)));
                return ok(null);
            case "customer/f_askdoctors_service/get_url_info": return askDoctors(in);
            case "customer/f_agreement_service/get_agreement": return ok(new ArrayList<Object>(lineAgreement));
            case "customer/f_line_cooperation_service/get_invitation_code": return lineCode(in, now);
            case "customer/f_line_cooperation_service/get_handler_list": return lineHandlers(in);
            case "customer/f_handler_search_service/get_absence_info": return absence(in);
            case "customer/f_customer_update_service/update_sensud_flg": return sensud(in);
            case "customer/f_customer_update_service/update_mail": return updateMail(in);
            case "customer/f_customer_update_service/update_password": return updatePassword(in);
            case "customer/f_model_change_identification_service/user_identification": return deviceChange(in, now);
            case "document/f_calrovia_cooperation_service/get_calrovia_list": return lifePlanList(in);
            case "document/f_calrovia_cooperation_detail_service/get_calrovia_info": return lifePlanGraph(in);
            case "document/f_calrovia_cooperation_detail_service/update_calrovia_info": return lifePlanConfirm(in);
            case "document/f_calrovia_cooperation_detail_service/get_calrovia_pdf": return lifePlanPdf(in, now);
            case "document/f_file_download_service/download": return download(str(in, "serialNo", "fileSerialNo"), now);
            case "document/f_file_download_service/download_shared_book": return lifePlanPdf(in, now);
            case "message/f_chat_message_search_service/search_chat_message": return searchMessages(in);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ /apim services

    private Reply terms(Instant now) {
        String today = DAY.format(now);
        List<Map<String, Object>> valid = new ArrayList<>();
        for (Map<String, Object> t : terms) if (s(t.get("validStartDt")).compareTo(today) <= 0) valid.add(t);
        valid.sort((a, b) -> Long.compare(num(b.get("version")), num(a.get("version"))));
        return ok(valid);
    }

    private Reply checkStatus(Map<String, Object> in) {
        Map<String, Object> c = customerByInvitation(str(in, "invitationCode", "rvlpIvtCd"));
        if (c == null) return fail("E200012", "招待コードが正しくありません。");
        if (c.get("appClnId") != null) return fail("E200013", "この招待コードは登録済みです。");
        return ok(null);
    }

    private Reply checkUserInfo(Map<String, Object> in) {
        Map<String, Object> c = customerByInvitation(str(in, "invitationCode", "rvlpIvtCd"));
        if (c == null) return fail("E200012", "招待コードが正しくありません。");
        if (c.get("appClnId") != null) return fail("E200013", "この招待コードは登録済みです。");
        long max = num(settings.get("identificationMaxAttempts"));
        if (num(c.get("idFailures")) >= max) return fail("E200005", "本人確認の回数上限を超えました。");
        if (!sameName(c.get("nameKana"), str(in, "nmeNm"), str(in, "nmeNk"))) {
            c.put("idFailures", num(c.get("idFailures")) + 1);
            return num(c.get("idFailures")) >= max ? fail("E200005", "本人確認の回数上限を超えました。")
                    : fail("E200006", "お名前が一致しません。");
        }
        c.put("idFailures", 0L);
        return ok(list(obj("rvlpMiladrAr", c.get("mail"), "nmeNm", c.get("nameKanji"), "nmeNk", c.get("nameKana"))));
    }

    private Reply sendOtp(String prefix, Map<String, Object> c, Instant now) {
        if (c == null) return fail(prefix.equals("inv:") ? "E200012" : "E200014", "お客さまを確認できません。");
        Otp otp = new Otp();
        otp.code = String.format("%04d", random.nextInt(10000));
        otp.mail = s(c.get("mail"));
        otp.expires = now.plusSeconds(num(settings.get("otpLifetimeSeconds")));
        otps.put(prefix + (prefix.equals("inv:") ? c.get("invitationCode") : c.get("loginId")), otp);
        outbox.add(obj("to", otp.mail, "subject", "ワンタイムパスワードのお知らせ", "code", otp.code,
                "body", "ワンタイムパスワード: " + otp.code, "at", TIMESTAMP.format(now)));
        Reply r = ok(null);
        r.data = otp.mail.replaceAll("(?<=^.).*(?=@)", "***");
        return r;
    }

    private Reply checkOtp(String key, String code, Instant now) {
        Otp otp = otps.get(key);
        long max = num(settings.get("otpMaxAttempts"));
        if (otp == null || !otp.expires.isAfter(now)) return fail("E200017", "ワンタイムパスワードの有効期限が切れています。");
        if (otp.attempts >= max) return fail("E200015", "ワンタイムパスワードの入力回数上限を超えました。");
        if (!otp.code.equals(otpText(code))) {
            otp.attempts++;
            return otp.attempts >= max ? fail("E200015", "ワンタイムパスワードの入力回数上限を超えました。")
                    : fail("E200016", "ワンタイムパスワードが正しくありません。");
        }
        otp.verified = true;
        return ok(null);
    }

    private boolean otpVerified(String key, String code, Instant now) {
        Otp otp = otps.get(key);
        return otp != null && otp.verified && otp.expires.isAfter(now) && otp.code.equals(otpText(code));
    }

    /** Four digits; clients that send the code as a number lose its leading zeros. */
    private static String otpText(String code) {
        return code != null && code.matches("\\d{1,4}") ? String.format("%04d", Long.parseLong(code)) : s(code);
    }

    private Reply register(Map<String, Object> in, Account account, Instant now) {
        String invitation = str(in, "rvlpIvtCd", "invitationCode");
        String loginId = str(in, "linId", "loginId");
        String password = str(in, "pwdCd", "password");
        Map<String, Object> c;
        if (invitation != null && !invitation.isEmpty()) {
            c = customerByInvitation(invitation);
            if (c == null) return fail("E200012", "招待コードが正しくありません。");
            if (c.get("appClnId") != null) return fail("E200013", "この招待コードは登録済みです。");
            if (!sameName(c.get("nameKana"), str(in, "lastNameKana"), str(in, "firstNameKana"))) {
                return fail("E200006", "お名前が一致しません。");
            }
            if (!otpVerified("inv:" + invitation, str(in, "oneTimePassword"), now)) {
                return fail("E200005", "ワンタイムパスワードによる確認が済んでいません。");
            }
            otps.remove("inv:" + invitation);
        } else {
            c = customerBy(str(in, "userId"));
            if (c == null || c.get("webId") == null) return fail("E200014", "お客さまを確認できません。");
            if (c.get("appClnId") != null) return fail("E200013", "登録済みです。");
            if (loginId == null || loginId.isEmpty()) loginId = s(c.get("webId"));
            if (password == null || password.isEmpty()) password = s(c.get("webPassword"));
        }
        if (loginId == null || loginId.isEmpty() || password == null || password.isEmpty()) {
            return fail("E200014", "ログインIDとパスワードが必要です。");
        }
        Map<String, Object> holder = customerBy(loginId);
        if (holder != null && holder != c) return fail("E200001", "このログインIDは使用されています。");
        c.put("loginId", loginId);
        c.put("password", password);
        c.put("appClnId", "AC" + c.get("cstNm"));
        c.put("sensudFg", "");
        c.put("device", deviceOf(str(in, "tmlId", "deviceId"), account));
        c.put("registeredAt", TIMESTAMP.format(now));
        bind(account, c, now);
        return ok(null);
    }

    private Reply login(Map<String, Object> in, Account account, Instant now) {
        String userId = str(in, "userId", "loginId");
        Map<String, Object> c = customerBy(userId);
        String device = deviceOf(str(in, "deviceId", "tmlId"), account);
        String signature = str(in, "signature");
        long max = num(settings.get("loginMaxAttempts"));
        if (c == null) return fail("E200002", "ログインIDまたはパスワードが正しくありません。");
        if (num(c.get("loginFailures")) >= max) return fail("E200010", "ログインの回数上限を超えました。");
        boolean passed;
        if (signature != null && !signature.isEmpty()) {
            Map<String, Object> pending = challenges.remove(s(c.get("appClnId")));
            passed = pending != null && ((Instant) pending.get("expires")).isAfter(now) && c.get("publicKey") != null
                    && verify(s(c.get("publicKey")), c.get("appClnId") + "\n" + pending.get("challenge") + "\n" + device + "@", signature);
        } else {
            String password = str(in, "userPassword", "password");
            passed = userId.equals(c.get("webId")) ? s(c.get("webPassword")).equals(password)
                    : c.get("password") != null && c.get("password").equals(password);
        }
        if (!passed) {
            c.put("loginFailures", num(c.get("loginFailures")) + 1);
            return num(c.get("loginFailures")) >= max ? fail("E200010", "ログインの回数上限を超えました。")
                    : fail("E200002", "ログインIDまたはパスワードが正しくありません。");
        }
        c.put("loginFailures", 0L);
        if (c.get("device") == null && c.get("appClnId") != null) c.put("device", device);
        bind(account, c, now);
        return ok(list(obj("cstNm", c.get("cstNm"), "cstNmKana", c.get("nameKana"), "pcm", c.get("mail"), "mbm", "",
                "usrId", c.get("loginId") != null ? c.get("loginId") : c.get("webId"), "appClnId", c.get("appClnId"),
                "appMilAd", c.get("mail"), "senSudFg", c.get("sensudFg") == null ? "" : c.get("sensudFg"),
                "csmWebFg", c.get("webId") != null ? "1" : "0", "hdliclId", c.get("hdliclId"),
                "modelChangeFg", c.get("device") != null && !device.equals(c.get("device")),
                "appEtrST", c.get("appEtrSt"), "askDoctorsUseFlg", Boolean.TRUE.equals(c.get("askDoctors")),
                "botSubscription", settings.get("botSecret"), "notificationHubPath", settings.get("notificationHubPath"),
                "notificationHubConnectionString", settings.get("notificationHubConnectionString"), "aplToken", "apl-" + c.get("cstNm") + "-" + randomText(12))));
    }

    private Reply challenge(Map<String, Object> in, Instant now) {
        Map<String, Object> c = customerBy(str(in, "userId", "appClientId"));
        if (c == null || c.get("appClnId") == null) return fail("E200021", "お客さまを確認できません。");
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String challenge = Base64.getEncoder().encodeToString(bytes);
        challenges.put(s(c.get("appClnId")), obj("challenge", challenge,
                "expires", now.plusSeconds(num(settings.get("challengeLifetimeSeconds")))));
        return ok(list(obj("challenge", challenge)));
    }

    private Reply registerKey(Map<String, Object> in, Instant now) {
        Map<String, Object> c = customerBy(str(in, "appClientId"));
        Map<String, Object> pending = c == null ? null : challenges.remove(s(c.get("appClnId")));
        String publicKey = str(in, "publicKey");
        if (pending == null || !((Instant) pending.get("expires")).isAfter(now) || publicKey == null
                || !verify(publicKey, c.get("appClnId") + "\n" + pending.get("challenge") + "\n" + str(in, "deviceId"),
                str(in, "signature"))) {
            return fail("E200021", "生体認証の登録に失敗しました。");
        }
        c.put("publicKey", publicKey);
        return ok(null);
    }

    private Reply topics(Map<String, Object> in) {
        String audience = str(in, "rvlpAppetrSt", "appEtrSt", "query");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            if (!list(t.get("audience")).contains(audience)) continue;
            out.add(obj("id", t.get("id"), "topicTitle", t.get("topicTitle"), "outerURL", t.get("outerURL"),
                    "thumbnailName", t.get("thumbnailName"), "fileSerialNo", t.get("fileSerialNo"),
                    "topicContents", t.get("topicContents")));
        }
        return ok(out);
    }

    private Reply information(Map<String, Object> in, Instant now) {
        String audience = str(in, "query", "appEtrSt", "rvlpAppetrSt");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : information) {
            Instant published = now.minus(Duration.ofDays(num(i.get("publishDaysAgo"))));
            if (!list(i.get("audience")).contains(audience) || published.isAfter(now) || !Boolean.TRUE.equals(i.get("publishStatus"))) continue;
            out.add(obj("applicationFunction", i.get("applicationFunction"), "id", i.get("id"), "importance", i.get("importance"),
                    "informationContents", i.get("informationContents"), "linkContents", i.get("linkContents"),
                    "new", published.isAfter(now.minus(Duration.ofDays(7))), "outerURL", i.get("outerURL"),
                    "publishDate", TIMESTAMP.format(published), "publishDateString", DAY.format(published),
                    "publishStatus", true, "title", i.get("title")));
        }
        out.sort((a, b) -> s(b.get("publishDate")).compareTo(s(a.get("publishDate"))));
        return ok(out);
    }

    private Reply contacts(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "customerID", "customerId"));
        if (c == null) return fail("E200014", "お客さまを確認できません。");
        List<Object> out = new ArrayList<>();
        for (Object managerNo : list(c.get("managers"))) {
            Map<String, Object> p = persons.get(s(managerNo));
            Room room = room(c, s(managerNo));
            Map<String, Object> last = null;
            int unread = 0;
            for (Map<String, Object> m : room.messages) {
                if (Boolean.TRUE.equals(m.get("deleted"))) continue;
                last = m;
                if (!Boolean.TRUE.equals(m.get("isCustomer")) && !Boolean.TRUE.equals(m.get("read"))) unread++;
            }
            out.add(obj("chatRoomId", room.id, "hdlId", p.get("hdlId"), "managerNo", p.get("managerNo"),
                    "managerName", p.get("managerName"), "suspensionFlag", Boolean.TRUE.equals(p.get("suspended")),
                    "message", last == null ? null : obj("documentId", last.get("documentId"), "text", last.get("text"),
                            "senderName", last.get("senderName"), "timestamp", last.get("timestamp")),
                    "count", unread, "hdliclId", c.get("hdliclId")));
        }
        return ok(out);
    }

    private Reply resetCheck(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "login", "loginId"));
        long max = num(settings.get("identificationMaxAttempts"));
        if (c != null && num(c.get("idFailures")) >= max) return fail("E200005", "本人確認の回数上限を超えました。");
        if (c == null || (c.get("appClnId") == null && c.get("webId") == null)
                || !sameName(c.get("nameKana"), str(in, "lastName"), str(in, "firstName"))) {
            if (c != null) c.put("idFailures", num(c.get("idFailures")) + 1);
            return c != null && num(c.get("idFailures")) >= max ? fail("E200005", "本人確認の回数上限を超えました。")
                    : fail("E200014", "ログインIDまたはお名前が正しくありません。");
        }
        c.put("idFailures", 0L);
        // true: the password is reset in the app (one-time password) from any phone; false: a
        // web-service-ID user resets it on the portal
        return ok(list(obj("linId", c.get("loginId") != null ? c.get("loginId") : c.get("webId"),
                "appclnId", c.get("appClnId") == null ? "" : c.get("appClnId"), "appmilAd", c.get("mail"),
                "modelChangeFg", c.get("webId") == null)));
    }

    private Reply reset(Map<String, Object> in, Instant now) {
        String loginId = str(in, "loginId", "login");
        Map<String, Object> c = customerBy(loginId);
        if (c == null || !sameName(c.get("nameKana"), str(in, "lastName"), str(in, "firstName"))) {
            return fail("E200014", "ログインIDまたはお名前が正しくありません。");
        }
        if (!otpVerified("lid:" + loginId, str(in, "oneTimePassword"), now)) {
            return fail("E200005", "ワンタイムパスワードによる確認が済んでいません。");
        }
        String password = str(in, "newPassword");
        if (password == null || password.isEmpty()) return fail("E200014", "新しいパスワードが必要です。");
        otps.remove("lid:" + loginId);
        c.put("password", password);
        c.put("loginFailures", 0L);
        return ok(null);
    }

    private Reply askDoctors(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "appClnId"));
        Object base = askDoctors.get(str(in, "buttonType"));
        if (c == null || base == null || !Boolean.TRUE.equals(c.get("askDoctors"))) return fail("E200014", "ご利用いただけません。");
        String ticket = sha1(c.get("cstNm") + ":" + randomText(8)).substring(0, 16);
        return ok(list(obj("location", base + "?ticket=" + ticket)));
    }

    private Reply lineCode(Map<String, Object> in, Instant now) {
        Map<String, Object> c = customerBy(str(in, "appclnId"));
        Map<String, Object> p = personByHdlId(str(in, "hdlId"));
        if (c == null || p == null || !list(c.get("managers")).contains(p.get("managerNo"))) {
            return fail("E200014", "担当者を確認できません。");
        }
        String code = randomText(8).toUpperCase();
        Map<String, Object> entry = obj("lineLinkUrl", settings.get("lineLinkBase") + code, "invitationCode", code,
                "validDate", TIMESTAMP.format(now.plus(Duration.ofDays(num(settings.get("lineCodeValidDays"))))));
        maps(c.computeIfAbsent("lineCodes", k -> new ArrayList<>())).add(obj("hdlId", p.get("hdlId"), "code", code));
        return ok(list(entry));
    }

    private Reply lineHandlers(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "appClnId", "appclnId"));
        if (c == null) return fail("E200014", "お客さまを確認できません。");
        List<Object> handlers = new ArrayList<>();
        for (Object managerNo : list(c.get("managers"))) {
            Map<String, Object> p = persons.get(s(managerNo));
            handlers.add(obj("managerNo", p.get("managerNo"), "managerName", p.get("managerName"), "hdlId", p.get("hdlId"),
                    "lineRegistered", p.get("lineRegistered")));
        }
        return ok(obj("handlerList", handlers));
    }

    private Reply absence(Map<String, Object> in) {
        String ref = str(in, "hdlId", "pcmnumber", "managerNo");
        Map<String, Object> p = persons.get(ref) != null ? persons.get(ref) : personByHdlId(ref);
        if (p == null) return fail("E200019", "担当者の情報がありません。");
        return ok(list(obj("absence", Boolean.TRUE.equals(p.get("absence")), "absenceMessage", p.get("absenceMessage"))));
    }

    private Reply sensud(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "appclnId"));
        String flag = str(in, "sensudFg");
        if (c == null || flag == null || !(flag.isEmpty() || flag.equals("1"))) return fail("E200014", "更新できません。");
        c.put("sensudFg", flag);
        return ok(null);
    }

    private Reply updateMail(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "appClientId"));
        String mail = str(in, "newMailaddress");
        if (c == null) return fail("E200014", "お客さまを確認できません。");
        if (!s(c.get("mail")).equals(str(in, "currentMailaddress"))) return fail("E200033", "現在のメールアドレスが一致しません。");
        if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+")) return fail("E200014", "メールアドレスが正しくありません。");
        c.put("mail", mail);
        return ok(null);
    }

    private Reply updatePassword(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "appClientId"));
        String password = str(in, "newPassword");
        if (c == null) return fail("E200014", "お客さまを確認できません。");
        if (c.get("password") == null || !c.get("password").equals(str(in, "currentPassword"))) {
            return fail("E200034", "現在のパスワードが正しくありません。");
        }
        if (password == null || password.isEmpty()) return fail("E200014", "新しいパスワードが必要です。");
        c.put("password", password);
        return ok(null);
    }

    private Reply deviceChange(Map<String, Object> in, Instant now) {
        Map<String, Object> c = customerBy(str(in, "appclnId"));
        long max = num(settings.get("identificationMaxAttempts"));
        if (c == null) return fail("E200014", "お客さまを確認できません。");
        if (num(c.get("idFailures")) >= max) return fail("E200005", "本人確認の回数上限を超えました。");
        if (!sameName(c.get("nameKana"), str(in, "nmeNm"), str(in, "nmeNk"))) {
            c.put("idFailures", num(c.get("idFailures")) + 1);
            return num(c.get("idFailures")) >= max ? fail("E200005", "本人確認の回数上限を超えました。")
                    : fail("E200006", "お名前が一致しません。");
        }
        c.put("idFailures", 0L);
        c.put("device", deviceOf(str(in, "deviceId"), null));
        c.put("deviceChangedAt", now);
        return ok(null);
    }

    private Reply lifePlanList(Map<String, Object> in) {
        Map<String, Object> c = customerBy(str(in, "appClientId", "loginid"));
        if (c == null) return fail("E200014", "お客さまを確認できません。");
        String handler = str(in, "hdliclId");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> lp : lifePlans) {
            if (!c.get("cstNm").equals(lp.get("cstNm"))) continue;
            if (handler != null && !handler.isEmpty() && !handler.equals(c.get("hdliclId"))) continue;
            Instant shared = (Instant) lp.get("sharedAt");
            out.add(obj("ownhdlclnId", lp.get("ownhdlclnId"), "lipseqNo", lp.get("lipseqNo"), "appcopNo", lp.get("appcopNo"),
                    "plattlEp", lp.get("plattlEp"), "lipfaeFg", lp.get("lipfaeFg"), "extyeablcFg", lp.get("extyeablcFg"),
                    "extprpbalFg", lp.get("extprpbalFg"), "emgyeablcFg", lp.get("emgyeablcFg"),
                    "emgprpbalFg", lp.get("emgprpbalFg"), "cnffnsFg", lp.get("cnffnsFg"),
                    "appcopTsDisplay", DAY.format(shared), "appcopTs", TIMESTAMP.format(shared), "hdlId", lp.get("hdlId")));
        }
        return ok(out);
    }

    private Map<String, Object> lifePlan(Map<String, Object> in) {
        String owner = str(in, "ownhdlclnId", "clnhdlclnId");
        String seq = str(in, "lipseqNo", "idlplaseqNo");
        String copy = str(in, "appcopNo");
        for (Map<String, Object> lp : lifePlans) {
            if (s(lp.get("ownhdlclnId")).equals(owner) && s(lp.get("lipseqNo")).equals(seq) && s(lp.get("appcopNo")).equals(copy)) {
                return lp;
            }
        }
        return null;
    }

    private Reply lifePlanGraph(Map<String, Object> in) {
        Map<String, Object> lp = lifePlan(in);
        if (lp == null) return fail("E200004", "ライフプランが見つかりません。");
        return ok(JSON.toJson(lp.get("graph")));
    }

    private Reply lifePlanConfirm(Map<String, Object> in) {
        Map<String, Object> lp = lifePlan(in);
        if (lp == null) return fail("E200004", "ライフプランが見つかりません。");
        lp.put("cnffnsFg", true);
        return ok(null);
    }

    private Reply lifePlanPdf(Map<String, Object> in, Instant now) {
        Map<String, Object> lp = lifePlan(in);
        if (lp == null) return fail("E200004", "ライフプランが見つかりません。");
        return download(s(lp.get("pdfSerialNo")), now);
    }

    private Reply download(String serialNo, Instant now) {
        Map<String, Object> f = serialNo == null ? null : files.get(serialNo);
        if (f == null) return fail("E200004", "ファイルが見つかりません。");
        if (Boolean.TRUE.equals(f.get("deleted"))) return fail("E200003", "ファイルは削除されました。");
        if (f.get("expires") != null && !((Instant) f.get("expires")).isAfter(now)) return fail("E200009", "ファイルの公開期限が切れています。");
        return ok(list(obj("title", f.get("title"), "content", f.get("content"))));
    }

    private Reply searchMessages(Map<String, Object> in) {
        Room room = rooms.get(str(in, "chatRoomId"));
        if (room == null) return fail("E200004", "チャットルームが見つかりません。");
        List<Object> ids = new ArrayList<>();
        for (String name : new String[]{"documentIds", "documentId"}) {
            Object v = value(in, name);
            if (v instanceof List) ids.addAll(list(v));
            else if (v != null) ids.add(s(v));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : room.messages) {
            if (!ids.contains(m.get("documentId"))) continue;
            out.add(obj("id", m.get("documentId"), "fromId", m.get("senderId"), "text", m.get("text"),
                    "channelData", messageChannelData(m)));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ chat (Direct Line style)

    private MockResponse directLine(RecordedRequest request, String path) throws IOException {
        String header = request.getHeader("Authorization");
        String bearer = header == null ? null : header.replaceFirst("^Bearer\\s+", "");
        boolean secret = s(settings.get("botSecret")).equals(bearer);
        if (path.equals("/bots/v3/directline/sharedfile/log")) {
            if (!secret) return status(403);
            Map<String, Object> entry = map(parse(request.getBody().readUtf8()));
            entry.put("apiNo", "sharedfile/log");
            entry.put("at", TIMESTAMP.format(Instant.now()));
            events.add(entry);
            return json(200, obj("id", activityId()));
        }
        if (!path.startsWith("/bots/v3/directline/conversations")) return status(404);
        String[] parts = path.substring("/bots/v3/directline/conversations".length()).split("/");
        if (parts.length <= 1) {
            if (!"POST".equals(request.getMethod())) return status(405);
            // Only the bot secret opens a conversation here; Direct Line also lets a client start
            // one with a token generated from the secret.
            if (!secret) return status(403);
            Conversation c = new Conversation();
            c.id = "conv" + (++sequence) + randomText(6);
            c.token = randomText(32);
            conversations.put(c.id, c);
            return json(201, conversationJson(c));
        }
        Conversation c = conversations.get(parts[1]);
        if (c == null) return status(404);
        boolean streamOk = parts.length == 3 && parts[2].equals("stream")
                && c.token.equals(request.getRequestUrl().queryParameter("t"));
        if (!streamOk && !secret && !c.token.equals(bearer)) return status(403);
        // Direct Line's reconnect reads a watermark query to resume the stream after that point;
        // here the query is ignored and the conversation's unchanged JSON comes back, with the
        // same token and streamUrl, so frames already sent are not replayed.
        if (parts.length == 2 && "GET".equals(request.getMethod())) return json(200, conversationJson(c));
        if (parts.length == 3 && parts[2].equals("stream")) {
            if (!"websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) return status(400);
            final Conversation conversation = c;
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    synchronized (BackendReplacement.this) {
                        conversation.streams.add(webSocket);
                        for (String frame : conversation.pending) webSocket.send(frame);
                        conversation.pending.clear();
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    webSocket.close(1000, null);
                    onClosed(webSocket, code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    synchronized (BackendReplacement.this) {
                        conversation.streams.remove(webSocket);
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    onClosed(webSocket, 1006, "");
                }
            });
        }
        // Only POST is served on activities; Direct Line also answers GET here with the activities
        // after a watermark, for clients that poll, and that request gets 404 in this class.
        if (parts.length == 3 && parts[2].equals("activities") && "POST".equals(request.getMethod())) {
            if (c.left) return status(403);
            Map<String, Object> activity;
            try {
                activity = map(parse(request.getBody().readUtf8()));
            } catch (IOException | RuntimeException e) {
                return status(400);
            }
            String id = c.id + "|" + String.format("%07d", ++c.activities);
            MockResponse refused = activity(c, activity, id);
            return refused != null ? refused : json(200, obj("id", id));
        }
        return status(404);
    }

    private Map<String, Object> conversationJson(Conversation c) {
        // expires_in is reported but never checked, so the conversation token never expires here,
        // while Direct Line rejects a token once it expires unless it is refreshed.
        return obj("conversationId", c.id, "token", c.token, "expires_in", 1800L,
                "streamUrl", "wss://" + CHAT_HOST + "/bots/v3/directline/conversations/" + c.id + "/stream?t=" + c.token);
    }

    /** Handles one posted activity; returns a response only when it is refused. */
    private MockResponse activity(Conversation c, Map<String, Object> activity, String activityId) {
        String type = str(activity, "type", "requestType");
        String name = str(activity, "name");
        Map<String, Object> from = map(value(activity, "from"));
        Map<String, Object> data = map(value(activity, "channelData") != null ? value(activity, "channelData") : value(activity, "data"));
        String userId = s(from.get("id"));
        if ("event".equals(type) && "leave".equals(name)) {
            c.left = true;
            for (WebSocket ws : new ArrayList<>(c.streams)) ws.close(1000, "left");
            return null;
        }
        // the user named in from.id owns the conversation from its first activity on
        Map<String, Object> customer = customerBy(userId);
        if (customer == null || customer.get("appClnId") == null || (c.cstNm != null && !c.cstNm.equals(customer.get("cstNm")))) {
            return status(403);
        }
        c.cstNm = s(customer.get("cstNm"));
        Room room = rooms.get(str(data, "chatRoomId"));
        if (room == null) room = rooms.get(str(data, "appClientId"));
        if (room == null) room = rooms.get(str(activity, "chatRoomId"));
        if (room == null && c.chatRoomId != null) room = rooms.get(c.chatRoomId);
        if (room == null || !room.cstNm.equals(c.cstNm)) return status(403);
        c.chatRoomId = room.id;
        c.userId = userId;
        String requestId = str(data, "requestId");
        if ("event".equals(type) && "join".equals(name)) {
            send(c, obj("type", "event", "name", "join", "id", activityId,
                    "from", obj("id", c.userId, "name", customer.get("nameKanji")), "channelData", obj("chatRoomId", room.id)));
        } else if ("message".equals(type)) {
            Map<String, Object> person = persons.get(room.managerNo);
            if (Boolean.TRUE.equals(person.get("suspended"))) {
                send(c, obj("type", "message", "id", activityId, "from", obj("id", "bot"),
                        "channelData", obj("requestId", requestId, "chatRoomId", room.id, "errorCode", "E300001",
                                "errorMessage", "担当者は現在メッセージを受け付けていません。")));
                return null;
            }
            Map<String, Object> msg = customerMessage(room, customer, str(activity, "text", "content"), Instant.now(),
                    requestId, map(value(data, "appData")));
            msg.put("senderId", c.userId);
            map(msg.get("appData")).put("senderId", c.userId);
            // A posted message is answered with a bot activity that carries the same id as
            // replyToId; Direct Line instead returns the client's own activity on its stream, and
            // here the posting conversation gets no copy of its message.
            send(c, obj("type", "message", "id", activityId, "from", obj("id", "bot"), "replyToId", activityId,
                    "channelData", obj("documentId", msg.get("documentId"), "requestId", requestId, "chatRoomId", room.id,
                            "timestamp", msg.get("timestamp"), "time", ((Instant) msg.get("at")).toEpochMilli())));
            push(room, c, messageActivity(msg));
        } else if ("event".equals(type) && "getMessage".equals(name)) {
            long page = 1;
            for (String key : new String[]{"fetchCount", "pageCount", "page", "count"}) {
                if (value(data, key) instanceof Number) page = Math.max(1, num(value(data, key)));
            }
            int size = (int) num(settings.get("historyPageSize"));
            int end = Math.max(0, room.messages.size() - (int) ((page - 1) * size));
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> m : room.messages.subList(Math.max(0, end - size), end)) {
                messages.add(obj("id", m.get("documentId"), "type", "message",
                        "from", obj("id", m.get("senderId"), "name", m.get("senderName")), "text", m.get("text"),
                        "channelData", messageChannelData(m)));
            }
            send(c, obj("type", "event", "name", "getMessage", "id", activityId, "from", obj("id", "bot"),
                    "channelData", obj("requestId", requestId, "chatRoomId", room.id, "page", page,
                            "hasMore", end - size > 0, "messages", messages)));
        } else if ("event".equals(type) && ("read".equals(name) || "delete".equals(name))) {
            List<String> ids = new ArrayList<>();
            for (String key : new String[]{"documentIds", "updateDocumentIds"}) {
                for (Object id : list(value(data, key))) if (!ids.contains(s(id))) ids.add(s(id));
            }
            List<String> done = new ArrayList<>();
            for (Map<String, Object> m : room.messages) {
                if (!ids.contains(m.get("documentId"))) continue;
                boolean own = Boolean.TRUE.equals(m.get("isCustomer"));
                if ("read".equals(name) && !own) m.put("read", true);
                else if ("delete".equals(name) && own) m.put("deleted", true);
                else continue;
                done.add(s(m.get("documentId")));
            }
            Map<String, Object> event = obj("type", "event", "name", name, "id", activityId, "from", obj("id", c.userId),
                    "channelData", obj("documentIds", done, "requestId", requestId, "chatRoomId", room.id));
            if ("read".equals(name)) {
                send(c, event);
            } else {
                send(c, obj("type", "event", "name", "delete", "id", activityId, "from", obj("id", "bot"),
                        "channelData", obj("requestId", requestId, "updateDocumentIds", done, "chatRoomId", room.id)));
            }
            if (!done.isEmpty()) push(room, c, event);
        } else {
            // Any other activity type is refused with 400; Direct Line accepts other types, such
            // as typing, and passes them on to the bot.
            return status(400);
        }
        return null;
    }

    private Map<String, Object> customerMessage(Room room, Map<String, Object> customer, String text, Instant at,
                                                String requestId, Map<String, Object> appData) {
        Map<String, Object> person = persons.get(room.managerNo);
        Map<String, Object> app = appData == null ? new LinkedHashMap<>() : new LinkedHashMap<>(appData);
        app.put("isCustomer", true);
        app.put("senderId", customer.get("appClnId"));
        app.put("senderName", customer.get("nameKanji"));
        if (s(app.get("senderType")).isEmpty()) app.put("senderType", "1");
        app.put("receiverId", person.get("hdlId"));
        app.put("receiverName", person.get("managerName"));
        return addMessage(room, text, at, requestId, true, s(customer.get("appClnId")), s(customer.get("nameKanji")), app);
    }

    private Map<String, Object> personMessage(Room room, String text, Instant at, Map<String, Object> file) {
        Map<String, Object> person = persons.get(room.managerNo);
        Map<String, Object> customer = customerBy(room.cstNm);
        Map<String, Object> app = obj("isCustomer", false, "senderId", person.get("hdlId"), "senderName", person.get("managerName"),
                "senderType", "2", "receiverId", customer.get("appClnId"), "receiverName", customer.get("nameKanji"));
        if (file != null) {
            app.put("shareFileType", file.containsKey("type") ? file.get("type") : "2");
            app.put("shareFileTitle", file.get("title"));
            app.put("shareFileSerialNo", file.containsKey("serialNo") ? file.get("serialNo") : "");
            app.put("shareFileClnhdlClnId", file.get("clnhdlClnId"));
            app.put("shareFileIdlPlaSeqNo", file.get("idlPlaSeqNo"));
            app.put("shareFileAppCopNo", file.get("appCopNo"));
            app.put("shareFileUrl", file.get("url"));
            // one part (its kind and text): the shared PDF
            app.put("shareFileKinds", new ArrayList<Object>(Collections.singletonList(4L)));
            app.put("shareFileContents", new ArrayList<Object>(Collections.singletonList(file.get("title"))));
        }
        return addMessage(room, text, at, sha256(UUID.randomUUID() + at.toString()), false,
                s(person.get("hdlId")), s(person.get("managerName")), app);
    }

    private Map<String, Object> addMessage(Room room, String text, Instant at, String requestId, boolean isCustomer,
                                           String senderId, String senderName, Map<String, Object> app) {
        for (String key : new String[]{"shareFileContents", "shareFileKinds", "silentPushTags"}) {
            if (!(app.get(key) instanceof List)) app.put(key, new ArrayList<>());
        }
        Map<String, Object> msg = obj("documentId", "doc" + (++sequence) + randomText(8), "text", text == null ? "" : text,
                "at", at, "timestamp", TIMESTAMP.format(at), "requestId", requestId == null ? "" : requestId,
                "isCustomer", isCustomer, "senderId", senderId, "senderName", senderName, "read", false, "deleted", false,
                "chatRoomId", room.id, "appData", app);
        room.messages.add(msg);
        room.messages.sort((a, b) -> ((Instant) a.get("at")).compareTo((Instant) b.get("at")));
        return msg;
    }

    private Map<String, Object> messageChannelData(Map<String, Object> m) {
        return obj("documentId", m.get("documentId"), "chatRoomId", m.get("chatRoomId"), "timestamp", m.get("timestamp"),
                "senderId", m.get("senderId"), "requestId", m.get("requestId"), "read", m.get("read"),
                "deleted", m.get("deleted"), "appData", m.get("appData"));
    }

    private Map<String, Object> messageActivity(Map<String, Object> m) {
        return obj("type", "message", "id", m.get("documentId"), "replyToId", "",
                "from", obj("id", m.get("senderId"), "name", m.get("senderName")), "text", m.get("text"),
                "channelData", messageChannelData(m));
    }

    /** Sends an activity set to every open conversation of the room except the given one. */
    private void push(Room room, Conversation except, Map<String, Object> activity) {
        for (Conversation c : conversations.values()) {
            if (c != except && !c.left && room.id.equals(c.chatRoomId)) send(c, activity);
        }
    }

    private void send(Conversation c, Map<String, Object> activity) {
        String frame = JSON.toJson(obj("activities", list(activity), "watermark", String.valueOf(++c.activities)));
        if (c.streams.isEmpty()) c.pending.add(frame);
        for (WebSocket ws : c.streams) ws.send(frame);
    }

    private String activityId() {
        return "act" + (++sequence);
    }

    // ------------------------------------------------------------------ state helpers

    private void putCustomer(Map<String, Object> c) {
        c.putIfAbsent("managers", new ArrayList<>());
        customers.add(c);
        for (Object managerNo : list(c.get("managers"))) room(c, s(managerNo));
    }

    private Room room(Map<String, Object> customer, String managerNo) {
        String id = "CR" + customer.get("cstNm") + "-" + managerNo;
        return rooms.computeIfAbsent(id, k -> {
            Room r = new Room();
            r.id = k;
            r.cstNm = s(customer.get("cstNm"));
            r.managerNo = managerNo;
            return r;
        });
    }

    private Room roomOf(String chatRoomId) {
        Room room = rooms.get(chatRoomId);
        if (room == null) throw new IllegalArgumentException("unknown chat room " + chatRoomId);
        return room;
    }

    private Map<String, Object> customerBy(String ref) {
        if (ref == null || ref.isEmpty()) return null;
        for (Map<String, Object> c : customers) {
            if (ref.equals(c.get("cstNm")) || ref.equals(c.get("appClnId")) || ref.equals(c.get("loginId")) || ref.equals(c.get("webId"))) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> customerByInvitation(String code) {
        for (Map<String, Object> c : customers) if (code != null && code.equals(c.get("invitationCode"))) return c;
        return null;
    }

    private Map<String, Object> personByHdlId(String hdlId) {
        for (Map<String, Object> p : persons.values()) if (p.get("hdlId").equals(hdlId)) return p;
        return null;
    }

    private void bind(Account account, Map<String, Object> customer, Instant now) {
        account.cstNm = s(customer.get("cstNm"));
        account.boundAt = now;
    }

    /** The device id as sent (clients append "@"), or the caller's device account. */
    private static String deviceOf(String deviceId, Account account) {
        if (deviceId == null || deviceId.isEmpty()) return account == null ? "" : account.upn;
        return deviceId.endsWith("@") ? deviceId.substring(0, deviceId.length() - 1) : deviceId;
    }

    private static boolean sameName(Object expected, String part1, String part2) {
        String e = normalizeName(s(expected));
        String a = normalizeName(s(part1)), b = normalizeName(s(part2));
        return !e.isEmpty() && (e.equals(a + b) || e.equals(b + a));
    }

    private static String normalizeName(String name) {
        return name.replaceAll("[\\s\\u3000・]", "");
    }

    private static boolean verify(String publicKeyBase64, String signed, String signatureBase64) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKeyBase64)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(signed.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getMimeDecoder().decode(signatureBase64));
        } catch (Exception e) {
            return false;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ responses

    private static Reply ok(Object result) {
        return new Reply(true, null, null, result);
    }

    private static Reply fail(String code, String message) {
        return new Reply(false, code, message, null);
    }

    private static MockResponse envelope(Reply reply, String reqTime) {
        Map<String, Object> out = reply.ok
                ? obj("success", true, "code", reply.code, "data", reply.data, "result", reply.result)
                : obj("success", false, "code", reply.code, "errorMessage", reply.message);
        String body = JSON.toJson(out);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("rid-value", sha1(reqTime + body)).setBody(body);
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJson(obj("statusCode", (long) code)));
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJson(body));
    }

    // ------------------------------------------------------------------ JSON and text helpers

    private static Object parse(String text) throws IOException {
        return normalize(JSON.fromJson(text));
    }

    /** Whole-number doubles from the parser become Long, so they are written back as integers. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), normalize(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(normalize(o));
            return out;
        }
        return value;
    }

    /** A map of the given keys and values; null values are left out. */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        if (value instanceof List) return (List<Object>) value;
        List<Object> out = new ArrayList<>();
        if (value != null) out.add(value);
        return out;
    }

    /** The value under the first of the names present, keys compared without case. */
    private static Object value(Map<String, Object> in, String... names) {
        for (String name : names) {
            for (Map.Entry<String, Object> e : in.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && e.getValue() != null) return e.getValue();
            }
        }
        return null;
    }

    private static String str(Map<String, Object> in, String... names) {
        Object v = value(in, names);
        return v == null ? null : s(v);
    }

    private static String s(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(s(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String randomText(int length) {
        String alphabet = "abcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** A signed JWT (HS256) carrying the expiry, which BaseApi.isValidateAccessToken reads. */
    private String jwt(String subject, Instant expires) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = b64.encodeToString(JSON.toJson(obj("sub", subject, "iat", Instant.now().getEpochSecond(),
                "exp", expires.getEpochSecond(), "jti", randomText(12))).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return head + "." + claims + "." + b64.encodeToString(mac.doFinal((head + "." + claims).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex SHA-1 of the UTF-8 text, as app.util.CryptoUtil.sha1 computes it. */
    public static String sha1(String text) {
        return hex("SHA-1", text);
    }

    private static String sha256(String text) {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
