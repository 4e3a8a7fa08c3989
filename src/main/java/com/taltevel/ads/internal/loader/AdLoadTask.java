/*
 * Loads one ad for one ad unit of a page, either from AdCache or through an AdFormatLoader, and
 * keeps the outcome for the code that scheduled it. A task is filled in by its Builder and posted
 * as a Runnable. Its first run checks the cache before calling the adapter, and later runs do
 * nothing. The adapter answers through responseListener, which leads to onAdLoaded or onAdFailed.
 * Each of these stores the outcome, records it and, unless cancel was called, reports completion
 * through Callback. A network result is stamped with the task's page, placement, source and timing
 * values and put into the cache when caching is enabled.
 */
package com.taltevel.ads.internal.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.admob.AdFormatLoader;
import com.taltevel.ads.internal.track.business.AfRecord;
import com.taltevel.ads.internal.track.business.AmRecord;
import com.taltevel.ads.internal.track.business.FbRecord;

import java.lang.ref.WeakReference;

/**
 * 一次对于一个广告位的加载，承载一次对于一个广告位的加载请求和结果
 */
final class AdLoadTask implements Runnable {

    /**
     * Page id from the placement settings. It is stamped on the ad as its ad id and included in
     * every record.
     */
    private int pageId;
    private String placementId;
    /**
     * Set only by Builder.enableCache. It governs both the cache lookup in run and the cache put
     * in onAdLoaded.
     */
    private boolean useCache;
    /**
     * Index of the unit within the placement, stamped on the loaded ad through setRetryCount.
     */
    private int position;

    /**
     * Held weakly so a pending task does not keep its context alive. Once it is cleared, the
     * application context is used instead.
     */
    private WeakReference<Context> contextRef;
    AdFormatLoader adapter;
    /**
     * Owned by the task. Builder.setExtras merges into it, so repeated calls accumulate keys, with
     * later values winning.
     */
    Bundle extras = new Bundle();

    private Callback callback;
    /**
     * Once set, completion is no longer reported. A late response still stores its outcome and
     * records it.
     */
    private boolean cancelled = false;

    private boolean started = false;
    private long startTime;

    private int source;
    private AdContent ad;
    private AdException error;

    /**
     * Passed to the loaded ad as its cache duration in minutes.
     */
    private long ttl;
    private long waitDelay;

    /**
     * 延迟多少毫秒开始执行
     */
    private long delay;
    /**
     * True only when run found the ad in AdCache; a network load never sets it.
     */
    private boolean fromCache;

    /**
     * Private so that tasks are made only through Builder, which supplies the remaining fields
     * before the task is posted.
     */
    private AdLoadTask(Context context, int pageId, int source, long delay, long waitDelay, long ttl) {
        new StringBuilder("adRequest. source:").append(source).append(" pageId:").append(pageId)
                .append(" getDelay:").append(delay).append(" waitDelay:").append(waitDelay)
                .append(" ttl:").append(ttl);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");

        this.pageId = pageId;
        this.contextRef = new WeakReference<>(context);
        this.waitDelay = waitDelay;
        this.delay = delay;
        this.source = source;
        this.ttl = ttl;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        new StringBuilder("get triggered. source:").append(source).append(" pageId:").append(pageId)
                .append(" getDelay:").append(delay).append(" waitDelay:").append(waitDelay);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");

        // Guards against a second run, e.g. the same task posted twice. Only the first run loads
        // and sets startTime, which onAdLoaded and onAdFailed use to compute load times.
        if (!started) {
            started = true;
            startTime = SystemClock.elapsedRealtime();
            boolean loadFromCache = false;
            // A cache hit completes the task at once: the adapter is not touched and the ad is not
            // cached again.
            if (useCache) {
                AdContent cachedAd = AdCache.getInstance().get(placementId, source);
                if (cachedAd != null) {
                    new StringBuilder("Loaded from cache. source:").append(source).append(" pageId:")
                            .append(pageId).append(" placementId:").append(placementId);
                    android.arch.lifecycle.a_2.a_3.o("ad_sdk");
                    loadFromCache = true;
                    ad = cachedAd;
                    fromCache = true;
                    notifyCallback();
                }
            }
            if (!loadFromCache) {
                // With no adapter, the task fails synchronously with code 30000 through the same
                // path as a network error.
                if (adapter != null) {
                    adapter.loadAd(
                            contextRef.get() != null ? contextRef.get() : AdsSdk.getAppContext(),
                            extras,
                            responseListener,
                            lifecycleListener);
                } else {
                    responseListener.onAdFailed(
                            new AdException("null adapter", 30000));
                }
            }
        }
    }

