package com.atlassian.media.codegen;

import java.util.UUID;

import javax.annotation.Nullable;

public interface CodegenClient<R extends ClientHttpRequest> {

    /**
     * authHeaders may be null; despite its name it takes any ClientAuthorization, not only
     * headers.
     */
    R createRequest(ClientHttpMethod method, String path, @Nullable ClientAuthorization authHeaders);

    R createSignedUrlRequest(ClientHttpMethod method, String path, @Nullable ClientAuthorization authHeaders);

    <T> T call(UUID requestId, R clientRequest, Class<T> responseType);

    void cancel(CodegenRequest request);

    void cancelAll();

}
