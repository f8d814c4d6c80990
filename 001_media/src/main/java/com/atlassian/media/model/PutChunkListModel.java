/*
 * Carries a list of chunk strings for a file, together with an optional Integer offset and an
 * optional hash. Each field has a getter, a setter and a chaining with-method. Only the chunk
 * setters run a null check.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;

import javax.annotation.Nullable;

public class PutChunkListModel {
    /**
    * the chunk offset in the file
    */
    @Nullable private Integer offset;
    /**
    * all of the chunks for the file
    */
    private List<String> chunks;
    /**
    * file hash
    */
    @Nullable private String hash;
    /**
     * Boxed Integer, so an offset that was never set stays null instead of defaulting to 0.
     */
    @Nullable
    public Integer getOffset() {
        return offset;
    }
    public void setOffset(@Nullable Integer offset) {
        this.offset = offset;
    }
    public PutChunkListModel withOffset(@Nullable Integer offset) {
        this.offset = offset;
        return this;
    }
    public List<String> getChunks() {
        return chunks;
    }
    /**
     * The given list is stored by reference, not copied, so the caller's later edits to it change
     * this model.
     */
    public void setChunks(List<String> chunks) {
        CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
        this.chunks = chunks;
    }
    public PutChunkListModel withChunks(List<String> chunks) {
        CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
        this.chunks = chunks;
        return this;
    }
    @Nullable
    public String getHash() {
        return hash;
    }
    public void setHash(@Nullable String hash) {
        this.hash = hash;
    }
    public PutChunkListModel withHash(@Nullable String hash) {
        this.hash = hash;
        return this;
    }
}
