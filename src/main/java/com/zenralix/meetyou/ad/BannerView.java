/*
 * Shows native ads one at a time in a single view and rotates them. loadAd builds a placement that
 * reports load results back to this view. The first result is forwarded to the caller's listener,
 * and a first success shows an ad at once. Later successes and every error schedule showNext on a
 * main-thread handler after the page's slot timeout, when that timeout is positive. showNext takes
 * the first cached ad, releases the previous one and binds the new one; by default an impression
 * preloads the next ad and a click swaps at once. The static refMap counts how many BannerView
 * instances hold the same ad, so an ad is destroyed only when its last holder lets go.
 */
package com.zenralix.meetyou.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdLoadListener;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.NativeAdEventListener;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.loader.AdCache;
import com.taltevel.ads.internal.manager.PolicyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮换展示原生广告的View
 */
public class BannerView extends VNativeAdView implements NativeAdEventListener, AdLoadListener {

    // 记录同一广告被各个View引用的次数
    private static Map<Integer, Integer> refMap = new HashMap<>();

    /**
     * Created in loadAd on the main looper; until then checkShow does nothing, so refresh requests
     * made before loadAd are dropped.
     */
    private Handler mUiHandler;
    private int mHeight;
    private int mWidth;
    private int mPageId;

    private IntPair mExpressAdSize;
    private IntPair mBannerAdSize;
    private AdLoadListener mLoadListener;
    /**
     * Cleared by the first onAdLoaded that carries ads or by the first onError, whichever comes
     * first, so mLoadListener hears at most one result.
     */
    private boolean mFirstLoaded = true;
    private boolean isPaused = false;
    private boolean loadSuccess = false;
    /**
     * When true, detaching from the window runs destroy().
     */
    private boolean mDestroyAdWhenDetached = true;
    private boolean mRefreshWhenClick = true;
    private boolean mRefreshWhenShow = true;

    private AdPlacement mNativeAdPlacement;
    private AdPlacement.Builder mBuilder;
    private AdContent mCurrentVNativeAd;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both size setters are read only inside loadAd, so they must be called before loadAd to reach
     * the placement.
     */
    public void setExpressAdSize(IntPair mExpressAdSize) {
        this.mExpressAdSize = mExpressAdSize;
    }

    public void setBannerAdSize(IntPair mBannerAdSize) {
        this.mBannerAdSize = mBannerAdSize;
    }

