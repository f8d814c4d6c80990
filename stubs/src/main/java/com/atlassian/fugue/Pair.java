package com.atlassian.fugue;

/**
 * Stand-in for the functional library's Pair: two values, left and right.
 * Written from the calls this project makes; only those members are here.
 */
public final class Pair<A, B> {

    private final A left;
    private final B right;

    private Pair(final A left, final B right) {
        this.left = left;
        this.right = right;
    }

    public static <A, B> Pair<A, B> pair(final A left, final B right) {
        return new Pair<>(left, right);
    }

    public A left() {
        return left;
    }

    public B right() {
        return right;
    }
}
