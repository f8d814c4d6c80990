package com.atlassian.media.client.api.entity;

import com.atlassian.fugue.Option;

import java.io.IOException;
import java.io.InputStream;

/**
 * Downloaded content.
 */
public interface EntityResult
{
    long getContentLength();

    InputStream getInputStream() throws IOException;

    /**
     * The Content-Range header's value, when only a range was sent.
     */
    Option<String> getContentRange();

    String getContentType();
}