    /**
     * The placement is built with this view as its load listener, so results arrive at onAdLoaded
     * and onError here and are relayed to loadListener only once. A load starts only when
     * hasAdAvailable() is true.
     */
    public void loadAd(int pageId, AdLoadListener loadListener) {
        this.mPageId = pageId;

        this.mLoadListener = loadListener;
        mUiHandler = new Handler(Looper.getMainLooper());
        mBuilder = new AdPlacement.Builder(getContext().getApplicationContext(), this.mPageId);
        mBuilder.withLoadListener(this);
        mBuilder.withExpressAdSize(mExpressAdSize);
        mBuilder.withBannerSize(mBannerAdSize);
        mNativeAdPlacement = mBuilder.build();
        if (mNativeAdPlacement.hasAdAvailable()) {
            mNativeAdPlacement.load();
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void setDestroyAdWhenDetached(boolean destroyAdWhenDetached) {
        mDestroyAdWhenDetached = destroyAdWhenDetached;
    }

    public void setRefreshWhenClick(boolean refreshWhenClick) {
        mRefreshWhenClick = refreshWhenClick;
    }

    public void setRefreshWhenShow(boolean refreshWhenShow) {
        mRefreshWhenShow = refreshWhenShow;
    }

    /**
     * Results of this load come back through onAdLoaded or onError, which decide when the next ad
     * is shown.
     */
    private void loadNextAd() {
        if (mNativeAdPlacement.hasAdAvailable()) {
            mNativeAdPlacement.load();
        }
    }

    /**
     * true cancels any pending refresh and, when the slot timeout is positive, reschedules it after
     * that timeout, which postDelayed reads as milliseconds. false posts an extra immediate refresh without cancelling
     * the pending one.
     */
    private void checkShow(boolean needCheckRefresh) {
        new StringBuilder("virgo view checkRefresh :").append(getAdRefreshInterval());
        if (needCheckRefresh) {
            if (mUiHandler != null) {
                mUiHandler.removeCallbacks(refreshShow);
                if (needRefresh()) {
                    mUiHandler.postDelayed(refreshShow, getAdRefreshInterval());
                }
            }
        } else {
            if (mUiHandler != null) {
                mUiHandler.post(refreshShow);
            }
        }
    }

    /**
     * Kept in a field so removeCallbacks can cancel the pending post by the same instance;
     * destroy() sets it to null.
     */
    private Runnable refreshShow = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    /**
     * Shows the first cached ad, or requests more when the cache is empty. A load error then
     * retries through checkShow(true) every interval; with an interval of 0 it does not retry.
     */
    private void showNext() {
        // Only index 0 is shown; any further cached ads are left for later rotations.
        List<AdContent> cacheVNativeAds = mNativeAdPlacement.getCachedAds();
        if (cacheVNativeAds != null && cacheVNativeAds.size() > 0) {
            // The previous ad is released through the reference count before the new one is
            // counted.
            destroyCurrentAd();
            mCurrentVNativeAd = cacheVNativeAds.get(0);
            // Two views showing the same ad bring its count to 2; when one rotates away
            // destroyCurrentAd lowers it to 1, and only the second release destroys the ad.
            if (refMap.containsKey(mCurrentVNativeAd.hashCode())) {
                int refCount = refMap.get(mCurrentVNativeAd.hashCode());
                refMap.put(mCurrentVNativeAd.hashCode(), refCount + 1);
            } else {
                refMap.put(mCurrentVNativeAd.hashCode(), 1);
            }
            mCurrentVNativeAd.setListener(this);
            checkImpression();
            setNativeAd(mCurrentVNativeAd);
            // Removed from AdCache once bound; from here on destroyCurrentAd governs its release.
            AdCache.getInstance().remove(mCurrentVNativeAd);
        } else {
            loadNextAd();
        }
    }

    /**
     * A timeout of 0 or less turns off timed rotation; a click can still trigger an immediate
     * swap.
     */
    private boolean needRefresh() {
        return getAdRefreshInterval() > 0;
    }

    private long getAdRefreshInterval() {
        return PolicyManager.getInstance(getContext().getApplicationContext()).getAdSlotTimeout(mPageId);
    }

    /**
     * Preloads rather than swaps: the new ad is shown only when the resulting onAdLoaded schedules
     * showNext after the slot timeout.
     */
    @Override
    public void onVNativeAdImpression(AdContent vNativeAd) {
        if (mRefreshWhenShow) {
            loadNextAd();
        }
    }

    /**
     * Swaps to the next ad on the next main-thread turn instead of waiting for the timer.
     */
    @Override
    public void onVNativeAdClick(AdContent vNativeAd) {
        if (mRefreshWhenClick) {
            checkShow(false);
        }
    }

    @Override
    public void onError(AdException error) {
        loadSuccess = false;
        if (mFirstLoaded) {
            mFirstLoaded = false;
            postFailed(error);
        }
        checkShow(true);
    }

    /**
     * A null or empty list changes nothing: no listener call, no flag change and no refresh is
     * scheduled.
     */
    @Override
    public void onAdLoaded(List<AdContent> vNativeAds) {
        if (vNativeAds != null && vNativeAds.size() > 0) {
            loadSuccess = true;
            if (mFirstLoaded) {
                mFirstLoaded = false;
                postSuccess(vNativeAds);
                checkShow(false);
            } else {
                checkShow(true);
            }
        }
    }

    private void postFailed(AdException error) {
        if (mLoadListener != null) {
            mLoadListener.onError(error);
        }
    }

    private void postSuccess(List<AdContent> vNativeAds) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded(vNativeAds);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
        if (mDestroyAdWhenDetached) {
            destroy();
        }
    }

    /**
     * Cancels the pending swap, releases the placement and lets go of the current ad through the
     * shared count; the ad itself is destroyed only if no other BannerView still counts it.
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

    private void destroyCurrentAd() {
        if (mCurrentVNativeAd != null) {
            // The listener is detached first so the released ad no longer drives this view's
            // impression and click handling.
            mCurrentVNativeAd.setListener(null);
            // With no refMap entry the ad is destroyed outright; with a count of 3 it drops to 2
            // and the ad stays alive for the other views.
            Integer refCount = refMap.get(mCurrentVNativeAd.hashCode());
            if (refCount != null) {
                Integer newCount = refCount - 1;
                if (newCount == 0) {
                    mCurrentVNativeAd.destroy();
                    refMap.remove(mCurrentVNativeAd.hashCode());
                } else {
                    refMap.put(mCurrentVNativeAd.hashCode(), newCount);
                }
            } else {
                mCurrentVNativeAd.destroy();
            }
            mCurrentVNativeAd = null;
        }
    }

}
