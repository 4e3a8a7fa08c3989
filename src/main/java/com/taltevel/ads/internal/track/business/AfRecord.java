package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdContent;

/**
 * Record of an own-server ad: shown, expired unused, or failed to load.
 */
public final class AfRecord extends AdRecord {

  private AfRecord() {
    super("af_nature");
  }

  public static AfRecord buildAdShowAfRecord(AdContent ad) {
    return (AfRecord) new AfRecord().forAd("show", ad);
  }

  public static AfRecord buildAdExpiredAfRecord(AdContent ad) {
    return (AfRecord) new AfRecord().forAd("expired", ad);
  }

  public static AfRecord buildAdErrorAfRecord(int pageId, int source, String placementId, int errorCode, long loadTime) {
    return (AfRecord) new AfRecord().forError(pageId, source, placementId, errorCode, loadTime);
  }
}
