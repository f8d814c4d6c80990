/*
 * Builds signed URLs that fetch a file's original bytes or an image of it from the media API. Each
 * method resolves the route for the file under the endpoint and creates a JWT from the client
 * identity for reading that file. It then appends the token, the client id and whichever optional
 * parameters are present as query parameters. Failures while building the URI come back as a left
 * Either carrying SERIALIZATION_ERROR instead of being thrown, while a null params argument fails
 * at once with an exception.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Either;
import com.atlassian.media.client.MediaApiRoute;
import com.atlassian.media.client.api.DownloadOriginalParams;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.FileImageParams;
import com.atlassian.media.client.api.MediaApiUrlBuilder;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.util.AuthenticationUtil;
import com.atlassian.media.client.util.UrnHelper;
import com.google.common.base.Preconditions;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.annotation.Nonnull;

import org.apache.http.client.utils.URIBuilder;

public class HttpMediaApiURLBuilder implements MediaApiUrlBuilder {

    /**
     * Base URL that the routes are resolved against; when the builder comes from
     * MediaApiClientFactory, trailing slashes have already been stripped.
     */
    private final String endpoint;

    public HttpMediaApiURLBuilder(String endpoint) {
        this.endpoint = endpoint;
    }

    @Nonnull
    @Override
    public Either<Failure, URL> getDownloadOriginalUrl(@Nonnull DownloadOriginalParams params) {
        Preconditions.checkNotNull(params, "Params is null");

        String fileId = params.getFileId();
        ClientIdentity identity = params.getIdentity();
        String getFileBinary = MediaApiRoute.GET_FILE_BINARY.getUrl(endpoint, fileId);

        // With an expiration time present the token is signed with that duration; otherwise the
        // overload without a duration is used.
        String jwt = params.getExpirationTime().map(
                duration -> AuthenticationUtil.generateJWT(identity.getClientId(), identity.getSecretKey(), duration, UrnHelper.toReadFile(fileId))
        ).orElseGet(
                () -> AuthenticationUtil.generateJWT(identity.getClientId(), identity.getSecretKey(), UrnHelper.toReadFile(fileId))
        );

        try {
            URIBuilder uriBuilder = new URIBuilder(getFileBinary);

            // Token and client id are always added; each optional parameter after them is added
            // only when its Optional holds a value, e.g. a filename of report.pdf adds
            // name=report.pdf and an absent max age adds nothing.
            uriBuilder.addParameter("token", jwt);
            uriBuilder.addParameter("client", identity.getClientId());

            params.getDownload().ifPresent(downloadFlag -> uriBuilder.addParameter("dl", String.valueOf(downloadFlag)));
            params.getFilename().ifPresent(filename -> uriBuilder.addParameter("name", filename));
            params.getMaxAge().ifPresent(maxAge -> uriBuilder.addParameter("max-age", String.valueOf(maxAge)));

            return Either.right(uriBuilder.build().toURL());
        } catch (URISyntaxException | MalformedURLException | IllegalArgumentException x) {
            return Either.left(
                    Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                            .cause(x)
                            .build());
        }
    }

    @Nonnull
    @Override
    public Either<Failure, URL> getFileImageUrl(@Nonnull FileImageParams params) {
        Preconditions.checkNotNull(params, "Params is null");

        String fileId = params.getFileId();
        ClientIdentity identity = params.getIdentity();
        String getFileImage = MediaApiRoute.GET_FILE_IMAGE.getUrl(endpoint, fileId);

        // No expiration time is read here, so the image token is always created with the overload
        // that takes no duration.
        String jwt = AuthenticationUtil.generateJWT(identity.getClientId(), identity.getSecretKey(), UrnHelper.toReadFile(fileId));

        try {
            URIBuilder uriBuilder = new URIBuilder(getFileImage);

            uriBuilder.addParameter("token", jwt);
            uriBuilder.addParameter("client", identity.getClientId());

            // Width and height are added independently, so either can be sent alone; the mode is
            // written using its parameterValue string.
            params.getWidth().ifPresent(width -> uriBuilder.addParameter("width", String.valueOf(width)));
            params.getHeight().ifPresent(height -> uriBuilder.addParameter("height", String.valueOf(height)));
            params.getImageMode().ifPresent(imageMode -> uriBuilder.addParameter("mode", imageMode.parameterValue()));

            return Either.right(uriBuilder.build().toURL());
        } catch (URISyntaxException | MalformedURLException | IllegalArgumentException x) {
            return Either.left(
                    Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                            .cause(x)
                            .build());
        }
    }
}
