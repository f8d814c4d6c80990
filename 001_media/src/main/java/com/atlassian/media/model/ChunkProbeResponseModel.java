/*
 * Response shape for a chunk probe: a data wrapper whose results map holds entries keyed by
 * string, filled through setters or the chainable with methods.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.Map;

public class ChunkProbeResponseModel {
    private DataModel data;

    public static class DataModel {
        /**
         * Values are typed only as Object, so callers must cast each entry themselves.
         */
        private Map<String, Object> results;

        public Map<String, Object> getResults() {
            return results;
        }

        public void setResults(Map<String, Object> results) {
            // The map is stored by reference, so later changes the caller makes to it show through
            // getResults.
            CodegenUtils.requireNonNull(results, "'results' must not be null!");
            this.results = results;
        }

        public DataModel withResults(Map<String, Object> results) {
            CodegenUtils.requireNonNull(results, "'results' must not be null!");
            this.results = results;
            return this;
        }
    }

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
    }

    public ChunkProbeResponseModel withData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
        return this;
    }
}
