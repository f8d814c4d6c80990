package com.atlassian.media.codegen;

/**
 * The outcome of a response, named after its HTTP status code.
 */
public enum ClientResponseStatus {
    OK(200),
    CREATED(201),
    ACCEPTED(202),
    NO_CONTENT(204),
    PARTIAL_CONTENT(206),
    NOT_MODIFIED(304),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    PRECONDITION_FAILED(412),
    REQUESTED_RANGE_NOT_SATISFIABLE(416),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    SERVICE_UNAVAILABLE(503),
    /**
     * Any status code that has no constant of its own.
     */
    UNKNOWN(-1);

    private final int statusCode;

    ClientResponseStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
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
