package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's API server (UrlManager.BASE_PATH): every call is a POST of 3DES'd JSON with a signed
 * nonce&timestamp, answered with 3DES'd {"status","tips","data"} computed from {@link Store}. Endpoint groups are the
 * classes of this package named *Api, each with a static register(). GET /files/NAME serves stored files, the help
 * page (UrlManager.USE_HELP) among them.
 */
public class ApiServer {
    public interface Endpoint {
        JSONObject handle(JSONObject params) throws Exception;
    }

    public interface BrokerEndpoint {
        JSONObject handle(JSONObject broker, JSONObject params) throws Exception;
    }

    public static final Store store = new Store();
    /** Paths answered since the last reset, in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    private static HttpServer server;

    public static void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** An endpoint of the broker whose admin_id the params carry; refused when there is none. */
    public static void onBroker(String path, final BrokerEndpoint endpoint) {
        on(path, params -> {
            JSONObject broker = store.broker(params);
            return broker == null ? fail("用户不存在") : endpoint.handle(broker, params);
        });
    }

    /** Starts the server once (later calls give the port already bound) and returns its port. */
    public static synchronized int start(int port) throws Exception {
        if (server != null) {
            return server.getAddress().getPort();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::serve);
        server.start();
        AccountApi.register();
        CustomerApi.register();
        FollowApi.register();
        FilingApi.register();
        SignInApi.register();
        WalletApi.register();
        PayAccountApi.register();
        MessageApi.register();
        ProfileApi.register();
        FeedbackApi.register();
        reset();
        return server.getAddress().getPort();
    }

    public static String basePath() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php";
    }

    public static String fileUrl(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** Reloads the seed: every change, verify code and stored file is gone. */
    public static void reset() throws Exception {
        synchronized (store) {
            store.load(fileUrl(""));
            calls.clear();
        }
    }

    public static JSONObject reply(int status, String tips, JSONObject data) {
        JSONObject reply = new JSONObject();
        reply.put("status", status);
        reply.put("tips", tips);
        reply.put("data", data);
        return reply;
    }

    public static JSONObject ok(String tips, JSONObject data) {
        return reply(1, tips, data);
    }

    /** A refusal: status 3 (the app's Constant.ERROR_CODE) with the tips to show. */
    public static JSONObject fail(String tips) {
        return reply(3, tips, new JSONObject());
    }

    /** data of a done action: {"result":true}. */
    public static JSONObject result() {
        JSONObject data = new JSONObject();
        data.put("result", true);
        return data;
    }

    /** A new object holding the given keys of from. */
    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }

    /** Stores a Base64 image as a served file and gives its URL. */
    static String saveImage(String prefix, String base64) {
        String name = prefix + store.newId() + ".png";
        store.files.put(name, Base64.getMimeDecoder().decode(base64));
        return fileUrl(name);
    }

    /** data of a list reply: at most pageNums (default 10) rows after the one whose idKey is lastId ("0" or none: the first). */
    public static JSONObject page(List<?> rows, String idKey, JSONObject params) {
        String lastId = params.getString("lastId");
        int size = params.containsKey("pageNums") ? params.getIntValue("pageNums") : 10;
        int from = 0;
        for (int i = 0; lastId != null && i < rows.size(); i++) {
            if (lastId.equals(((JSONObject) rows.get(i)).getString(idKey))) {
                from = i + 1;
            }
        }
        List<Object> list = new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size)));
        JSONObject data = new JSONObject();
        data.put("pageList", list);
        data.put("pageAll", (rows.size() + size - 1) / size);
        data.put("pageMore", rows.size() - from - list.size());
        return data;
    }

    static String des(boolean encrypt, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                new SecretKeySpec("YOUR_THREE_DES_KEY_24BYT".getBytes(StandardCharsets.UTF_8), "DESede"));
        if (encrypt) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_SIGNATURE_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void serve(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        byte[] out = null;
        int code = 200;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            Endpoint endpoint = endpoints.get(path.replaceFirst("^/index\\.php/", ""));
            Headers headers = exchange.getRequestHeaders();
            if (path.equals("/index.php/Hkt/V1/help")) {
                path = "/files/help.html";
            }
            if (path.startsWith("/files/")) {
                out = store.files.get(path.substring(7));
                code = out == null ? 404 : 200;
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
            } else if (endpoint == null) {
                code = 404;
            } else if (!sign(headers.getFirst("nonce") + "&" + headers.getFirst("timestamp")).equals(headers.getFirst("signature"))) {
                code = 403;
            } else {
                String text = body.toString("UTF-8").trim();
                JSONObject params = text.isEmpty() ? new JSONObject() : JSON.parseObject(des(false, text));
                JSONObject reply;
                synchronized (store) {
                    reply = endpoint.handle(params);
                    calls.add(path);
                }
                out = des(true, reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = null;
        }
        try {
            exchange.sendResponseHeaders(code, out == null ? -1 : out.length);
            if (out != null) {
                OutputStream os = exchange.getResponseBody();
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API server: " + basePath());
    }
}
