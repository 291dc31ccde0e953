// Stand-in for the app's own server: answers the endpoints the app calls (video list, ad ids,
// apps lists) and serves placeholder images, all from stubs/server/data.json and images/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

/**
 * In data.json, images are file names in images/; answers turn them into http://<Host>/images/<name>.
 * A category lists its videos by name; the answer holds the full video entries.
 */
public class StubServer {
    private static final Set<String> URL_KEYS = Set.of("thumbnail", "imageUrl", "image");

    private final HttpServer http;
    private final Path dir;
    private final JsonObject data;

    private StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds localhost:port and returns once listening; data comes from ./stubs/server. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Path.of("stubs", "server"));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stub server on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = ex.getRequestMethod().equals("GET");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort()) + "/images/";
            JsonObject answer = new JsonObject();
            if (get && path.equals("/video_list.php")) {
                answer.add("data", videoList());
            } else if (get && path.equals("/get_ad_id.php")) {
                answer.add("data", apps(lastParam(ex.getRequestURI().getRawQuery(), "pkg_name")));
            } else if (get && path.equals("/snv_appslist.php")) {
                answer.add("data", apps(null));
            } else if (ex.getRequestMethod().equals("POST") && path.equals("/acme_appslist.php")) {
                answer.add("api", data.get("more_apps"));
            } else if (get && path.matches("/images/[\\w-]+\\.png") && Files.isRegularFile(dir.resolve(path.substring(1)))) {
                send(ex, 200, "image/png", Files.readAllBytes(dir.resolve(path.substring(1))));
                return;
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", urls(answer, base).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject videoList() {
        JsonArray videos = data.getAsJsonArray("videos");
        JsonArray categories = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonArray list = new JsonArray();
            for (JsonElement name : c.getAsJsonObject().getAsJsonArray("videos")) {
                for (JsonElement v : videos) {
                    if (v.getAsJsonObject().get("name").equals(name)) list.add(v);
                }
            }
            JsonObject category = new JsonObject();
            category.add("name", c.getAsJsonObject().get("name"));
            category.add("videos", list);
            categories.add(category);
        }
        JsonObject d = new JsonObject();
        d.add("videos", videos);
        d.add("categories", categories);
        return d;
    }

    /** The app records whose pkg_name equals pkg; all of them when pkg is null. */
    private JsonArray apps(String pkg) {
        JsonArray out = new JsonArray();
        for (JsonElement a : data.getAsJsonArray("apps")) {
            if (pkg == null || a.getAsJsonObject().get("pkg_name").getAsString().equals(pkg)) out.add(a);
        }
        return out;
    }

    /** The last value of a query parameter ("" when absent): the app sends pkg_name twice. */
    private static String lastParam(String query, String name) {
        String value = "";
        if (query == null) return value;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) value = URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return value;
    }

    /** A copy of e with image file names under URL_KEYS made absolute. */
    private static JsonElement urls(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(urls(x, base));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            JsonElement v = m.getValue();
            boolean file = URL_KEYS.contains(m.getKey()) && v.isJsonPrimitive();
            o.add(m.getKey(), file ? new JsonPrimitive(base + v.getAsString()) : urls(v, base));
        }
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
