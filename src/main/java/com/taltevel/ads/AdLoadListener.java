package com.taltevel.ads;

import com.taltevel.ads.formats.AdContent;

import java.util.List;

/**
 * Load result for a placement, posted through the placement's main-looper handler.
 */
public interface AdLoadListener {
    void onError(AdException error);

    /**
     * Return the VNeitveAd
     * @param ads contains valid VNativeAd
     */
    void onAdLoaded(List<AdContent> ads);
}
