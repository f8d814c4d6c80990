/*
 * Runs against a live service at the URL in the first argument, defaulting to localhost port 8080,
 * and does the same store-and-read round trip through two client stacks. First, the generated
 * endpoint API over OkHttp creates a client. That client's id and key sign a MediaToken for
 * creating and reading files, and the file is stored, its metadata fetched and its bytes read
 * back. Then the high-level MediaApiClient uses the same id and key as a ClientIdentity to store
 * another file, download it and print a signed download URL. Any failure ends the run with an
 * exception.
 */
package example;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Option;
import com.atlassian.media.MediaApi;
import com.atlassian.media.auth.MediaResource;
import com.atlassian.media.auth.MediaToken;
import com.atlassian.media.auth.MediaTokenPermission;
import com.atlassian.media.client.OkHttp3CodegenClient;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.DownloadOriginalParams;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.Success;
import com.atlassian.media.client.api.entity.ClientDetail;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.impl.MediaApiClientFactory;
import com.atlassian.media.model.ClientModel;
import com.atlassian.media.model.CreateClientModel;
import com.atlassian.media.model.FileModel;
import com.atlassian.media.request.CreateClientRequest;
import com.atlassian.media.request.CreateFileBinaryRequest;
import com.atlassian.media.request.GetFileBinaryRequest;
import com.atlassian.media.request.GetFileRequest;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A caller's first run: registers an API client, then stores and reads back a file through each
 * client stack. The only argument is the service's base URL.
 */
public class Example {

    public static void main(final String[] args) throws Exception {
        final String baseUrl = args.length > 0 ? args[0] : "http://localhost:8080";

        // The endpoint API over OkHttp.
        final MediaApi api = new MediaApi(new OkHttp3CodegenClient.Builder("java", "example", "1.0", baseUrl).build());
        // The created client's data carries the id and key that both stacks sign with, so this
        // call has to come first.
        final ClientModel.DataModel client = api.getClients().createClient(new CreateClientRequest()
                .withPayload(new CreateClientModel().withDetails(new CreateClientModel.DetailsModel()
                        .withName("example").withDescription("the README's example"))))
                .getPayload().getData();
        System.out.println("registered client " + client.getId());

        // The token grants only CREATE and READ on files, which covers the three file calls below;
        // each request takes it as its authorization provider.
        final MediaToken token = new MediaToken.Builder()
                .withPermissionTo(MediaTokenPermission.CREATE, MediaResource.FILE)
                .withPermissionTo(MediaTokenPermission.READ, MediaResource.FILE)
                .build(client.getId(), client.getKey());
        final FileModel.DataModel stored = api.getFiles().createFileBinary(new CreateFileBinaryRequest()
                .withPayload(new ByteArrayInputStream(utf8("hello from the endpoint API")))
                .withName("hello.txt").withAuthorizationProvider(token)).getPayload().getData();
        final FileModel.DataModel metadata = api.getFiles().getFile(new GetFileRequest()
                .withFileId(stored.getId()).withAuthorizationProvider(token)).getPayload().getData();
        System.out.println("endpoint API stored " + metadata.getName() + " (" + metadata.getSize() + " bytes) as " + metadata.getId());
        // For a binary request the payload is the raw body stream, and try-with-resources closes
        // it after reading.
        try (InputStream content = api.getFiles().getFileBinary(new GetFileBinaryRequest()
                .withFileId(stored.getId()).withAuthorizationProvider(token)).getPayload()) {
            System.out.println("endpoint API read back: " + new String(ByteStreams.toByteArray(content), StandardCharsets.UTF_8));
        }

        // The high-level client, signing with the same client's id and secret.
        final ClientIdentity identity = new ClientIdentity(client.getId().toString(), client.getKey(),
                new ClientDetail("example", "the README's example"));
        // The high-level client stays open until the end of the block, after the signed URL is
        // printed.
        try (MediaApiClient mediaClient = MediaApiClientFactory.createClient(baseUrl)) {
            final Entity entity = result(mediaClient.createFileFromBinary(identity,
                    new ByteArrayInputStream(utf8("hello from the high-level client")),
                    Option.some("greeting.txt"), Option.some("text/plain"), CreateFileOptions.builder().build()));
            System.out.println("high-level client stored " + entity);
            // result throws on a Failure, so the stream is opened only after a successful
            // download.
            try (InputStream content = result(mediaClient.downloadOriginalFile(identity, entity.getId())).getInputStream()) {
                System.out.println("high-level client read back: " + new String(ByteStreams.toByteArray(content), StandardCharsets.UTF_8));
            }
            // Building the signed URL sends no request; right().get() throws
            // NoSuchElementException if the builder returned a Failure.
            System.out.println("signed download URL: " + MediaApiClientFactory.createUrlBuilder(baseUrl)
                    .getDownloadOriginalUrl(DownloadOriginalParams.builder(identity, entity.getId()).build()).right().get());
        }
    }

    private static byte[] utf8(final String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Turns a Failure into an IllegalStateException carrying the Failure's text; otherwise it
     * unwraps the Success payload.
     */
    private static <T> T result(final Either<Failure, Success<T>> either) {
        if (either.isLeft()) {
            throw new IllegalStateException("the call failed: " + either.left().get());
        }
        return either.right().get().getResult();
    }
}
