package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdContent;

/**
 * Record of a Facebook ad: shown, expired unused, or failed to load.
 */
public final class FbRecord extends AdRecord {

  private FbRecord() {
    super("fb_nature");
  }

  public static FbRecord buildAdShowFbRecord(AdContent ad) {
    return (FbRecord) new FbRecord().forAd("show", ad);
  }

  public static FbRecord buildAdExpiredFbRecord(AdContent ad) {
    return (FbRecord) new FbRecord().forAd("expired", ad);
  }

  public static FbRecord buildAdErrorFbRecord(int pageId, int source, String placementId, int errorCode, long loadTime) {
    return (FbRecord) new FbRecord().forError(pageId, source, placementId, errorCode, loadTime);
  }
}
