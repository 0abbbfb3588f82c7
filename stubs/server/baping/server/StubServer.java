// Stand-in backend for the app's server (test scope only): JDK HttpServer + Gson, state in memory,
// seeded from stubs/server/seed.json with only what no endpoint creates.
package baping.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    interface Handler {
        JsonObject handle(Req r);
    }

    /** One request: query, form or multipart params, and the headers. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        HttpExchange ex;
        /** The account a route takes the request for instead of its token's (a merchant's on the routes it shares). */
        User as;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String token() {
            String t = params.get("token");
            if (t == null || t.isEmpty()) t = ex.getRequestHeaders().getFirst("token");
            return t == null ? "" : t;
        }
    }

    static class User {
        int id;
        String mobile, password, nickname, avatar = "", token;
        int score;
        final List<JsonObject> messages = new ArrayList<>();   // system messages, newest first
    }

    private final HttpServer http;
    private final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();

    final Map<String, User> usersByMobile = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();      // mobile + "|" + event -> code
    final Map<String, String> chatUsers = new HashMap<>();     // chat username -> nickname
    final Map<String, byte[]> files = new HashMap<>();         // uploaded pictures and drawn QR codes by their path
    int nextUserId = 1;
    int nextVisitId = 1;                                       // appointments' and consultations' ids: one review route
    ContentRoutes content;                                     // its doctors, hospitals, collections serve other areas too
    MeRoutes me;                                               // its points record serves the mall too
    CareRoutes care;                                           // its staff are the consultations' doctors too

    public static StubServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static StubServer start(int port, String seedFile) {
        try {
            StubServer s = new StubServer(port, seedFile);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println(s.url());
    }

    private StubServer(int port, String seedFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routes();
        // each area keeps its own state and seed section
        content = new ContentRoutes(this, seed.getAsJsonObject("content"));
        care = new CareRoutes(this, seed.getAsJsonObject("care"));
        new ChatRoutes(this, seed.getAsJsonObject("chat"));
        me = new MeRoutes(this, seed.getAsJsonObject("me"));
        new MallRoutes(this, seed.getAsJsonObject("mall"));
        new MerchantRoutes(this, seed.getAsJsonObject("merchant"));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last texted to a phone for an event, as its owner would read it (null when none). */
    public synchronized String sms(String mobile, String event) {
        return smsCodes.get(mobile + "|" + event);
    }

    // ---- routes ----

    private void routes() {
        routes.put("/api/sms/send", this::smsSend);
        routes.put("/api/sms/check", r -> checkCode(r.p("mobile"), r.p("event"), r.p("captcha"))
                ? ok(null) : fail("验证码不正确"));
        routes.put("/api/user.user/register", this::register);
        routes.put("/api/user.user/login", this::login);
        routes.put("/api/user.user/mobilelogin", this::mobileLogin);
        routes.put("/api/user.user/resetpwd", this::resetPwd);
        routes.put("/api/easemob/getUser", this::easemobGetUser);
        routes.put("/api/token/check", this::tokenCheck);
        routes.put("/api/user.index/appv", r -> ok(seed.get("appv")));
        routes.put("/api/user.personal_center/systemMessage", r -> user(r) == null ? needLogin() : ok(page(user(r).messages, r)));
    }

    private JsonObject smsSend(Req r) {
        String mobile = r.p("mobile");
        String event = r.p("event");
        if (mobile.isEmpty()) return fail("手机号不能为空");
        boolean known = usersByMobile.containsKey(mobile);
        if (event.equals("user_register") && known) return fail("手机号已被注册");
        if ((event.equals("user_mobile_login") || event.equals("user_reset_pwd")) && !known) {
            return fail("手机号未注册");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(mobile + "|" + event, code);
        System.out.println("SMS to " + mobile + ": " + code + " (" + event + ")");
        return ok(null);
    }

    private JsonObject register(Req r) {
        String mobile = r.p("username");
        if (usersByMobile.containsKey(mobile)) return fail("手机号已被注册");
        // the older register form (RegisterActivity) has its code texted with no event
        String event = checkCode(mobile, "", r.p("code")) ? "" : "user_register";
        if (!checkCode(mobile, event, r.p("code"))) return fail("验证码不正确");
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.password = r.p("password");
        u.nickname = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        usersByMobile.put(mobile, u);
        useCode(mobile, event);
        return ok(loginData(u));
    }

    private JsonObject login(Req r) {
        User u = usersByMobile.get(r.p("account"));
        if (u == null) return fail("Account is incorrect");
        if (!u.password.equals(r.p("password"))) return fail("Password is incorrect");
        return ok(loginData(u));
    }

    private JsonObject mobileLogin(Req r) {
        String mobile = r.p("mobile");
        if (!checkCode(mobile, "user_mobile_login", r.p("captcha"))) return fail("Captcha is incorrect");
        User u = usersByMobile.get(mobile);
        if (u == null) return fail("Account is incorrect");
        useCode(mobile, "user_mobile_login");
        return ok(loginData(u));
    }

    private JsonObject resetPwd(Req r) {
        String mobile = r.p("mobile");
        User u = usersByMobile.get(mobile);
        if (u == null) return fail("手机号未注册");
        if (!checkCode(mobile, "user_reset_pwd", r.p("captcha"))) return fail("验证码不正确");
        if (r.p("newpassword").isEmpty()) return fail("密码不能为空");
        u.password = r.p("newpassword");
        useCode(mobile, "user_reset_pwd");
        return ok(null);
    }

    private JsonObject easemobGetUser(Req r) {
        String username = r.p("username");
        if (username.isEmpty()) return fail("username不能为空");
        chatUsers.put(username, r.p("nickname"));
        JsonObject entity = new JsonObject();
        entity.addProperty("username", username);
        entity.addProperty("nickname", r.p("nickname"));
        JsonArray entities = new JsonArray();
        entities.add(entity);
        JsonObject data = new JsonObject();
        data.add("entities", entities);
        return ok(data);
    }

    private JsonObject tokenCheck(Req r) {
        if (user(r) == null) return needLogin();
        JsonObject data = new JsonObject();
        data.addProperty("token", r.token());
        return ok(data);
    }

    // ---- helpers ----

    /** The user the request's token belongs to, or null. */
    User user(Req r) {
        return r.as != null ? r.as : usersByToken.get(r.token());
    }

    private boolean checkCode(String mobile, String event, String captcha) {
        String code = smsCodes.get(mobile + "|" + event);
        return code != null && code.equals(captcha);
    }

    private void useCode(String mobile, String event) {
        smsCodes.remove(mobile + "|" + event);
    }

    /** Issues a new token and answers {userinfo:{...}} as LoginBean reads. */
    private JsonObject loginData(User u) {
        // One session a user: signing in again (on this or another phone) retires the older token.
        String token = UUID.randomUUID().toString();
        usersByToken.remove(u.token);
        u.token = token;
        usersByToken.put(token, u);
        JsonObject info = new JsonObject();
        info.addProperty("user_id", u.id);
        info.addProperty("mobile", u.mobile);
        info.addProperty("nickname", u.nickname);
        info.addProperty("avatar", u.avatar);
        info.addProperty("score", u.score);
        info.addProperty("token", token);
        info.addProperty("expires_in", 2592000);
        JsonObject data = new JsonObject();
        data.add("userinfo", info);
        return data;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    /** One page of a list: "limit" is the page number (from 1), "row" the page size. */
    static JsonArray page(List<? extends JsonElement> list, Req r) {
        int size = r.p("row").isEmpty() ? 10 : Integer.parseInt(r.p("row"));
        int from = (Math.max(1, r.p("limit").isEmpty() ? 1 : Integer.parseInt(r.p("limit"))) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(list.get(i));
        return out;
    }

    /** A QR code of the text, as PNG. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject needLogin() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 401);
        o.addProperty("msg", "请登录后操作");
        return o;
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (h == null && file != null) {
                send(ex, 200, URLConnection.guessContentTypeFromName(path), file);
                return;
            }
            if (h == null) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("msg", "not found");
                send(ex, 404, o);
                return;
            }
            Req r = new Req();
            r.ex = ex;
            parse(r);
            JsonObject answer;
            synchronized (this) {
                answer = h.handle(r);
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(Req r) throws IOException {
        String query = r.ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.params);
        byte[] body = r.ex.getRequestBody().readAllBytes();
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return;
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, file parts (with a filename) to files. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so offsets map back to the bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(head, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headerValue(head, "filename") != null) {
                r.files.put(name, bytes);
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
