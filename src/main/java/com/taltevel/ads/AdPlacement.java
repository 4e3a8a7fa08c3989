/*
 * One ad slot for a page ID, configured through Builder. loadAsync runs on TaskExecutor and picks
 * a loader from the slot's version. It then rebinds the results to this placement and posts
 * LoadSuccessTask or LoadErrorTask to a main-thread handler. The static helpers classify ads by
 * source code and show them through their ExtensionListener adapter.
 */
package com.taltevel.ads;

import android.content.Context;
import android.os.Handler;

import com.taltevel.ads.core.ExtensionListener;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.AdShowLimiter;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.RequestThrottle;
import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.helper.InterstitialAdTipsWindow;
import com.taltevel.ads.internal.loader.AdCache;
import com.taltevel.ads.internal.loader.AdLoader2;
import com.taltevel.ads.internal.loader.AdLoader3;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 广告位中保存的具体数据
 */
public final class AdPlacement {
  private Context context;
  private int pageId;
  private Handler handler;
  /**
   * Package-visible so the posted tasks can read it. It is null after release(), which silences
   * pending results.
   */
  AdLoadListener load;
  private NativeAdEventListener eventListener;
  private int adCount = 1;
  /**
   * Both sizes default to 0 by 0 and are replaced only by non-null Builder arguments.
   */
  private IntPair expressAdSize = new IntPair(0, 0);
  private IntPair bannerAdSize = new IntPair(0, 0);

  private AdPlacement() {

  }

  public final Future<List<AdContent>> load() {
    return loadAsync(AdsSdk.getAppContext());
  }

  public final Future<List<AdContent>> loadAsync(final Context context) {
    return TaskExecutor.getExecutor().submit(new Callable<List<AdContent>>() {
      @Override public List<AdContent> call() throws Exception {
        return loadInBackground();
      }

      private List<AdContent> loadInBackground() {
        List<AdContent> vNativeAds = new ArrayList<>();
        try {
          new StringBuilder("request ad pageId ============ :").append(pageId);
          android.arch.lifecycle.a_2.a_3.n("ad_sdk");
          // For a frequent request with a non-empty cache, the cached ads are delivered and
          // returned without a new load. With an empty cache the load goes ahead.
          if (RequestThrottle.isFrequent(pageId)) {
            new StringBuilder().append(pageId).append("request frequently ");
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
            List<AdContent> first = getCachedAds();
            if (first != null && first.size() > 0) {
              new StringBuilder().append(pageId)
                  .append("request frequently .first request has ad return immediately");
              android.arch.lifecycle.a_2.a_3.n("ad_sdk");
              handler.post(new LoadSuccessTask(AdPlacement.this, first));
              return first;
            }
          }

          PolicyManager.getInstance(context).getPolicy();
          AdSettings2 slot =
              PolicyManager.getInstance(context).getAdSlot(pageId);
          List<AdContent> ads = new ArrayList<>();//确保不为空

          // Version 0 selects AdLoader2 and version 1 selects AdLoader3. Any other value leaves
          // the list empty, which is still posted as a success with no ads.
          int priority = slot.getVersion();
          android.arch.lifecycle.a_2.a_3.n("ad_sdk");
          if (priority == 0) {
            ads =
                new AdLoader2(context, PolicyManager.getInstance(context)
                    .getPolicyVersion(), slot).loadAds(adCount, expressAdSize, bannerAdSize);
          } else if (priority == 1) {
            ads =
                new AdLoader3(context, PolicyManager.getInstance(context)
                    .getPolicyVersion(), slot).loadAds(adCount, expressAdSize, bannerAdSize);
          }
          // bindListeners replaces entries in the copy, so listeners receive rebound ads while the
          // Future returns the loader's own list.
          vNativeAds.addAll(ads);
          bindListeners(vNativeAds);
          handler.post(new LoadSuccessTask(AdPlacement.this, vNativeAds));
          return ads;
        } catch (AdException e) {
          // The failure goes to the load listener, and the Future gets the empty list.
          handler.post(new LoadErrorTask(AdPlacement.this, e));
        } finally {
          // Runs on every exit, including the early cached return, so the page's throttle entry is
          // released.
          RequestThrottle.release(pageId);
        }
        return vNativeAds;
      }
    });
  }

  public final List<AdContent> getCachedAds() {
    List<AdContent> vNativeAds = AdCache.getInstance().getCachedAds(pageId);
    bindListeners(vNativeAds);
    return vNativeAds;
  }

  /**
   * True only when the policy enables the slot and AdShowLimiter allows the page. The cache is not
   * consulted.
   */
  public final boolean hasAdAvailable() {
    if (!PolicyManager.getInstance(context).getAdSlot(pageId).isEnabled()) {
      android.arch.lifecycle.a_2.a_3.n("ad_sdk");
      return false;
    }
    return AdShowLimiter.getInstance(context).canShow(pageId);
  }

