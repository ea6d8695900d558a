// Stands in for the app's HTTP API server (the host that ApiHost.baseUrl, ApiConfig.appHost and
// the log-upload HOST point at): one loopback server that answers the app's JSON POSTs with the
// {ret, data, msg, detail} envelope, keeps its state in memory (Store) and serves the files it hands
// out. Run: java -cp <classes>:gson-2.8.9.jar stubserver.AppServer [port] (0 = a free port).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

public final class AppServer {
    /** One endpoint: returns the envelope's data, a Raw answer, or throws Fail. */
    public interface Route { Object run(Req q) throws Exception; }

    /** A non-success answer: ret and msg go into the envelope. */
    public static final class Fail extends RuntimeException {
        final int ret;
        Fail(int ret, String msg) { super(msg); this.ret = ret; }
    }

    /** An answer sent as is (files, part uploads) or an envelope with its own ret. */
    public static final class Raw {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer http;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();

    private AppServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static AppServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            AppServer s = new AppServer(http, new Store(base, loadData(base)));
            AccountRoutes.register(s);
            FeedRoutes.register(s);
            CreateRoutes.register(s);
            LiveRoutes.register(s);
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The form ApiHost must hold: scheme, host and port, no trailing slash. */
    public String baseUrl() { return store.base; }

    public void stop() { http.stop(0); }

    public Store store() { return store; }

    /** Test hook (no HTTP path reaches it): marks a recharge order paid and credits its coins. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            JsonObject o = store.orders.get(orderNo);
            if (o == null || o.get("paid").getAsBoolean()) return false;
            o.addProperty("paid", true);
            store.wallet(o.get("mid").getAsLong()).coins += o.get("coin_amount").getAsLong();
            return true;
        }
    }

    /** Test hook: WeChat scans the QR ticket; the next check_ticket signs its user in. */
    public void scanWxTicket(String ticket) {
        synchronized (store) {
            store.wxTickets.put(ticket, AccountRoutes.welcome(store, store.newUser("wx_" + ticket, null, "")).mid);
        }
    }

    /** Test hook: the last SMS code sent to a phone number (it is also printed to the log). */
    public String smsCode(String phone) {
        synchronized (store) { return store.smsCodes.get(phone); }
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + s.baseUrl());
    }

    void on(String path, Route r) { routes.put(path, r); }

    static void log(String s) { System.out.println("[stubserver] " + s); }

