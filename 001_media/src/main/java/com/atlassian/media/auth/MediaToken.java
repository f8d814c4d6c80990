package com.atlassian.media.auth;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.common.Etag;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;

/**
 * The user-facing implementation of client authorization.
 */
public class MediaToken implements ClientAuthorization {

    /**
     * Inclusive bounds, in minutes, that build checks the expiration against. build(clientId,
     * secret) uses MAX_EXPIRATION.
     */
    public static int MIN_EXPIRATION = 1;
    public static int MAX_EXPIRATION = 59;

    private final UUID clientId;
    private final String token;
    private final Map<String, List<String>> authHeaders;
    private final Map<String, List<String>> queryParams;

    /**
     * Collects permissions keyed by resource URN. Each URN maps to the set of permissions granted
     * on it, so two permissions on the same resource share one key.
     */
    public static class Builder {

        private final Map<String, Set<MediaTokenPermission>> permissionMap = new HashMap<>(2);

        /**
         * Create a permission to all resources of the given type.
         *
         * @param permission the required permission
         * @param resource the resource type that this permission applies to
         * @return this builder
         */
        public Builder withPermissionTo(MediaTokenPermission permission, MediaResource resource) {
            // The cast selects the UUID overload. A bare null would match the UUID, String and
            // Etag overloads and would not compile.
            return withPermissionTo(permission, resource, (UUID) null);
        }

        /**
         * Create a permission on the specific resource identified by the given UUID.
         *
         * @param permission the required permission
         * @param resource the resource type that this permission applies to
         * @param id the specific UUID of the resource that this permission applies to
         * @return this builder
         */
        public Builder withPermissionTo(MediaTokenPermission permission, MediaResource resource, @Nullable UUID id) {
            addNewPermission(permission, resource, id != null ? id.toString() : null);
            return this;
        }

        /**
         * Create a permission on the specific resource identified by the given collection name.
         *
         * @param permission the required permission
         * @param resource the resource type that this permission applies to
         * @param collectionName the specific name of the collection that this permission applies to
         * @return this builder
         */
        public Builder withPermissionTo(MediaTokenPermission permission, MediaResource resource,
                                        @Nullable String collectionName) {
            // The resource is checked even when the name is null. A null name adds no id to the
            // URN, so the grant covers the resource type as a whole.
            if (resource != MediaResource.COLLECTION) {
                throw new RuntimeException("Collection names can only be used with the 'MediaResource.COLLECTION' resource");
            }
            addNewPermission(permission, resource, collectionName);
            return this;
        }

        /**
         * Create a permission on the specific resource identified by the given ETag.
         *
         * @param permission the required permission
         * @param resource the resource type that this permission applies to
         * @param id the specific ETag of the resource that this permission applies to
         * @return this builder
         */
        public Builder withPermissionTo(MediaTokenPermission permission, MediaResource resource, @Nullable Etag id) {
            // Etag ids go into the URN through Etag.toString, as "<sha1>-<length>".
            if (resource != MediaResource.CHUNK) {
                throw new RuntimeException("Etags can only be used with the 'MediaResource.CHUNK' resource");
            }
            addNewPermission(permission, resource, id != null ? id.toString() : null);
            return this;
        }

        /**
         * Adding the same permission to the same URN twice has no further effect, because the set
         * ignores repeats.
         */
        private void addNewPermission(MediaTokenPermission permission, MediaResource resource, String id) {
            String urn = buildUrn(permission, resource, id);
            Set<MediaTokenPermission> permissionSet = permissionMap.get(urn);
            if (permissionSet == null) {
                permissionSet = new HashSet<>(4);
                permissionMap.put(urn, permissionSet);
            }
            permissionSet.add(permission);
        }

        /**
         * The URN is "urn:filestore:" plus the resource, plus ":" and the id when one is given.
         * For example, id "abc" gives "urn:filestore:<resource>:abc".
         */
        private String buildUrn(MediaTokenPermission permission, MediaResource resource, String id) {
            StringBuilder sb = new StringBuilder("urn:filestore:");
            sb.append(resource.toString());
            if (id != null) {
                sb.append(':').append(id);
            } else {
                // Handle special case for "create new file" permissions
                switch (resource) {
                    // A null FILE id gets ":*", except for CREATE, which keeps the bare type. So
                    // CREATE and other permissions on all files end up under different keys.
                    case FILE:
                        if (permission != MediaTokenPermission.CREATE) {
                            sb.append(":*");
                        }
                        break;
                    // A null CHUNK id always gets ":*". Other resource types with a null id get no
                    // suffix.
                    case CHUNK:
                        sb.append(":*");
                        break;
                }
            }
            return sb.toString();
        }

