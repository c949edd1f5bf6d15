// Stand-in for the shop's backend (which can't be had), written for ShopHelper tests and tries.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The server's memory: the tables of backend/data.json (records keyed as the app's beans key them,
 * plus the links guider_id, member_id, developer, server), sessions, SMS codes and uploads.
 */
final class State {
    static final Gson GSON = new Gson();
    final JsonObject root;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    State() {
        try (Reader in = new InputStreamReader(State.class.getClassLoader().getResourceAsStream("backend/data.json"), UTF_8)) {
            root = GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray table(String name) {
        return root.getAsJsonArray(name);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, o -> s(o, key).equals(value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    String newId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, id(e.getAsJsonObject()));
        }
        return String.valueOf(max + 1);
    }

    /**
     * A page, newest (highest id) first: no last_id gives the first cnt rows; type 2 (pull to refresh)
     * every row newer than last_id; otherwise (type 1, next page) cnt rows older than last_id.
     */
    static List<JsonObject> page(List<JsonObject> rows, String lastId, int cnt, int type) {
        rows.sort(Comparator.comparingLong(State::id).reversed());
        if (lastId == null || lastId.isEmpty()) {
            return rows.subList(0, Math.min(cnt, rows.size()));
        }
        long last = Long.parseLong(lastId);
        return rows.stream().filter(o -> type == 2 ? id(o) > last : id(o) < last)
                .limit(type == 2 ? Long.MAX_VALUE : cnt).collect(Collectors.toList());
    }

    static JsonArray array(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        rows.forEach(o -> a.add(view.apply(o)));
        return a;
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
            }
        }
        return o;
    }

    /** The named fields of o that it has. */
    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k).deepCopy());
            }
        }
        return c;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    static int n(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? 0 : e.getAsInt();
    }

    static long id(JsonObject o) {
        return Long.parseLong(s(o, "id"));
    }

    /** Pictures are kept as paths relative to the server (img/.., files/..) and sent as full URLs. */
    static String url(String base, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    /** Cents as display text: 12850 -> "128.50". */
    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static long cents(String money) {
        return new BigDecimal(money).movePointRight(2).longValue();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
