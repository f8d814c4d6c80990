package com.atlassian.fugue;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for the functional library's Option: either some value or none.
 * Written from the calls this project makes; only those members are here.
 */
public final class Option<A> implements Maybe<A> {

    private static final Option<?> NONE = new Option<>(null);

    private final A value;

    private Option(final A value) {
        this.value = value;
    }

    public static <A> Option<A> some(final A value) {
        return new Option<>(Objects.requireNonNull(value));
    }

    @SuppressWarnings("unchecked")
    public static <A> Option<A> none() {
        return (Option<A>) NONE;
    }

    /**
     * Some for a non-null value, none for null.
     */
    public static <A> Option<A> option(final A value) {
        return value == null ? none() : some(value);
    }

    @Override
    public boolean isDefined() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public A get() {
        if (value == null) {
            throw new NoSuchElementException("none.get()");
        }
        return value;
    }

    public A getOrElse(final A other) {
        return value == null ? other : value;
    }

    public <B> Option<B> map(final Function<? super A, ? extends B> f) {
        return value == null ? none() : some(f.apply(value));
    }

    public void forEach(final Consumer<? super A> effect) {
        if (value != null) {
            effect.accept(value);
        }
    }

    /**
     * The value on the right when defined, else the supplied left.
     */
    public <L> Either<L, A> toRight(final Supplier<? extends L> left) {
        return value == null ? Either.left(left.get()) : Either.right(value);
    }

    @Override
    public String toString() {
        return value == null ? "none()" : "some(" + value + ")";
    }
}
