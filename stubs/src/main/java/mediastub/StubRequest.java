/*
 * Part of a stand-in of the media service, holding its state in memory: one request, read whole
 * before any state is touched, and the reply to it.
 */
package mediastub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubRequest {
    private static final Gson GSON = new Gson();

    final String method;
    final String[] segments;
    final Map<String, String> query;
    final byte[] body;
    private final HttpExchange exchange;

    StubRequest(final HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        final List<String> parts = new ArrayList<>();
        for (final String part : exchange.getRequestURI().getRawPath().split("/")) {
            if (!part.isEmpty()) {
                parts.add(decode(part.replace("+", "%2B")));
            }
        }
        this.segments = parts.toArray(new String[0]);
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        this.body = readAll(exchange.getRequestBody());
    }

    /** True when the method matches and each pattern segment equals the path's ("*" is any). */
    boolean is(final String expectedMethod, final String... pattern) {
        if (!method.equals(expectedMethod) || pattern.length != segments.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!"*".equals(pattern[i]) && !pattern[i].equals(segments[i])) {
                return false;
            }
        }
        return true;
    }

    String seg(final int index) {
        return segments[index];
    }

    String header(final String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String param(final String name) {
        return query.get(name);
    }

    Integer intParam(final String name) {
        final String value = query.get(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            // Whole numbers may come as decimals, as "1.0" from a float field.
            final double number = Double.parseDouble(value.trim());
            if (number != Math.rint(number)) {
                throw new NumberFormatException(value);
            }
            return (int) number;
        } catch (final NumberFormatException e) {
            throw new StubError(400, "Query parameter '" + name + "' is not a number");
        }
    }

    boolean flag(final String name) {
        return "true".equalsIgnoreCase(query.get(name));
    }

    /** The body as JSON; an empty body reads as an empty object. */
    JsonElement json() {
        final String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(text);
        } catch (final JsonParseException e) {
            throw new StubError(400, "The body is not valid JSON");
        }
    }

    JsonObject jsonObject() {
        return json().getAsJsonObject();
    }

    static String str(final JsonObject object, final String name) {
        if (object == null) {
            return null;
        }
        final JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonObject child(final JsonObject object, final String name) {
        if (object == null) {
            return null;
        }
        final JsonElement value = object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(final Object... pairs) {
        final JsonObject result = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            final Object value = pairs[i + 1];
            if (value != null) {
                result.add((String) pairs[i], toJson(value));
            }
        }
        return result;
    }

    static JsonElement toJson(final Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    private static Map<String, String> parseQuery(final String rawQuery) {
        final Map<String, String> result = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (final String pair : rawQuery.split("&")) {
            final int eq = pair.indexOf('=');
            final String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            final String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!result.containsKey(name)) {
                result.put(name, value);
            }
        }
        return result;
    }

    private static String decode(final String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (final UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** A failure answered as a status with ErrorResponseModel's JSON shape. */
    static final class StubError extends RuntimeException {
        final int status;

        StubError(final int status, final String message) {
            super(message);
            this.status = status;
        }
    }

    /** What the server sends back: status, headers and an optional body. */
    static final class Reply {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;

        Reply(final int status, final String contentType, final byte[] body) {
            this.status = status;
            this.body = body;
            if (contentType != null) {
                headers.put("Content-Type", contentType);
            }
        }

        static Reply json(final int status, final JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** The model shape most replies take: the object under "data". */
        static Reply data(final int status, final Object data) {
            return json(status, obj("data", data));
        }

        static Reply empty(final int status) {
            return new Reply(status, null, null);
        }

        static Reply error(final int status, final String message) {
            return json(status, obj("error", obj("message", message,
                    "description", "HTTP " + status)));
        }

        Reply header(final String name, final String value) {
            headers.put(name, value);
            return this;
        }
    }
}
