package com.atlassian.media.client;

/**
 * Thrown when a response that is not a CodegenResponse comes back with an error status.
 */
public class RequestException extends RuntimeException {

    private final int statusCode;

    public RequestException(final int statusCode, final String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
