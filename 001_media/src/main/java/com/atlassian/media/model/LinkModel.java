package com.atlassian.media.model;

import java.util.UUID;

/**
 * A stored link: the posted url with the id the service gave it.
 */
public class LinkModel {

    private UUID id;

    private String url;

    public UUID getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

}
