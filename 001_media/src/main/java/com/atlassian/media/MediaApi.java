/*
 * Builds eight endpoint objects once in the constructor, all around the same client, and exposes
 * each through a getter. The fields are final, so every getter returns the same object for the
 * life of this instance. Endpoints therefore share whatever state the client holds.
 */
package com.atlassian.media;

import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.codegen.CodegenUtils;

/**
 * The public entry to the endpoint classes. Every endpoint object it hands out sends its requests
 * through the one client given here.
 */
public class MediaApi {
    private final Files<?> files;
    private final Uploads<?> uploads;
    private final Chunks<?> chunks;
    private final Grants<?> grants;
    private final Clients<?> clients;
    private final Collections<?> collections;
    private final Links<?> links;
    private final BatchLinks<?> batchLinks;

    /**
     * The client check runs before any endpoint is built. If it rejects a null client, no endpoint
     * has been created yet.
     */
    public MediaApi(CodegenClient<?> client) {
        CodegenUtils.requireNonNull(client, "'client' must not be null!");
        this.files = new Files<>(client);
        this.uploads = new Uploads<>(client);
        this.chunks = new Chunks<>(client);
        this.grants = new Grants<>(client);
        this.clients = new Clients<>(client);
        this.collections = new Collections<>(client);
        this.links = new Links<>(client);
        this.batchLinks = new BatchLinks<>(client);
    }

    /**
     * These getters copy nothing and build nothing, so callers share one endpoint object per type.
     */
    public Files<?> getFiles() {
        return files;
    }

    public Uploads<?> getUploads() {
        return uploads;
    }

    public Chunks<?> getChunks() {
        return chunks;
    }

    public Grants<?> getGrants() {
        return grants;
    }

    public Clients<?> getClients() {
        return clients;
    }

    public Collections<?> getCollections() {
        return collections;
    }

    public Links<?> getLinks() {
        return links;
    }

    public BatchLinks<?> getBatchLinks() {
        return batchLinks;
    }
}
