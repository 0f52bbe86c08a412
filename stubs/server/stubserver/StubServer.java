package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server, for tests and the start command: HTTP on 127.0.0.1 at a free
 * port, form fields in, JSON out in the shape the app's beans read (errorCode 1 = success,
 * resultMsg, data, paging counts). State is kept in memory for the run. Each part of the app has
 * its module (a class in this package) that registers the endpoints its screens call.
 */
public class StubServer {

    /** The path the app's base URL ends in; endpoint paths are relative to it. */
    public static final String BASE_PATH = "/jianzhumobile/mobile/";
    /** The app's setting for its server (RetrofitWrapper.BASE_URL_PROPERTY). */
    public static final String BASE_URL_PROPERTY = "jxhl.baseUrl";

    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> modules = new HashMap<>();
    private final Map<String, Download> files = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> data = new HashMap<>();

    /** What an endpoint does with the form fields of one request. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** An endpoint's answer that is a file to download rather than JSON. */
    public static class Download {
        final String name;
        final byte[] bytes;

        public Download(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** One request: its form fields and, for endpoints that need a login, the user. */
    public static class Call {
        public final Map<String, String> form;
        public JSONObject user;

        Call(Map<String, String> form) {
            this.form = form;
        }

        public String get(String field) {
            String value = form.get(field);
            return value == null ? "" : value;
        }

        public int getInt(String field, int def) {
            try {
                return Integer.parseInt(get(field).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String userId() {
            return user.getString("userId");
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        install();
    }

    /**
     * Starts the server once for this class loader and points the app's setting at it. The setting
     * is the JVM's: a test sandbox of another kind (its own class loader, its own server) may have
     * pointed it at its server since.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    /** Forgets every row that the run made. */
    public synchronized void reset() {
        endpoints.clear();
        modules.clear();
        files.clear();
        install();
    }

    private void install() {
        Users users = new Users(this);
        modules.put(Users.class, users);
        modules.put(Accounts.class, new Accounts(this));
        modules.put(Notices.class, new Notices(this));
        modules.put(Projects.class, new Projects(this));
        modules.put(Orgs.class, new Orgs(this));
        modules.put(Feedback.class, new Feedback(this));
        modules.put(Contacts.class, new Contacts(this));
        modules.put(SiteChecks.class, new SiteChecks(this));
        modules.put(ConstructionLog.class, new ConstructionLog(this));
        modules.put(SupervisionLog.class, new SupervisionLog(this));
        modules.put(Laws.class, new Laws(this));
        modules.put(Meetings.class, new Meetings(this));
        modules.put(Progress.class, new Progress(this));
    }

    @SuppressWarnings("unchecked")
    public <T> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    /** An endpoint open to anyone. */
    public void open(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** An endpoint for a logged-in user: a missing or unknown accessToken answers 1002. */
    public void user(String path, Endpoint endpoint) {
        endpoints.put(path, call -> {
            call.user = module(Users.class).byToken(call.get("accessToken"));
            if (call.user == null) {
                return fail(1002, "登录已失效，请重新登录");
            }
            return endpoint.handle(call);
        });
    }

    /** Serves bytes at BASE_PATH + "files/" + name and returns the URL. */
    public String publish(String name, byte[] bytes) {
        files.put(name, new Download(name, bytes));
        return baseUrl() + "files/" + name;
    }

    /** A data file beside this class (NAME.json): what no screen can create. */
    public synchronized JSONObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = StubServer.class.getResourceAsStream(n + ".json")) {
                return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A copy of the list NAME in the data file FILE.json. */
    public JSONArray dataList(String file, String name) {
        JSONArray list = data(file).getJSONArray(name);
        return list == null ? new JSONArray() : (JSONArray) list.clone();
    }

    // ------------------------------------------------------------------ answers

    public static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", 1);
        answer.put("resultMsg", "操作成功");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    public static JSONObject ok() {
        return ok(null);
    }

    /** A list answer, with the paging counts for the page asked for. */
    public static JSONObject page(List<?> all, int currentPage, int showCount) {
        int size = all.size();
        if (showCount <= 0) showCount = size == 0 ? 1 : size;
        if (currentPage <= 0) currentPage = 1;
        int from = Math.min(size, (currentPage - 1) * showCount);
        int to = Math.min(size, from + showCount);
        JSONObject answer = ok(new ArrayList<>(all.subList(from, to)));
        answer.put("totalCount", size);
        answer.put("totalRecords", size);
        answer.put("totalPages", (size + showCount - 1) / showCount);
        return answer;
    }

    public static JSONObject list(List<?> all) {
        return page(all, 1, 0);
    }

    public static JSONObject fail(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", code);
        answer.put("resultMsg", message);
        return answer;
    }

    public static JSONObject fail(String message) {
        return fail(0, message);
    }

    /** A new row with the given fields and values, in order. */
    public static JSONObject row(Object... keyValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    private static long ids;

    /** A new 32-character id, as the server's ids are. */
    public static synchronized String newId() {
        return String.format("%032x", System.nanoTime() * 1000 + (++ids % 1000));
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String rel = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path.substring(1);
            Endpoint endpoint = endpoints.get(rel);
            Object answer;
            if (rel.startsWith("files/") && files.containsKey(rel.substring(6))) {
                answer = files.get(rel.substring(6));
            } else if (endpoint == null) {
                status = 404;
                answer = fail(404, "no such endpoint: " + rel);
            } else {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) form.putAll(parseForm(query));
                synchronized (this) {
                    answer = endpoint.handle(new Call(form));
                }
            }
            if (answer instanceof Download) {
                body = ((Download) answer).bytes;
                type = "application/octet-stream";
                // the file's name, as a file server gives it (xUtils' auto-rename saves under it)
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + ((Download) answer).name + "\"");
            } else {
                body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = JSON.toJSONString(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
