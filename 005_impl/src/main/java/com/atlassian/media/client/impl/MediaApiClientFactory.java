package com.atlassian.media.client.impl;

import com.atlassian.media.client.api.MediaApiClient;

public class MediaApiClientFactory {
    /**
     * A single static state per class loader is shared by every created client.
     */
    private static final MediaApiLocalState state = new MediaApiLocalState();

    public static MediaApiClient createClient() {
        return new LocalMediaApiClient(state);
    }
}
