// Stand-in for the app's HTTP backends (the *.example hosts: functions, api, cloud-functions,
// functions.billpay, functions.easy-topup) and the image host firebasestorage.googleapis.com: one
// loopback HTTP server (com.sun.net.httpserver) that answers from its input and from the Firestore
// stand-in's store. The system property okay.backend ("127.0.0.1:<port>", set by start()) names where
// those hosts go; a URL stream handler factory, installed once per JVM, sends them there.
package backend;

import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {
    /** One endpoint: answers a JSONObject (sent as JSON), a byte[] (a PNG) or a String (an HTML page). */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** A request as the endpoints see it. */
    public static final class Call {
        public String host, path, method;
        /** The signed-in user named by the Bearer token, or null. */
        public String uid;
        public JSONObject body;
        public final Map<String, String> query = new HashMap<>();

        /** The callable-function payload {"data": {...}}; null for a warm-up ({"data": ""}). */
        public JSONObject data() {
            return body == null ? null : body.optJSONObject("data");
        }
    }

    /** Thrown by an endpoint to answer an HTTP error with a callable-function error body. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    private static final Map<String, Endpoint> actions = new HashMap<>();
    private static HttpServer server;

    static {
        // The user-action functions pick the action by data.okrcaction (or data.type).
        on("UserDoAction_p", BackendServer::action);
        on("UserDoAction_e", BackendServer::action);
        Referral.register();
        Bills.register();
        Matm.register();
        Recharge.register();
        AddBalance.register();
        Aeps.register();
        Home.register();
    }

    /** Registers the user action {@code name} (data.okrcaction or data.type of UserDoAction_p / UserDoAction_e). */
    static void action(String name, Endpoint endpoint) {
        actions.put(name, endpoint);
    }

    private static Object action(Call call) throws Exception {
        if (call.data() == null) return result("");
        String name = call.data().optString("okrcaction", call.data().optString("type"));
        Endpoint endpoint = actions.get(name);
        if (endpoint == null) throw new Failure(400, "unknown action " + name);
        return endpoint.answer(call);
    }

    /** Registers the endpoint answering the last path segment {@code name}, on any of the hosts. */
    static void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Starts the server (once) and points the backend hosts at it. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", BackendServer::serve);
        server.start();
        System.setProperty("okay.backend", "127.0.0.1:" + server.getAddress().getPort());
        if (System.getProperty("okay.backend.redirect") == null) {
            System.setProperty("okay.backend.redirect", "installed");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String host = u.getHost();
                    if (!host.endsWith(".example") && !host.equals("firebasestorage.googleapis.com"))
                        throw new IOException("no network here: " + u);
                    URLConnection c = new URL("http://" + System.getProperty("okay.backend") + u.getFile()).openConnection();
                    c.setRequestProperty("X-Forwarded-Host", host);
                    return c;
                }
            });
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Object answer;
        int code = 200;
        try {
            Call call = new Call();
            call.host = ex.getRequestHeaders().getFirst("X-Forwarded-Host");
            call.method = ex.getRequestMethod();
            call.path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) call.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) call.uid = FirebaseAuth.uidForToken(auth.substring(7));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            call.body = text.trim().startsWith("{") ? new JSONObject(text) : null;
            String[] segments = call.path.split("/", -1);
            Endpoint endpoint = endpoints.get(segments[segments.length - 1]);
            // a file in a served folder (e.g. an icon .../billers/<id>.png) goes to the folder's endpoint
            if (endpoint == null && segments.length > 1) endpoint = endpoints.get(segments[segments.length - 2]);
            if (endpoint == null) throw new Failure(404, "no endpoint " + call.path);
            answer = endpoint.answer(call);
        } catch (Failure f) {
            code = f.code;
            answer = error(f.getMessage());
        } catch (Exception e) {
            code = 500;
            answer = error(String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = "image/png";
        } else if (answer instanceof String) {
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("message", message).put("status", "INTERNAL"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"result": result}, the callable-function answer. */
    static JSONObject result(Object result) throws Exception {
        return new JSONObject().put("result", result);
    }

    /** {"status": status}, the start of most endpoints' results. */
    static JSONObject status(Object status) throws Exception {
        return new JSONObject().put("status", status);
    }

    /** {"status": "error", "error": {"code": code, "message": message}}; no code when code is null. */
    static JSONObject statusError(String code, String message) throws Exception {
        return status("error").put("error", new JSONObject().putOpt("code", code).put("message", message));
    }

    /** The answer of a payment the wallet balance doesn't cover (error code BAL00). */
    static JSONObject insufficientBalance() throws Exception {
        return result(statusError("BAL00", "Insufficient balance. Add balance and try again."));
    }

    /** A document's number field as a double, 0 when it is missing. */
    static double number(Map<String, Object> doc, String field) {
        return doc.get(field) instanceof Number ? ((Number) doc.get(field)).doubleValue() : 0;
    }

    /** A balance in rupees, rounded to paise as the store keeps it. */
    static double paise(double rupees) {
        return Math.round(rupees * 100) / 100.0;
    }

    /** A transaction document's date, as the app reads it ("yyyy-MM-dd HH:mm:ss"). */
    static String date(Date when) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(when);
    }

    /** The bytes of a stand-in data file (stubs/data/name). */
    static byte[] data(String name) throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubdata/" + name)) {
            return in.readAllBytes();
        }
    }

    /** A stand-in data file read as a JSON object. */
    static JSONObject json(String name) throws Exception {
        return new JSONObject(new String(data(name), StandardCharsets.UTF_8));
    }

    /** The caller's uid, or a 401 failure when the token is missing or unknown. */
    static String signedIn(Call call) throws Failure {
        if (call.uid == null) throw new Failure(401, "Unauthenticated");
        return call.uid;
    }
}
