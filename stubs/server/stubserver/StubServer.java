// Stand-in for the lending platform's backend server, which can't be had here (see the class comment).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the lending platform's backend, which can't be had here: a small server of its own on
 * 127.0.0.1 that answers the app's mobiledata requests (plain JSON or the encrypted envelope
 * {ServiceId, UserToken, Data}), takes the avatar upload, serves the images and the update file it
 * hands out, and is the stand-in payment gateway that recharge and withdraw forms post to.
 * All state lives in memory (see Backend). Start: java stubserver.StubServer PORT
 */
public class StubServer {

    /** The request cipher's key that the app holds in common.info.AppConfig.KEY_REPORT. */
    public static final String KEY_REPORT = System.getProperty("stub.key", "WEBLOAN_REPORT_KEY_24CHR");

    private final HttpServer http;
    public final Backend backend = new Backend();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/mobile/mobiledata", this::data);
        http.createContext("/mobile/uploadImg", this::upload);
        http.createContext("/img/", this::image);
        http.createContext("/update/", this::update);
        http.createContext("/gateway/", this::gateway);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = new StubServer(port);
        System.out.println("stand-in backend listening on " + server.baseUrl());
    }

    static void log(String text) {
        System.out.println("[stub] " + text);
    }

    // ---- mobiledata ----

    private void data(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        backend.host = "http://" + ex.getRequestHeaders().getFirst("Host");
        JSONObject outer = JSON.parseObject(text);
        boolean encrypted = outer.containsKey("Data") && outer.get("Data") instanceof String;
        JSONObject params = outer;
        String token = outer.getString("UserToken");
        String serviceId = outer.getString("ServiceId");
        if (encrypted) {
            try {
                params = JSON.parseObject(decrypt(outer.getString("Data"), KEY_REPORT));
            } catch (Exception e) {
                params = new JSONObject();
            }
            if (token == null) token = params.getString("UserToken");
        }
        JSONObject reply = backend.handle(serviceId, token, params);
        reply.put("ServiceId", serviceId);
        String json = reply.toJSONString();
        log(serviceId + (encrypted ? " (enc) " : " ") + params + " -> " + json);
        if (encrypted) {
            JSONObject wrapped = new JSONObject();
            wrapped.put("ServiceId", serviceId);
            try {
                wrapped.put("Data", encrypt(json, KEY_REPORT));
            } catch (Exception e) {
                throw new IOException(e);
            }
            json = wrapped.toJSONString();
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- avatar upload: multipart/form-data ----

    private void upload(HttpExchange ex) throws IOException {
        backend.host = "http://" + ex.getRequestHeaders().getFirst("Host");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new HashMap<String, String>();
        byte[] file = null;
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                String name = m.find() ? m.group(1) : "";
                if (headers.contains("filename=")) {
                    if (file == null) file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        JSONObject reply = backend.uploadAvatar(fields.get("UserToken"), file);
        log("uploadImg " + fields + " file=" + (file == null ? 0 : file.length) + " -> " + reply);
        send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- images: stored uploads, or a plain solid placeholder for any other name ----

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] stored = backend.images.get(name);
        if (stored != null) {
            send(ex, 200, "image/jpeg", stored);
            return;
        }
        if (name.endsWith(".pdf")) { // agreements and reports: a stand-in PDF that names the file
            send(ex, 200, "application/pdf", ("%PDF-1.4\n% " + name + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        int color = 0xFF000000 | (name.hashCode() & 0x00FFFFFF);
        BufferedImage img = new BufferedImage(64, 34, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 34; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, color);
        send(ex, 200, "image/png", png(img));
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- the update file that S0043 hands out ----

    private void update(HttpExchange ex) throws IOException {
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        send(ex, 200, "application/vnd.android.package-archive", apk);
    }

    // ---- payment gateway: GET shows the order, POST confirms (or cancels) it ----

    private void gateway(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/gateway/".length());
        Backend.Order order = backend.orders.get(id);
        String page;
        if (order == null) {
            page = "<p>订单不存在</p>";
        } else if ("GET".equals(ex.getRequestMethod())) {
            page = "<form method=\"post\" action=\"/gateway/" + id + "\"><p>" + order.title() + " " + order.amount
                    + " 元</p><input type=\"hidden\" name=\"confirm\" value=\"1\"/><input type=\"submit\" value=\"确认\"/></form>"
                    + "<form method=\"post\" action=\"/gateway/" + id + "\"><input type=\"hidden\" name=\"confirm\" value=\"0\"/>"
                    + "<input type=\"submit\" value=\"取消\"/></form>";
        } else {
            String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> fields = new HashMap<String, String>();
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String result = backend.completeOrder(order, "1".equals(fields.get("confirm")));
            String fn = order.recharge ? "rechargeRtn" : "withDrawRtn";
            page = "<p>" + result.substring(result.indexOf('&') + 1) + "</p><script>android." + fn + "('" + result + "');</script>";
        }
        send(ex, 200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"/></head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Triple DES (DESede/ECB/PKCS5Padding) over UTF-8, as Base64 text: the app's request cipher. */
    public static String encrypt(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
