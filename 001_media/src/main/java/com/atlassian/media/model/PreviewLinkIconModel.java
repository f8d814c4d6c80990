/*
 * Holds an icon as a url and a label, both passed to CodegenUtils.requireNonNull in their setters
 * and with-methods before assignment; with no constructor, both read null until first set.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

public class PreviewLinkIconModel {

    private String url;

    /**
     * Checked like url; withLabel returns this same icon, so chaining does not copy it.
     */
    private String label;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
    }

    public PreviewLinkIconModel withUrl(@SuppressWarnings("hiding") String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        CodegenUtils.requireNonNull(label, "'label' must not be null!");
        this.label = label;
    }

    public PreviewLinkIconModel withLabel(@SuppressWarnings("hiding") String label) {
        CodegenUtils.requireNonNull(label, "'label' must not be null!");
        this.label = label;
        return this;
    }

}
