package com.atlassian.media.codegen;

import java.util.UUID;

/**
 * A request whose identifier tags the call it is sent with, so that the call can be cancelled.
 */
public interface CodegenRequest {

    UUID getRequestIdentifier();

}
