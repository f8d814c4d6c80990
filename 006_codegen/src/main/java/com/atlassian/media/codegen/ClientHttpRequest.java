/*
 * Declares a request that callers fill with header, query and path parameters, a fragment and a
 * body, and from which a signed URL is read.
 */
package com.atlassian.media.codegen;

import java.io.InputStream;

import javax.annotation.Nullable;

public interface ClientHttpRequest {

    void setHeaderParameter(String name, @Nullable Object value);

    void setQueryParameter(String name, @Nullable Object value);

    void setPathParameter(String name, @Nullable Object value);

    void setFragment(@Nullable Object value);

    void setBody(InputStream body);

    void setBody(Object body);

    String getSignedUrl();

}
