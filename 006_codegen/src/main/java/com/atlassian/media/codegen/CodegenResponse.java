/*
 * Declares a response whose outcome status and header map can both be read and replaced through
 * setters.
 */
package com.atlassian.media.codegen;

import java.util.List;
import java.util.Map;

public interface CodegenResponse {

    ClientResponseStatus getOutcome();

    void setOutcome(ClientResponseStatus outcome);

    /**
     * All the headers the response received.
     */
    Map<String, List<String>> getHeaders();

    void setHeaders(Map<String, List<String>> headersMap);

}
