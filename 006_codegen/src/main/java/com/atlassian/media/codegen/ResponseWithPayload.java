package com.atlassian.media.codegen;

/**
 * A response whose body is parsed from JSON into the return type of getPayload.
 *
 * @param <T> the payload type
 */
public interface ResponseWithPayload<T> extends CodegenResponse {

    T getPayload();

    void setPayload(T payload);

}
