/*
 * Keeps loaded ads in one process-wide store, keyed by placement and source, so load tasks can
 * reuse an unexpired ad instead of requesting a new one. The single instance is made lazily with
 * double-checked locking. Every public method is synchronized on it, and every key comes from
 * buildKey, so put, remove and get agree on which slot an ad occupies. A lookup evicts and
 * destroys an expired ad, and for some sources it records an expiry event. When the stored ad came
 * from a different source or placement that shares the slot, the lookup returns a re-stamped copy.
 * getCachedAds walks the units configured for a page and gathers whatever get returns for each.
 */
package com.taltevel.ads.internal.loader;

import android.text.TextUtils;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.track.business.AfRecord;
import com.taltevel.ads.internal.track.business.AmRecord;
import com.taltevel.ads.internal.track.business.FbRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdCache {

    /**
     * Set once by getInstance under the class lock. It is volatile so that a thread seeing it
     * non-null outside the lock also sees the fully built cache.
     */
    private static volatile AdCache instance;
    /**
     * Holds one ad per key from buildKey. Putting an ad whose key is already taken replaces the
     * earlier ad, and nothing here destroys the replaced one.
     */
    private Map<String, AdContent> cache;

    private AdCache() {
        cache = new LinedHashMapCache<>();
    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public final synchronized void put(AdContent ad) {
        String key = buildKey(ad.getPlacementId(), ad.getSource());
        cache.put(key, ad);
        new StringBuilder("put ad to Cache:").append(ad.getAdId()).append(" ").append(ad.getPlacementId())
                .append(" ").append(ad.getSource()).append(" ").append(ad);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
    }

    // Sources 20/24 and 21/22 each share a single cache slot.
    private static String buildKey(String placementId, int source) {
        // Example: placement "p1" with source 4 gives "p1_4", and a null or empty placement with
        // source 4 gives "_4". Source 20 gives "24" whatever the placement. Ordinary keys always
        // contain an underscore and the two shared keys never do, so the two kinds cannot collide.
        String key;
        if (source == 20 || source == 24) {
            key = "24";
        } else if (source == 22 || source == 21) {
            key = "21";
        } else {
            if (TextUtils.isEmpty(placementId)) {
                key = "";
            } else {
                key = placementId;
            }
            key += "_";
            key += String.valueOf(source);
        }
        return key;
    }

    /**
     * Removal is by key, so for a shared slot it drops whatever ad currently sits there, which may
     * not be the object passed in.
     */
    public final synchronized void remove(AdContent ad) {
        String key = buildKey(ad.getPlacementId(), ad.getSource());
        cache.remove(key);
        new StringBuilder("remove ad from Cache:").append(ad.getAdId()).append(" ").append(ad.getPlacementId())
                .append(" ").append(ad.getSource()).append(" ").append(ad);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
    }

    public final synchronized AdContent get(String placementId, int source) {
        AdContent ad = null;
        String key = buildKey(placementId, source);
        AdContent cachedAd = cache.get(key);
        if (cachedAd != null) {
            // An expired ad is evicted, recorded and destroyed here, so callers get null and never
            // see it. Calling the synchronized remove is fine because this thread already holds
            // the monitor.
            if (cachedAd.isExpired()) {
                remove(cachedAd);
                if (cachedAd != null) {
                    // Expiry records follow the same source grouping as AdLoadTask failure
                    // records: 3, then 4, 10, 11, 12 and 15, then 7. Any other source is evicted
                    // without a record.
                    if (cachedAd.getSource() == 3) {
                        FbRecord fbRecord = FbRecord.buildAdExpiredFbRecord(cachedAd);
                        android.arch.lifecycle.a_2.a_3.a(fbRecord.getCategory(), fbRecord.toHashMap());
                        new StringBuilder("expiredNature, ").append(fbRecord.getCategory()).append(": ")
                                .append(fbRecord.toString());
                        android.arch.lifecycle.a_2.a_3.n("bs_track");
                    } else if (cachedAd.getSource() == 4
                            || cachedAd.getSource() == 11
                            || cachedAd.getSource() == 10
                            || cachedAd.getSource() == 12
                            || cachedAd.getSource() == 15) {
                        AmRecord amRecord = AmRecord.buildAdExpiredAmRecord(cachedAd);
                        android.arch.lifecycle.a_2.a_3.a(amRecord.getCategory(), amRecord.toHashMap());
                        new StringBuilder("expiredNature, ").append(amRecord.getCategory()).append(": ")
                                .append(amRecord.toString());
                        android.arch.lifecycle.a_2.a_3.n("bs_track");
                    } else if (cachedAd.getSource() == 7) {
                        AfRecord afRecord = AfRecord.buildAdExpiredAfRecord(cachedAd);
                        android.arch.lifecycle.a_2.a_3.a(afRecord.getCategory(), afRecord.toHashMap());
                        new StringBuilder("expiredNature, ").append(afRecord.getCategory()).append(": ")
                                .append(afRecord.toString());
                        android.arch.lifecycle.a_2.a_3.n("bs_track");
                    }
                }
                cachedAd.destroy();
            } else {
                ad = cachedAd;
            }
        }
        if (ad != null) {
            new StringBuilder("get ad from Cache:").append(ad.getAdId()).append(" ").append(ad.getPlacementId())
                    .append(" ").append(ad.getSource()).append(" ").append(ad);
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
            // A shared slot can hold an ad stored under the other source of its pair or under
            // another placement, e.g. an ad put with source 20 and fetched with source 24. The
            // caller then gets a copy carrying the requested placement and source, while the
            // cached ad stays as stored.
            if (ad.getSource() != source || !TextUtils.equals(placementId, ad.getPlacementId())) {
                new StringBuilder("reuse ad from Cache:").append(ad.getAdId()).append(" ").append(placementId)
                        .append(" ").append(source).append(" ").append(ad);
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                ad = new AdContent.Builder(ad).setPlacementId(placementId).setSource(source).build();
            }
        }
        return ad;
    }

    /**
     * Uses each configured unit's type as the source. Because get evicts expired ads, this call
     * also purges them. The result is an empty list when the page has no settings or no units.
     */
    public final synchronized List<AdContent> getCachedAds(int pageId) {
        List<AdContent> cachedAds = new ArrayList<>();
        AdSettings2 adSettings = PolicyManager.getInstance(AdsSdk.getAppContext()).getAdSlot(pageId);
        if (adSettings != null) {
            List<AdSettings2.AdUnit> units = adSettings.getAdUnits();
            if (units != null) {
                for (AdSettings2.AdUnit unit : units) {
                    AdContent ad = get(unit.getPlacementId(), unit.getUnitType());
                    if (ad != null) {
                        cachedAds.add(ad);
                    }
                }
            }
        }
        return cachedAds;
    }

    /**
     * Keeps LinkedHashMap's default policy, which never evicts, so entries leave only through
     * remove or through expiry in get.
     */
    private class LinedHashMapCache<K, V> extends LinkedHashMap<K, V> {

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return super.removeEldestEntry(eldest);
        }
    }
}
