package com.atlassian.media.codegen;

/**
 * The outcome of a response, named after its HTTP status code.
 */
public enum ClientResponseStatus {
    OK(200),
    CREATED(201),
    ACCEPTED(202),
    NO_CONTENT(204),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    /**
     * Any status code that has no constant of its own.
     */
    UNKNOWN(-1);

    private final int statusCode;

    ClientResponseStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public static ClientResponseStatus fromStatusCode(int statusCode) {
        for (ClientResponseStatus status : values()) {
            if (status.statusCode == statusCode) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
