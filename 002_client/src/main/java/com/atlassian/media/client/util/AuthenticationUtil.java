package com.atlassian.media.client.util;

import com.atlassian.fugue.Pair;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.NumericDate;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides utilities around authentication to Media Api.
 */
public class AuthenticationUtil
{
    /**
     * The token is valid from one minute before signing to ten minutes after, an eleven-minute
     * window. The minute in the past still lets a receiver whose clock runs behind accept it.
     */
    private static final long EXPIRATION_IN_THE_FUTURE_MINS = 10L;
    private static final long NOT_BEFORE_IN_THE_PAST_MINS = 1L;

    private static final Logger log = LoggerFactory.getLogger(AuthenticationUtil.class);

    /**
     * Generates a new JWT by using client's clientId, secretKey and additional specified URNs.
     *
     * A typical URN looks something like 'urn:filestore:file' which matches all file resources, 'urn:filestore:file:*'
     * will match all 'file' resources.
     *
     * A each pair of urn consists of resource identity that will be suffixed to existing ones, eg. urn:filestore:file.
     * Each pair also include operations that can be applied to this resource e.g. [create, read, update, delete].
     * Here is a sample of URNs: "urn:jira:1234" -> ["update,read,write"], "urn:user:&lt;userId&gt;" -> ["delete"]
     *
     * The resulting JWT will be signed following algorithm HMAC-256.
     *
     * @param clientId Media Client API ID of an application.
     * @param secretKey Media client's secret key.
     * @param urns additional access details. Do not use this method to grant self resources like filestore
     * @return A signed JWT Token
     */
    @SafeVarargs
    public static String generateJWT(final String clientId, final String secretKey,
                                     final Pair<String, List<String>> ...urns)
    {
        return generateJWT(clientId, secretKey, Duration.ofMinutes(EXPIRATION_IN_THE_FUTURE_MINS), urns);
    }

    /**
     * As above, but the token expires the given lifetime after signing instead of ten minutes.
     *
     * @param lifetime how long the token stays valid
     */
    @SafeVarargs
    public static String generateJWT(final String clientId, final String secretKey, final Duration lifetime,
                                     final Pair<String, List<String>> ...urns)
    {
        Objects.requireNonNull(clientId);
        Objects.requireNonNull(secretKey);
        Objects.requireNonNull(urns);
        // Calling with no pairs passes an empty array, which is rejected here.
        if (urns.length == 0)
        {
            throw new IllegalArgumentException("URN must not be empty");
        }

        final Map<String, List<String>> accessUrns = new HashMap<>();
        // Pairs with the same resource key do not merge. A later pair replaces the earlier one's
        // operations. A null pair, or a null operation list, throws NullPointerException, because
        // toString() runs even when debug logging is off.
        for (Pair<String, List<String>> urn : urns)
        {
            Objects.requireNonNull(urn);
            log.debug("Adding urn {} -> {}", urn.left(), urn.right().toString());
            accessUrns.put(urn.left(), urn.right());
        }

        final JwtClaims claims = new JwtClaims();
        claims.setIssuer(clientId);
        // The "access" claim maps each resource urn to its list of operations.
        claims.setClaim("access", Collections.unmodifiableMap(accessUrns));
        // The claim counts whole seconds, so any fraction of a second is dropped.
        claims.setExpirationTime(NumericDate.fromSeconds(NumericDate.now().getValue() + lifetime.getSeconds()));
        claims.setNotBeforeMinutesInThePast(NOT_BEFORE_IN_THE_PAST_MINS);
        return sign(secretKey, claims);
    }


    private static String sign(final String secretKey, final JwtClaims claim)
    {
        final JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claim.toJson());
        jws.setKey(new HmacKey(secretKey.getBytes()));
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.HMAC_SHA256);
        try
        {
            // Signing failures reach callers as an unchecked RuntimeException that wraps the
            // JoseException.
            return jws.getCompactSerialization();
        }
        catch (JoseException exc)
        {
            throw new RuntimeException("Cannot sign a JWT", exc);
        }
    }
}
