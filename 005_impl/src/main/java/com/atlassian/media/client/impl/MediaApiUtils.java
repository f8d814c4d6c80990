package com.atlassian.media.client.impl;

import java.util.Objects;

class MediaApiUtils {
    /**
     * Throws NullPointerException at the first null argument, without naming which one.
     */
    static void requireNonNulls(final Object... objects) {
        for (final Object o : objects) {
            Objects.requireNonNull(o);
        }
    }
}
