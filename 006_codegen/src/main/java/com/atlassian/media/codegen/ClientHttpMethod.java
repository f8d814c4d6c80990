package com.atlassian.media.codegen;

/**
 * The HTTP methods a request can be created with.
 */
public enum ClientHttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
    PATCH
}
