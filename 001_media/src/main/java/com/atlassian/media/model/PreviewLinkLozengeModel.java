/*
 * Holds a lozenge: required text checked through CodegenUtils.requireNonNull on each write, plus
 * an optional bold flag and an optional appearance string taken without checks. All fields start
 * null, and with-methods return this object.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class PreviewLinkLozengeModel {

    private String text;

    /**
     * Boxed Boolean with three states: true, false, or null for not given; unboxing a null from
     * getBold into a boolean throws NullPointerException.
     */
    private @Nullable Boolean bold;

    /**
     * Free-form string; no set of allowed appearances is enforced here.
     */
    private @Nullable String appearance;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        CodegenUtils.requireNonNull(text, "'text' must not be null!");
        this.text = text;
    }

    public PreviewLinkLozengeModel withText(@SuppressWarnings("hiding") String text) {
        CodegenUtils.requireNonNull(text, "'text' must not be null!");
        this.text = text;
        return this;
    }

    public @Nullable Boolean getBold() {
        return bold;
    }

    public void setBold(@Nullable Boolean bold) {
        this.bold = bold;
    }

    public PreviewLinkLozengeModel withBold(@SuppressWarnings("hiding") @Nullable Boolean bold) {
        this.bold = bold;
        return this;
    }

    public @Nullable String getAppearance() {
        return appearance;
    }

    public void setAppearance(@Nullable String appearance) {
        this.appearance = appearance;
    }

    public PreviewLinkLozengeModel withAppearance(@SuppressWarnings("hiding") @Nullable String appearance) {
        this.appearance = appearance;
        return this;
    }

}
