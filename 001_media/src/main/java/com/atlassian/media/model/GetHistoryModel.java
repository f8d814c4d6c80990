package com.atlassian.media.model;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A file's versions inside an optional data envelope. A null data means none was sent.
 */
public class GetHistoryModel {
    @Nullable private DataModel data;
    public static class DataModel {
        private List<VersionModel> versions;

        public List<VersionModel> getVersions() {
            return versions;
        }
    }

    /**
     * One stored version.
     */
    public static class VersionModel {
    }

    @Nullable
    public DataModel getData() {
        return data;
    }
}
