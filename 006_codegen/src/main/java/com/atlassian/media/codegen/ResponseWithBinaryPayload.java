package com.atlassian.media.codegen;

import java.io.InputStream;

/**
 * A response whose body is handed over as the raw stream; the caller closes it.
 */
public interface ResponseWithBinaryPayload extends CodegenResponse {

    InputStream getPayload();

    void setPayload(InputStream payload);

}
