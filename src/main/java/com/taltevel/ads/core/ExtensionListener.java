package com.taltevel.ads.core;

import com.taltevel.ads.AdCallback;

/**
 * A loaded full-screen ad (interstitial or rewarded) that shows itself: attach gives it the
 * display callback, isAttached shows it and tells whether it could, detach drops it.
 */
public interface ExtensionListener {
    void attach(AdCallback callback);

    boolean isAttached();

    void detach();
}
