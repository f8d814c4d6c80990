/*
 * Lists the service's routes as format strings and fills them with positional arguments. In every
 * pattern the first argument is the base url, and any later ones are ids or names inserted exactly
 * as given.
 */
package com.atlassian.media.client;

/**
 * An enum that list all routes served by media api service along with its pattern.
 */
public enum MediaApiRoute
{
    CHUNK("%1$s/chunk/%2$s"),
    GET_FILE_METADATA("%1$s/file/%2$s"),
    GET_FILE_BINARY("%1$s/file/%2$s/binary"),
    GET_FILE_IMAGE("%1$s/file/%2$s/image"),
    POST_FILE_BINARY("%1$s/file/binary"),
    POST_FILE_BINARY_WITH_NAME("%1$s/file/binary?name=%2$s"),
    COPY_FILE("%1$s/file/copy"),
    CREATE_FILE_FROM_CHUNKS("%1$s/file/chunked"),
    CREATE_FILE_FROM_BINARY("%1$s/file/binary"),
    CREATE_FILE_FROM_UPLOAD("%1$s/file/upload"),
    CREATE_UPLOAD("%1$s/upload"),
    PUT_UPLOAD_BINARY("%1$s/upload/%2$s/binary"),
    GET_ARTIFACT_METADATA("%1$s/file/%2$s/artifact/%3$s"),
    GET_ARTIFACT_BINARY("%1$s/file/%2$s/artifact/%3$s/binary"),
    POST_CLIENT_IDENTITY("%1$s/client"),
    GET_FILE_METADATA_FROM_COLLECTION("%1$s/file/%2$s?collection=%3$s"),
    CREATE_COLLECTION("%1$s/collection"),
    UPDATE_COLLECTION("%1$s/collection/%2$s"),
    GET_COLLECTION_ITEMS("%1$s/collection/%2$s/items"),
    PUT_UPLOAD_CHUNKS("%1$s/upload/%2$s/chunks"),
    CONTENT_DELETION("%1$s/client/%2$s/scheduleContentDeletion"),
    GET_HEALTH("%1$s/health"),
    PICKER_SESSION_ASAP("%1$s/picker/session"),
    TEMPORARY_MIGRATION_POST_CLIENT_IDENTITY("%1$s/client/findOrCreate"),
    RENAME_FILES("%1$s/file/rename");

    private final String urlFormat;

    private MediaApiRoute(final String urlFormat)
    {
        this.urlFormat = urlFormat;
    }

    public String getUrl(final String ...args)
    {
        return String.format(urlFormat, (Object[]) args);
    }


}
