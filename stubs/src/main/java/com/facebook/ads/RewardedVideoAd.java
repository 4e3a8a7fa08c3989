/* Stand-in for the Facebook Audience Network SDK (not served): only the members the ad SDK calls. A load
 * answers with an ad made from the request, or fails with error 1001 (no fill) when the placement id
 * asks for it ("no_fill"). */
package com.facebook.ads;

import android.content.Context;

public final class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override void closed() {
        ((RewardedVideoAdListener) listener).onRewardedVideoClosed();
    }
}
