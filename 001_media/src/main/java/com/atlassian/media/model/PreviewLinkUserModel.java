package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

/**
 * A person shown on a card. icon is checked on write, while name may stay absent.
 */
public class PreviewLinkUserModel {

    private @Nullable String name;

    private PreviewLinkIconModel icon;

    public @Nullable String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public PreviewLinkUserModel withName(@SuppressWarnings("hiding") @Nullable String name) {
        this.name = name;
        return this;
    }

    public PreviewLinkIconModel getIcon() {
        return icon;
    }

    public void setIcon(PreviewLinkIconModel icon) {
        CodegenUtils.requireNonNull(icon, "'icon' must not be null!");
        this.icon = icon;
    }

    public PreviewLinkUserModel withIcon(@SuppressWarnings("hiding") PreviewLinkIconModel icon) {
        CodegenUtils.requireNonNull(icon, "'icon' must not be null!");
        this.icon = icon;
        return this;
    }

}
