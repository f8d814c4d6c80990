/*
 * Converts an Etag to and from its hash-dash-length text, using Etag.toString for output and
 * splitting at the first dash on input.
 */
package com.atlassian.media.common;

import com.atlassian.media.codegen.CodegenJsonSerializer;

public class EtagJsonSerializer implements CodegenJsonSerializer<Etag> {

    public Class<Etag> getTargetClass() {
        return Etag.class;
    }

    @Override
    public String toJson(Etag etag) {
        return etag.toString();
    }

    @Override
    public Etag fromJson(String s) {
        if (s == null) {
            return null;
        }
        String jsonString = s.trim();
        if (jsonString.isEmpty()) {
            return null;
        }
        int idxDash = jsonString.indexOf('-');
        // Blank text, no dash, or a dash at the very start gives null rather than an exception;
        // after the split, a non-numeric length makes Long.valueOf throw, and a hash that is not
        // 40 characters makes the Etag constructor throw.
        if (idxDash <= 0) {
            return null;
        }
        return new Etag(jsonString.substring(0, idxDash), Long.valueOf(jsonString.substring(idxDash + 1)));
    }
}
