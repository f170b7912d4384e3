// Stand-in for the app's backend server, which can't be had: the API under /api/<method> answering
// {code, msg, data}, uploaded images, share pages, the app's web pages (/page/<name>) and a default
// avatar; state in memory (Api), settings from settings.json.
// Standalone: java -cp <classes>:<gson.jar> stubserver.StubServer --port 8765
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

public class StubServer {
    private final HttpServer http;
    private final Api api;

    private StubServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /** Starts on the loopback interface; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer s = new StubServer(h, new Api(loadSettings()));
        h.createContext("/", s::handle);
        // one thread a request, so a slow client holds up no other (Api's methods are synchronized)
        h.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        h.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String root() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this number, or null. */
    public String lastCode(String phone) { return api.lastCode(phone); }

    /** Makes (or, with level 0, unmakes) a member; creates the user if absent. */
    public void markMember(String phone, int level) { api.markMember(phone, level); }

    /** Every SMS "sent" so far, as "phone: text". */
    public List<String> smsLog() { return api.smsLog(); }

    /** Changes a value of getConfig's answer (e.g. "is_map", 1). */
    public void setConfig(String key, Object value) { api.set("config", key, value); }

    /** Changes the version getVersion answers (e.g. "1.0.1"). */
    public void setVersion(String version) { api.set("version", "version", version); }

    /** Changes the version getVersion answers and its is_force (1: the update can't be put off). */
    public void setVersion(String version, int isForce) { setVersion(version); api.set("version", "is_force", isForce); }

    /** Puts every setting (config, version, ...) back to settings.json's values. */
    public void resetSettings() throws IOException { api.reset(loadSettings()); }

    /** The install/upgrade records (appDownload bodies) received so far, as JSON texts. */
    public List<String> installs() { return api.installs(); }

    public static void main(String[] args) throws IOException {
        int port = 8765;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        System.out.println(start(port).root());
    }

    static JsonObject loadSettings() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("settings.json");
        File[] starts = {new File("").getAbsoluteFile(), null};
        try {
            starts[1] = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception ignored) {
        }
        for (File start : starts)
            for (File d = start; in == null && d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/src/stubserver/settings.json");
                if (f.isFile()) in = Files.newInputStream(f.toPath());
            }
        if (in == null) throw new IOException("settings.json not found");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] raw = x.getRequestBody().readAllBytes();
            String host = x.getRequestHeaders().getFirst("Host");
            Api.Req r = new Api.Req();
            r.root = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (path.startsWith("/api/")) {
                r.token = x.getRequestHeaders().getFirst("token");
                List<String> cookies = x.getRequestHeaders().get("Cookie");
                r.cookie = cookies == null ? "" : String.join(";", cookies);
                String type = x.getRequestHeaders().getFirst("Content-Type");
                type = type == null ? "" : type;
                if (type.startsWith("multipart/")) r.parts = Api.multipart(type, raw);
                else if (type.contains("urlencoded")) form(new String(raw, StandardCharsets.UTF_8), r.body);
                else if (raw.length > 0) {
                    JsonElement e = new Gson().fromJson(new String(raw, StandardCharsets.UTF_8), JsonElement.class);
                    if (e != null && e.isJsonObject()) r.body = e.getAsJsonObject();
                }
                if (x.getRequestURI().getRawQuery() != null) form(x.getRequestURI().getRawQuery(), r.body);
                send(x, 200, "application/json; charset=utf-8", api.call(path.substring(5), r).toString());
                return;
            }
            if (x.getRequestURI().getRawQuery() != null) form(x.getRequestURI().getRawQuery(), r.body);
            Api.Upload f = api.file(path, r);
            if (f == null) send(x, 404, "text/plain; charset=utf-8", "not found");
            else send(x, 200, f.type, f.bytes);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    private static void form(String s, JsonObject into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!into.has(k)) into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        send(x, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }
}
