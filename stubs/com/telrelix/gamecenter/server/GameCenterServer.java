package com.telrelix.gamecenter.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game-centre server that the SDK calls (the addresses of ApiConfig): a small
 * HTTP server on 127.0.0.1, in memory. Each answer is {status, msg, data} built from the request
 * and from what earlier requests stored: quick registration makes a device account that then logs
 * in, scores go into the ranking, rewards sent to the mail box show in the mail list, logs,
 * errors and events are kept. start() points the SDK's setting "gamecenter.server" at it.
 */
public class GameCenterServer {
    private static HttpServer server;
    private static int port;

    /** Codes that exchange for a reward, each once per player. */
    private static final Map<String, String> CDKEYS = new HashMap<String, String>();
    /** Packages that the anti-cheat check looks for. */
    private static final String[] CHEAT_PACKAGES = {"com.example.speedhack", "com.example.memoryeditor"};
    /** The game's modes whose scores the rank endpoints take (ad/promo's switches): PK, rank, classic. */
    private static final String[] MODES = {"pk", "allpk", "cp"};
    /** Form fields that every SDK request carries (BaseRequest), left out of echoed data. */
    private static final Set<String> BASE_FIELDS = new HashSet<String>(Arrays.asList("android_version", "screen_width",
            "screen_height", "has_google_market", "operator", "language", "country", "imsi", "imei", "sdkVer", "regTime",
            "package_name", "net_type", "app_id", "uuid", "version", "mobile", "versionCode", "singing", "gameid",
            "opName", "channel_id", "token"));

    static {
        CDKEYS.put("NEWBIE2015", "coin_1000");
        CDKEYS.put("STAR666", "diamond_10");
    }

    static final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    static final Map<String, String> deviceAccounts = new HashMap<String, String>();
    static final Map<String, String> tokens = new HashMap<String, String>();
    static final Map<String, Integer> scores = new HashMap<String, Integer>();
    static final Map<String, JSONArray> mails = new HashMap<String, JSONArray>();
    static final Map<String, JSONArray> messages = new HashMap<String, JSONArray>();
    static final Set<String> redeemed = new HashSet<String>();
    static final Map<String, String> keyValues = new HashMap<String, String>();
    static final List<JSONObject> logs = new ArrayList<JSONObject>();
    static final List<JSONObject> errors = new ArrayList<JSONObject>();
    static final List<JSONObject> events = new ArrayList<JSONObject>();
    static int latestVersionCode = 0;
    /** Answers that the operator published, by path (ads, activity icons, recommended apps). */
    static final Map<String, JSONObject> published = new HashMap<String, JSONObject>();
    static int nextId = 1000;

    /**
     * Starts the server where the SDK's setting points (the system property "gamecenter.server",
     * else the SDK's default port 8100; a free port when that one is taken), sets the property to
     * its address and returns its port. A second call while it runs only returns the port.
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                if (port == 0) {
                    port = java.net.URI.create(System.getProperty("gamecenter.server", "http://127.0.0.1:8100/")).getPort();
                }
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                } catch (java.net.BindException taken) {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                }
                server.createContext("/", GameCenterServer::handle);
                server.start();
                port = server.getAddress().getPort();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("gamecenter.server", "http://127.0.0.1:" + port + "/");
        return port;
    }

    /**
     * Stops the server; like a real restart, it forgets all that it stored.
     */
    public static void stop() {
        HttpServer running;
        synchronized (GameCenterServer.class) {
            running = server;
            server = null;
        }
        // Outside the lock: stopping waits for the request in hand, whose handler takes the lock.
        if (running != null) {
            running.stop(0);
        }
        synchronized (GameCenterServer.class) {
            accounts.clear();
            deviceAccounts.clear();
            tokens.clear();
            scores.clear();
            mails.clear();
            messages.clear();
            redeemed.clear();
            keyValues.clear();
            logs.clear();
            errors.clear();
            events.clear();
            latestVersionCode = 0;
            published.clear();
        }
    }

    /** Publishes the whole answer of a path (e.g. "ad/notice" with its ads) until stop(). */
    public static synchronized void publish(String path, JSONObject answer) {
        published.put(path, answer);
    }

