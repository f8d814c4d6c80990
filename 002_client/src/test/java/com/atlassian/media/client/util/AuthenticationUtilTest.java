/*
 * Verifies the JWTs that AuthenticationUtil.generateJWT produces by parsing them back with jose4j:
 * issuer, the access claim built from UrnHelper pairs, expiry and the signing key.
 */
package com.atlassian.media.client.util;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.NumericDate;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.HmacKey;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuthenticationUtilTest
{
    /**
     * The consumer checks the HMAC signature against the given secret and rejects a token with no
     * exp claim, so processToClaims throws on either fault.
     */
    private static JwtConsumer consumer(final String secret)
    {
        return new JwtConsumerBuilder()
                .setVerificationKey(new HmacKey(secret.getBytes()))
                .setRequireExpirationTime()
                .build();
    }

    @Test
    public void jwtIsSignedWithTheSecretAndCarriesTheAccessClaimsForTenMinutes() throws Exception
    {
        final String secret = "a-secret-that-is-at-least-32-bytes-long";
        // Three urn pairs must become three entries of the access claim, each urn mapped to a
        // one-element list holding its operation.
        final String jwt = AuthenticationUtil.generateJWT("client-1", secret,
                UrnHelper.toReadFile("f1"), UrnHelper.toCreateAnyChunk(), UrnHelper.toCreateUploads());

        final JwtClaims claims = consumer(secret).processToClaims(jwt);
        assertEquals("client-1", claims.getIssuer());
        final Map<String, Object> access = claims.getClaimValue("access", Map.class);
        assertEquals(3, access.size());
        assertEquals(Collections.singletonList("read"), access.get("urn:filestore:file:f1"));
        assertEquals(Collections.singletonList("create"), access.get("urn:filestore:chunk:*"));
        assertEquals(Collections.singletonList("create"), access.get("urn:filestore:upload"));
        // With no lifetime given, exp must lie 660 seconds after nbf.
        assertEquals(11 * 60, claims.getExpirationTime().getValue() - claims.getNotBefore().getValue());
    }

    @Test
    public void jwtWithALifetimeExpiresThatLongAfterSigning() throws Exception
    {
        final String secret = "a-secret-that-is-at-least-32-bytes-long";
        final JwtClaims claims = consumer(secret).processToClaims(
                AuthenticationUtil.generateJWT("client-1", secret, Duration.ofHours(2), UrnHelper.toReadFile("f1")));
        assertEquals(Collections.singletonList("read"), claims.getClaimValue("access", Map.class).get("urn:filestore:file:f1"));
        // Two hours is 7200 seconds; since this measures against now rather than nbf, the lower
        // bound leaves ten seconds for the time between signing and this check.
        final long lifetime = claims.getExpirationTime().getValue() - NumericDate.now().getValue();
        assertTrue(String.valueOf(lifetime), lifetime > 7190 && lifetime <= 7200);
    }

    @Test(expected = InvalidJwtException.class)
    public void jwtFailsVerificationWithAnotherSecret() throws Exception
    {
        final String jwt = AuthenticationUtil.generateJWT("client-1", "a-secret-that-is-at-least-32-bytes-long",
                UrnHelper.toDeleteFile("f1"));
        // Verifying with a different secret must throw InvalidJwtException, the exception this
        // test expects.
        consumer("another-secret-that-is-at-least-32-bytes").processToClaims(jwt);
    }

    @Test(expected = IllegalArgumentException.class)
    public void jwtNeedsAtLeastOneUrn()
    {
        // Called with no urn pairs at all, generateJWT must refuse with IllegalArgumentException.
        AuthenticationUtil.generateJWT("client-1", "secret");
    }
}
