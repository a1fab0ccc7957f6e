/*
 * Stand-in for the app's backend: one HTTP server on 127.0.0.1 answering the app's REST API (form
 * POSTs under /api/, each answered with the {"status","message","data"} envelope), the H5 pages,
 * the media files it plays and downloads, and the Qiniu form-upload host. Start it from a test with
 * StubServer.start(0) (0 = any free port), or run main() with a port (default 8089).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Envelope status: success. */
    public static final int OK = 1;
    /** Envelope status: business failure; the message says why. */
    public static final int FAIL = 0;
    /**
     * Envelope status: token missing, unknown or expired; log in again. Not -1, which the app's
     * observers use for their own local errors.
     */
    public static final int TOKEN_INVALID = -3;
    /** Envelope status: the account logged in on another device, this token was ended by it. */
    public static final int LOGIN_OTHER = -2;
    /** Envelope status: third-party account not bound to a phone yet (LoginPresenter checks -200). */
    public static final int OAUTH_UNBOUND = -200;

    /** One API call: form fields (query and body), the session's user and token. */
    static final class Req {
        final String path;
        final Map<String, String> form;
        Store.User user;
        String token = "";

        Req(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        String p(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return p(name).isEmpty() ? def : Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Store.User need() throws Store.ApiError {
            if (user == null) throw new Store.ApiError(TOKEN_INVALID, "请先登录");
            return user;
        }
    }

    interface Handler {
        Object handle(Req r) throws Store.ApiError;
    }

    private static final class Route {
        final Handler handler;
        final boolean login;

        Route(Handler handler, boolean login) {
            this.handler = handler;
            this.login = login;
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort(), Seed.load());
        AccountApi.register(this);
        ContentApi.register(this);
        ActivityApi.register(this);
        QaApi.register(this);
        ShopApi.register(this);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        System.out.println("[stub-backend] listening, API base " + s.baseUrl());
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL of the REST API (ends with a slash, as Retrofit wants). */
    public String baseUrl() {
        return rootUrl() + "/api/";
    }

    /** Host of the H5 pages (/wap/...), the media files (/files/...) and the Qiniu upload (POST /). */
    public String rootUrl() {
        return store.root;
    }

    /** The public key (X.509, Base64) the app decrypts lesson addresses with: its setting jiaoyu.rsaPublicKey. */
    public String publicKey() {
        return java.util.Base64.getEncoder().encodeToString(ContentApi.LESSON_KEY.getPublic().getEncoded());
    }

    /** Where a Qiniu form upload goes (multipart POST with token, key, file). */
    public String uploadUrl() {
        return rootUrl() + "/";
    }

    // ------------------------------------------------------------------ test and operator calls

    /** The latest SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Ids of the orders this user opened on a purchase page and has not paid. */
    public List<String> unpaidOrders(String phone) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            Store.User u = store.userByPhone(phone);
            for (Store.Order o : store.orders.values()) if (u != null && o.userId.equals(u.id) && !o.paid) out.add(o.id);
            return out;
        }
    }

    /** Marks an order paid and hands over what was bought. Only tests (or an operator) call this. */
    public void markPaid(String orderId) {
        synchronized (store) {
            ShopApi.pay(store, orderId);
        }
    }

    /**
     * Opens an order for this user and marks it paid. toType names the product as the purchase
     * pages do: vip12 (VIP, months), day21, elite, course20 (category 20), card1 (gift card 1),
     * points100. Returns the order id.
     */
    public String markPaid(String phone, String toType) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new IllegalArgumentException("no account " + phone);
            Store.Order o = ShopApi.order(store, u, toType);
            if (o == null) throw new IllegalArgumentException("no product " + toType);
            ShopApi.pay(store, o.id);
            return o.id;
        }
    }

    /** The official answer to a question: first reply, or the reply to its follow-up. */
    public void answerQuestion(String questionId, String text) {
        synchronized (store) {
            try {
                QaApi.officialAnswer(store, questionId, text);
            } catch (Store.ApiError e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
    }

    /** A friend claims a shared gift card (what the share page's claim link does). */
    public void claimGiftCard(String cardId, String phone) {
        synchronized (store) {
            try {
                ShopApi.claim(store, cardId, store.userByPhone(phone));
            } catch (Store.ApiError e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
    }

    /** Customer service answers on the user's feedback board. */
    public void replyFeedback(String phone, String text) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            if (u == null) throw new IllegalArgumentException("no account " + phone);
            store.feedback.add(Json.obj("id", store.nextId(), "user_id", u.id, "from_cs", 1, "content", text,
                    "createtime", Store.secs(store.now()), "nickname", store.setting("cs_name"),
                    "portrait", store.url(store.setting("official_portrait"))));
        }
    }

    /** What this user played, latest first, as "type:id=position in ms" joined by commas (the play history). */
    public String lookHistory(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            List<String> out = new ArrayList<>();
            if (u != null) for (JsonObject l : u.looks) out.add(Json.str(l, "key") + "=" + Json.str(l, "length"));
            return String.join(",", out);
        }
    }

    /** Ends a session as if its time ran out. */
    public void expireToken(String token) {
        synchronized (store) {
            if (store.tokenExpiry.containsKey(token)) store.tokenExpiry.put(token, 0L);
        }
    }

    // ------------------------------------------------------------------ routing

    void route(String path, boolean login, Handler h) {
        routes.put(path, new Route(h, login));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.startsWith("/wap/") || path.startsWith("/h5/")) {
                String html;
                synchronized (store) {
                    html = ShopApi.h5(store, path, ex.getRequestURI().getRawQuery());
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                upload(ex);
            } else if (path.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Backend stand-in</h1><p>API: " + baseUrl()
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form, false);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), form, false);
        }
        Route route = routes.get(path);
        JsonObject env = new JsonObject();
        int httpStatus = 200;
        synchronized (store) {
            try {
                if (route == null) {
                    httpStatus = 404;
                    throw new Store.ApiError(FAIL, "接口不存在: " + path);
                }
                checkSign(new String(body, StandardCharsets.UTF_8));
                Req r = new Req(path, form);
                session(r, route.login);
                Object data = route.handler.handle(r);
                env.addProperty("status", OK);
                env.addProperty("message", "success");
                env.add("data", Json.tree(data));
            } catch (Store.ApiError e) {
                env.addProperty("status", e.status);
                env.addProperty("message", e.getMessage());
                env.add("data", null);
            }
        }
        send(ex, httpStatus, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The token comes as a form field (the app's token interceptor adds it to every call). An ended
     * session answers LOGIN_OTHER; on calls that need a login a missing, unknown or expired token
     * answers TOKEN_INVALID, elsewhere the caller is served as a guest.
     */
    private void session(Req r, boolean login) throws Store.ApiError {
        r.token = r.p("token");
        if (!r.token.isEmpty()) {
            if (store.supersededTokens.containsKey(r.token)) {
                throw new Store.ApiError(LOGIN_OTHER, "您的账号已在其他设备登录，请重新登录");
            }
            String uid = store.tokens.get(r.token);
            Long exp = store.tokenExpiry.get(r.token);
            if (uid != null && exp != null && exp > store.now()) {
                r.user = store.users.get(uid);
            } else if (login) {
                throw new Store.ApiError(TOKEN_INVALID, uid == null ? "登录信息无效，请重新登录" : "登录已过期，请重新登录");
            }
        }
        if (login && r.user == null) throw new Store.ApiError(TOKEN_INVALID, "请先登录");
    }

    /**
     * The app signs every form: the fields sorted by name (a repeated name once per occurrence, with
     * its last value), then appkey and timestamp, "k=v&...&appkey=KEY&timestamp=T", SHA-1 in lower
     * case hex, sent as the field sign next to timestamp.
     */
    private void checkSign(String body) throws Store.ApiError {
        List<String> keys = new ArrayList<>();
        Map<String, String> last = new HashMap<>();
        String timestamp = null, sign = null;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if ("sign".equals(k)) {
                sign = v;
            } else if ("timestamp".equals(k)) {
                timestamp = v;
            } else {
                keys.add(k);
                last.put(k, v);
            }
        }
        if (sign == null || timestamp == null) throw new Store.ApiError(FAIL, "缺少签名");
        java.util.Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) sb.append(k).append('=').append(last.get(k)).append('&');
        sb.append("appkey=").append(store.setting("app_key")).append("&timestamp=").append(timestamp);
        if (!sha1Hex(sb.toString().getBytes(StandardCharsets.UTF_8)).equals(sign.toLowerCase())) {
            throw new Store.ApiError(FAIL, "签名错误");
        }
    }

    static String sha1Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * key=value pairs; a repeated key keeps its last non-empty value (token comes twice). loose also
     * splits on '?', for H5 links built by appending "?a=b" to an address that already has a query.
     */
    static void parseForm(String s, Map<String, String> into, boolean loose) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split(loose ? "[&?]" : "&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!v.isEmpty() || !into.containsKey(k)) into.put(k, v);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ files

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] data;
        String type;
        synchronized (store) {
            if (name.startsWith("upload/")) {
                data = store.uploads.get(name.substring(7));
                type = data == null ? "" : data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P' ? "image/png"
                        : data.length > 2 && data[0] == (byte) 0xff && data[1] == (byte) 0xd8 ? "image/jpeg" : Seed.contentType(name);
            } else {
                data = Seed.file(name, Json.child(store.seed, "media"));
                type = Seed.contentType(name);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = data.length - 1;
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split("-", 2);
            try {
                if (!p[0].isEmpty()) from = Integer.parseInt(p[0].trim());
                if (p.length > 1 && !p[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(p[1].trim()));
                if (p[0].isEmpty() && p.length > 1) {
                    from = Math.max(0, data.length - Integer.parseInt(p[1].trim()));
                    to = data.length - 1;
                }
            } catch (NumberFormatException ignored) {
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(data, from, part, 0, part.length);
        send(ex, code, type, part);
    }

    /** Qiniu form upload: multipart fields token, key (optional) and file; answers {"hash","key"}. */
    private void upload(HttpExchange ex) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, byte[]> parts = multipart(ct, body);
        JsonObject answer;
        int code;
        synchronized (store) {
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            // Only tokens this store issued and has not yet expired are accepted. Qiniu itself
            // instead verifies the upload token's signature and the deadline in its put policy.
            Long exp = store.qiniuTokens.get(token);
            byte[] file = parts.get("file");
            if (exp == null || exp < store.now()) {
                code = 401;
                answer = Json.obj("error", "bad token");
            } else if (file == null) {
                code = 400;
                answer = Json.obj("error", "file is empty");
            } else {
                // Qiniu's own hash is a URL-safe Base64 etag of the file's content. Here it is a
                // fixed prefix plus the SHA-1 in lower-case hex, so it only looks like one. When
                // no key field is sent, the hash doubles as the key, as Qiniu does by default.
                String hash = sha1(file);
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                store.uploads.put(key, file);
                code = 200;
                answer = Json.obj("hash", hash, "key", key);
            }
        }
        ex.getResponseHeaders().set("X-Reqid", store.randomHex(8));
        send(ex, code, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String b = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        if (b.contains(";")) b = b.substring(0, b.indexOf(';'));
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2;
            int n = headers.indexOf("name=\"");
            if (n >= 0 && dataEnd >= dataStart) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] d = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, d, 0, d.length);
                parts.put(name, d);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String sha1(byte[] data) {
        return "Fh" + sha1Hex(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** For a person: java -cp ... backend.StubServer [port] (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        System.out.println("[stub-backend] H5/files/upload host " + s.rootUrl() + "  (Ctrl-C to stop)");
        System.out.println("[stub-backend] lesson addresses encrypted for -Djiaoyu.rsaPublicKey=" + s.publicKey());
        List<String> files = new ArrayList<>();
        Seed.collectFiles(s.store.seed, files);
        System.out.println("[stub-backend] media: " + files);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
