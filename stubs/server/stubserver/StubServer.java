// Stand-in for the app's real API server at Constants.baseUrl (not reachable here): the HTTP side
// on the JDK's server. It parses query, form and multipart requests, stores uploaded files and
// serves them back under /files/, and hands each request to Store, which holds the data and rules.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final Pattern HEADER_ATTR = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    private final HttpServer http;
    private final Store store;
    private final File dir;
    private int uploads;

    private StubServer(int port) throws IOException {
        dir = Files.createTempDirectory("stubserver").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(dir, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last activation or forgotten-password code the server sent to a mobile, or null. */
    public static String lastCode(String mobile) {
        return Store.CODES.get(Store.mobileKey(mobile));
    }

    /** The request lines the server received, method and URI, as a server's access log keeps them. */
    public static final List<String> ACCESS_LOG = new CopyOnWriteArrayList<>();

    /** The last message sent to contact_us (name, email, mobile, message), or null. */
    public static Map<String, Object> lastMessage() {
        return Store.MESSAGES.isEmpty() ? null : Store.MESSAGES.get(Store.MESSAGES.size() - 1);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /**
     * Points the app (system property "api.baseUrl", read by Constants.baseUrl) at a server on this
     * machine, started once for the JVM.
     */
    public static synchronized void forApp() {
        if (System.getProperty("api.baseUrl") != null) return;
        try {
            System.setProperty("api.baseUrl", start(0).baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One parsed request: method, path below /api/, language, token, fields and stored files. */
    static final class Req {
        String method, path, lang, token;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, List<String>> files = new HashMap<>();

        String s(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) {
            return params.getOrDefault(key, new ArrayList<>());
        }

        String file(String key) {
            List<String> v = files.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String anyFile() {
            return files.values().stream().flatMap(List::stream).findFirst().orElse(null);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            ACCESS_LOG.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                File f = new File(dir, new File(path.substring(7)).getName());
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                String n = f.getName();
                send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg")
                        ? "image/jpeg" : "application/octet-stream", Files.readAllBytes(f.toPath()));
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path.substring(5).replaceAll("/+$", "");
            String lang = ex.getRequestHeaders().getFirst("Accept-Language");
            r.lang = lang != null && lang.startsWith("en") ? "en" : "ar";
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? null : auth.replaceFirst("^Bearer", "").trim();
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            send(ex, 200, "application/json; charset=utf-8",
                    Store.GSON.toJson(store.handle(r)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{\"value\":false,\"code\":500,\"msg\":\"error\"}".getBytes());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseForm(String raw, Req r) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Text parts become fields; file parts with content are stored under a fresh name. */
    private synchronized void parseMultipart(byte[] body, String type, Req r) throws IOException {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps every byte to one char, so parts can be cut as text and turned back to bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String name = null, filename = null;
            Matcher m = HEADER_ATTR.matcher(part.substring(0, split));
            while (m.find()) {
                if (m.group(1).equals("name")) name = m.group(2);
                else filename = m.group(2);
            }
            if (name == null) continue;
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (filename == null) {
                r.params.computeIfAbsent(name, x -> new ArrayList<>())
                        .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else if (!content.isEmpty()) {
                int dot = filename.lastIndexOf('.');
                String stored = "u" + (++uploads) + (dot < 0 ? ".jpg"
                        : filename.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", ""));
                Files.write(new File(dir, stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                r.files.computeIfAbsent(name, x -> new ArrayList<>()).add(stored);
            }
        }
    }
}
