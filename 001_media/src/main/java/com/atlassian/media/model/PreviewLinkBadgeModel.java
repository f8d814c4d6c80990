/*
 * Holds a badge as a primitive int value with an optional Integer max and an optional appearance
 * string, none of which is checked, and with-methods return this object.
 */
package com.atlassian.media.model;

import javax.annotation.Nullable;

public class PreviewLinkBadgeModel {

    /**
     * Primitive, so it is never null and is 0 until set; the class does not compare it with max,
     * so a value of 12 with a max of 9 is stored as given.
     */
    private int value;

    /**
     * Boxed so null can mean no limit given, apart from 0.
     */
    private @Nullable Integer max;

    private @Nullable String appearance;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PreviewLinkBadgeModel withValue(@SuppressWarnings("hiding") int value) {
        this.value = value;
        return this;
    }

    public @Nullable Integer getMax() {
        return max;
    }

    public void setMax(@Nullable Integer max) {
        this.max = max;
    }

    public PreviewLinkBadgeModel withMax(@SuppressWarnings("hiding") @Nullable Integer max) {
        this.max = max;
        return this;
    }

    public @Nullable String getAppearance() {
        return appearance;
    }

    public void setAppearance(@Nullable String appearance) {
        this.appearance = appearance;
    }

    public PreviewLinkBadgeModel withAppearance(@SuppressWarnings("hiding") @Nullable String appearance) {
        this.appearance = appearance;
        return this;
    }

}
