/*
 * Static entry point that loads and shows ads per page ID, with all state kept in static
 * SparseArrays keyed by page ID. createAndLoad builds an AdPlacement wired to that page's shared
 * broadcasters. show and showWithTips take the first cached ad and display it with an
 * AdCloseCallback attached, or open InsetAdActivity for other sources. When the ad closes, the
 * callback reloads the same page with the context remembered at load time.
 */
package com.taltevel.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.InsetAdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AdManager {

  /**
   * One broadcaster per page ID, created lazily and shared by every placement built for that page.
   */
  private static SparseArray<ErrorBroadcaster> placements = new SparseArray<>();
  private static SparseArray<ImpressionBroadcaster> listenerSets = new SparseArray<>();
  /**
   * Held weakly so a finished Activity can still be collected. AdCloseCallback falls back to the
   * app context once it is gone.
   */
  private static SparseArray<WeakReference<Context>> contexts = new SparseArray<>();
  private static SparseArray<Boolean> preloadFlags = new SparseArray<>();

  public static void preload(Context context){
    // Page 2 is marked false, so close-triggered reloads skip it until load(context, 2) sets it
    // true again. This first load still runs.
    preloadFlags.put(2, false);
    createAndLoad(context, 2, false);
  }

  public static void load(Context context, int pageId) {
    preloadFlags.put(pageId, true);
    createAndLoad(context, pageId, false);
  }

  private static void loadIfEnabled(Context context, int pageId, boolean express){
    // A page that was never flagged counts as enabled.
    Boolean enabled = preloadFlags.get(pageId, true);
    if (enabled != null && enabled){
      if (express) {
        createAndLoad(context, pageId, express);
      }else {
        createAndLoad(context, pageId, false);
      }
    }
  }

  /**
   * With express set, the load always starts. Otherwise it starts only while the slot is enabled
   * and the show limiter allows the page.
   */
  private static void createAndLoad(Context context, int pageId, boolean express){
    AdPlacement placement = new AdPlacement.Builder(context, pageId)
        .withEventListener(getListenerSet(pageId))
        .withLoadListener(getPlacement(pageId))
        .build();

    // Stored before loading so AdCloseCallback can reuse this context after the ad closes.
    contexts.put(pageId, new WeakReference<>(context));
    if (express) {
      placement.loadAsync(context);
    }else if (placement.hasAdAvailable()){
      placement.loadAsync(context);
    }
  }

  /**
   * Returns true when an ad was displayed or InsetAdActivity was started. Returns false when the
   * page is disabled or limited, when nothing is cached (a reload is then started), or when the
   * adapter is not attached.
   */
  public static synchronized boolean show(Context context, int pageId) {
    if (hasAd(context, pageId)) {
      AdContent ad = getFirstAd(context, pageId);
      if (ad != null) {
        // Interstitial and banner sources go through their adapter. Any other source is handed to
        // InsetAdActivity and reported as success.
        if (AdPlacement.isDisplayable(ad)) {
          // The callback is attached before showAd, which also removes the ad from the cache.
          AdPlacement.setCallback(ad, new AdCloseCallback(ad));
          return AdPlacement.showAd(ad);
        } else {
          InsetAdActivity.start(context, pageId);
          return true;
        }
      } else {
        loadIfEnabled(context, pageId, false);
      }
    }
    return false;
  }

  /**
   * Same flow as show, but the close callback is wrapped so a tips window appears while the ad is
   * shown.
   */
  public static synchronized boolean showWithTips(Context context, int pageId) {
    if (hasAd(context, pageId)) {
      AdContent ad = getFirstAd(context, pageId);
      if (ad != null) {
        if (AdPlacement.isDisplayable(ad)) {
          AdPlacement.setTipsCallback(ad, new AdCloseCallback(ad));
          return AdPlacement.showAd(ad);
        } else {
          InsetAdActivity.start(context, pageId);
          return true;
        }
      } else {
        loadIfEnabled(context, pageId, false);
      }
    }
    return false;
  }

  /**
   * The placement carries the shared ImpressionBroadcaster, so the returned copy reports to it and
   * has its ad ID set to pageId. The ad stays cached until showAd removes it. Returns null for an
   * empty cache.
   */
  public static AdContent getFirstAd(Context context, int pageId) {
    AdPlacement placement = new AdPlacement.Builder(context, pageId)
        .withEventListener(getListenerSet(pageId))
        .build();
    List<AdContent> list = placement.getCachedAds();
    if (list != null && list.size() > 0) {
      return list.get(0);
    }
    return null;
  }

  /**
   * Checks only the slot's enabled state and show limits, not whether an ad is cached.
   */
  public static boolean hasAd(Context context, int pageId) {
    return new AdPlacement.Builder(context, pageId)
        .build()
        .hasAdAvailable();
  }

  private static synchronized ErrorBroadcaster getPlacement(int pageId) {
    ErrorBroadcaster placement = placements.get(pageId);
    if (placement == null) {
      placement = new ErrorBroadcaster();
      placements.put(pageId, placement);
    }
    return placement;
  }

  private static synchronized ImpressionBroadcaster getListenerSet(int pageId) {
    ImpressionBroadcaster listenerSet = listenerSets.get(pageId);
    if (listenerSet == null) {
      listenerSet = new ImpressionBroadcaster();
      listenerSets.put(pageId, listenerSet);
    }
    return listenerSet;
  }

  static final class AdCloseCallback extends AdCallback{
    private AdContent ad;
    AdCloseCallback(AdContent content){
      ad = content;
    }

    @Override
    public final void onAdClosed() {
      super.onAdClosed();
      if (ad != null) {
        // getAdId() holds the page ID because bindListeners set it when the ad was read from the
        // cache.
        WeakReference<Context> context = contexts.get(ad.getAdId());
        if (context!= null && context.get() != null){
          // Banner sources reload unconditionally. Other sources reload only if hasAdAvailable
          // still allows the page.
          loadIfEnabled(context.get(), ad.getAdId(), AdPlacement.isBannerType(ad));
        }else {
          loadIfEnabled(AdsSdk.getAppContext(), ad.getAdId(), AdPlacement.isBannerType(ad));
        }

        // Clearing the field turns a second onAdClosed into a no-op.
        ad.destroy();
        ad = null;
      }
    }

    @Override
    public final void onAdShown() {
      super.onAdShown();
    }

    @Override
    public final void onAdHidden() {
      super.onAdHidden();
    }

    @Override
    public final void onAdClicked() {
      super.onAdClicked();
    }

    @Override
    public final void onStateRestored(Bundle instanceState) {
      super.onStateRestored(instanceState);
    }
  }


  static final class ImpressionBroadcaster implements NativeAdEventListener {
    private Set<NativeAdEventListener> listeners = new HashSet<>();

    @Override
    public final void onVNativeAdImpression(AdContent ad) {
      synchronized (this) {
        // Listeners are called from a copy of the set taken under the instance lock, not from the
        // set itself.
        List<NativeAdEventListener> tempListeners = new ArrayList<>();
        tempListeners.addAll(listeners);
        Iterator iterator = tempListeners.iterator();
        while (iterator.hasNext()) {
          NativeAdEventListener listener = (NativeAdEventListener) iterator.next();
          listener.onVNativeAdImpression(ad);
        }
      }
    }

    @Override
    public final void onVNativeAdClick(AdContent ad) {
      synchronized (this) {
        List<NativeAdEventListener> tempListeners = new ArrayList();
        tempListeners.addAll(listeners);
        Iterator iterator = tempListeners.iterator();
        while (iterator.hasNext()) {
          NativeAdEventListener listener = (NativeAdEventListener) iterator.next();
          listener.onVNativeAdClick(ad);
        }
      }
    }
  }

  /**
   * Fans load results and errors out to every listener in its set for one page, iterating a copy
   * under the instance lock.
   */
  static final class ErrorBroadcaster implements AdLoadListener {
    private Set<AdLoadListener> listeners = new HashSet<>();

    @Override
    public final void onError(AdException error) {
      synchronized (this) {
        List<AdLoadListener> tempListeners = new ArrayList();
        tempListeners.addAll(listeners);
        Iterator iterator = tempListeners.iterator();
        while (iterator.hasNext()) {
          AdLoadListener listener = (AdLoadListener) iterator.next();
          listener.onError(error);
        }
      }
    }

    @Override
    public final void onAdLoaded(List<AdContent> ads) {
      synchronized (this) {
        List<AdLoadListener> tempListeners = new ArrayList<>();
        tempListeners.addAll(listeners);
        Iterator iterator = tempListeners.iterator();
        while (iterator.hasNext()) {
          AdLoadListener listener = (AdLoadListener) iterator.next();
          listener.onAdLoaded(ads);
        }
      }
    }
  }
}
