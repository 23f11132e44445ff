/*
 * Stand-in for the SDK's game server, for tests and tries on this machine: it answers every
 * ApiService path on 127.0.0.1, keeping accounts, phone codes, orders and reports in memory.
 * Replies are Response JSON ({code, msg, data}); code 1 is success and code 100 means the session
 * is no longer valid (the SDK then logs out). Phone codes are printed to the log. Orders are never
 * paid. POST /admin/kick.api?user_id=N forces that account offline. /oauth.api checks the web pages'
 * sign, md5(user id + token + time), as HdWebView computes it, and sends the web view on to the url.
 * The pages that the config names and the web-pay page are short plain HTML pages, and the exit
 * advert a solid PNG. Pay channels: alipay, weixin, union and qq; weixin's channel is the system
 * property pay.weixin.channel, 4 (WAP pay, the default) or 2 (web pay).
 * Start: mvn -q -ntp compile exec:java -Dexec.mainClass=server.GameServer -Dexec.args=8399
 * [-Dpay.weixin.channel=2]
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class GameServer {

    static class Account {
        int id;
        String user, password, phone, question, answer, nickName, token;
    }

    /** The pages that the config hands out and the web-pay page, each saying what it is. */
    private static final Map<String, String> PAGES = Map.of("/agreement.api", "用户协议", "/kf.api", "在线客服",
            "/news.api", "公告", "/card.api", "礼包", "/pay/page.api", "网页支付");

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> verifyTokens = new HashMap<>();
    private final Set<String> orders = new HashSet<>();
    public final List<String> reports = new ArrayList<>();
    private int nextId = 10000;
    private int nextDevice = 1;

    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone for this purpose (what an SMS would carry). */
    public synchronized String codeFor(String phone, int type) {
        return codes.get(phone + "/" + type);
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8399);
        System.out.println("game server on http://127.0.0.1:" + server.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(read(ex.getRequestBody()), p);
        String path = ex.getRequestURI().getPath();
        String title = PAGES.get(path);
        if (title != null) {
            String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>本机测试服务器的" + title + "页面。</p></body></html>";
            send(ex, path, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/banner.png")) {
            send(ex, path, 200, "image/png", banner());
            return;
        }
        Object reply;
        try {
            reply = answer(path, p, session(ex));
        } catch (Fail f) {
            reply = response(f.code, f.getMessage(), null);
        }
        if (reply instanceof URI) {
            ex.getResponseHeaders().set("Location", reply.toString());
            send(ex, path + " " + p.keySet(), 302, "text/plain", new byte[0]);
            return;
        }
        send(ex, path + " " + p.keySet(), 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String what, int status, String type, byte[] body) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + what + " -> " + status + " "
                + (type.startsWith("image") ? body.length + " bytes" : new String(body, StandardCharsets.UTF_8)));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain solid orange image for the exit advert. */
    private static byte[] banner() throws IOException {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 320; x++) image.setRGB(x, y, 0xFF8800);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** The account whose UserId and ApiToken headers match, or null. */
    private Account session(HttpExchange ex) {
        String id = ex.getRequestHeaders().getFirst("UserId");
        String token = ex.getRequestHeaders().getFirst("ApiToken");
        Account a = byId(id);
        return a != null && a.token != null && a.token.equals(token) ? a : null;
    }

    private Account byId(String id) {
        for (Account a : accounts.values()) {
            if (String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    private Object answer(String path, Map<String, String> p, Account me) {
        switch (path) {
            case "/sdk/config.api":
                return ok(config());
            case "/reg/active.api":
                return ok(map("device_id", String.valueOf(nextDevice++)));
            case "/reg/quick_reg.api":
            case "/reg/user.api":
                return ok(user(login(register(p.get("user"), p.get("password")), p.get("password"))));
            case "/login/user.api":
                return ok(user(login(find(p.get("user")), p.get("password"))));
            case "/login/phone.api":
                return ok(user(login(byPhone(p.get("phone")), p.get("password"))));
            case "/user/ref_login.api":
                return ok(user(login(auth(me), me.password)));
            case "/phone/send_code.api":
                return sendCode(p);
            case "/phone/login.api": {
                String phone = need(p, "phone", "请输入手机号");
                check(phone, 1, p.get("phone_verify_code"));
                Account a = byPhoneOrNull(phone);
                if (a == null) {
                    a = register("p" + phone, UUID.randomUUID().toString());
                    a.phone = phone;
                }
                return ok(user(login(a, a.password)));
            }
            case "/phone/bind.api": {
                Account a = auth(me);
                if (a.phone != null || a.question != null) verified(p.get("token"), a);
                String phone = need(p, "phone", "请输入手机号");
                check(phone, 2, p.get("phone_verify_code"));
                a.phone = phone;
                return ok(null);
            }
            case "/phone/is_bind.api":
                return byPhoneOrNull(p.get("phone")) == null ? ok(null) : response(2, "该手机号已绑定其他账号", null);
            case "/phone/check_bind.api": {
                Account a = auth(me);
                check(a.phone, 4, p.get("phone_verify_code"));
                return ok(verifyToken(a));
            }
            case "/user/check_qa_safe.api": {
                Account a = auth(me);
                answerOf(a, p.get("answer"));
                return ok(verifyToken(a));
            }
            case "/user/bind_qa_safe.api": {
                Account a = auth(me);
                if (a.phone != null || a.question != null) verified(p.get("token"), a);
                a.question = need(p, "question", "请选择密保问题");
                a.answer = need(p, "answer", "请输入答案");
                return ok(null);
            }
            case "/user/nick_name.api":
                auth(me).nickName = need(p, "name", "请输入昵称");
                return ok(null);
            case "/user/repwd.api":
                auth(me).password = need(p, "repwd", "请输入新密码");
                return ok(null);
            case "/user/online.api":
                auth(me);
                return ok(null);
            case "/find_pwd/user.api": {
                Account a = find(p.get("user"));
                return ok(map("question", a.question, "phone", a.phone));
            }
            case "/find_pwd/question.api": {
                Account a = find(p.get("user"));
                answerOf(a, p.get("answer"));
                return ok(verifyToken(a));
            }
            case "/find_pwd/phone.api": {
                Account a = find(p.get("user"));
                check(a.phone, 3, p.get("phone_verify_code"));
                return ok(verifyToken(a));
            }
            case "/find_pwd/repwd.api": {
                Account a = find(p.get("user"));
                verified(p.get("token"), a);
                a.password = need(p, "password", "请输入新密码");
                return ok(user(login(a, a.password)));
            }
            case "/pay/channel.api":
                auth(me);
                return ok(map("game", map("game_name", "游戏", "gold_rate", 10, "gold_name", "元宝"),
                        "channel", List.of(map("id", 1, "channel", 1, "name", "支付宝", "rate", "1"),
                                map("id", 2, "channel", Integer.getInteger("pay.weixin.channel", 4), "name", "微信", "rate", "1"),
                                map("id", 3, "channel", 1, "name", "银联", "rate", "1"),
                                map("id", 5, "channel", 4, "name", "QQ钱包", "rate", "1"))));
            case "/pay/ali/1.api":
            case "/pay/union/1.api":
            case "/pay/wx/4.api":
            case "/pay/qq/4.api":
            case "/pay/wx/2.api": {
                auth(me);
                String money = p.get("money");
                if (money == null || !money.matches("[1-9]\\d*")) throw fail("金额错误");
                String order = "O" + System.nanoTime();
                orders.add(order);
                return ok(map("order", order, "para", "order=" + order + "&money=" + money, "token_id", order,
                        "url", "http://127.0.0.1:" + port() + "/pay/page.api", "post", "order=" + order));
            }
            case "/pay/order_status.api":
                if (!orders.contains(p.get("order"))) throw fail("订单不存在");
                return response(0, "订单未支付", null);
            case "/sdk/report.api":
                reports.add(p.get("debug"));
                return ok(null);
            case "/oauth.api": {
                Account a = byId(p.get("user_id"));
                if (a == null || !md5(a.id + a.token + p.get("time")).equals(p.get("sign"))) throw fail("签名错误");
                return URI.create(need(p, "url", "缺少页面地址"));
            }
            case "/admin/kick.api": {
                Account a = byId(p.get("user_id"));
                if (a != null) a.token = null;
                return ok(null);
            }
            default:
                return response(404, "未知接口 " + path, null);
        }
    }

    private Object sendCode(Map<String, String> p) {
        String phone = p.get("phone");
        if ((phone == null || phone.isEmpty()) && p.get("user") != null) phone = find(p.get("user")).phone;
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式错误");
        String type = need(p, "phone_code_type", "验证码类型错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        System.out.println("SMS to " + phone + " (type " + type + "): " + code);
        return ok(null);
    }

    /** Each code is good for one check. */
    private void check(String phone, int type, String code) {
        String sent = codes.get(phone + "/" + type);
        if (sent == null || !sent.equals(code)) throw fail("验证码错误");
        codes.remove(phone + "/" + type);
    }

    private void answerOf(Account a, String answer) {
        if (a.answer == null || !a.answer.equals(answer)) throw fail("密保答案错误");
    }

    private Map<String, Object> verifyToken(Account a) {
        String token = UUID.randomUUID().toString();
        verifyTokens.put(token, a);
        return map("token", token);
    }

    private void verified(String token, Account a) {
        if (token == null || verifyTokens.remove(token) != a) throw fail("身份验证已失效，请重新验证");
    }

    private Account register(String user, String password) {
        if (user == null || user.isEmpty()) user = "u" + (nextId + 1);
        if (password == null || password.isEmpty()) throw fail("请输入密码");
        if (accounts.containsKey(user)) throw fail("账号已存在");
        Account a = new Account();
        a.id = ++nextId;
        a.user = user;
        a.password = password;
        accounts.put(user, a);
        return a;
    }

    private Account login(Account a, String password) {
        if (!a.password.equals(password)) throw fail("密码错误");
        a.token = UUID.randomUUID().toString();
        return a;
    }

    private Account auth(Account me) {
        if (me == null) throw new Fail(100, "登录已失效，请重新登录");
        return me;
    }

    private Account find(String user) {
        Account a = user == null ? null : accounts.get(user);
        if (a == null) throw fail("账号不存在");
        return a;
    }

    private Account byPhoneOrNull(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) return a;
        }
        return null;
    }

    private Account byPhone(String phone) {
        Account a = byPhoneOrNull(phone);
        if (a == null) throw fail("该手机号未注册");
        return a;
    }

    private Map<String, Object> user(Account a) {
        return map("id", a.id, "user", a.user, "phone", a.phone, "question", a.question, "token", a.token,
                "check_token", a.token, "nick_name", a.nickName,
                "tip", map("bind_phone", a.phone == null, "news", 0, "repwd", false, "card", 0));
    }

    private Map<String, Object> config() {
        String base = "http://127.0.0.1:" + port();
        return map("url", map("reg_proto", base + "/agreement.api", "kf_online", base + "/kf.api", "news", base + "/news.api", "card", base + "/card.api", "oauth", base + "/oauth.api"),
                "system", map("online_step", 60),
                "service", map("qq", "10000", "tel", "400-000-0000", "qq_group", map("key", "k", "name", "玩家群")),
                "advert", map("logout", List.of(map("title", "活动", "open_type", 1, "image", base + "/banner.png", "url", base + "/news.api"))));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw fail(msg);
        return v;
    }

    private static Map<String, Object> ok(Object data) {
        return response(1, "ok", data);
    }

    private static Map<String, Object> response(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