    /** Loads every data/*.json into one object; "{base}" in the text becomes this server's URL. */
    static JsonObject loadData(String base) throws IOException {
        Path dir = dataDir();
        JsonObject all = new JsonObject();
        if (dir == null) { log("no data dir found"); return all; }
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : ds) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("{base}", base);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) all.add(e.getKey(), e.getValue());
            }
        }
        return all;
    }

    static Path dataDir() {
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("stubserver.data");
        if (prop != null) tries.add(Paths.get(prop));
        tries.add(Paths.get("stubs/server/data"));
        try {
            Path p = Paths.get(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) tries.add(p.resolve("stubs/server/data"));
        } catch (Exception ignored) { }
        for (Path p : tries) if (Files.isDirectory(p)) return p;
        return null;
    }

    void handle(HttpExchange ex) throws IOException {
        Object out;
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        try {
            Req q = new Req(ex, path, store);
            Route r = routes.get(path);
            if (r == null && path.startsWith("/files/")) r = this::file;
            if (r == null && path.startsWith("/upload/part/")) r = routes.get("/upload/part/");
            if (r == null) {
                log(ex.getRequestMethod() + " " + path + " -> no such endpoint");
                out = raw(404, Store.m("ret", 404, "msg", "no such endpoint: " + path, "detail", ""));
            } else {
                synchronized (store) {
                    out = r.run(q);
                    log(ex.getRequestMethod() + " " + path + (q.user() == null ? "" : " (mid " + q.user().mid + ")"));
                }
            }
        } catch (Fail f) {
            log(ex.getRequestMethod() + " " + path + " -> ret " + f.ret + " " + f.getMessage());
            out = raw(200, Store.m("ret", f.ret, "msg", f.getMessage(), "detail", f.getMessage(), "data", null));
        } catch (Exception e) {
            log(ex.getRequestMethod() + " " + path + " -> error " + e);
            out = raw(500, Store.m("ret", -1, "msg", String.valueOf(e), "detail", ""));
        }
        Raw raw = out instanceof Raw ? (Raw) out : raw(200, Store.m("ret", 1, "msg", "ok", "detail", "", "data", out));
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
    }

    static Raw raw(int code, Object json) {
        Raw r = new Raw();
        r.code = code;
        r.body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    /** An envelope whose ret is not 1 but that still carries data (e.g. chunk_info's ret 8). */
    static Raw env(int ret, Object data) { return raw(200, Store.m("ret", ret, "msg", "", "detail", "", "data", data)); }

    /** Serves /files/...: stored uploads, album videos, the data's pages and generated images and tones. */
    Object file(Req q) throws IOException {
        String key = q.path.substring("/files/".length());
        Raw r = new Raw();
        byte[] b = store.files.get(key);
        if (b != null) {
            r.type = store.photos.values().stream().filter(p -> key.equals(p.key)).map(p -> p.mime).findFirst().orElse("application/octet-stream");
            r.body = b;
        } else if (key.startsWith("album/")) {
            Store.Album a = store.album(Long.parseLong(key.replaceAll("^album/(\\d*).*$", "$1")));
            String src = "";
            if (a != null) for (JsonElement e : store.media(a)) {
                JsonObject m = e.getAsJsonObject();
                if ("6".equals(Store.str(m, "ty")) || src.isEmpty()) src = Store.str(m, "url");
            }
            String k = src.startsWith(store.base + "/files/") ? src.substring((store.base + "/files/").length()) : "";
            if (store.files.containsKey(k)) return file(new Req(q, "/files/" + k));
            // An album whose media has no stored file still gets a generated picture here rather
            // than an error.
            r.type = "image/png";
            r.body = png(key);
        } else if (key.startsWith("pages/") && store.data.has("pages") && store.data.getAsJsonObject("pages").has(key.substring(6).replace(".html", ""))) {
            r.type = "text/html; charset=utf-8";
            r.body = Store.str(store.data.getAsJsonObject("pages"), key.substring(6).replace(".html", "")).getBytes(StandardCharsets.UTF_8);
        } else if (key.endsWith(".png") || key.endsWith(".jpg")) {
            r.type = "image/png";
            r.body = png(key);
        } else if (key.endsWith(".wav") || key.endsWith(".mp3")) {
            r.type = "audio/wav";
            r.body = tone(key);
        } else {
            r.code = 404;
        }
        return r;
    }

    static byte[] png(String seed) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((seed.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.darker().getRGB());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /** Two seconds of a mono 8 kHz sine tone as a WAV file, pitched by the name. */
    static byte[] tone(String seed) {
        int rate = 8000, n = rate * 2;
        double f = 220 + (seed.hashCode() & 0xff);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bo);
        try {
            d.writeBytes("RIFF"); d.writeInt(Integer.reverseBytes(36 + n * 2)); d.writeBytes("WAVEfmt ");
            d.writeInt(Integer.reverseBytes(16)); d.writeShort(Short.reverseBytes((short) 1)); d.writeShort(Short.reverseBytes((short) 1));
            d.writeInt(Integer.reverseBytes(rate)); d.writeInt(Integer.reverseBytes(rate * 2));
            d.writeShort(Short.reverseBytes((short) 2)); d.writeShort(Short.reverseBytes((short) 16));
            d.writeBytes("data"); d.writeInt(Integer.reverseBytes(n * 2));
            for (int i = 0; i < n; i++) d.writeShort(Short.reverseBytes((short) (Math.sin(2 * Math.PI * f * i / rate) * 6000)));
        } catch (IOException ignored) { }
        return bo.toByteArray();
    }

    /** One request: the JSON body, form or multipart fields and the query, merged into params. */
    public static final class Req {
        public final String path, method;
        public final JsonObject p = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
        final Store store;

        Req(Req o, String path) {
            this.path = path;
            this.method = o.method;
            this.store = o.store;
        }

        Req(HttpExchange ex, String path, Store store) throws IOException {
            this.path = path;
            this.method = ex.getRequestMethod();
            this.store = store;
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            body = ex.getRequestBody().readAllBytes();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) form(query);
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) multipart(type);
            else if (text.startsWith("{")) {
                try { JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue())); }
                catch (RuntimeException ignored) { }
            } else if (type.startsWith("application/x-www-form-urlencoded")) form(text);
        }

        void form(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                p.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        void multipart(String type) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.put(name, content);
                    fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else p.addProperty(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        public boolean has(String k) { return p.has(k) && !p.get(k).isJsonNull() && !s(k).isEmpty(); }

        public String s(String k) { return Store.str(p, k); }

        public long l(String k, long def) {
            try { return has(k) ? (long) Double.parseDouble(s(k)) : def; } catch (RuntimeException e) { return def; }
        }

        public long l(String k) { return l(k, 0); }

        public int i(String k, int def) { return (int) l(k, def); }

        public boolean b(String k) { String v = s(k); return v.equals("true") || v.equals("1"); }

        public JsonObject o(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive()) try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException ignored) { }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonArray a(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive()) try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException ignored) { }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** "ids" as a JSON array of numbers or strings, or a comma-separated string. */
        public List<Long> ids(String k) {
            List<Long> out = new ArrayList<>();
            JsonArray a = a(k);
            if (a.size() == 0 && has(k)) for (String x : s(k).split(",")) a.add(x.trim());
            for (JsonElement e : a) try { out.add((long) Double.parseDouble(e.getAsString())); } catch (RuntimeException ignored) { }
            return out;
        }

        public String token() {
            String t = s("token");
            if (t.isEmpty()) t = headers.getOrDefault("x-token-id", "");
            return t;
        }

        /** The phone's android_id, from the common parameters the app sends with each request (HeadInterceptor). */
        public String deviceId() {
            for (String kv : headers.getOrDefault("x-common-params", "").split("&")) {
                if (kv.startsWith("android_id=")) return URLDecoder.decode(kv.substring(11), StandardCharsets.UTF_8);
            }
            return "";
        }

        /** The signed-in user, or null when no token came. */
        public Store.User user() {
            Long mid = store.tokens.get(token());
            Store.User u = mid == null ? null : store.users.get(mid);
            return u == null || u.deleted ? null : u;
        }

        /** The signed-in user; an unknown token answers ret 100201, a missing one ret 2. */
        public Store.User me() {
            Store.User u = user();
            if (u != null) return u;
            if (!token().isEmpty()) throw new Fail(100201, "token invalid");
            throw new Fail(2, "not logged in");
        }
    }
}
