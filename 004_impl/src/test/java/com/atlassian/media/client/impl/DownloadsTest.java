/*
 * Exercises the client's download paths against the stub server: the whole original file, a byte
 * range, an artifact and a resized image. It also opens signed URLs with a plain
 * HttpURLConnection, without going through the client. The helper storeImage uploads a real PNG,
 * and open checks that a signed URL was produced and answers 200. The helpers storeFile, right,
 * read and bytes come from the shared base class.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.DownloadOriginalParams;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.FileImageParams;
import com.atlassian.media.client.api.MediaApiUrlBuilder;
import com.atlassian.media.client.api.entity.ArtifactType;
import com.atlassian.media.client.api.entity.ByteRange;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.EntityResult;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Downloads, and signed links fetched as they are.
 */
public class DownloadsTest extends StubServerTestBase {

    /**
     * Encodes a blank RGB image of the given size as PNG in memory and uploads it under the shared
     * identity, returning the stored entity; real image bytes are needed so the server can decode
     * and scale them.
     */
    private static Entity storeImage(final int width, final int height) throws IOException {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return right(client.createFileFromBinary(identity, new ByteArrayInputStream(png.toByteArray()),
                Option.some("picture.png"), Option.some("image/png"), CreateFileOptions.builder().build()));
    }

    /**
     * Asserts that the URL builder returned a URL rather than a Failure, then opens it with no
     * extra headers and checks for 200. Calling getResponseCode sends the request, so headers and
     * body can be read as soon as the connection is returned.
     */
    private static HttpURLConnection open(final Either<Failure, URL> url) throws IOException {
        assertTrue(String.valueOf(url), url.isRight());
        final HttpURLConnection connection = (HttpURLConnection) url.right().get().openConnection();
        assertEquals(200, connection.getResponseCode());
        return connection;
    }

    @Test
    public void downloadsWholeFileARangeAndAnArtifact() throws IOException {
        final Entity file = storeFile("0123456789", CreateFileOptions.builder().build());

        final EntityResult whole = right(client.downloadOriginalFile(identity, file.getId()));
        // Ten ASCII digits encode to ten UTF-8 bytes, hence a content length of 10.
        assertEquals(10, whole.getContentLength());
        // startsWith leaves room for a charset parameter after the media type.
        assertTrue(whole.getContentType(), whole.getContentType().startsWith("text/plain"));
        // A full download carries no Content-Range header.
        assertTrue(whole.getContentRange().isEmpty());

        // ByteRange(2, 5) covers offsets 2 through 5 inclusive: of "0123456789" that is "2345",
        // four bytes, and the header reads bytes 2-5/ followed by the total.
        final EntityResult range = right(client.downloadOriginalFile(identity, file.getId(), new ByteRange(2, 5)));
        assertArrayEquals(bytes("2345"), read(range.getInputStream()));
        // Only the prefix is checked, so the total size after the slash is not asserted.
        assertTrue(range.getContentRange().get(), range.getContentRange().get().startsWith("bytes 2-5/"));

        // The stand-in's artifacts are copies of the original bytes.
        assertArrayEquals(bytes("0123456789"), read(client.downloadArtifact(identity, file.getId(), ArtifactType.DOCUMENT)));
    }

    @Test
    public void imageIsScaledToTheAskedSize() throws IOException {
        final Entity picture = storeImage(40, 20);
        // The 40x20 image is asked for with 20 after the file id and null as the last argument,
        // and the result is expected to be 20 pixels wide; only the width is checked.
        final BufferedImage image = ImageIO.read(right(client.getFileImage(identity, picture.getId(), 20, null)).getInputStream());
        assertEquals(20, image.getWidth());
    }

    @Test
    public void signedUrlsReturnTheContentWhenFetched() throws IOException {
        // The URL builder is made from the endpoint alone, and each params object carries the
        // identity used for signing, so no client connection is needed.
        final MediaApiUrlBuilder urls = MediaApiClientFactory.createUrlBuilder(endpoint);
        final Entity file = storeFile("signed", CreateFileOptions.builder().build());

        // download(true) with filename should yield the attachment Content-Disposition, and
        // maxAge(60) the Cache-Control value checked below; the expiration time is set but not
        // asserted.
        final HttpURLConnection download = open(urls.getDownloadOriginalUrl(DownloadOriginalParams.builder(identity, file.getId())
                .expirationTime(Duration.ofMinutes(30)).download(true).filename("given.txt").maxAge(60).build()));
        assertEquals("attachment; filename=\"given.txt\"", download.getHeaderField("Content-Disposition"));
        assertEquals("private, max-age=60", download.getHeaderField("Cache-Control"));
        assertArrayEquals(bytes("signed"), read(download.getInputStream()));

        final Entity picture = storeImage(30, 30);
        // A 30x30 image asked for at width 15 comes back 15 wide through the signed image URL, so
        // the width parameter survives signing.
        final HttpURLConnection image = open(urls.getFileImageUrl(FileImageParams.builder(identity, picture.getId()).width(15).build()));
        assertEquals(15, ImageIO.read(image.getInputStream()).getWidth());
    }
}
