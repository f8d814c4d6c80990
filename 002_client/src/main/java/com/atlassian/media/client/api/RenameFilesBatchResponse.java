/*
 * Holds the outcome for each file of a batch rename, as Jackson reads it from the response body.
 * The JsonCreator constructors take the files array, and from each entry its fileId, name and
 * success fields. The list of results is wrapped as unmodifiable.
 */
package com.atlassian.media.client.api;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The outcome of a rename batch for each file, read from
 * {"files":[{"fileId":..,"name":..,"success":..}]}.
 */
public final class RenameFilesBatchResponse
{
    private final List<Result> files;

    @JsonCreator
    public RenameFilesBatchResponse(@JsonProperty("files") final List<Result> files)
    {
        // A body with no files field reaches this line as null and fails with
        // NullPointerException, so the response must carry the array, even an empty one.
        this.files = Collections.unmodifiableList(Objects.requireNonNull(files));
    }

    public List<Result> getFiles()
    {
        return files;
    }

    public static final class Result
    {
        private final String fileId;
        private final String name;
        private final boolean success;

        @JsonCreator
        public Result(@JsonProperty("fileId") final String fileId, @JsonProperty("name") final String name,
                      @JsonProperty("success") final boolean success)
        {
            // Unlike the request's Entry, fileId and name are not checked, so either may be null.
            // A missing success field reads as false, the default for a primitive boolean.
            this.fileId = fileId;
            this.name = name;
            this.success = success;
        }

        public String getFileId()
        {
            return fileId;
        }

        public String getName()
        {
            return name;
        }

        /**
         * False when the file could not be renamed, e.g. it does not exist.
         */
        public boolean isSuccess()
        {
            return success;
        }
    }
}
