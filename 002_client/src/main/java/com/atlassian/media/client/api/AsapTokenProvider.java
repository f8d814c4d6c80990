package com.atlassian.media.client.api;

import com.atlassian.fugue.Either;

import java.util.Map;
import java.util.Objects;

/**
 * Signs ASAP tokens for calls made as a service rather than as a client. The caller supplies the
 * implementation.
 */
public interface AsapTokenProvider
{
    /**
     * A new builder for each token.
     */
    TokenBuilder builder();

    interface TokenBuilder
    {
        TokenBuilder audience(String audience);

        /**
         * Claims added to the token beside the standard ones.
         */
        TokenBuilder customClaims(Map<String, Object> claims);

        Either<Failure, IssuerAndToken> build();
    }

    /**
     * A signed token and the issuer that signed it.
     */
    final class IssuerAndToken
    {
        private final String issuer;
        private final String token;

        public IssuerAndToken(final String issuer, final String token)
        {
            this.issuer = Objects.requireNonNull(issuer);
            this.token = Objects.requireNonNull(token);
        }

        public String getIssuer()
        {
            return issuer;
        }

        public String getToken()
        {
            return token;
        }
    }
}
