// Stand-in for the app's back end, which can't be had: a plain JDK HTTP server on a loopback port that
// answers the app's Retrofit calls (index.php?g=..&m=..&a=..) from the in-memory Store, draws captcha
// PNGs and placeholder images, and writes SMS codes to its log instead of sending them.
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ReplacementServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    private static final Pattern NAME = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\""),
            FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** Starts the server once per JVM and returns its base URL, also kept in system property khxxpt.server. */
    public static synchronized String start() {
        String url = System.getProperty("khxxpt.server");
        if (url != null) return url;
        try {
            System.setProperty("java.awt.headless", "true");
            Store.load();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ReplacementServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }));
            Thread t = new Thread(s::start); // the dispatcher thread inherits daemon status from its starter
            t.setDaemon(true);
            t.start();
            t.join();
            url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            System.setProperty("khxxpt.server", url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] a) throws InterruptedException {
        System.out.println(start());
        Thread.sleep(Long.MAX_VALUE);
    }

    // Codes are kept as system properties khxxpt.code.* so that every class loader's copy of this
    // class (e.g. Robolectric sandboxes) sees those of the one running server.

    /** The code drawn in the captcha image fetched with this d value (null if none). */
    public static String captchaCode(String d) { return System.getProperty("khxxpt.code.captcha." + d); }

    public static String lastCaptchaCode() { return System.getProperty("khxxpt.code.captcha"); }

    /** The last SMS code sent to this phone (null if none). */
    public static String smsCode(String phone) { return System.getProperty("khxxpt.code.sms." + phone); }

    static boolean captchaOk(String d, String code) {
        return code != null && !code.isEmpty() && (code.equalsIgnoreCase(captchaCode(d)) || code.equalsIgnoreCase(lastCaptchaCode()));
    }

    static String sendSms(String phone) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        System.setProperty("khxxpt.code.sms." + phone, code);
        log("SMS to " + phone + ": " + code);
        return code;
    }

    static void log(String s) { System.out.println("[server] " + s); }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("multipart/")) multipart(body, ct, p);
            else if (body.length > 0) form(new String(body, UTF_8), p);
            if (!path.endsWith("index.php")) {
                log(x.getRequestMethod() + " " + path);
                if (path.startsWith("/img/")) send(x, "image/png", Store.image(path.substring(1)));
                else send(x, "text/html; charset=utf-8", ("<html><body><h3>" + path + "</h3></body></html>").getBytes(UTF_8));
                return;
            }
            String key = String.join("/", Objects.toString(p.remove("g"), ""), Objects.toString(p.remove("m"), ""),
                    Objects.toString(p.remove("a"), "")).toLowerCase(Locale.ROOT);
            log(x.getRequestMethod() + " " + key + " " + p);
            if (key.equals("adminzby/public/verify")) {
                StringBuilder c = new StringBuilder();
                for (int i = 0; i < 4; i++) c.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RND.nextInt(32)));
                System.setProperty("khxxpt.code.captcha", c.toString());
                System.setProperty("khxxpt.code.captcha." + p.get("d"), c.toString());
                log("captcha d=" + p.get("d") + ": " + c);
                send(x, "image/png", png(100, 40, c.toString(), new Color(235, 240, 250), true));
                return;
            }
            String json = GSON.toJson(Routes.call(key, p, x.getRequestHeaders().getFirst("token")));
            send(x, "application/json; charset=utf-8", json.replace("{base}", start()).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(x, "application/json; charset=utf-8",
                    ("{\"status\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + ",\"data\":null}").getBytes(UTF_8));
        }
    }

    static void send(HttpExchange x, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Text parts go into p (Gson-quoted strings unquoted); file parts are stored and p gets their image URL. */
    static void multipart(byte[] body, String ct, Map<String, String> p) {
        String boundary = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            if (f.find()) {
                String file = "img/up/" + Store.files.size() + "_" + f.group(1).replaceAll("[^\\w.]", "_");
                Store.files.put(file, data.getBytes(ISO_8859_1));
                p.put(n.group(1), "{base}" + file);
            } else {
                String v = new String(data.getBytes(ISO_8859_1), UTF_8);
                p.put(n.group(1), v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? GSON.fromJson(v, String.class) : v);
            }
        }
    }

    /** Draws a PNG showing text; noisy=true adds captcha-style lines and jitter. */
    static byte[] png(int w, int h, String text, Color bg, boolean noisy) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(h * 2 / 3, 28)));
        if (noisy) {
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
                g.drawLine(RND.nextInt(w), RND.nextInt(h), RND.nextInt(w), RND.nextInt(h));
            }
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(RND.nextInt(150), RND.nextInt(150), RND.nextInt(150)));
                g.drawString(text.substring(i, i + 1), 8 + i * (w - 16) / text.length(), h * 2 / 3 + RND.nextInt(h / 5));
            }
        } else {
            g.setColor(Color.WHITE);
            g.drawString(text, Math.max(4, (w - g.getFontMetrics().stringWidth(text)) / 2), h / 2 + 10);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