    /**
     * @return task has been started.
     */
    final boolean isStarted() {
        return started;
    }

    final long getWaitDelay() {
        return waitDelay;
    }

    final long getDelay() {
        return delay;
    }

    final boolean isFromCache() {
        return fromCache;
    }

    /**
     * @return task has got result or error
     */
    final boolean hasResult() {
        // Either outcome counts, and a cancelled task can still return true.
        return this.ad != null || this.error != null;
    }

    /**
     * cancel task, all pending request will be ignored
     */
    final void cancel() {
        // Only the callback is suppressed; nothing here calls into the adapter.
        cancelled = true;
    }

    final AdContent getAd() {
        return ad;
    }

    /**
     * @return load task error
     */
    final AdException getError() {
        return error;
    }

    /**
     * @return time the task started loading
     */
    final long getStartTime() {
        return startTime;
    }

    /* response from network */
    private AdFormatLoader.LoadListener<AdContent> responseListener =
            new AdFormatLoader.LoadListener<AdContent>() {
                @Override
                public final void onAdLoaded(AdContent ad) {
                    new StringBuilder("request onResponse. source:").append(source).append(" pageId:")
                            .append(pageId).append(" ad:")
                            .append(TextUtils.isEmpty(ad.getTitle()) ? "null" : ad.getTitle());
                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                    AdLoadTask.this.onAdLoaded(ad);
                }

                @Override
                public final void onAdFailed(AdException e) {
                    new StringBuilder("request onError. source:").append(source).append(" pageId:")
                            .append(pageId).append(" exception:").append(e.getMessage());
                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                    AdLoadTask.this.onAdFailed(e);
                }
            };

    private AdFormatLoader.InteractionListener<AdContent> lifecycleListener =
            new AdFormatLoader.InteractionListener<AdContent>() {
                @Override
                public final void onAdLeftApplication() {
                    // Events that arrive before a result find ad null and are dropped. After a
                    // load they act on the stamped copy built in onAdLoaded.
                    if (ad != null) {
                        ad.recordImpression();
                    }
                }

                @Override
                public final void onAdOpened() {
                    if (ad != null) {
                        ad.recordClick();
                    }
                }
            };

    final void onAdLoaded(AdContent ad) {
        // Measured from the first run, so it includes adapter time but not the scheduling delay
        // before run.
        long loadTime = SystemClock.elapsedRealtime() - startTime;

        // Builds a copy of the adapter's ad carrying the task's values. ttl becomes the cache
        // minutes, pageId the ad id, position the retry count and the load time the timeout.
        AdContent.Builder adBuilder = new AdContent.Builder(ad);
        adBuilder.setCacheDurationMinutes(ttl)
        .setAdId(pageId)
        .setPlacementId(placementId)
        .setRetryCount(position)
        .setSource(source)
        .setTimeout(loadTime);
        AdContent builtAd = adBuilder.build();
        this.ad = builtAd;
        new StringBuilder("build ad:").append(pageId).append(" ").append(placementId).append(" ").append(source)
                .append(" ").append(ad);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");

        AdContent finalAd = this.ad;

        //cache support
        if (useCache) {
            new StringBuilder("Cache Ad. source:").append(this.source).append(" pageId:").append(this.pageId)
                    .append(" placementId:").append(this.placementId);
            android.arch.lifecycle.a_2.a_3.o("ad_sdk");
            AdCache.getInstance().put(finalAd);
        }

        android.arch.lifecycle.a_2.a_3.a(loadTime, this.ad);
        notifyCallback();

    }

