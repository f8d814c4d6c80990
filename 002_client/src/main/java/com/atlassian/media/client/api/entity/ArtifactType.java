package com.atlassian.media.client.api.entity;

/**
 * The artifacts the service derives from a file, each named by its file name.
 */
public enum ArtifactType
{
    IMAGE("image.jpg"),
    DOCUMENT("document.pdf"),
    VIDEO("video.mp4"),
    AUDIO("audio.mp3");

    private final String fileName;

    ArtifactType(final String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * The artifact's name in the download path.
     */
    public String getFileName()
    {
        return fileName;
    }
}
