/*
 * Describes one media resource of a link preview: url and type are checked through
 * CodegenUtils.requireNonNull on each write, and seven optional size, length, markup and ratio
 * fields are stored without checks. The fields max_width, min_width and aspect_ratio keep
 * underscore names, while their accessors use camel case, such as getMaxWidth. Everything starts
 * null, and with-methods change and return this instance.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class PreviewLinkResourceModel {

    private String url;

    private String type;

    /**
     * width and height are independent boxed Integers; nothing here checks them against each other
     * or against max_width and min_width, so a min_width of 800 with a max_width of 400 is stored
     * as given.
     */
    private @Nullable Integer width;

    private @Nullable Integer height;

    private @Nullable Integer max_width;

    private @Nullable Integer min_width;

    /**
     * Long rather than Integer, so values above Integer.MAX_VALUE (2147483647) fit; null means not
     * given, and no unit is fixed here.
     */
    private @Nullable Long length;

    /**
     * Stored as raw text, with no escaping or check in this class.
     */
    private @Nullable String html;

    /**
     * Not derived from width and height: with width 300 and height 200 it stays null unless 1.5 is
     * set explicitly.
     */
    private @Nullable Float aspect_ratio;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
    }

    public PreviewLinkResourceModel withUrl(@SuppressWarnings("hiding") String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
    }

    public PreviewLinkResourceModel withType(@SuppressWarnings("hiding") String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
        return this;
    }

    public @Nullable Integer getWidth() {
        return width;
    }

    public void setWidth(@Nullable Integer width) {
        this.width = width;
    }

    public PreviewLinkResourceModel withWidth(@SuppressWarnings("hiding") @Nullable Integer width) {
        this.width = width;
        return this;
    }

    public @Nullable Integer getHeight() {
        return height;
    }

    public void setHeight(@Nullable Integer height) {
        this.height = height;
    }

    public PreviewLinkResourceModel withHeight(@SuppressWarnings("hiding") @Nullable Integer height) {
        this.height = height;
        return this;
    }

    public @Nullable Integer getMaxWidth() {
        return max_width;
    }

    /**
     * The parameter keeps the field's underscore name, so this. is what makes the assignment reach
     * the field.
     */
    public void setMaxWidth(@Nullable Integer max_width) {
        this.max_width = max_width;
    }

    public PreviewLinkResourceModel withMaxWidth(@SuppressWarnings("hiding") @Nullable Integer max_width) {
        this.max_width = max_width;
        return this;
    }

    public @Nullable Integer getMinWidth() {
        return min_width;
    }

    public void setMinWidth(@Nullable Integer min_width) {
        this.min_width = min_width;
    }

    public PreviewLinkResourceModel withMinWidth(@SuppressWarnings("hiding") @Nullable Integer min_width) {
        this.min_width = min_width;
        return this;
    }

    public @Nullable Long getLength() {
        return length;
    }

    public void setLength(@Nullable Long length) {
        this.length = length;
    }

    public PreviewLinkResourceModel withLength(@SuppressWarnings("hiding") @Nullable Long length) {
        this.length = length;
        return this;
    }

    public @Nullable String getHtml() {
        return html;
    }

    public void setHtml(@Nullable String html) {
        this.html = html;
    }

    public PreviewLinkResourceModel withHtml(@SuppressWarnings("hiding") @Nullable String html) {
        this.html = html;
        return this;
    }

    public @Nullable Float getAspectRatio() {
        return aspect_ratio;
    }

    public void setAspectRatio(@Nullable Float aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public PreviewLinkResourceModel withAspectRatio(@SuppressWarnings("hiding") @Nullable Float aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
        return this;
    }

}
