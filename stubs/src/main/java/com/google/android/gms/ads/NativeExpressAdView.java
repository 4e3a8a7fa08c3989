/* Stand-in for the AdMob SDK (not served): only the members the ad SDK calls. A load answers with an ad
 * made from the request, or fails with error 3 (no fill) when the ad unit id asks for it ("no_fill"). */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    /** The advertised app of an install ad (an ad unit id that names "content" gives a content ad). */
    public String getAdvertiserPackage() {
        return adUnitId == null || adUnitId.contains("content") ? null : "app." + adUnitId.replaceAll("[^A-Za-z0-9]", "");
    }
}
