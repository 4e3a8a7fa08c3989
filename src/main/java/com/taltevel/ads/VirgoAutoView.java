/*
 * Self-refreshing ad view for one page ID, with this view as its placement's load listener. Each
 * load result schedules showNext, which shows the first cached ad or starts another load. An
 * impression starts the next load, and results after the first appear after the slot's refresh
 * interval. Detach and pause cancel the pending refresh, and resume after a pause restarts it.
 */
package com.taltevel.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.manager.PolicyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirgoAutoView extends VNativeAdView implements NativeAdEventListener,
    AdLoadListener {

  /**
   * Counts views showing each ad, keyed by hashCode. An ad is destroyed only when its count
   * reaches zero.
   */
  private static Map<Integer, Integer> refMap = new HashMap<>();

  private int mPageId;
  private int mWidth;
  private int mHeight;
  /**
   * Only the first load result, success or failure, reaches mLoadListener.
   */
  private boolean mFirstLoaded = true;
  private boolean isPaused = false;
  private boolean loadSuccess = false;
  private boolean mDestroyAdWhenDetached = true;
  private AdLoadListener mLoadListener;
  private IntPair mExpressAdSize;
  private IntPair mBannerAdSize;
  private AdPlacement.Builder mBuilder;
  private AdPlacement mNativeAdPlacement;
  private AdContent mCurrentVNativeAd;
  private Handler mUiHandler;
  private Runnable refreshShow = () -> showNext();

  public VirgoAutoView(Context context) {
    super(context);
  }

  public VirgoAutoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VirgoAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public VirgoAutoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setExpressAdSize(IntPair expressAdSize) {
    mExpressAdSize = expressAdSize;
  }

  public void setBannerAdSize(IntPair bannerAdSize) {
    mBannerAdSize = bannerAdSize;
  }

  /**
   * Must run before any method that uses the handler or placement. Sizes apply only if their
   * setters were called first.
   */
  public void loadAd(int pageId, AdLoadListener adLoadListener) {
    mPageId = pageId;
    mLoadListener = adLoadListener;
    mUiHandler = new Handler(Looper.getMainLooper());
    mBuilder = new AdPlacement.Builder(getContext().getApplicationContext(), pageId);
    mBuilder.withLoadListener(this);
    mBuilder.withExpressAdSize(mExpressAdSize);
    mBuilder.withBannerSize(mBannerAdSize);
    mNativeAdPlacement = mBuilder.build();

    if (mNativeAdPlacement.hasAdAvailable()) {
      mNativeAdPlacement.loadAsync(AdsSdk.getAppContext());
    }
  }

  /**
   * Acts only after onPause, so the first attach does nothing because isPaused starts false.
   * Resuming queues an immediate showNext and resumes a source 12 ad as an AdView.
   */
  public void onResume() {
    if (isPaused) {
      isPaused = false;
      android.arch.lifecycle.a_2.a_3.n("ad_sdk");

      checkShow(false);
      if (mCurrentVNativeAd != null && mCurrentVNativeAd.getSource() == 12) {
        ((AdView) mCurrentVNativeAd.getNativeAd()).resume();
      }
    }
  }

  public void onPause() {
    isPaused = true;
    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
    if (mUiHandler != null) {
      mUiHandler.removeCallbacks(refreshShow);
      if (mCurrentVNativeAd != null && mCurrentVNativeAd.getSource() == 12) {
        ((AdView) mCurrentVNativeAd.getNativeAd()).pause();
      }
    }
  }

  public void setDestroyAdWhenDetached(boolean destroyAdWhenDetached) {
    mDestroyAdWhenDetached = destroyAdWhenDetached;
  }

  private void loadNextAd() {
    // Loads only while unpaused, with a positive refresh interval and an allowed slot. With an
    // interval of 0, nothing loads after the first result.
    if (!isPaused && needRefresh() && mNativeAdPlacement.hasAdAvailable()) {
      android.arch.lifecycle.a_2.a_3.n("ad_sdk");
      mNativeAdPlacement.loadAsync(AdsSdk.getAppContext());
    }
  }

  /**
   * With refresh true, any queued showNext is replaced by one delayed by the interval; for
   * example, 30000 swaps the ad 30000 ms later. With refresh false, showNext is queued at once.
   */
  private void checkShow(boolean refresh) {
    if (!isPaused) {
      new StringBuilder("virgo view checkRefresh :").append(getAdRefreshInterval());
      android.arch.lifecycle.a_2.a_3.n("ad_sdk");
      if (refresh) {
        if (mUiHandler != null) {
          mUiHandler.removeCallbacks(refreshShow);
          mUiHandler.postDelayed(refreshShow, getAdRefreshInterval());
        }
      } else {
        if (mUiHandler != null) {
          mUiHandler.post(refreshShow);
        }
      }
    }
  }

  private void showNext() {
    List<AdContent> list = mNativeAdPlacement.getCachedAds();
    if (list != null && list.size() > 0) {
      destroyCurrentAd();
      mCurrentVNativeAd = list.get(0);
      // A second view showing the same ad raises its count from 1 to 2.
      if (refMap.containsKey(mCurrentVNativeAd.hashCode())) {
        refMap.put(mCurrentVNativeAd.hashCode(), refMap.get(mCurrentVNativeAd.hashCode()) + 1);
      } else {
        refMap.put(mCurrentVNativeAd.hashCode(), 1);
      }
      // Impressions and clicks of this ad now drive the next load or an immediate refresh.
      mCurrentVNativeAd.setListener(this);
      checkImpression();

      android.arch.lifecycle.a_2.a_3.n("ad_sdk");
      setNativeAd(mCurrentVNativeAd);
    } else {
      android.arch.lifecycle.a_2.a_3.n("ad_sdk");
      loadNextAd();
    }
  }

  private boolean needRefresh() {
    return getAdRefreshInterval() > 0 ? true : false;
  }

  private long getAdRefreshInterval() {
    return PolicyManager.getInstance(getContext().getApplicationContext()).getAdSlotTimeout(mPageId);
  }

  @Override public void onVNativeAdImpression(AdContent content) {
    loadNextAd();
  }

  @Override public void onVNativeAdClick(AdContent content) {
    checkShow(false);
  }

  /**
   * Only a first-result failure is reported. A delayed showNext is always scheduled, which may
   * show a cached ad or retry the load.
   */
  @Override
  public void onError(AdException error) {
    loadSuccess = false;
    if (mFirstLoaded) {
      mFirstLoaded = false;
      postFailed(error);
    }
    checkShow(true);
  }

  @Override
  public void onAdLoaded(List<AdContent> ads) {
    // An empty result is ignored: no listener call and no refresh is scheduled.
    if (ads != null && ads.size() > 0) {
      loadSuccess = true;
      if (mFirstLoaded) {
        mFirstLoaded = false;
        postSuccess(ads);
        checkShow(false);
      } else {
        checkShow(true);
      }
    }
  }

  private void postFailed(AdException err) {
    if (mLoadListener != null) {
      mLoadListener.onError(err);
    }
  }

  private void postSuccess(List<AdContent> ads) {
    if (mLoadListener != null) {
      mLoadListener.onAdLoaded(ads);
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    onResume();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    onPause();
    // When the flag is false, a detached view keeps its ad and placement for reattachment.
    if (mDestroyAdWhenDetached) {
      destroy();
    }
  }

  /**
   * Cancels the queued refresh, releases the placement so pending results are ignored, and
   * releases the current ad.
   */
  public void destroy() {
    if (mUiHandler != null) {
      mUiHandler.removeCallbacks(refreshShow);
      refreshShow = null;
    }
    if (mNativeAdPlacement != null) {
      mNativeAdPlacement.release();
    }

    destroyCurrentAd();
  }

  /**
   * Two views sharing an ad hold count 2. The first release drops it to 1, and the second reaches
   * 0, destroys the ad and removes the entry. An ad without an entry is destroyed directly.
   */
  private void destroyCurrentAd() {
    if (mCurrentVNativeAd != null) {
      mCurrentVNativeAd.setListener(null);
      Integer refCount = refMap.get(mCurrentVNativeAd.hashCode());
      if (refCount != null) {
        refCount -= 1;
        if (refCount == 0) {
          mCurrentVNativeAd.destroy();
          refMap.remove(mCurrentVNativeAd.hashCode());
        } else {
          refMap.put(mCurrentVNativeAd.hashCode(), refCount);
        }
      } else {
        mCurrentVNativeAd.destroy();
      }
      mCurrentVNativeAd = null;
    }
  }
}