  /**
   * Clearing both listeners makes tasks already posted to the handler do nothing, and later
   * rebinds attach no event listener.
   */
  public final void release() {
    load = null;
    eventListener = null;
  }


  /**
   * Rebuilds each element in place, so the list must support set(). Each copy gets adId set to
   * this page ID, so for page 7 every ad reports 7. It also gets this placement's event listener
   * when one is set. Null or empty lists are left unchanged.
   */
  private void bindListeners(List<AdContent> vNativeAds) {
    if (vNativeAds == null || vNativeAds.isEmpty()) return;

    for (int i = 0; i < vNativeAds.size(); i++) {
      AdContent vNativeAd = vNativeAds.get(i);
      AdContent.Builder builder = new AdContent.Builder(vNativeAd);
      if (eventListener != null) {
        builder.setListener(eventListener);
      }
      builder.setAdId(this.pageId);
      vNativeAds.set(i, builder.build());
      new StringBuilder("bindPageAndListeners :  ").append(i).append(" Priority : ").append(vNativeAd.getRetryCount())
          .append(" adSource ").append(vNativeAd.getSource()).append(" pageId:").append(pageId).append(" ")
          .append(vNativeAd);
      android.arch.lifecycle.a_2.a_3.n("ad_sdk");
    }
  }

  /**
   * True for either source set below. Any other source, including 12, is not displayable here.
   */
  public static boolean isDisplayable(AdContent ad) {
    return isInterstitialType(ad) || isBannerType(ad);
  }

  public static boolean isInterstitialType(AdContent ad) {
    if (ad != null) {
      int source = ad.getSource();
      return source == 11
          || source == 25
          || source == 17
          || source == 20
          || source == 22
          || source == 18
          || source == 13;
    } else {
      return false;
    }
  }

  public static boolean isBannerType(AdContent ad) {
    if (ad != null) {
      int source = ad.getSource();
      return source == 15
          || source == 24
          || source == 21
          || source == 14
          || source == 19
          || source == 26
          || source == 28;
    } else {
      return false;
    }
  }

  /**
   * The adapter is the wrapped native object when it implements ExtensionListener, otherwise null.
   */
  private static ExtensionListener getAdapter(AdContent ad) {
    Object nativeAd = ad.getNativeAd();
    return nativeAd != null && nativeAd instanceof ExtensionListener ? (ExtensionListener) nativeAd : null;
  }

  /**
   * A displayable ad leaves AdCache first, so it cannot be handed out again. The result is the
   * adapter's isAttached(). Null, non-displayable or adapter-less ads give false.
   */
  public static boolean showAd(AdContent ad) {
    if (ad != null && isDisplayable(ad)) {
      AdCache.getInstance().remove(ad);

      ExtensionListener adapter = getAdapter(ad);
      if (adapter != null) {
        return adapter.isAttached();
      }
    }
    return false;
  }

  public static void setCallback(AdContent ad, AdCallback callback) {
    if (isDisplayable(ad)) {
      ExtensionListener adapter = getAdapter(ad);
      if (adapter != null) {
        adapter.attach(callback);
      }
    }
  }

  /**
   * Wraps the callback in TipsAdCallback with the shared tips window, so the window follows the
   * ad's show and hide events.
   */
  public static void setTipsCallback(AdContent ad, AdCallback callback) {
    if (isDisplayable(ad)) {
      ExtensionListener adapter = getAdapter(ad);
      if (adapter != null) {
        InterstitialAdTipsWindow tipView = InterstitialAdTipsWindow.getInstance();
        adapter.attach(new TipsAdCallback(tipView, callback));
      }
    }
  }

  public static final class Builder {
    private final AdPlacement placement;

    public Builder(Context context, int pageId) {
      placement = new AdPlacement();
      placement.context = context;
      placement.pageId = pageId;
      // Bound to the context's main looper, so load results reach listeners on the main thread.
      placement.handler = new Handler(context.getMainLooper());
    }

    public final Builder withLoadListener(AdLoadListener load) {
      placement.load = load;
      return this;
    }

    public final Builder withEventListener(NativeAdEventListener eventListener) {
      placement.eventListener = eventListener;
      return this;
    }

    public final Builder withExpressAdSize(IntPair size) {
      if (size != null) {
        placement.expressAdSize = size;
      }
      return this;
    }

    public final Builder withBannerSize(IntPair size) {
      if (size != null) {
        placement.bannerAdSize = size;
      }
      return this;
    }

    /**
     * Returns the same instance on every call, so later with* calls still change it.
     */
    public final AdPlacement build() {
      return placement;
    }
  }


}
