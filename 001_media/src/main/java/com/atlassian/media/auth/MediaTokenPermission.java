package com.atlassian.media.auth;

/**
 * The actions a MediaToken can grant on a resource. toString gives the word the service reads in
 * the token's access claim.
 */
public enum MediaTokenPermission {
    READ("read"),
    CREATE("create"),
    UPDATE("update"),
    DELETE("delete");

    private final String claimName;

    MediaTokenPermission(String claimName) {
        this.claimName = claimName;
    }

    @Override
    public String toString() {
        return claimName;
    }
}
