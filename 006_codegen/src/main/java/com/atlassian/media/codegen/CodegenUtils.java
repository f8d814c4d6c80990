/*
 * Null checks that throw NullPointerException with a message and otherwise return the argument
 * unchanged, so a check can wrap an assignment.
 */
package com.atlassian.media.codegen;

/**
 * Argument checks shared by the generated classes.
 */
public final class CodegenUtils {

    private CodegenUtils() {
    }

    public static <T> T requireNonNull(T obj) {
        return requireNonNull(obj, "Null not allowed");
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

}
