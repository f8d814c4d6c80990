/*
 * Declares a client that builds requests of its type R, in plain or signed-URL form, runs them
 * under a UUID into a chosen response class, and cancels them.
 */
package com.atlassian.media.codegen;

import java.util.UUID;

import javax.annotation.Nullable;

public interface CodegenClient<R extends ClientHttpRequest> {

    /**
     * authorization may be null.
     */
    R createRequest(ClientHttpMethod method, String path, @Nullable ClientAuthorization authorization);

    R createSignedUrlRequest(ClientHttpMethod method, String path, @Nullable ClientAuthorization authorization);

    <T> T call(UUID requestId, R clientRequest, Class<T> responseType);

    /**
     * Cancellation takes a CodegenRequest, not the R type this client builds.
     */
    void cancel(CodegenRequest request);

    void cancelAll();

}
