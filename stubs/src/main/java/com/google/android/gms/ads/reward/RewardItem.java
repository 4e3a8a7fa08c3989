/* Stand-in for the AdMob SDK (not served): the reward a rewarded video earns; no member is called. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
