/*
 * Stand-in for the app's shop server (www.shop-portal.example, weixin.php) and its
 * WeChat prepay server (www.payshop.example, wapayhyd.php), which can't be had.
 * Every answer is built from stubs/server/shop-data.json and the request.
 * It never marks anything paid: the prepay endpoint only hands out signed order params.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import javax.net.ssl.*;

public final class ShopServer {
    private static final Path DATA = Paths.get("stubs/server/shop-data.json");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final AtomicLong ORDERS = new AtomicLong();
    private static final SecureRandom RND = new SecureRandom();
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;

    public static synchronized void start() {
        if (http != null || https != null) return;
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; });
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.createContext("/", ShopServer::handle);
                s.setExecutor(pool);
            }
            // dispatcher threads inherit the daemon flag: start them from a daemon pool thread
            pool.submit(() -> { http.start(); https.start(); }).get();
        } catch (BindException e) {
            stop(); // another copy already serves these ports: treat it as running
        } catch (IOException | GeneralSecurityException | InterruptedException | ExecutionException e) {
            stop();
            throw new IllegalStateException("stand-in server failed to start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null; https = null; pool = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on http://www.shop-portal.example and https://www.payshop.example (127.0.0.1:80/443)");
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] pw = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("target/standin.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine(); // settle the JDK's TLS classes now: a test may later put Conscrypt first, which breaks them
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/weixin.php")) shop(ex, parseQuery(ex.getRequestURI().getRawQuery()));
            else if (path.equals("/wapayhyd.php") && ex instanceof HttpsExchange) pay(ex);
            else send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "stand-in error: " + e);
        } finally {
            ex.close();
        }
    }

    private static void shop(HttpExchange ex, Map<String, String> q) throws IOException {
        String c = q.getOrDefault("c", ""), a = q.getOrDefault("a", "");
        if (!c.equals("App") || !(a.equals("home") || a.equals("addhome") || a.equals("shopinfo"))) {
            String t = "c=" + esc(c) + " a=" + esc(a);
            send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>stand-in page " + t + "</h1></body></html>");
            return;
        }
        JsonObject d = data();
        JsonArray pages = d.getAsJsonArray("shopPages");
        if (a.equals("home")) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"banner", "cate", "adv"}) o.add(k, d.get(k));
            o.add("shop", pages.size() > 0 ? pages.get(0) : new JsonArray());
            json(ex, 200, ok(o));
        } else if (a.equals("addhome")) {
            int n;
            try { n = Integer.parseInt(q.getOrDefault("num", "").trim()); } catch (NumberFormatException e) { json(ex, 400, err("bad num")); return; }
            json(ex, 200, n >= 0 && n < pages.size() ? pages.get(n) : new JsonArray());
        } else {
            String sid = q.getOrDefault("sid", "");
            if (findShop(pages, sid) == null) { json(ex, 404, err("no such shop: " + sid)); return; }
            JsonObject goods = d.getAsJsonObject("goods"), stores = d.getAsJsonObject("stores");
            JsonObject o = new JsonObject();
            o.add("goods", goods.has(sid) ? goods.get(sid) : goods.get("default"));
            o.add("remark", d.get("remark"));
            o.add("store", stores.has(sid) ? stores.get(sid) : new JsonObject());
            json(ex, 200, ok(o));
        }
    }

    private static JsonObject findShop(JsonArray pages, String sid) {
        for (JsonElement p : pages)
            for (JsonElement s : p.getAsJsonArray())
                if (s.getAsJsonObject().get("id").getAsString().equals(sid)) return s.getAsJsonObject();
        return null;
    }

    private static void pay(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) { send(ex, 405, "text/plain; charset=utf-8", "POST only"); return; }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> f = form(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String oid = f.getOrDefault("oid", "").trim(), count = f.getOrDefault("count", "").trim();
        if (oid.isEmpty()) { send(ex, 400, "text/plain; charset=utf-8", "missing oid"); return; }
        long n;
        try { n = Long.parseLong(count); } catch (NumberFormatException e) { n = 0; }
        if (n <= 0) { send(ex, 200, "text/plain; charset=utf-8", "Error: count must be a positive integer, got '" + count + "' (order " + oid + ")"); return; }
        JsonObject cfg = data().getAsJsonObject("pay");
        String appid = cfg.get("appid").getAsString(), partner = cfg.get("partnerid").getAsString();
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // This prepay id is built locally from the time, an MD5 of oid and a counter rather than
        // issued by WeChat Pay's unified order call, so WeChat has no order behind it.
        String prepay = "wx" + ts + md5(oid).substring(0, 10).toLowerCase() + ORDERS.incrementAndGet();
        byte[] nb = new byte[16];
        RND.nextBytes(nb);
        String nonce = hex(nb).toLowerCase();
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + cfg.get("key").getAsString());
        JsonObject o = new JsonObject();
        String[] kv = {"appid", appid, "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "sign", sign};
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        System.out.println("prepay oid=" + oid + " count=" + n + " names=" + f.getOrDefault("names", "") + " -> " + prepay);
        json(ex, 200, o);
    }

    /** Parses a multipart/form-data body: part name -> UTF-8 value. */
    static Map<String, String> form(String type, byte[] body) {
        Map<String, String> m = new LinkedHashMap<>();
        String b = null;
        for (String p : (type == null ? "" : type).split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) b = p.substring(9).replace("\"", "");
        }
        if (b == null) return m;
        String all = new String(body, StandardCharsets.ISO_8859_1); // byte-exact split
        for (String part : all.split(java.util.regex.Pattern.quote("--" + b))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = utf8(part.substring(0, he));
            int ni = head.indexOf("name=\"");
            if (ni < 0) continue;
            String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
            String v = part.substring(he + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            m.put(name, utf8(v));
        }
        return m;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) { }
        }
        return m;
    }

    private static JsonObject data() throws IOException {
        try (Reader r = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.add("data", data);
        return o;
    }

    private static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static void json(HttpExchange ex, int status, JsonElement e) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(e));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
