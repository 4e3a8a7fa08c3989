package com.taltevel.ads.internal;

/**
 * Represent an integer pair.
 */

public final class IntPair {
    /**
     * Both values are fixed at construction and never validated.
     */
    private int first;
    private int second;

    /**
     * Create a pair with two integers.
     * @param f First value
     * @param s Second value
     */
    public IntPair(int f, int s) {
        first = f;
        second = s;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