    /** Makes config/update offer a new version to clients older than versionCode. */
    public static synchronized void setLatestVersion(int versionCode) {
        latestVersionCode = versionCode;
    }

    /** The logs received with log/add, oldest first. */
    public static synchronized List<JSONObject> receivedLogs() {
        return new ArrayList<JSONObject>(logs);
    }

    /** The error reports received with log/error, oldest first. */
    public static synchronized List<JSONObject> receivedErrors() {
        return new ArrayList<JSONObject>(errors);
    }

    /** The events reported with event/report, event/time and log/data, oldest first. */
    public static synchronized List<JSONObject> receivedEvents() {
        return new ArrayList<JSONObject>(events);
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = new HashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), p);
            byte[] body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
            } else {
                parseForm(new String(body, "UTF-8"), p);
            }
            byte[] out;
            String contentType = "application/json; charset=UTF-8";
            if (path.startsWith("page/")) {
                out = ("<html><body><h3>" + path + "</h3></body></html>").getBytes("UTF-8");
                contentType = "text/html; charset=UTF-8";
            } else if (path.startsWith("download/")) {
                out = ("stand-in package " + path).getBytes("UTF-8");
                contentType = "application/vnd.android.package-archive";
            } else if (path.startsWith("avatar/")) {
                out = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNgYPj/HwADAgH/"
                        + "5ncLrgAAAABJRU5ErkJggg==");
                contentType = "image/png";
            } else {
                JSONObject answer;
                synchronized (GameCenterServer.class) {
                    answer = answer(path, p, exchange);
                }
                out = answer.toString().getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static JSONObject answer(String path, Map<String, String> p, HttpExchange exchange) throws Exception {
        String base = "http://127.0.0.1:" + port + "/";
        JSONObject user = userOf(p.get("token"));
        if (published.containsKey(path)) {
            return new JSONObject(published.get(path).toString());
        }
        switch (path) {
            case "user/quickReg": {
                String username = deviceAccounts.get(p.get("uuid"));
                JSONObject account = username == null ? null : accounts.get(username);
                if (account == null) {
                    int uid = nextId++;
                    account = new JSONObject().put("id", uid).put("username", "guest" + uid)
                            .put("password", String.valueOf(100000 + (uid * 7919) % 900000)).put("nickname", "玩家" + uid)
                            .put("gender", 2).put("coin", 0).put("system_avatar", 1)
                            .put("regTime", System.currentTimeMillis() / 1000);
                    accounts.put(account.getString("username"), account);
                    deviceAccounts.put(p.get("uuid"), account.getString("username"));
                    welcome(account);
                }
                return ok(new JSONObject(account.toString()));
            }
            case "user/register": {
                if (accounts.containsKey(p.get("username"))) {
                    return fail(-1, "用户名已存在");
                }
                int uid = nextId++;
                JSONObject account = new JSONObject().put("id", uid).put("username", p.get("username"))
                        .put("password", p.get("password")).put("nickname", p.get("nickname")).put("email", p.get("email"))
                        .put("gender", Integer.parseInt(p.get("gender"))).put("coin", 0).put("system_avatar", 1)
                        .put("regTime", System.currentTimeMillis() / 1000);
                accounts.put(p.get("username"), account);
                welcome(account);
                return ok(null);
            }
            case "user/login": {
                JSONObject account = accounts.get(p.get("username"));
                if (account == null) {
                    return fail(-1, "用户不存在");
                }
                if (!md5(account.getString("password")).equals(p.get("password"))) {
                    return fail(-2, "密码错误");
                }
                String token = "t" + account.getInt("id") + "_" + Long.toHexString(System.nanoTime());
                tokens.put(token, account.getString("username"));
                JSONObject answer = publicUser(account).put("token", token)
                        .put("expired_time", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
                return ok(answer);
            }
            case "user/loginStatus": {
                JSONObject account = accounts.get(p.get("username"));
                return account != null && account.getString("password").equals(p.get("password")) ? ok(null)
                        : fail(-1, "用户名或密码错误");
            }
            case "user/checkUsername":
                return accounts.containsKey(p.get("username")) ? ok(null) : fail(0, "用户名不存在");
            case "user/checkEmail":
                for (JSONObject account : accounts.values()) {
                    if (account.optString("email").equals(p.get("email"))) {
                        return ok(null);
                    }
                }
                return fail(0, "邮箱不存在");
            case "user/verifyToken":
                return user != null ? ok(null) : fail(0, "token无效");
            case "user/verify":
                return user != null ? ok(null).put("data", p.get("data") == null ? "" : p.get("data")) : badToken();
            case "user/refreshToken":
                return user != null ? ok(null).put("expired_time", System.currentTimeMillis() / 1000 + 7 * 24 * 3600)
                        : badToken();
            case "user/info":
                return user != null ? ok(null).put("user", publicUser(user)) : badToken();
            case "user/coin":
                return user != null ? ok(null).put("coin", user.getLong("coin")) : badToken();
            case "user/updateProfile":
            case "user/nickname": {
                if (user == null) {
                    return badToken();
                }
                for (String key : new String[]{"nickname", "email", "gender", "system_avatar", "city"}) {
                    if (p.get(key) != null) {
                        user.put(key, key.equals("nickname") || key.equals("email") ? p.get(key) : Integer.parseInt(p.get(key)));
                    }
                }
                return ok(null).put("data", publicUser(user));
            }
            case "user/changeUsername": {
                if (user == null) {
                    return badToken();
                }
                if (!md5(user.getString("password")).equals(p.get("old_pass"))) {
                    return fail(-2, "密码错误");
                }
                if (accounts.containsKey(p.get("new_user"))) {
                    return fail(-1, "用户名已存在");
                }
                accounts.remove(user.getString("username"));
                user.put("username", p.get("new_user"));
                accounts.put(p.get("new_user"), user);
                tokens.put(p.get("token"), p.get("new_user"));
                return ok(null);
            }
            case "user/resetPassword": {
                if (user == null) {
                    return badToken();
                }
                if (!md5(user.getString("password")).equals(p.get("old_pass"))) {
                    return fail(-2, "密码错误");
                }
                user.put("password", p.get("new_pass"));
                return ok(null);
            }
            case "user/avatar":
            case "user/uploadImage": {
                if (user == null) {
                    return badToken();
                }
                if (p.get("system_avatar") != null) {
                    user.put("system_avatar", Integer.parseInt(p.get("system_avatar"))).put("avatar", "");
                    return ok(null);
                }
                String url = base + "avatar/" + user.getInt("id") + "_" + System.currentTimeMillis() + ".png";
                user.put("avatar", url);
                JSONObject answer = ok(null).put("avatar", url);
                if (path.equals("user/uploadImage")) {
                    answer.put("msg", new JSONObject().put("avatar", url).put("url", url).put("data", url).toString());
                }
                return answer;
            }
            case "user/bindPhone":
                if (user == null) {
                    return badToken();
                }
                user.put("phone", p.get("phone"));
                return ok(new JSONObject().put("phone", p.get("phone")));
            case "rank/addRank":
            case "rank/addRankNew":
            case "rank/addChenJiu":
            case "rank/submit":
            case "pk/addScore":
            case "jingJi/addScore":
            case "match/addScore": {
                if (user == null) {
                    return badToken();
                }
                int score = scoreOf(p);
                String uid = String.valueOf(user.getInt("id"));
                String key = board(p) + uid;
                Integer best = scores.get(key);
                if (best == null || score > best) {
                    scores.put(key, score);
                }
                return ok(new JSONObject().put("score", score).put("best", scores.get(key)).put("rank", rankOf(p, uid)));
            }
            case "rank/records":
            case "rank/list":
            case "rank/jingJiRank":
            case "rank/scoreList":
            case "rank/gameInfo":
                return ok(new JSONObject().put("rank", ranking(p, p.get("limit") == null ? 50 : Integer.parseInt(p.get("limit"))))
                        .put("mine", user == null ? JSONObject.NULL : rankOf(p, String.valueOf(user.getInt("id")))));
            case "rank/level":
            case "rank/vip":
                if (user == null) {
                    return badToken();
                }
                user.put(path.substring(5), Integer.parseInt(p.get(path.substring(5))));
                return ok(new JSONObject().put(path.substring(5), user.getInt(path.substring(5))));
            case "cdkey/exchange":
            case "cdkey/check": {
                if (user == null) {
                    return badToken();
                }
                String code = p.get("cdkey") == null ? "" : p.get("cdkey").trim().toUpperCase();
                String reward = CDKEYS.get(code);
                if (reward == null) {
                    return fail(-1, "兑换码无效");
                }
                String key = user.getInt("id") + "/" + code;
                if (path.equals("cdkey/check")) {
                    return ok(new JSONObject().put("cdkey", code).put("used", redeemed.contains(key)));
                }
                if (!redeemed.add(key)) {
                    return fail(-2, "兑换码已使用");
                }
                return ok(new JSONObject().put("cdkey", code).put("reward", reward)).put("msg", "兑换成功");
            }
            case "mail/list":
                return user != null ? ok(null).put("data", mailsOf(user)) : badToken();
            case "mail/sendShiWu":
            case "lottery/result": {
                if (user == null) {
                    return badToken();
                }
                String title = path.equals("lottery/result") ? "抽奖奖励" : "实物奖励";
                mailsOf(user).put(new JSONObject().put("id", nextId++).put("status", 0).put("title", title)
                        .put("content", String.valueOf(p.get("data"))).put("reward", String.valueOf(p.get("payLimit"))));
                return ok(new JSONObject().put("isInGame", 0));
            }
            case "message/list":
                return user != null ? ok(null).put("data", messagesOf(user)) : badToken();
            case "log/add": {
                if (user == null) {
                    return badToken();
                }
                logs.add(new JSONObject().put("uid", user.getInt("id")).put("log", new JSONObject(p.get("score"))));
                return ok(null);
            }
            case "log/error":
                errors.add(new JSONObject().put("appid", p.get("eappid")).put("channel", p.get("echannelid"))
                        .put("versionCode", p.get("eversionCode")).put("error", p.get("error")));
                return ok(null);
            case "event/report":
            case "event/time":
            case "log/data":
                events.add(new JSONObject(echo(p).toString()).put("path", path));
                return ok(null);
            case "config/update": {
                JSONObject data = new JSONObject();
                int versionCode = p.get("versionCode") == null ? 0 : Integer.parseInt(p.get("versionCode"));
                if (latestVersionCode > versionCode) {
                    data.put("download", base + "download/" + p.get("package_name") + "_" + latestVersionCode + ".apk");
                }
                return ok(data);
            }
            case "config/check":
                return ok(null).put("data", new JSONArray(Arrays.asList(CHEAT_PACKAGES)));
            case "config/device":
            case "config/logInit":
                return ok(new JSONObject().put("log", 1).put("channel_id", p.get("channel_id")));
            case "ad/notice":
            case "activity/ads":
                return ok(null).put("data", new JSONArray());
            case "ad/promo": {
                // The game's settings of the day: one classic match a day (its group and id are the
                // server's date) and the modes whose scores this server ranks switched on.
                String day = java.time.LocalDate.now().toString();
                JSONObject data = new JSONObject().put("group_id", day).put("mach_id", day);
                for (String mode : MODES) {
                    data.put(mode, 1);
                }
                return ok(data).put("switch", 0).put("date", new JSONArray());
            }
            case "activity/icons":
                return ok(null).put("data", new JSONArray()).put("icon", "");
            case "game/info":
                return ok(new JSONObject().put("type", 1).put("download_url", base + "download/gamebox.apk")
                        .put("market_url", "market://details?id=com.letanginc.hijoy"));
            case "data/setKeyValue":
            case "data/updateKeyValue":
                keyValues.put((path.equals("data/setKeyValue") ? "" : userKey(user)) + p.get("key"), p.get("value"));
                return ok(new JSONObject().put("key", p.get("key")).put("value", p.get("value")));
            default:
                return ok(echo(p));
        }
    }

    private static String userKey(JSONObject user) throws Exception {
        return user == null ? "-/" : user.getInt("id") + "/";
    }

    private static JSONObject userOf(String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? null : accounts.get(username);
    }

    private static JSONObject publicUser(JSONObject account) throws Exception {
        JSONObject user = new JSONObject(account.toString());
        user.remove("password");
        return user;
    }

    private static void welcome(JSONObject account) throws Exception {
        JSONArray list = new JSONArray();
        list.put(new JSONObject().put("id", nextId++).put("readFlag", 0).put("title", "欢迎来到游戏中心")
                .put("content", "新人礼包已送达").put("offlinePackageId", 0).put("name", "游玩礼包").put("number", 1)
                .put("tipsType", 1).put("subTipsType", 0));
        messages.put(String.valueOf(account.getInt("id")), list);
    }

    private static JSONArray mailsOf(JSONObject user) throws Exception {
        String uid = String.valueOf(user.getInt("id"));
        if (!mails.containsKey(uid)) {
            mails.put(uid, new JSONArray());
        }
        return mails.get(uid);
    }

    private static JSONArray messagesOf(JSONObject user) throws Exception {
        JSONArray list = messages.get(String.valueOf(user.getInt("id")));
        return list == null ? new JSONArray() : list;
    }

    /** The score of a submission: Base64 text when isScore=2, a number or a JSON with "score". */
    private static int scoreOf(Map<String, String> p) throws Exception {
        String value = p.get("score") != null ? p.get("score") : p.get("data");
        if ("2".equals(p.get("isScore"))) {
            value = new String(Base64.getDecoder().decode(value), "UTF-8");
        }
        value = value.trim();
        return value.startsWith("{") ? new JSONObject(value).optInt("score") : Integer.parseInt(value);
    }

    /** The ranking a submission names, "type/group/" as sent ("" when missing); scores keys it with the uid. */
    private static String board(Map<String, String> p) {
        return p.getOrDefault("type", "") + "/" + p.getOrDefault("group", "") + "/";
    }

    /**
     * The ranking that a request names: the best scores of its type in its group, or in every group of
     * its type when it names none (PK scores name the rival as their group).
     */
    private static JSONArray ranking(Map<String, String> p, int limit) throws Exception {
        String board = p.containsKey("group") ? board(p) : p.getOrDefault("type", "") + "/";
        Map<String, Integer> best = new HashMap<String, Integer>();
        for (Map.Entry<String, Integer> e : scores.entrySet()) {
            if (e.getKey().startsWith(board)) {
                best.merge(e.getKey().substring(e.getKey().lastIndexOf('/') + 1), e.getValue(), Math::max);
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(best.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray rank = new JSONArray();
        for (int i = 0; i < entries.size() && i < limit; i++) {
            String nickname = "";
            for (JSONObject account : accounts.values()) {
                if (String.valueOf(account.getInt("id")).equals(entries.get(i).getKey())) {
                    nickname = account.optString("nickname");
                }
            }
            rank.put(new JSONObject().put("rank", i + 1).put("uid", Integer.parseInt(entries.get(i).getKey()))
                    .put("nickname", nickname).put("score", entries.get(i).getValue()));
        }
        return rank;
    }

    private static Object rankOf(Map<String, String> p, String uid) throws Exception {
        JSONArray rank = ranking(p, Integer.MAX_VALUE);
        for (int i = 0; i < rank.length(); i++) {
            if (String.valueOf(rank.getJSONObject(i).getInt("uid")).equals(uid)) {
                return rank.getJSONObject(i);
            }
        }
        return JSONObject.NULL;
    }

    private static JSONObject echo(Map<String, String> p) throws Exception {
        JSONObject data = new JSONObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!BASE_FIELDS.contains(e.getKey())) {
                data.put(e.getKey(), e.getValue());
            }
        }
        return data;
    }

    private static JSONObject ok(Object data) throws Exception {
        JSONObject answer = new JSONObject().put("status", 1).put("msg", "ok");
        if (data instanceof JSONObject) {
            JSONObject d = (JSONObject) data;
            if (d.has("username")) {
                for (java.util.Iterator<String> it = d.keys(); it.hasNext(); ) {
                    String key = it.next();
                    answer.put(key, d.get(key));
                }
            }
            answer.put("data", d);
        }
        return answer;
    }

    private static JSONObject fail(int status, String msg) throws Exception {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static JSONObject badToken() throws Exception {
        return fail(-4, "token无效");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("ISO-8859-1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> p) throws Exception {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Keeps the plain parts of a multipart form; the file part is not kept. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p) throws Exception {
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || part.substring(0, head).contains("filename=")) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            p.put(key, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
        }
    }
}
