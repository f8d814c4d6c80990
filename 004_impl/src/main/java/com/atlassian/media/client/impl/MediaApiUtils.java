/*
 * Static helpers for building the maps and URIs used by request code. The mapOf overloads fill a
 * new HashMap pair by pair, unwrapping fugue Option values and dropping empty ones. mapMerge folds
 * several maps into one, and urlWithQuery appends a map's entries as query parameters to a base
 * URL.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Option;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.http.client.utils.URIBuilder;

class MediaApiUtils {

    static <T> Map<String, T> mapOf(String key1, T value1) {
        HashMap<String, T> result = new HashMap<>();

        addValueToMap(key1, value1, result);

        return result;
    }

    /**
     * Pairs are added in argument order into a fresh HashMap, so a repeated key keeps the later
     * value, e.g. mapOf("a", 1, "a", 2) gives {a=2}.
     */
    static <T> Map<String, T> mapOf(String key1, T value1, String key2, T value2) {
        HashMap<String, T> result = new HashMap<>();

        addValueToMap(key1, value1, result);
        addValueToMap(key2, value2, result);

        return result;
    }

    static <T> Map<String, T> mapOf(String key1, T value1, String key2, T value2, String key3, T value3) {
        HashMap<String, T> result = new HashMap<>();

        addValueToMap(key1, value1, result);
        addValueToMap(key2, value2, result);
        addValueToMap(key3, value3, result);

        return result;
    }

    static <T> Map<String, T> mapOf(String key1, T value1, String key2, T value2, String key3, T value3, String key4, T value4) {
        HashMap<String, T> result = new HashMap<>();

        addValueToMap(key1, value1, result);
        addValueToMap(key2, value2, result);
        addValueToMap(key3, value3, result);
        addValueToMap(key4, value4, result);

        return result;
    }

    // Option values are unwrapped; empty ones are left out of the map
    private static <T> void addValueToMap(String key, T value, HashMap<String, T> result) {
        // Checked at run time, e.g. Option.some(5) under key size stores 5 and Option.none()
        // stores nothing; a plain null value is stored as it is.
        if (value instanceof Option) {
            Option<T> valueOpt = (Option)value;
            if (valueOpt.isDefined()) {
                result.put(key, valueOpt.get());
            }
        } else {
             result.put(key, value);
        }
    }

    static <T> Map<String, T> mapMerge(Map<String, T>... maps) {
        Map<String, T> result = new HashMap<>();

        // Later maps win: a key present in two maps keeps the value from the one later in the
        // argument list.
        for (Map<String, T> map : maps) {
            result.putAll(map);
        }

        return result;
    }

    /**
     * Checks in argument order and throws NullPointerException at the first null without saying
     * which argument it was.
     */
    static void requireNonNulls(Object... values) {
        for (Object value : values) {
            Objects.requireNonNull(value);
        }
    }

    static URI urlWithQuery(String url, Map<String, Object> queryParams) {
        try {
            URIBuilder builder = new URIBuilder(url);

            for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
                // Each value is turned into text with toString, so a null value throws
                // NullPointerException; parameter order follows the map's iteration order.
                builder.addParameter(entry.getKey(), entry.getValue().toString());
            }

            return builder.build();
        } catch (URISyntaxException e) {
            // The checked URISyntaxException is wrapped, so a malformed base url reaches callers
            // as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
