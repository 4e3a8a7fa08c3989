/*
 * Process-wide cache, reached through the lazily created singleton, that keeps banner views by
 * integer id next to a separate list of recorded ids. The two collections are filled
 * independently, and only destroyAll touches both.
 */
package com.zenralix.meetyou.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BannerCache {
    private static BannerCache instance;
    private List<Integer> ids;
    private Map<Integer, BannerView> banners;

    private BannerCache() {
        this.ids = new ArrayList<>();
        this.banners = new HashMap<>();
    }

    public static synchronized BannerCache getInstance() {
        if (BannerCache.instance == null) {
            BannerCache.instance = new BannerCache();
        }
        return BannerCache.instance;
    }

    /**
     * The list accepts duplicates, and containsId scans it linearly.
     */
    public final void addId(final int id) {
        ids.add(id);
    }

    public final boolean containsId(final int id) {
        return ids.contains(id);
    }

    public final BannerView getBanner(final int id) {
        return banners.get(id);
    }

    public final void putBanner(final int id, final BannerView bv) {
        banners.put(id, bv);
    }

    /**
     * Destroys every cached banner before clearing both collections, so a view obtained earlier
     * from getBanner is destroyed too.
     */
    public final void destroyAll() {
        if (banners != null) {
            for (final Integer key : banners.keySet()) {
                banners.get(key).destroy();
            }
            banners.clear();
        }
        if (ids != null) {
            ids.clear();
        }
    }
}
