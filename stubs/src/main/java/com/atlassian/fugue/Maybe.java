package com.atlassian.fugue;

/**
 * Stand-in for the functional library's Maybe: a value that may be absent.
 * Written from the calls this project makes; only those members are here.
 */
public interface Maybe<A> {

    boolean isDefined();

}
