// Stand-in for the app's back end, which can't be had: the in-memory store, seeded from the one data
// file /replacement/seed.json (top-level arrays of JSON objects: users, grades, subjects, courses, ...),
// plus login tokens and uploaded files. Strings "{base}..." are turned into server URLs on output.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.InputStreamReader;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static JsonObject db = new JsonObject();
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Reads the seed; live courses given as starts_in/hours (hours from now) get begin_time/end_time. */
    public static synchronized void load() {
        try (InputStreamReader r = new InputStreamReader(Objects.requireNonNull(
                Store.class.getResourceAsStream("/replacement/seed.json"), "seed.json"), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        for (JsonObject c : list("courses"))
            if (c.has("starts_in")) {
                LocalDateTime b = hour.plusHours(c.get("starts_in").getAsLong());
                c.addProperty("begin_time", b.format(TIME));
                c.addProperty("end_time", b.plusHours(c.has("hours") ? c.get("hours").getAsLong() : 1).format(TIME));
            }
    }

    public static String now() { return LocalDateTime.now().format(TIME); }

    /** The live array of a table, created empty if the seed has none. */
    public static JsonArray table(String t) {
        if (!db.has(t)) db.add(t, new JsonArray());
        return db.getAsJsonArray(t);
    }

    public static List<JsonObject> list(String t) { return where(t, o -> true); }

    public static List<JsonObject> where(String t, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(t)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    public static JsonObject find(String t, String field, String value) {
        for (JsonObject o : list(t)) if (s(o, field).equals(value)) return o;
        return null;
    }

    public static JsonObject get(String t, String id) { return find(t, "id", id); }

    /** Appends o with the next free numeric id (as a string) and returns it. */
    public static JsonObject add(String t, JsonObject o) {
        int max = 0;
        for (JsonObject x : list(t)) max = Math.max(max, num(x, "id"));
        o.addProperty("id", String.valueOf(max + 1));
        table(t).add(o);
        return o;
    }

    /** Field as a string ("" when missing or null). */
    public static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Field (or a string) as an int, 0 when missing or not a number. */
    public static int num(JsonObject o, String f) { return toInt(s(o, f)); }

    public static int toInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Page of l chosen by params page (from 1) and page_count (default 10). */
    public static <T> List<T> page(List<T> l, Map<String, String> p) {
        int n = toInt(p.getOrDefault("page_count", "10")), from = (Math.max(1, toInt(p.getOrDefault("page", "1"))) - 1) * n;
        return n <= 0 ? l : l.subList(Math.min(from, l.size()), Math.min(from + n, l.size()));
    }

    /** Issues a new random token for the user. */
    public static String login(JsonObject u) {
        String t = new java.math.BigInteger(128, ReplacementServer.RND).toString(16);
        tokens.put(t, s(u, "id"));
        return t;
    }

    /** The user a token was issued to, or null. */
    public static JsonObject user(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : get("users", id);
    }

    /** An uploaded file, or a drawn placeholder naming the image. */
    static byte[] image(String path) {
        byte[] b = files.get(path);
        if (b != null) return b;
        String name = path.replaceAll(".*/|\\.[^.]*$", "");
        return ReplacementServer.png(name.startsWith("banner") ? 700 : 320, name.startsWith("banner") ? 300 : 200, name,
                Color.getHSBColor((name.hashCode() & 255) / 255f, 0.45f, 0.75f), false);
    }
}
