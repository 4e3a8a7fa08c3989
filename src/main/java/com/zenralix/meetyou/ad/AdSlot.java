package com.zenralix.meetyou.ad;

import android.content.Context;
import android.util.SparseArray;

import com.zenralix.meetyou.module.account.UserSession;
import com.taltevel.ads.AdLoadListener;
import com.taltevel.ads.AdPlacement;

/**
 * One instance per placement id, kept in a static SparseArray for the life of the process. The map
 * is not synchronized.
 */
public final class AdSlot {
    private static SparseArray<AdSlot> slots;
    private AdPlacement loader;
    private int placementId;

    static {
        AdSlot.slots = new SparseArray<AdSlot>();
    }

    public static AdSlot forPlacement(final int n) {
        AdSlot slot;
        if ((slot = AdSlot.slots.get(n)) == null) {
            slot = new AdSlot(n);
            AdSlot.slots.put(n, slot);
        }
        return slot;
    }

    private AdSlot(final int placementId) {
        this.placementId = placementId;
    }

    /**
     * Each call releases the previous loader and builds a new one, so release() acts on the only
     * live one. Returns true only when a load was started. Placement 8 loads even for VIP users.
     */
    public final boolean load(final Context context, final AdLoadListener adLoadListener) {
        boolean loaded = false;
        final AdPlacement.Builder builder = new AdPlacement.Builder(context.getApplicationContext(), placementId);
        builder.withLoadListener(adLoadListener);
        release();
        loader = builder.build();
        if (placementId == 8 || !UserSession.getInstance().isVip()) {
            if (loader.hasAdAvailable()) {
                loader.load();
                loaded = true;
            }
        } else {
            final StringBuilder sb = new StringBuilder("loadAd isVip ");
            sb.append(UserSession.getInstance().isVip());
        }
        return loaded;
    }

    public final void release() {
        if (this.loader != null) {
            this.loader.release();
        }
    }
}
