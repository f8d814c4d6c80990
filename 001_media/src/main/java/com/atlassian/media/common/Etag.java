/*
 * Pairs a trimmed 40-character hash string with a length and renders both as one text key, which
 * the chunk permissions in MediaToken.Builder and EtagJsonSerializer use.
 */
package com.atlassian.media.common;

import com.atlassian.media.codegen.CodegenUtils;

import java.io.Serializable;

public class Etag implements Serializable {
    private final String sha1Hash;
    private final long length;

    public Etag(String sha1Hash, long length) {
        CodegenUtils.requireNonNull(sha1Hash);
        String hash = sha1Hash.trim();
        // The hash is trimmed first, so surrounding whitespace is dropped and only the inner
        // characters are counted; a 39- or 41-character hash throws.
        if (hash.isEmpty() || (hash.length() != 40)) {
            throw new RuntimeException("The SHA1 hash should have 40 characters");
        }
        this.sha1Hash = hash;
        this.length = length;
    }

    public String getSha1Hash() {
        return sha1Hash;
    }

    public long getLength() {
        return length;
    }

    @Override
    public String toString() {
        // Joins hash and length with a dash, e.g. a 40-character hash with length 1024 gives that
        // hash followed by "-1024".
        return sha1Hash + '-' + length;
    }
}
