/* Stand-in for the Facebook Audience Network SDK (not served): only the members the ad SDK calls. A load
 * answers with an ad made from the request, or fails with error 1001 (no fill) when the placement id
 * asks for it ("no_fill"). */
package com.facebook.ads;

public final class AdError {
    static final AdError NO_FILL = new AdError(1001, "No fill");
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