    final void onAdFailed(AdException e) {
        // The error is stored first so that hasResult and getError already reflect it when the
        // callback runs.
        this.error = e;
        android.arch.lifecycle.a_2.a_3.a(source,
                error.code,
                error.getMessage(),
                pageId,
                SystemClock.elapsedRealtime() - startTime,
                placementId);
        int errorCode = error.code;
        long loadTime = SystemClock.elapsedRealtime() - startTime;
        // Record type depends on source: 3 gets an FbRecord; 4, 10, 11, 12 and 15 get an AmRecord;
        // 7 gets an AfRecord; every other source gets none. The generic failure call above runs
        // for all sources.
        if (source == 3) {
            FbRecord fbRecord = FbRecord.buildAdErrorFbRecord(pageId, source, placementId, errorCode, loadTime);
            android.arch.lifecycle.a_2.a_3.a(fbRecord.getCategory(), fbRecord.toHashMap());
            new StringBuilder("failNature, ").append(fbRecord.getCategory()).append(": ").append(fbRecord.toString());
            android.arch.lifecycle.a_2.a_3.n("bs_track");
        } else if (source != 4 && source != 11 && source != 10 && source != 12 && source != 15) {
            if (source == 7) {
                AfRecord afRecord = AfRecord.buildAdErrorAfRecord(pageId, source, placementId, errorCode, loadTime);
                android.arch.lifecycle.a_2.a_3.a(afRecord.getCategory(), afRecord.toHashMap());
                new StringBuilder("failNature, ").append(afRecord.getCategory()).append(": ")
                        .append(afRecord.toString());
                android.arch.lifecycle.a_2.a_3.n("bs_track");
            }
        } else {
            AmRecord amRecord = AmRecord.buildAdErrorAmRecord(pageId, source, placementId, errorCode, loadTime);
            android.arch.lifecycle.a_2.a_3.a(amRecord.getCategory(), amRecord.toHashMap());
            new StringBuilder("failNature, ").append(amRecord.getCategory()).append(": ").append(amRecord.toString());
            android.arch.lifecycle.a_2.a_3.n("bs_track");
        }
        if (!cancelled) {
            callback.onComplete(this);
        }
    }

    private void notifyCallback() {
        // callback is called without a null check, so it must be set before any outcome arrives
        // unless the task has been cancelled.
        if (!cancelled) {
            callback.onComplete(this);
        }
    }

    /**
     * Invoked on whichever thread delivered the outcome. For a cache hit or a missing adapter,
     * that is the thread running the task.
     */
    interface Callback {
        void onComplete(AdLoadTask task);
    }

    /**
     * Fills a single task in place, and build returns that same object, so one builder must not be
     * used for a second task.
     */
    final static class Builder {

        private AdLoadTask task;

        Builder(Context context, int pageId, int source, long getDelay, long waitDelay, long ttl) {
            task = new AdLoadTask(context, pageId, source, getDelay, waitDelay, ttl);
        }

        final Builder setAdapter(AdFormatLoader adapter) {
            task.adapter = adapter;
            return this;
        }

        final Builder setExtras(Bundle extras) {
            // Copies the given keys into the task's own bundle instead of keeping the caller's
            // bundle.
            task.extras.putAll(extras);
            return this;
        }

        final Builder setPlacementId(String placementId) {
            task.placementId = placementId;
            return this;
        }

        /**
         * Tasks built without this call neither read from nor write to AdCache.
         */
        final Builder enableCache() {
            task.useCache = true;
            return this;
        }

        final Builder setCallback(Callback callback) {
            task.callback = callback;
            return this;
        }

        final Builder setPosition(int position) {
            task.position = position;
            return this;
        }

        final AdLoadTask build() {
            return task;
        }
    }
}
