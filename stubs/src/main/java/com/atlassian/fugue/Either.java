package com.atlassian.fugue;

import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * Stand-in for the functional library's Either: a left (by convention a failure) or a right
 * value. Right-biased: map and flatMap act on the right. Written from the calls this project and
 * its tests make; only those members are here.
 */
public final class Either<L, R> {

    private final L left;
    private final R right;
    private final boolean isRight;

    private Either(final L left, final R right, final boolean isRight) {
        this.left = left;
        this.right = right;
        this.isRight = isRight;
    }

    public static <L, R> Either<L, R> left(final L value) {
        return new Either<>(value, null, false);
    }

    public static <L, R> Either<L, R> right(final R value) {
        return new Either<>(null, value, true);
    }

    public boolean isLeft() {
        return !isRight;
    }

    public boolean isRight() {
        return isRight;
    }

    public Projection<L> left() {
        return new Projection<>(left, !isRight);
    }

    public Projection<R> right() {
        return new Projection<>(right, isRight);
    }

    public <X> Either<L, X> map(final Function<? super R, ? extends X> f) {
        return isRight ? right(f.apply(right)) : left(left);
    }

    @SuppressWarnings("unchecked")
    public <X> Either<L, X> flatMap(final Function<? super R, ? extends Either<L, ? extends X>> f) {
        return isRight ? (Either<L, X>) f.apply(right) : left(left);
    }

    @Override
    public String toString() {
        return isRight ? "Right(" + right + ")" : "Left(" + left + ")";
    }

    /**
     * One side of an Either; get fails when the Either is the other side.
     */
    public static final class Projection<T> {
        private final T value;
        private final boolean defined;

        private Projection(final T value, final boolean defined) {
            this.value = value;
            this.defined = defined;
        }

        public T get() {
            if (!defined) {
                throw new NoSuchElementException("projection of the other side");
            }
            return value;
        }
    }
}
