package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.track.EventNames;

import java.util.HashMap;

/**
 * One tracking record: a category and the string fields that are uploaded under it. The
 * "eventType" field names the event, so the event policy can accept or block it.
 */
public class AdRecord {

  private final String category;
  final HashMap<String, String> fields = new HashMap<String, String>();

  public AdRecord() {
    this("ad_action");
  }

  AdRecord(String category) {
    this.category = category;
  }

  public final String getCategory() {
    return category;
  }

  public final HashMap<String, String> toHashMap() {
    return new HashMap<String, String>(fields);
  }

  final AdRecord put(String key, Object value) {
    if (value != null) {
      fields.put(key, String.valueOf(value));
    }
    return this;
  }

  /**
   * A network's own record of one ad: "show" when it is shown, "expired" when it leaves the cache
   * unused.
   */
  final AdRecord forAd(String nature, AdContent ad) {
    put("nature", nature);
    put("eventType", "show".equals(nature) ? EventNames.adShowEvent : "event_ad_expired");
    put("adId", ad.getAdId());
    put("source", ad.getSource());
    put("placementId", ad.getPlacementId());
    put("packageName", ad.getPackageName());
    return put("timeStamp", System.currentTimeMillis());
  }

  /**
   * A network's own record of a failed load.
   */
  final AdRecord forError(int pageId, int source, String placementId, int errorCode, long loadTime) {
    put("nature", "fail");
    put("eventType", EventNames.adLoadEvent);
    put("pageId", pageId);
    put("source", source);
    put("placementId", placementId);
    put("errorCode", errorCode);
    put("loadTime", loadTime);
    return put("timeStamp", System.currentTimeMillis());
  }

  @Override
  public String toString() {
    return category + fields;
  }

  /**
   * Action "1" is an impression and "2" a click.
   */
  public static final class Builder {
    private final AdRecord record = new AdRecord();

    public final Builder setAdId(String adId) {
      record.put("adId", adId);
      return this;
    }

    public final Builder setCurrentTime() {
      return setTime(System.currentTimeMillis());
    }

    public final Builder setTime(long time) {
      record.put("timeStamp", time);
      return this;
    }

    public final Builder setPolicyVersion(String policyVersion) {
      record.put("policyVersion", policyVersion);
      return this;
    }

    public final Builder setPackageName(String packageName) {
      record.put("packageName", packageName);
      return this;
    }

    public final Builder setSource(String source) {
      record.put("source", source);
      return this;
    }

    public final Builder setAction(String action) {
      record.put("action", action);
      record.put("eventType", "2".equals(action) ? EventNames.adClickEvent : EventNames.adShowEvent);
      return this;
    }

    public final Builder setAdType(String adType) {
      record.put("adType", adType);
      return this;
    }

    public final Builder setAmPlacementId(String placementId) {
      record.put("amPlacementId", placementId);
      return this;
    }

    public final Builder setFbPlacementId(String placementId) {
      record.put("fbPlacementId", placementId);
      return this;
    }

    public final Builder setAppId(String appId) {
      record.put("appId", appId);
      return this;
    }

    public final Builder setAppIdPs(String appIdPs) {
      record.put("appIdPs", appIdPs);
      return this;
    }

    public final AdRecord build() {
      return record;
    }
  }
}