        /**
         * Build the Media Token using the given Client ID and secret key.
         * The token will expire in the maximum amount of time possible.
         *
         * @param clientId the pre-existing client ID used to create the token
         * @param secret the secret key of the client used to create the token
         * @return a fully built Media Token
         */
        public MediaToken build(UUID clientId, String secret) {
            return build(clientId, secret, MAX_EXPIRATION);
        }

        /**
         * Build the Media Token using the given Client ID, secret key and time before
         * the token expires.
         *
         * @param clientId the pre-existing client ID used to create the token
         * @param secret the secret key of the client used to create the token
         * @param expirationInMinutes the number of minutes the token should last before expiring
         * @return a fully built Media Token
         * @throws RuntimeException if the expiration isn't between 1 and 59
         */
        public MediaToken build(UUID clientId, String secret, int expirationInMinutes) {
            // Both ends of the range are accepted. A value outside it fails before any claims are
            // built.
            if ((expirationInMinutes < MIN_EXPIRATION) || expirationInMinutes > MAX_EXPIRATION) {
                throw new RuntimeException("Token expiration must be between 1 and 59, inclusive");
            }
            JwtClaims claims = new JwtClaims();
            claims.setIssuer(clientId.toString());
            claims.setExpirationTimeMinutesInTheFuture(expirationInMinutes);
            claims.setIssuedAtToNow();
            // The not-before time is one minute before issue. A verifier whose clock runs up to a
            // minute behind still accepts the token.
            claims.setNotBeforeMinutesInThePast(1);
            // Serialized as a JSON object mapping each URN to its permissions. The builder's state
            // at this call is what gets signed.
            claims.setClaim("access", permissionMap);
            JsonWebSignature jws = new JsonWebSignature();
            jws.setPayload(claims.toJson());
            // The HMAC key is the secret's US-ASCII bytes. Characters outside ASCII are encoded as
            // '?'.
            jws.setKey(new HmacKey(secret.getBytes(StandardCharsets.US_ASCII)));
            jws.setAlgorithmHeaderValue("HS256");
            jws.setHeader("typ", "JWT");

            // The checked JoseException from signing is rethrown unchecked, so build declares no
            // checked exceptions.
            try {
                return new MediaToken(clientId, jws.getCompactSerialization());
            } catch (JoseException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The header and query maps are built once here. They must come after clientId and token are
     * assigned, because both generators read those fields.
     */
    private MediaToken(UUID clientId, String token) {
        super();
        this.clientId = clientId;
        this.token = token;
        this.authHeaders = generateAuthHeaders();
        this.queryParams = generateQueryParams();
    }

    public UUID getClientId() {
        return clientId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Sends the signed token as a Bearer credential, together with the client id that issued it.
     */
    private Map<String, List<String>> generateAuthHeaders() {
        Map<String, List<String>> map = new HashMap<>();
        map.put("Authorization", Collections.singletonList("Bearer " + token));
        map.put("X-Client-Id", Collections.singletonList(clientId.toString()));
        return map;
    }

    /**
     * The same credentials as query parameters, for requests that cannot carry headers.
     */
    private Map<String, List<String>> generateQueryParams() {
        Map<String, List<String>> map = new HashMap<>();
        map.put("token", Collections.singletonList(token));
        map.put("client", Collections.singletonList(clientId.toString()));
        return map;
    }

    @Nullable
    @Override
    public Map<String, List<String>> getAuthorizationHeaders() {
        return authHeaders;
    }

    @Nullable
    @Override
    public Map<String, List<String>> getAuthorizationQueryParameters() {
        return queryParams;
    }

    /**
     * Returns the same map instance as getAuthorizationQueryParameters.
     */
    @Nullable
    @Override
    public Map<String, List<String>> getUrlSigningQueryParameters() {
        return queryParams;
    }
}
