package com.atlassian.media.codegen;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * ClientAuthorization encapsulates different forms of authorization relevant to HTTP transport
 */
public interface ClientAuthorization {

    /**
     * May return null, so callers must check before reading; each name maps to a list of values.
     */
    @Nullable
    Map<String, List<String>> getAuthorizationHeaders();

    @Nullable
    Map<String, List<String>> getAuthorizationQueryParameters();

    @Nullable
    Map<String, List<String>> getUrlSigningQueryParameters();

}
