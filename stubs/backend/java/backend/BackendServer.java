// Stand-in for the app's *.asp API server (the real one can't be had): a small HTTP server on 127.0.0.1
// (JDK HttpServer + Gson) used by the tests and by the start. Content comes from the JSON files in
// stubs/backend/data; users, SMS codes and tokens live in memory. Not part of the app.
package backend;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** 与 RegisterResetPwdActivity 中 mkey 的盐相同 */
    private static final String SALT = "MKEY_SALT_PLACEHOLDER";
    /** 内容接口：data/<name>.json 即返回的 data */
    private static final Set<String> CONTENT = new HashSet<>(Arrays.asList(
            "index_data", "index_news", "index_nav", "sort_liutongchu", "sort_cangku_v2"));
    /** 按 tid 取数据的接口：data/<name>.json 是以 tid 为键的对象 */
    private static final Set<String> BY_TID = new HashSet<>(Arrays.asList("index_liutongchu", "index_finance"));
    private static final Set<String> USERS = new HashSet<>(Arrays.asList(
            "user_getsmscode", "user_signup", "user_resetpwd", "user_smslogin"));

    private static BackendServer instance;

    private final HttpServer server;
    private final String dataDir;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> dataOverrides = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();//mobile -> 最后下发的验证码
    private final Map<String, String> users = new ConcurrentHashMap<>();//mobile -> pwd(md5)
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /**
     * Starts the one server of this JVM (a second call returns it) and sets System property api.base.url.
     */
    public static synchronized BackendServer startForApp() {
        if (instance == null) {
            try {
                instance = new BackendServer(System.getProperty("backend.data.dir", "stubs/backend/data"));
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            System.setProperty("api.base.url", instance.baseUrl);
            System.out.println("Backend stand-in at " + instance.baseUrl + " (data " + instance.dataDir + ")");
        }
        return instance;
    }

    private BackendServer(String dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last code issued for that mobile, or null (the SMS gateway's log). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Replaces one data file's content (e.g. "index_data.json") for the following requests. */
    public void setData(String fileName, String json) {
        dataOverrides.put(fileName, json);
    }

    public void stop() {
        server.stop(0);
        synchronized (BackendServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.startsWith("/v1/") && path.endsWith(".asp") ? path.substring(4, path.length() - 4) : "";
            if (!CONTENT.contains(name) && !BY_TID.contains(name) && !USERS.contains(name)) {
                send(exchange, 404, "Not Found", "text/plain; charset=utf-8");
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            String token = params.get("token");
            JsonObject answer;
            if (token != null && !token.isEmpty() && !tokens.contains(token)) {
                answer = envelope(400, "请重新登录", "", null);
            } else if (USERS.contains(name)) {
                answer = user(name, params);
            } else {
                answer = content(name, params.get("tid"));
            }
            send(exchange, 200, gson.toJson(answer), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 200, gson.toJson(error("服务器内部错误")), "application/json; charset=utf-8");
        }
    }

    private JsonObject content(String name, String tid) throws IOException {
        JsonElement data = JsonParser.parseString(readData(name + ".json"));
        if (BY_TID.contains(name)) {
            data = tid == null ? null : data.getAsJsonObject().get(tid);
            if (data == null) {
                return error("未找到该分类的数据");
            }
        }
        return envelope(200, "成功", "", data);
    }

    private JsonObject user(String name, Map<String, String> params) {
        String mobile = params.containsKey("mobile") ? params.get("mobile") : "";
        if ("user_getsmscode".equals(name)) {
            if (mobile.isEmpty() || !md5(mobile + SALT).equals(params.get("mkey"))) {
                return error("参数校验失败");
            }
            // The code goes to standard output and to smsCode only, and no SMS is sent to the
            // phone as the real service does.
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return envelope(200, "验证码已发送", "", null);
        }
        if ("user_signup".equals(name)) {
            if (users.containsKey(mobile)) {
                return error("该手机号已注册");
            }
        } else if (!users.containsKey(mobile)) {
            return error("该手机号未注册");
        }
        String code = params.get("smscode");
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return error("验证码错误");
        }
        if (!"user_smslogin".equals(name)) {
            users.put(mobile, params.containsKey("pwd") ? params.get("pwd") : "");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return envelope(200, "成功", token, data);
    }

    private JsonObject error(String msg) {
        return envelope(500, msg, "", null);
    }

    private static JsonObject envelope(int code, String msg, String token, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.addProperty("token", token);
        answer.add("data", data);
        return answer;
    }

    private String readData(String fileName) throws IOException {
        String json = dataOverrides.get(fileName);
        if (json != null) {
            return json;
        }
        return new String(Files.readAllBytes(Paths.get(dataDir, fileName)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body, String contentType) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
