package com.taltevel.ads;

/**
 * A failed ad load. The code tells the cause: 10000 no network, 20000 no or disabled placement
 * policy, 30000 a network's own error; 0 when none is given.
 */
public class AdException extends java.util.concurrent.ExecutionException {
    public final int code;

    public AdException(String message) {
        this(message, 0);
    }

    public AdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public AdException(Exception cause) {
        super(cause);
        this.code = 0;
    }
}
