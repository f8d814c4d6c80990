/*
 * Tests client registration, the ASAP-authenticated calls (find-or-create client and the media
 * picker token), content deletion and ping. Calls signed with a client identity go through the
 * shared client. The ASAP calls need a client built with an AsapTokenProvider, supplied here by
 * TestAsapProvider, and they fail locally when the client has none. TestAsapProvider hands out a
 * fresh builder for each token, collects audience and custom claims in a map, and build signs them
 * as an HMAC SHA-256 JWS.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Option;
import com.atlassian.media.client.ConnectionDetail;
import com.atlassian.media.client.api.AsapTokenProvider;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.UserCredentialsForPicker;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registering and finding clients, picker tokens, content deletion and ping.
 */
public class IdentityTest extends StubServerTestBase {

    /**
     * A provider as a caller would hand one in: it signs the claims it is given with its own key.
     */
    static final class TestAsapProvider implements AsapTokenProvider {
        /**
         * Each call to builder gets its own claims map, so claims from one token never carry into
         * the next.
         */
        @Override
        public TokenBuilder builder() {
            final Map<String, Object> claims = new HashMap<>();
            return new TokenBuilder() {
                @Override
                public TokenBuilder audience(final String audience) {
                    // The audience is stored under the standard JWT claim name aud.
                    claims.put("aud", audience);
                    return this;
                }

                @Override
                public TokenBuilder customClaims(final Map<String, Object> customClaims) {
                    // Custom claims are merged with putAll, so whichever of audience or
                    // customClaims runs last decides the value of a shared key such as aud.
                    claims.putAll(customClaims);
                    return this;
                }

                @Override
                public Either<Failure, IssuerAndToken> build() {
                    final JwtClaims jwtClaims = new JwtClaims();
                    // The issuer and expiry are set before the collected claims are copied in, so
                    // a map entry named iss or exp would override them.
                    jwtClaims.setIssuer("test-service");
                    // Each token expires five minutes after build is called.
                    jwtClaims.setExpirationTimeMinutesInTheFuture(5);
                    claims.forEach(jwtClaims::setClaim);
                    // The compact serialization is the dot-separated header, payload and signature
                    // string that the client sends.
                    final JsonWebSignature jws = new JsonWebSignature();
                    jws.setPayload(jwtClaims.toJson());
                    jws.setKey(new HmacKey(new byte[32]));
                    jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.HMAC_SHA256);
                    try {
                        // The issuer handed back matches the iss claim set above.
                        return Either.right(new IssuerAndToken("test-service", jws.getCompactSerialization()));
                    } catch (JoseException e) {
                        // A signing error comes back as a SERIALIZATION_ERROR failure instead of
                        // escaping as an exception, keeping to the Either result of the interface.
                        return Either.left(Failure.builder(Failure.Reason.SERIALIZATION_ERROR).cause(e).build());
                    }
                }
            };
        }
    }

    @Test
    public void registeredClientSignsItsOwnCallsAndServerAnswersPing() {
        // registerClient returns a new identity that includes its secret key, and the client then
        // signs this identity's own calls with that key.
        final ClientIdentity other = right(client.registerClient("other", "another client"));
        assertEquals("other", other.getDetail().getName());
        assertFalse(other.getSecretKey().isEmpty());
        // The new identity's tokens are accepted: an unknown file is reported missing, not refused.
        assertEquals(Failure.Reason.FILE_NOT_FOUND,
                left(client.getFile(other, UUID.randomUUID().toString())).getReason());
        // ping takes no identity.
        right(client.ping());
    }

    @Test
    public void asapCallsFindOrCreateClientAndGivePickerToken() throws IOException {
        // This overload takes the provider as its last argument; the connection settings are
        // defaults and both interceptor lists are empty.
        try (MediaApiClient asap = MediaApiClientFactory.createClient(endpoint,
                ConnectionDetail.Builder.defaultBuilder().build(), Collections.emptyList(),
                Collections.emptyList(), new TestAsapProvider())) {
            // The returned identity works for ordinary signed calls, as the upload just below
            // shows.
            final ClientIdentity found = right(asap.temporaryFindOrCreateClient("cloud-1", "activation-1", "ctx"));
            right(asap.createFileFromBinary(found, new ByteArrayInputStream(bytes("x")),
                    Option.none(), Option.none(),
                    CreateFileOptions.builder().build()));

            final UserCredentialsForPicker picker = right(asap.mediaPickerUserToken("user-1"));
            assertFalse(picker.getToken().isEmpty());
            assertFalse(picker.getClientId().isEmpty());
            // getExpiresIn is a Duration, and only that it is positive is checked.
            assertTrue(picker.getExpiresIn().getSeconds() > 0);
        }
    }

    @Test
    public void asapCallsWithoutProviderFailBeforeSending() {
        // The shared client was built without a provider, so the calls fail before any request is
        // sent, with SERIALIZATION_ERROR rather than a transport or status failure.
        assertEquals(Failure.Reason.SERIALIZATION_ERROR,
                left(client.temporaryFindOrCreateClient("c", "a", "x")).getReason());
        assertEquals(Failure.Reason.SERIALIZATION_ERROR, left(client.mediaPickerUserToken("u")).getReason());
    }

    @Test
    public void deleteContentSchedulesDeletionOfTheClientsFiles() {
        // A fresh client is registered so that deleting its content leaves the shared identity's
        // files in place.
        final ClientIdentity doomed = right(client.registerClient("doomed", "its content goes"));
        final Entity file = right(client.createFileFromBinary(doomed, new ByteArrayInputStream(bytes("bye")),
                Option.none(), Option.none(),
                CreateFileOptions.builder().build()));
        right(client.deleteContent(doomed));
        // The test expects the deletion to be visible on the very next call.
        assertEquals(Failure.Reason.FILE_NOT_FOUND, left(client.getFile(doomed, file.getId())).getReason());
    }
}
