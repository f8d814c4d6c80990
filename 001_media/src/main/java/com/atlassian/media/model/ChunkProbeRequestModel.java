package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.common.Etag;

import java.util.List;

/**
 * Request body naming the chunks to probe, as Etags. chunks rejects null, but an empty list passes.
 */
public class ChunkProbeRequestModel {
    private List<Etag> chunks;

    public ChunkProbeRequestModel withChunks(List<Etag> chunks) {
        CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
        this.chunks = chunks;
        return this;
    }
}
