package com.atlassian.media.auth;

/**
 * The resource types a MediaToken can grant access to. toString gives the word that follows
 * "urn:filestore:" in the token's URNs.
 */
public enum MediaResource {
    FILE("file"),
    CHUNK("chunk"),
    COLLECTION("collection"),
    UPLOAD("upload");

    private final String urnName;

    MediaResource(String urnName) {
        this.urnName = urnName;
    }

    @Override
    public String toString() {
        return urnName;
    }
}
