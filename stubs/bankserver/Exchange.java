package bankserver;

/*
 * Stand-in for the bank's servers (part of the bank server stand-in, see BankServer): one HTTP
 * call as the bank's gateway sees it, the parsed request and the reply being built.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Exchange {

    public final String method;
    public final String path;
    /** "Adapter/procedure" for adapter calls, the path itself for the gateway's own pages. */
    public final String key;
    public final Map<String, String> query;
    public final Headers headers;
    public final String body;
    /** The body read as JSON (the app posts JSON also under a form content type), else null. */
    public final JsonElement json;
    public final Map<String, String> form;
    public Bank.Session session;

    public int status = 200;
    public String contentType = "application/json; charset=UTF-8";
    public String reply = "";
    public final Map<String, String> replyHeaders = new LinkedHashMap<>();
    public final List<String> cookies = new ArrayList<>();

    public Exchange(String method, String path, String key, String rawQuery, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.key = key;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body == null ? "" : body;
        this.json = parseJson(this.body);
        this.form = json == null ? parseForm(this.body) : new LinkedHashMap<>();
    }

    public String header(String name) {
        return headers == null ? null : headers.getFirst(name);
    }

    /**
     * A request value by name: a member of the JSON body (or of its first object when the body is
     * an array), else a form field, else a query parameter. Null when absent.
     */
    public String param(String name) {
        JsonObject o = jsonObject();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (form.containsKey(name)) return form.get(name);
        return query.get(name);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public JsonObject jsonObject() {
        if (json != null && json.isJsonObject()) return json.getAsJsonObject();
        if (json != null && json.isJsonArray() && json.getAsJsonArray().size() > 0
                && json.getAsJsonArray().get(0).isJsonObject()) {
            return json.getAsJsonArray().get(0).getAsJsonObject();
        }
        // A form field holding JSON (data=[{...}]) is read the same way.
        for (String v : form.values()) {
            JsonElement e = parseJson(v);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0
                    && e.getAsJsonArray().get(0).isJsonObject()) {
                return e.getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The value of a request cookie; the app may send whole Set-Cookie texts as cookies. */
    public String cookie(String name) {
        if (headers == null || headers.get("Cookie") == null) return null;
        String found = null;
        for (String header : headers.get("Cookie")) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) found = part.substring(eq + 1).trim();
            }
        }
        return found;
    }

    public void json(int status, JsonElement body) {
        this.status = status;
        this.contentType = "application/json; charset=UTF-8";
        this.reply = BankServer.GSON.toJson(body);
    }

    public void html(int status, String text) {
        this.status = status;
        this.contentType = "text/html; charset=UTF-8";
        this.reply = text;
    }

    public void copyReplyFrom(Exchange other) {
        status = other.status;
        contentType = other.contentType;
        reply = other.reply;
        replyHeaders.putAll(other.replyHeaders);
        cookies.addAll(other.cookies);
    }

    static JsonElement parseJson(String text) {
        String t = text == null ? "" : text.trim();
        if (!t.startsWith("{") && !t.startsWith("[")) return null;
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
