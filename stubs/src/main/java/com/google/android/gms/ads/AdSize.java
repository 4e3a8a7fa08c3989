/* Stand-in for the AdMob SDK (not served): only the members the ad SDK calls. A load answers with an ad
 * made from the request, or fails with error 3 (no fill) when the ad unit id asks for it ("no_fill"). */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
