/*
 * Lists the Etags of file chunks in list order, with an optional name and MIME type. The chunk
 * list goes through CodegenUtils.requireNonNull, while the other two fields accept null.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.common.Etag;

import java.util.List;

import javax.annotation.Nullable;

public class FileChunksRequestModel {
    /**
     * Each Etag's text form is its hash, a dash and its length, e.g. the hash followed by "-1024".
     */
    private List<Etag> chunks;
    @Nullable
    private String name;
    @Nullable
    private String mimeType;

    public List<Etag> getChunks() {
        return chunks;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getChunks.
     */
    public void setChunks(List<Etag> chunks) {
        CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
        this.chunks = chunks;
    }

    public FileChunksRequestModel withChunks(List<Etag> chunks) {
        CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
        this.chunks = chunks;
        return this;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public FileChunksRequestModel withName(@Nullable String name) {
        this.name = name;
        return this;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Null clears the MIME type; no format check is made.
     */
    public FileChunksRequestModel withMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
        return this;
    }
}
