/*
 * Wraps a ByteBuffer as an Apache HttpClient request body that sends the bytes from the buffer's
 * position at construction up to its limit. The constructor records that start position and the
 * count of remaining bytes. getContent and writeTo both reset the shared buffer to the start
 * before reading, so the body can be sent more than once. The inner stream reads straight from the
 * same buffer object, so a stream and a writeTo running at the same time would move each other's
 * position.
 */
package com.atlassian.media.client.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ContentType;

public class ByteBufferEntity extends AbstractHttpEntity {

    private final ByteBuffer byteBuffer;
    private final int length;
    private final int start;

    public ByteBufferEntity(@Nonnull final ByteBuffer byteBuffer, @Nullable final ContentType contentType) {
        this.byteBuffer = byteBuffer;
        // Fixed at construction, e.g. position 10 and limit 50 give 40; a later change to the
        // buffer's limit does not change what getContentLength reports.
        this.length = byteBuffer.remaining();
        this.start = byteBuffer.position();

        if (contentType != null) {
            setContentType(contentType.toString());
        }
    }

    @Override
    public Header getContentType() {
        return super.getContentType();
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable because getContent and writeTo both go back to the starting position before reading.
        return true;
    }

    @Override
    public long getContentLength() {
        return length;
    }

    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
        byteBuffer.position(start);
        return new ByteBufferInputStream(byteBuffer);
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // Rewinding first means a second call resends every byte; the channel then writes from
        // start up to the buffer's limit.
        byteBuffer.position(start);
        WritableByteChannel writableByteChannel = Channels.newChannel(outstream);

        writableByteChannel.write(byteBuffer);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    class ByteBufferInputStream extends InputStream {

        private final ByteBuffer byteBuffer;

        ByteBufferInputStream(ByteBuffer byteBuffer) {
            this.byteBuffer = byteBuffer;
        }

        @Override
        public int read() throws IOException {
            // Masking with 0xFF turns the signed byte into 0 to 255, so a data byte of -1 is not
            // mistaken for end of stream.
            return byteBuffer.hasRemaining() ? byteBuffer.get() & 0xFF : -1;
        }

        @Override
        public int read(final byte[] b, final int off, final int len) throws IOException {
            int lenThatCanBeRead = Math.min(len, byteBuffer.remaining());
            // End of stream is reported only when bytes were asked for; a zero-length request
            // returns 0 even when nothing remains.
            if (lenThatCanBeRead == 0 && len > 0) {
                return -1;
            }

            byteBuffer.get(b, off, lenThatCanBeRead);
            return lenThatCanBeRead;
        }

        @Override
        public long skip(final long n) throws IOException {
            // A request larger than what remains is cut down, e.g. skip(100) with 30 bytes left
            // moves to the limit and returns 30.
            int lenThatCanBeSkipped = (int) Math.min(n, byteBuffer.remaining());
            byteBuffer.position(byteBuffer.position() + lenThatCanBeSkipped);

            return lenThatCanBeSkipped;
        }
    }
}
