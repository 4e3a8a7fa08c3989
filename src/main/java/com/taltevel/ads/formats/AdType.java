package com.taltevel.ads.formats;

/**
 * The kind of a native ad: one that installs an app, or plain content.
 */
public enum AdType {
    AppInstall(1),
    Content(2);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
