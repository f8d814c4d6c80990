package com.atlassian.media.client.api;

import com.atlassian.fugue.Either;

import java.net.URL;

import javax.annotation.Nonnull;

/**
 * Builds signed URLs: each carries its own token, so the URL alone gives access.
 */
public interface MediaApiUrlBuilder
{
    @Nonnull
    Either<Failure, URL> getDownloadOriginalUrl(@Nonnull DownloadOriginalParams params);

    @Nonnull
    Either<Failure, URL> getFileImageUrl(@Nonnull FileImageParams params);
}
