/*
 * Wraps an InputStream as an OkHttp request body of unknown length. When the body is written, the
 * whole stream is copied into the sink through an Okio source, so the stream can be sent only
 * once.
 */
package com.atlassian.media.client;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

class InputStreamRequestBody extends RequestBody {

    private final MediaType contentType;
    private final InputStream is;

    InputStreamRequestBody(String contentType, InputStream is) {
        this.contentType = MediaType.parse(contentType);
        this.is = is;
    }


    public MediaType contentType() {
        return contentType;
    }

    /**
     * The length of a stream is not known in advance, so the body is sent chunked.
     */
    public long contentLength() {
        return -1;
    }

    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;

        try {
            source = Okio.source(this.is);
            sink.writeAll(source);
        }  finally {
            // The source is closed even if the copy fails. The explicit close after the finally
            // block runs only when writeAll succeeded.
            Util.closeQuietly(source);
        }
        is.close();
    }
}
