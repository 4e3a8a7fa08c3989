package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdContent;

/**
 * Record of an AdMob ad: shown, expired unused, or failed to load.
 */
public final class AmRecord extends AdRecord {

  private AmRecord() {
    super("am_nature");
  }

  public static AmRecord buildAdShowAmRecord(AdContent ad) {
    return (AmRecord) new AmRecord().forAd("show", ad);
  }

  public static AmRecord buildAdExpiredAmRecord(AdContent ad) {
    return (AmRecord) new AmRecord().forAd("expired", ad);
  }

  public static AmRecord buildAdErrorAmRecord(int pageId, int source, String placementId, int errorCode, long loadTime) {
    return (AmRecord) new AmRecord().forError(pageId, source, placementId, errorCode, loadTime);
  }
}
