// Stand-in for the app's backend API server (which can't be had here): serves the app's API on 127.0.0.1.
package hubstub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: HubBackend.start(0) on any free port, baseUrl() for the app's "hub.server.url", stop() when done.
 * Every /api/ call needs "Authorization: Bearer hub-token-&lt;userId&gt;" for a known user (else 401); /media/ files need none.
 * Each instance starts from hubstub/backend-data.json and keeps likes, comments, seen and read marks and registrations in memory.
 */
public final class HubBackend {

    private static final String TOKEN_PREFIX = "hub-token-";
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList(
            "url", "thumbnailUrl", "profilePictureUrl", "webViewUrl", "image", "avatar", "link"));

    private final HttpServer server;
    private final ExecutorService executor;
    public final HubStore store = new HubStore();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private HubBackend(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static HubBackend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "hub-backend");
                t.setDaemon(true);
                return t;
            });
            HubBackend backend = new HubBackend(server, executor);
            server.createContext("/", backend::handle);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's Retrofit base URL, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return origin() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        HubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    private String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/media/") && ex.getRequestMethod().equals("GET")) {
                serveMedia(ex, path.substring("/media/".length()));
                return;
            }
            if (!path.startsWith("/api/")) throw new HubStore.Failure(404, "not found");
            String caller = caller(ex);
            List<String> segments = new ArrayList<>();
            for (String s : path.substring("/api/".length()).split("/")) if (!s.isEmpty()) segments.add(decode(s));
            Request req = new Request(ex.getRequestMethod(), segments, query(ex.getRequestURI().getRawQuery()), body(ex));
            JsonElement answer;
            synchronized (store) {
                answer = route(req, caller);
            }
            if (answer == null) answer = new JsonObject();
            absolutize(answer);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (HubStore.Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("message", f.getMessage());
            send(ex, f.code, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(Request r, String me) {
        if (r.on("GET", "posts")) return store.feed(me, r.page(), r.top());
        if (r.on("POST", "posts", "seen")) {
            store.markSeen(me, r.params("postIds"));
            return null;
        }
        if (r.on("GET", "posts", "*")) return store.post(r.at(1), me);
        if (r.on("POST", "posts", "*", "reactions", "*")) {
            store.toggleLike(r.at(1), r.at(3), me);
            return null;
        }
        if (r.on("GET", "posts", "*", "reactions", "*")) return store.likers(r.at(1), r.at(3), r.page(), r.top());
        if (r.on("GET", "posts", "*", "seen")) return store.seers(r.at(1), r.page(), r.top());
        if (r.on("GET", "posts", "*", "comments")) return store.comments(r.at(1), me, r.page(), r.top());
        if (r.on("POST", "posts", "*", "comments")) return store.addComment(r.at(1), r.body, me);
        if (r.on("DELETE", "comments", "*")) {
            store.deleteComment(r.at(1), me);
            return null;
        }
        if (r.on("GET", "pages", "categorized")) return store.categorized();
        if (r.on("GET", "pages", "type", "*")) return store.pagesOfType(r.at(2), r.page(), r.top());
        if (r.on("GET", "pages", "*")) return store.page(r.at(1));
        if (r.on("GET", "pages", "*", "posts")) return store.pagePosts(r.at(1), me, r.page(), r.top());
        for (String kind : new String[]{"files", "images", "videos"}) {
            if (r.on("GET", "pages", "*", kind)) return store.attachments(r.at(1), kind, r.page(), r.top());
        }
        if (r.on("GET", "users")) return store.search(r.param("query"), r.page(), r.top());
        if (r.on("GET", "users", "*", "profile")) return store.user(r.at(1));
        if (r.on("GET", "users", "*", "profile", "posts")) return store.userPosts(r.at(1), me, r.page(), r.top());
        if (r.on("GET", "users", "*", "orghierarchy")) return store.orgHierarchy(r.at(1));
        if (r.on("GET", "notifications")) return store.notifications(me, r.page(), r.top());
        if (r.on("POST", "notifications", "seen")) {
            store.markNotificationsSeen(me);
            return null;
        }
        if (r.on("POST", "notifications", "read")) {
            store.markNotificationRead(r.body, me);
            return null;
        }
        if (r.on("POST", "notifications", "register")) return store.register(r.body, me);
        if (r.on("POST", "notifications", "unregister")) {
            store.unregister(r.body);
            return null;
        }
        if (r.on("POST", "update")) return store.update(r.body);
        throw new HubStore.Failure(r.pathKnown ? 405 : 404, r.pathKnown ? "method not allowed" : "not found");
    }

    /** The user named by "Authorization: Bearer hub-token-<userId>", or 401. */
    private String caller(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String prefix = "Bearer " + TOKEN_PREFIX;
        if (header != null && header.trim().regionMatches(true, 0, prefix, 0, prefix.length())) {
            String userId = header.trim().substring(prefix.length()).trim();
            if (store.isUser(userId)) return userId;
        }
        throw new HubStore.Failure(401, "sign in first: Authorization: Bearer " + TOKEN_PREFIX + "<userId>");
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        InputStream in = name.matches("[A-Za-z0-9][A-Za-z0-9._-]*")
                ? HubBackend.class.getResourceAsStream("/hubstub/media/" + name) : null;
        if (in == null) throw new HubStore.Failure(404, "no media " + name);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        try (InputStream stream = in) {
            send(ex, 200, type, readAll(stream));
        }
    }

    /** Makes server-relative URLs ("/media/...") absolute with this server's host and port. */
    private void absolutize(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) absolutize(item);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (URL_KEYS.contains(entry.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
                    entry.setValue(new JsonPrimitive(origin() + v.getAsString()));
                } else {
                    absolutize(v);
                }
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return null;
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            throw new HubStore.Failure(400, "the body is not JSON");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            throw new HubStore.Failure(400, "bad escape in " + s);
        }
    }

    /** One call: its method, path segments under /api/, query and JSON body. */
    private static final class Request {
        final String method;
        final List<String> segments;
        final Map<String, List<String>> params;
        final JsonElement body;
        boolean pathKnown;

        Request(String method, List<String> segments, Map<String, List<String>> params, JsonElement body) {
            this.method = method;
            this.segments = segments;
            this.params = params;
            this.body = body;
        }

        /** Whether the call is method + path, "*" matching any one segment. */
        boolean on(String method, String... pattern) {
            if (pattern.length != segments.size()) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(segments.get(i))) return false;
            }
            pathKnown = true;
            return method.equals(this.method);
        }

        String at(int i) {
            return segments.get(i);
        }

        List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        String param(String name) {
            List<String> values = params(name);
            return values.isEmpty() ? null : values.get(0);
        }

        int page() {
            return positive("page", 1);
        }

        int top() {
            return positive("top", 15);
        }

        private int positive(String name, int fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) return fallback;
            try {
                int n = Integer.parseInt(value);
                if (n >= 1) return n;
            } catch (NumberFormatException ignored) {
                // answered below
            }
            throw new HubStore.Failure(400, name + " must be a whole number from 1");
        }
    }
}
