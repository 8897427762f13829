// Stand-in for the app's backend (stubs/server): its state in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The backend stand-in's state, in memory: every array of the seed file (stubs/server/seed.json)
 * becomes a table of JSON objects; users, SMS codes and uploads are added as the app calls.
 */
public final class Store {
    /** Dates on the wire, both ways (the app's Endpoint.jsonParser uses the same pattern). */
    public static final String DATE = "yyyy-MM-dd HH:mm:ss";

    public final String base;
    public final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTypes = new HashMap<>();
    private long nextId = 100000;

    Store(String base) throws IOException {
        this.base = base;
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
        // {day+N} / {day-N}: a date N days from today, so seeded schedules stay current.
        Matcher m = Pattern.compile("\\{day([+-]\\d+)\\}").matcher(text);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(b, plusDays(fmt(new Date()).substring(0, 10) + " 00:00:00", Integer.parseInt(m.group(1))));
        }
        text = m.appendTail(b).toString();
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().isEmpty()
                    || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                List<JsonObject> rows = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
                tables.put(e.getKey(), rows);
            }
        }
        // A saved state (see state()) carries its rows' ids: new rows number on from the highest.
        tables.values().forEach(rows -> rows.forEach(r -> nextId = Math.max(nextId, Api.l(r, "id"))));
        if (seed.has("uploads")) {
            seed.getAsJsonObject("uploads").entrySet().forEach(e -> {
                uploads.put(e.getKey(), Base64.getDecoder().decode(Api.s(e.getValue().getAsJsonObject(), "data")));
                uploadTypes.put(e.getKey(), Api.s(e.getValue().getAsJsonObject(), "type"));
            });
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public JsonObject find(String table, long id) {
        for (JsonObject o : table(table)) {
            if (Api.l(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** Finds a row or ends the call with msg. */
    public JsonObject get(String table, long id, String msg) {
        JsonObject o = find(table, id);
        if (o == null) {
            throw Api.fail(msg);
        }
        return o;
    }

    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", ++nextId);
        table(table).add(row);
        return row;
    }

    /** The state as a seed file: the seed with every table and upload as it is now, the address as {base}. */
    String state() {
        JsonObject out = seed.deepCopy();
        tables.forEach((name, rows) -> {
            JsonArray a = new JsonArray();
            rows.forEach(a::add);
            out.add(name, a);
        });
        JsonObject kept = new JsonObject();
        uploads.forEach((key, bytes) -> kept.add(key, Api.obj("type", uploadTypes.get(key), "data", Base64.getEncoder().encodeToString(bytes))));
        out.add("uploads", kept);
        return out.toString().replace(base, "{base}");
    }

    public JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject u : table("users")) {
            if (token.equals(Api.s(u, "token"))) {
                return u;
            }
        }
        return null;
    }

    /** Makes a login code for the phone and prints it on the console (the stand-in's SMS). */
    String sendCode(String mobile) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks a login code once; a used or wrong code fails. */
    boolean checkCode(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String now() {
        return fmt(new Date());
    }

    public static String fmt(Date d) {
        return d == null ? null : new SimpleDateFormat(DATE).format(d);
    }

    /** Reads a wire date: the full pattern, a plain day, or epoch milliseconds. */
    public static Date parse(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(s.length() <= 10 && s.contains("-") ? "yyyy-MM-dd" : DATE).parse(s);
        } catch (ParseException e) {
            try {
                return new Date(Long.parseLong(s));
            } catch (NumberFormatException n) {
                throw Api.fail("日期格式错误: " + s);
            }
        }
    }

    public static String plusDays(String date, double days) {
        Date d = parse(date);
        return fmt(new Date(d.getTime() + (long) (days * 86400000L)));
    }
}
