/*
 * Builds the resource-to-operations pairs that AuthenticationUtil.generateJWT places in a token's
 * access claim. Each key is a resource type prefix, either bare or followed by a colon and an id,
 * a name or the literal "*". Each value is one of four shared single-operation lists. Every id or
 * name is checked for null, so a null argument throws NullPointerException before a pair is made.
 */
package com.atlassian.media.client.util;

import com.atlassian.fugue.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Helps to create urns for some resources
 */
public class UrnHelper
{
    private static final String SEPARATOR = ":";
    /**
     * Singleton lists cannot be changed and are shared by every pair returned, so a caller cannot
     * add operations to one pair without affecting others.
     */
    private static final List<String> OPERATIONS_CREATE = Collections.singletonList(Operation.CREATE.getKey());
    private static final List<String> OPERATIONS_READ = Collections.singletonList(Operation.READ.getKey());
    private static final List<String> OPERATIONS_UPDATE = Collections.singletonList(Operation.UPDATE.getKey());
    private static final List<String> OPERATIONS_DELETE = Collections.singletonList(Operation.DELETE.getKey());

    private enum ResourceType
    {
        FILE("urn:filestore:file"),
        CHUNK("urn:filestore:chunk"),
        GRANT("urn:filestore:grant"),
        UPLOAD("urn:filestore:upload"),
        COLLECTION("urn:filestore:collection"),
        CLIENT("urn:filestore:client");

        private final String prefix;

        ResourceType(final String prefix)
        {
            this.prefix = prefix;
        }

        public String getPrefix()
        {
            return prefix;
        }
    }

    private enum Operation
    {
        CREATE, READ, UPDATE, DELETE;

        /**
         * Lowercases the constant's name, so READ gives "read" and DELETE gives "delete".
         */
        public String getKey()
        {
            return name().toLowerCase();
        }
    }

    /**
     * No id is appended, so the key is the bare prefix "urn:filestore:file".
     */
    public static Pair<String, List<String>> toCreateFile()
    {
        return Pair.pair(ResourceType.FILE.getPrefix(), OPERATIONS_CREATE);
    }

    /**
     * For example, toReadFile("f1") gives "urn:filestore:file:f1" -> ["read"]; the delete and
     * update variants differ only in their operation list.
     */
    public static Pair<String, List<String>> toReadFile(final String fileId)
    {
        return Pair.pair(ResourceType.FILE.getPrefix() + SEPARATOR + Objects.requireNonNull(fileId), OPERATIONS_READ);
    }

    public static Pair<String, List<String>> toDeleteFile(final String fileId)
    {
        return Pair.pair(ResourceType.FILE.getPrefix() + SEPARATOR + Objects.requireNonNull(fileId), OPERATIONS_DELETE);
    }

    public static Pair<String, List<String>> toUpdateFile(final String fileId)
    {
        return Pair.pair(ResourceType.FILE.getPrefix() + SEPARATOR + Objects.requireNonNull(fileId), OPERATIONS_UPDATE);
    }

    /**
     * For example, toReadCollection("c1") gives "urn:filestore:collection:c1" -> ["read"].
     */
    public static Pair<String, List<String>> toReadCollection(final String collectionName)
    {
        return Pair.pair(ResourceType.COLLECTION.getPrefix() + SEPARATOR + Objects.requireNonNull(collectionName), OPERATIONS_READ);
    }

    public static Pair<String, List<String>> toCreateCollection(final String collectionName)
    {
        return Pair.pair(ResourceType.COLLECTION.getPrefix() + SEPARATOR + Objects.requireNonNull(collectionName), OPERATIONS_CREATE);
    }

    public static Pair<String, List<String>> toUpdateCollection(final String collectionName)
    {
        return Pair.pair(ResourceType.COLLECTION.getPrefix() + SEPARATOR + Objects.requireNonNull(collectionName), OPERATIONS_UPDATE);
    }

    /**
     * Deleting a client's content is a delete on the client itself: "urn:filestore:client:&lt;clientId&gt;".
     */
    public static Pair<String, List<String>> toDeleteContent(final String clientId)
    {
        return Pair.pair(ResourceType.CLIENT.getPrefix() + SEPARATOR + Objects.requireNonNull(clientId), OPERATIONS_DELETE);
    }

    public static Pair<String, List<String>> toReadAnyChunk()
    {
        // Appends "*" in place of an id, giving "urn:filestore:chunk:*" -> ["read"].
        return Pair.pair(ResourceType.CHUNK.getPrefix() + SEPARATOR + "*", OPERATIONS_READ);
    }

    public static Pair<String, List<String>> toCreateAnyChunk()
    {
        return Pair.pair(ResourceType.CHUNK.getPrefix() + SEPARATOR + "*", OPERATIONS_CREATE);
    }

    public static Pair<String, List<String>> toCreateUploads()
    {
        // Like toCreateFile, this uses the bare prefix "urn:filestore:upload" with no id.
        return Pair.pair(ResourceType.UPLOAD.getPrefix(), OPERATIONS_CREATE);
    }

    public static Pair<String, List<String>> toReadAnUpload(final String uploadId)
    {
        // For example, toReadAnUpload("u1") gives "urn:filestore:upload:u1" -> ["read"].
        return Pair.pair(ResourceType.UPLOAD.getPrefix() + SEPARATOR + Objects.requireNonNull(uploadId), OPERATIONS_READ);
    }

    public static Pair<String, List<String>> toUpdateAnUpload(final String uploadId)
    {
        return Pair.pair(ResourceType.UPLOAD.getPrefix() + SEPARATOR + Objects.requireNonNull(uploadId), OPERATIONS_UPDATE);
    }
}
