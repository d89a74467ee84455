/*
 * Stand-in for the app's backend, which can't be had: one small HTTP server on this machine that
 * serves what the app calls.
 *  - The REST auth API under /prod (version check, login, refresh-token, register, verify-email,
 *    resend-email, forgot-password, presigned upload URLs), answering form posts with
 *    {"success": true, "response": {...}} or {"success": false, "error": {"code": "E000xx", ...}}.
 *  - Uploads: PUT (or POST) /upload/<fileKey> stores the bytes, GET /upload/<fileKey> returns them.
 *  - The AppSync GraphQL API: POST /graphql {"query", "variables", "operationName"} with the
 *    header "Authorization: <appsyncToken>" (401 without a valid one), and subscriptions at
 *    POST /graphql/subscribe: the response stays open and carries one JSON object per line,
 *    {"data": {"<field>": {...}}}, per update.
 *
 * POST /prod/auth/verify-email (form: email) does what the link in the verification mail does on
 * the real backend; GET /prod/auth/forgot-password-requests lists the reset mails asked for.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendServer (from the repo root),
 * or BackendServer.start(port) / stop() from tests (each start loads the seed afresh; port() gives
 * the port, forgotPasswordRequests() the reset mails, expireAccessTokens() makes the next GraphQL
 * call answer 401, refuseNext(operationName) fails the next operation of that name, uploadedFiles()
 * the keys of the uploads). Settings (system properties):
 * trailme.backend.port (8765), trailme.backend.seed (stubs/backend/seed.json),
 * trailme.backend.version (none | optional | forced | maintenance), trailme.backend.maintenanceStart
 * and trailme.backend.maintenanceEnd (AWSDateTime; default now and now + 2 h),
 * trailme.backend.tokenTtlSeconds (3600), trailme.backend.refreshTtlSeconds (2592000).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String END_OF_STREAM = "\u0000end";

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static boolean log;
    private static final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private static final Set<String> refused = ConcurrentHashMap.newKeySet();

    private BackendServer() {
    }

    /** One open subscription: its operation, its user and the lines waiting to be written. */
    private static final class Subscriber {
        final GraphQL.Document doc;
        final GraphQL.Field field;
        final Map<String, Object> args;
        final String userId;
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        Subscriber(GraphQL.Document doc, GraphQL.Field field, Map<String, Object> args, String userId) {
            this.doc = doc;
            this.field = field;
            this.args = args;
            this.userId = userId;
        }
    }

    public static void main(String[] args) throws Exception {
        log = true;
        start(Integer.getInteger("trailme.backend.port", 8765));
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        System.out.println("TrailMe backend stand-in listening on http://127.0.0.1:" + port()
                + " (REST under /prod, GraphQL at /graphql)");
        new CountDownLatch(1).await();
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) with a store freshly loaded from the seed. */
    public static synchronized void start(int port) throws IOException {
        stop();
        refused.clear();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String seed = System.getProperty("trailme.backend.seed", "stubs/backend/seed.json");
        store = Store.load(Paths.get(seed), System.currentTimeMillis(),
                "http://127.0.0.1:" + s.getAddress().getPort());
        for (Map<String, Object> r : store.registers.values()) {
            Resolvers.issueCertificate(store, r);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", BackendServer::handle);
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            // Open subscriptions end their streams first, so clients see a clean end
            for (Subscriber sub : subscribers) {
                sub.lines.offer(END_OF_STREAM);
            }
            subscribers.clear();
            server.stop(1);
            server = null;
            executor.shutdownNow();
        }
    }

    /** The port the server listens on. */
    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    /** The emails a password-reset mail was requested for, in order. */
    public static List<String> forgotPasswordRequests() {
        synchronized (store) {
            return new ArrayList<>(store.forgotPasswordRequests);
        }
    }

    /** Answers the next GraphQL operation of that name with an error, as a failing backend would. */
    public static void refuseNext(String operationName) {
        refused.add(operationName);
    }

    /** The keys of the files uploaded so far, in order. */
    public static List<String> uploadedFiles() {
        synchronized (store) {
            return new ArrayList<>(store.uploads.keySet());
        }
    }

    /** Expires every issued appsyncToken, so the next GraphQL call answers 401. */
    public static void expireAccessTokens() {
        synchronized (store) {
            store.expireAccessTokens();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Dispatch

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        int status;
        try {
            if (path.equals("/graphql") && method.equals("POST")) {
                status = graphql(ex);
            } else if (path.equals("/graphql/subscribe") && method.equals("POST")) {
                status = subscribe(ex);
            } else if (path.startsWith("/upload/")) {
                status = upload(ex, path.substring("/upload/".length()), method);
            } else if (path.startsWith("/prod/")) {
                status = rest(ex, path.substring("/prod".length()), method);
            } else {
                status = send(ex, 404, error("Not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = send(ex, 500, error(String.valueOf(e)));
        }
        if (log) {
            System.out.println(method + " " + path + " -> " + status);
        }
        ex.close();
    }

    // ---------------------------------------------------------------------------------------
    // REST auth API

    private static int rest(HttpExchange ex, String path, String method) throws IOException {
        long now = System.currentTimeMillis();
        if (path.equals("/version") && method.equals("GET")) {
            return send(ex, 200, version(now));
        }
        if (path.equals("/auth/forgot-password-requests") && method.equals("GET")) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("emails", forgotPasswordRequests());
            return send(ex, 200, out);
        }
        if (!method.equals("POST")) {
            return send(ex, 405, error("Method not allowed"));
        }
        Map<String, String> form = form(ex);
        synchronized (store) {
            switch (path) {
                case "/auth/login": return send(ex, 200, login(form, now));
                case "/auth/refresh-token": return send(ex, 200, refreshToken(form, now));
                case "/auth/register": return send(ex, 200, register(form, now));
                case "/auth/verify-email": return send(ex, 200, verifyEmail(form));
                case "/auth/resend-email": return send(ex, 200, resendEmail(form));
                case "/auth/forgot-password": return send(ex, 200, forgotPassword(form));
                case "/auth/presigned-url":
                    return send(ex, 200, presigned(form, "type", "userId", "extension"));
                case "/auth/presigned-log-url":
                    return send(ex, 200, presigned(form, "type", "courseId", "registerId", "fileName"));
                default: return send(ex, 404, error("Not found"));
            }
        }
    }

    /**
     * The version check. Its outcome is the setting trailme.backend.version: "none" lists this app's
     * version as latest and allowed, "optional" offers a newer latest version while still allowing
     * this one, "forced" allows only the newer one, "maintenance" is "none" plus a maintenance
     * window.
     */
    private static Map<String, Object> version(long now) {
        String mode = System.getProperty("trailme.backend.version", "none");
        List<String> current = Arrays.asList(store.currentVersion);
        List<String> next = Arrays.asList(store.nextVersion);
        List<String> both = Arrays.asList(store.currentVersion, store.nextVersion);
        List<String> latest;
        List<String> allowed;
        switch (mode) {
            case "none":
            case "maintenance":
                latest = current;
                allowed = current;
                break;
            case "optional":
                latest = next;
                allowed = both;
                break;
            case "forced":
                latest = next;
                allowed = next;
                break;
            default:
                throw new IllegalStateException("trailme.backend.version must be none, optional, forced or maintenance, not "
                        + mode);
        }
        Map<String, Object> android = new LinkedHashMap<>();
        android.put("download", store.downloadLink);
        android.put("latest_versions", latest);
        android.put("allowed_versions", allowed);
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("android", android);
        Long start = Store.parseTime(System.getProperty("trailme.backend.maintenanceStart"));
        Long end = Store.parseTime(System.getProperty("trailme.backend.maintenanceEnd"));
        Map<String, Object> maintenance = new LinkedHashMap<>();
        maintenance.put("isMaintain", mode.equals("maintenance"));
        maintenance.put("startTime", Store.iso(start != null ? start : now));
        maintenance.put("endTime", Store.iso(end != null ? end : now + TimeUnit.HOURS.toMillis(2)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("version", version);
        out.put("maintenance", maintenance);
        return out;
    }

    private static Map<String, Object> login(Map<String, String> form, long now) {
        String email = form.get("email");
        String password = form.get("password");
        if (blank(email) || blank(password)) {
            return failure("E00021");
        }
        Map<String, Object> u = store.userByEmail(email);
        if (u == null || !password.equals(u.get("password"))) {
            return failure("E00015");
        }
        if (!Boolean.TRUE.equals(u.get("verified"))) {
            return failure("E00014");
        }
        u.put("lastLogin", now);
        return success(store.issueTokens((String) u.get("_id"), now, ttl("trailme.backend.tokenTtlSeconds", 3600),
                ttl("trailme.backend.refreshTtlSeconds", 30L * 24 * 3600)));
    }

    /** A new appsyncToken for a refresh token; the refresh token itself stays valid until it expires. */
    private static Map<String, Object> refreshToken(Map<String, String> form, long now) {
        String token = form.get("refresh_token");
        if (blank(token)) {
            return failure("E00021");
        }
        if (!Store.isRefreshTokenForm(token)) {
            return failure("E00018");
        }
        Store.Token t = store.refreshTokens.get(token);
        if (t == null || !store.users.containsKey(t.userId)) {
            return failure("E00016");
        }
        if (t.expiresAt <= now) {
            store.refreshTokens.remove(token);
            return failure("E00017");
        }
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("appsyncToken", store.issueAccessToken(t.userId, now + ttl("trailme.backend.tokenTtlSeconds", 3600)));
        tokens.put("refreshToken", token);
        tokens.put("userId", t.userId);
        return success(tokens);
    }

    private static Map<String, Object> register(Map<String, String> form, long now) {
        for (String key : new String[] {"nickname", "firstName", "lastName", "email", "password", "mobileHW",
            "mobileOS", "trailMeRole"}) {
            if (blank(form.get(key))) {
                return failure("E00021");
            }
        }
        String email = form.get("email").trim();
        if (!Resolvers.validEmail(email)) {
            return failure("E00020");
        }
        if (store.userByEmail(email) != null) {
            return failure("E00019");
        }
        if (!Resolvers.validNickname(store, form.get("nickname"), null)) {
            return failure("E00036");
        }
        if (!Resolvers.validPassword(form.get("password"))) {
            return failure("E00022");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("_id", store.newId("user"));
        for (String key : new String[] {"nickname", "firstName", "lastName", "password", "mobileHW", "mobileOS",
            "trailMeRole", "profilePicture"}) {
            u.put(key, form.get(key));
        }
        u.put("email", email);
        u.put("verified", false);
        u.put("notification", true);
        u.put("sms", false);
        u.put("newsletter", false);
        u.put("createdAt", now);
        store.users.put((String) u.get("_id"), u);
        store.verificationMails.add(email);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", u.get("_id"));
        out.put("email", email);
        out.put("nickname", u.get("nickname"));
        return success(out);
    }

    /**
     * What following the link in the verification mail does on the real backend: marks the email
     * verified, so the user can log in. The stand-in sends no mail; tests call this instead.
     */
    private static Map<String, Object> verifyEmail(Map<String, String> form) {
        Map<String, Object> u = accountOf(form);
        if (u == null) {
            return failure(blank(form.get("email")) ? "E00021" : "E00024");
        }
        if (Boolean.TRUE.equals(u.get("verified"))) {
            return failure("E00023");
        }
        u.put("verified", true);
        return success(null);
    }

    private static Map<String, Object> resendEmail(Map<String, String> form) {
        Map<String, Object> u = accountOf(form);
        if (u == null) {
            return failure(blank(form.get("email")) ? "E00021" : "E00024");
        }
        if (Boolean.TRUE.equals(u.get("verified"))) {
            return failure("E00023");
        }
        store.verificationMails.add((String) u.get("email"));
        return success(null);
    }

    private static Map<String, Object> forgotPassword(Map<String, String> form) {
        Map<String, Object> u = accountOf(form);
        if (u == null) {
            return failure(blank(form.get("email")) ? "E00021" : "E00024");
        }
        store.forgotPasswordRequests.add((String) u.get("email"));
        return success(null);
    }

    private static Map<String, Object> accountOf(Map<String, String> form) {
        return blank(form.get("email")) ? null : store.userByEmail(form.get("email"));
    }

    /** A URL to PUT one file to, and its key: the type, a random part and the other form fields. */
    private static Map<String, Object> presigned(Map<String, String> form, String... parts) {
        StringBuilder key = new StringBuilder();
        for (String part : parts) {
            if (blank(form.get(part))) {
                return failure("E00021");
            }
            if (part.equals("type")) {
                key.append(safe(form.get(part))).append('-').append(UUID.randomUUID().toString(), 0, 8);
            } else {
                key.append(part.equals("extension") ? '.' : '-').append(safe(form.get(part)));
            }
        }
        String fileKey = key.toString();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", store.uploadUrl(fileKey));
        out.put("fileKey", fileKey);
        return success(out);
    }

    private static String safe(String s) {
        return s.replaceAll("[^A-Za-z0-9._]", "_");
    }

    private static Map<String, Object> success(Object response) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        if (response != null) {
            out.put("response", response);
        }
        return out;
    }

    private static Map<String, Object> failure(String code) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("message", Resolvers.MESSAGES.get(code));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", false);
        out.put("error", err);
        return out;
    }

    private static long ttl(String property, long defaultSeconds) {
        return TimeUnit.SECONDS.toMillis(Long.getLong(property, defaultSeconds));
    }

    // ---------------------------------------------------------------------------------------
    // Uploads

    private static int upload(HttpExchange ex, String key, String method) throws IOException {
        if (!key.matches("[A-Za-z0-9._-]+")) {
            return send(ex, 404, error("Not found"));
        }
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] bytes = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (store) {
                store.uploads.put(key, new Store.Upload(bytes, type != null ? type : contentType(key)));
            }
            ex.sendResponseHeaders(200, -1);
            return 200;
        }
        if (method.equals("GET")) {
            Store.Upload up;
            synchronized (store) {
                up = store.uploads.get(key);
            }
            if (up == null) {
                return send(ex, 404, error("Not found"));
            }
            ex.getResponseHeaders().set("Content-Type", up.contentType);
            ex.sendResponseHeaders(200, up.bytes.length == 0 ? -1 : up.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(up.bytes);
            }
            return 200;
        }
        return send(ex, 405, error("Method not allowed"));
    }

    private static String contentType(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (k.endsWith(".png")) {
            return "image/png";
        }
        if (k.endsWith(".csv")) {
            return "text/csv";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------------------------------
    // GraphQL

    /** The user of the request's appsyncToken, or null (the request is then answered 401). */
    private static String authorize(HttpExchange ex, long now) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        synchronized (store) {
            return store.userForAccessToken(token == null ? null : token.trim(), now);
        }
    }

    private static int unauthorized(HttpExchange ex) throws IOException {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("errorType", "UnauthorizedException");
        e.put("message", "You are not authorized to make this call.");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("errors", Arrays.asList(e));
        return send(ex, 401, out);
    }

    /** A request body {"query", "variables", "operationName"}, parsed; null when it can't be read. */
    private static final class Request {
        GraphQL.Document doc;
        GraphQL.Operation op;
        Map<String, Object> variables;
    }

    @SuppressWarnings("unchecked")
    private static Request request(HttpExchange ex) throws IOException {
        Request req = new Request();
        JsonObject body = JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        req.doc = GraphQL.parse(body.get("query").getAsString());
        JsonElement name = body.get("operationName");
        req.op = req.doc.operation(name == null || name.isJsonNull() ? null : name.getAsString());
        Object vars = json(body.get("variables"));
        req.variables = vars instanceof Map ? (Map<String, Object>) vars : new LinkedHashMap<>();
        return req;
    }

    private static int graphql(HttpExchange ex) throws IOException {
        long now = System.currentTimeMillis();
        String userId = authorize(ex, now);
        if (userId == null) {
            return unauthorized(ex);
        }
        Request req;
        try {
            req = request(ex);
        } catch (RuntimeException e) {
            return send(ex, 400, error(e.getMessage()));
        }
        if (req.op.type.equals("subscription")) {
            return send(ex, 400, error("Subscriptions are served at /graphql/subscribe"));
        }
        Map<String, Object> response;
        if (req.op.name != null && refused.remove(req.op.name)) {
            response = new LinkedHashMap<>();
            response.put("data", null);
            response.put("errors", Arrays.asList(error("Internal server error")));
            return send(ex, 200, response);
        }
        synchronized (store) {
            Resolvers resolvers = new Resolvers(store, userId, now);
            response = GraphQL.execute(req.doc, req.op, req.variables, resolvers);
            publish(resolvers.updates, now);
        }
        return send(ex, 200, response);
    }

    /** Sends each update to the open subscriptions it concerns, projected onto each one's selection. */
    private static void publish(List<Resolvers.Update> updates, long now) {
        for (Resolvers.Update update : updates) {
            for (Subscriber sub : subscribers) {
                if (!sub.field.name.equals(update.field)) {
                    continue;
                }
                Object key = update.field.equals(Resolvers.SUBSCRIBE_REGISTER_UPDATE)
                        ? sub.args.get("courseId") : sub.args.get("targetId");
                if (key != null && !key.equals(update.key)) {
                    continue;
                }
                Map<String, Object> message = new LinkedHashMap<>();
                try {
                    Object payload = new Resolvers(store, sub.userId, now).subscriptionPayload(update);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put(sub.field.key(), GraphQL.project(sub.doc, payload, sub.field.selections, sub.field.name));
                    message.put("data", data);
                } catch (GraphQL.GraphQLException e) {
                    message.put("data", null);
                    message.put("errors", Arrays.asList(error(e.getMessage())));
                }
                sub.lines.offer(GSON.toJson(message));
            }
        }
    }

    /**
     * Opens a subscription. It is registered before the response headers go out, so a client that
     * has the headers misses no update; then each update is written as one line of JSON.
     */
    private static int subscribe(HttpExchange ex) throws IOException {
        long now = System.currentTimeMillis();
        String userId = authorize(ex, now);
        if (userId == null) {
            return unauthorized(ex);
        }
        Request req;
        try {
            req = request(ex);
        } catch (RuntimeException e) {
            return send(ex, 400, error(e.getMessage()));
        }
        Subscriber sub;
        try {
            if (!req.op.type.equals("subscription")) {
                throw new GraphQL.GraphQLException("Only subscription operations are served here");
            }
            List<GraphQL.Field> fields = GraphQL.rootFields(req.doc, req.op);
            if (fields.size() != 1) {
                throw new GraphQL.GraphQLException("A subscription selects exactly one field");
            }
            GraphQL.Field field = fields.get(0);
            Map<String, Object> args = GraphQL.arguments(field, GraphQL.coerceVariables(req.op, req.variables));
            synchronized (store) {
                new Resolvers(store, userId, now).resolve("subscription", field.name, args);
            }
            sub = new Subscriber(req.doc, field, args, userId);
        } catch (GraphQL.GraphQLException e) {
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("message", e.getMessage());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", null);
            out.put("errors", Arrays.asList(err));
            return send(ex, 200, out);
        }
        subscribers.add(sub);
        try {
            ex.getResponseHeaders().set("Content-Type", "application/x-ndjson; charset=utf-8");
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            out.flush();
            while (true) {
                String line = sub.lines.take();
                if (line.equals(END_OF_STREAM)) {
                    break;
                }
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.close();
        } catch (IOException | InterruptedException e) {
            // the client went away, or the server stops
        } finally {
            subscribers.remove(sub);
        }
        return 200;
    }

    // ---------------------------------------------------------------------------------------
    // Plumbing

    private static int send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("message", message);
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The form fields of an x-www-form-urlencoded body (and of the query string). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String text : new String[] {query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                out.put(k, v);
            }
        }
        return out;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A request's JSON as Java: Maps, Lists, Strings, Booleans, Integer or Double. */
    private static Object json(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), json(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(json(item));
            }
            return list;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            String n = e.getAsString();
            return n.matches("-?\\d+") ? (Object) e.getAsInt() : (Object) e.getAsDouble();
        }
        return e.getAsString();
    }
}
