/*
 * Receives impression and click events for an AdContent; AdManager's broadcaster and VirgoAutoView
 * implement it.
 */
package com.taltevel.ads;

import com.taltevel.ads.formats.AdContent;

public interface NativeAdEventListener {
  void onVNativeAdImpression(AdContent content);

  void onVNativeAdClick(AdContent content);
}
