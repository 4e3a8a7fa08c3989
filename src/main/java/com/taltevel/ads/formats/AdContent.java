/*
 * Holds one loaded ad: its display fields, the network ad object behind it, cache timing and click
 * and impression state. Instances are built only through the nested Builder, which writes fields
 * directly and returns the same object from build(). recordImpression and recordClick each do
 * their main work once per instance, guarded by flags. That work updates AdShowLimiter counters,
 * removes the ad from AdCache, notifies the listener and sends tracking records chosen by source.
 * destroy posts a main-thread task that releases the network ad only after it was clicked,
 * impressed or expired, and an AtomicBoolean keeps that release to one run.
 */
package com.taltevel.ads.formats;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.NativeAdEventListener;
import com.taltevel.ads.core.ExtensionListener;
import com.taltevel.ads.internal.AdShowLimiter;
import com.taltevel.ads.internal.helper.ClickTracker;
import com.taltevel.ads.internal.loader.AdCache;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.server.loader.ServerAdManager;
import com.taltevel.ads.internal.track.business.AdRecord;
import com.taltevel.ads.internal.track.business.AfRecord;
import com.taltevel.ads.internal.track.business.AmRecord;
import com.taltevel.ads.internal.track.business.FbRecord;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdContent {

    /**
     * Numeric network code that the recording methods branch on: 3 gets Facebook placement fields,
     * 4, 10, 11, 12 and 15 get AdMob placement fields, and 7 expects nativeAd to be a
     * ServerAdManager.
     */
    private int source;                 // 广告来源
    private AdType adType;              // 广告类型
    private String adTag;               // 广告tag
    private Uri iconUri;                // 小图
    private String title;               // 标题
    private Uri coverUri;               // 封面
    private String body;                // 描述
    private String ctaText;             // CTA
    /**
     * Untyped so it can hold an AdView, NativeExpressAdView, NativeAd, ExtensionListener or
     * ServerAdManager; destroyTask and the recording code pick behaviour by checking the runtime
     * type.
     */
    private Object nativeAd;            // 来源广告
    private float rating;
    private int adId;                   // 广告id
    /**
     * Stored as long but read through getPriority as an int, so values outside the int range are
     * truncated by the cast.
     */
    private long priority;              // 广告优先级
    private String packageName;         // 广告包名
    private long cacheTime;             // 缓存时间
    private String placementId = "";    // 广告位id
    private int retryCount;             // 广告重请求次数
    private long timeout;               // 广告超时时间
    private boolean rewarded;           // 奖励广告
    private boolean muted;              // 视频自动静音
    private boolean autoPlay;           // 视频自动播放

    /**
     * Milliseconds, set only through setCacheDurationMinutes; while it stays at the default 0,
     * isExpired turns true as soon as the elapsed clock moves past createdTime.
     */
    private long cacheDuration;        // 广告缓存时间

    private Handler mainHandler;
    private Runnable destroyTask;

    /**
     * clicked and impressed are set once and never reset, so each guards its recording method for
     * the lifetime of this instance; both also let destroyTask release the ad.
     */
    private boolean clicked; // 是否点击
    private boolean impressed; // 是否展示
    /**
     * Used only by trackImpressionOnce and independent of impressed, so banner counters and
     * impression recording each run once.
     */
    private boolean impressionLogged; // 是否已记录展示次数
    /**
     * Taken from SystemClock.elapsedRealtime, a monotonic clock that keeps counting through sleep,
     * so wall-clock changes do not affect expiry.
     */
    private long createdTime;           // 创建时间
    /**
     * Stays 0 until recordImpression, so a click before any impression measures its delay from
     * boot rather than from an impression.
     */
    private long impressionTime;        // 展示时间

    private NativeAdEventListener listener;

    /**
     * Flipped to true only inside destroyTask, once the ad is actually released; destroy reads it
     * to skip posting again.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);

    public int getSource() {
        return source;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getAdTag() {
        return adTag;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public String getTitle() {
        return title;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public String getBody() {
        return body;
    }

    public String getCtaText() {
        return ctaText;
    }

    public float getRating() {
        return rating;
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    public int getAdId() {
        return adId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isExpired() {
        // Example: created at elapsed 10,000 ms with a 30-minute cache (1,800,000 ms), the ad
        // counts as expired once the clock passes 1,810,000 ms.
        return SystemClock.elapsedRealtime() > (createdTime + cacheDuration);
    }

    public long getImpressionTime() {
        return impressionTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isNativeAdReady() {
        // Any nativeAd that is not a Facebook NativeAd, including null, reports not ready.
        if (nativeAd instanceof NativeAd) {
            return android.arch.lifecycle.a_2.a_3.a((NativeAd)nativeAd);
        }
        return false;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    boolean isMuted() {
        return muted;
    }

    boolean isAutoPlay() {
        return autoPlay;
    }

    int getPriority() {
        // Narrowing cast: a priority of 2^32 + 5 comes back as 5.
        return (int) priority;
    }

    long getCacheTime() {
        return cacheTime;
    }

    private AdContent() {
        // Bound to the main looper, so destroy can be called from any thread while the release
        // itself runs on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Releases only an ad that was clicked, impressed or expired. A fresh, unused ad posted
        // here is left alive, and destroyed stays false so a later destroy can try again.
        destroyTask = new Runnable() {
            @Override public void run() {
                // Any Throwable raised while releasing is caught and dropped, so the posted task
                // never propagates an exception on the main thread.
                try {
                    if (clicked || impressed || isExpired()) {
                        // compareAndSet lets only the first qualifying run release the network ad,
                        // even if the task was posted several times.
                        if (destroyed.compareAndSet(false, true)) {
                            new StringBuilder().append("Ad destroy:").append(adId)
                                    .append(" placementId:").append(placementId)
                                    .append(" source:").append(source);
                            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                            // AdView and NativeExpressAdView are exclusive branches, while the
                            // ExtensionListener and NativeAd checks below run independently, so an
                            // object matching more than one type gets every matching step.
                            if (nativeAd instanceof AdView) {
                                ((AdView) nativeAd).destroy();
                            } else if (nativeAd instanceof NativeExpressAdView) {
                                ((NativeExpressAdView) nativeAd).destroy();
                            }

                            if (nativeAd instanceof ExtensionListener) {
                                ((ExtensionListener) nativeAd).detach();
                            }
                            if (nativeAd instanceof NativeAd) {
                                ((NativeAd) nativeAd).unregisterView();
                                ((NativeAd) nativeAd).destroy();
                            }
                        }
                    }
                } catch (Throwable t) {
                }
            }
        };
        // Set at construction, so Builder(AdContent) editing an existing instance keeps its
        // original creation time.
        createdTime = SystemClock.elapsedRealtime();
    }

    public final void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Every setter writes straight into one AdContent, and build() hands out that same object, so
     * setters called after build() still change the built ad.
     */
    public static final class Builder {
        private AdContent content;

        public Builder() {
            content = new AdContent();
        }

        /**
         * Wraps an existing instance so its fields can be changed in place, without a copy.
         */
        public Builder(AdContent content) {
            this.content = content;
        }

        public Builder setSource(int source) {
            content.source = source;
            return this;
        }

        public Builder setAdType(AdType adType) {
            content.adType = adType;
            return this;
        }

        public Builder setAdTag(String adTag) {
            content.adTag = adTag;
            return this;
        }

        public Builder setIconUri(Uri iconUri) {
            content.iconUri = iconUri;
            return this;
        }

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setCoverUri(Uri coverUri) {
            content.coverUri = coverUri;
            return this;
        }

        public Builder setBody(String body) {
            content.body = body;
            return this;
        }

        public Builder setCtaText(String ctaText) {
            content.ctaText = ctaText;
            return this;
        }

        public Builder setNativeAd(Object nativeAd) {
            content.nativeAd = nativeAd;
            return this;
        }

        public Builder setListener(NativeAdEventListener listener) {
            content.setListener(listener);
            return this;
        }

        public Builder setAdId(int adId) {
            content.adId = adId;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            content.placementId = placementId;
            return this;
        }

        public Builder setCacheDurationMinutes(long cacheMinutes) {
            // Converts to milliseconds for isExpired; for example 30 minutes becomes 1,800,000 ms.
            content.cacheDuration = TimeUnit.MINUTES.toMillis(cacheMinutes);
            return this;
        }

        public Builder setPackageName(String packageName) {
            content.packageName = packageName;
            return this;
        }

        public Builder setRetryCount(int count) {
            content.retryCount = count;
            return this;
        }

        public Builder setTimeout(long timeout) {
            content.timeout = timeout;
            return this;
        }

        public Builder setRewarded(boolean rewarded) {
            content.rewarded = rewarded;
            return this;
        }

        public Builder setMuted(boolean muted) {
            content.muted = muted;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            content.autoPlay = autoPlay;
            return this;
        }

        public Builder setPriority(long priority) {
            content.priority = priority;
            return this;
        }

        public Builder setCacheTime(long cacheTime) {
            content.cacheTime = cacheTime;
            return this;
        }

        public Builder setRating(float rating) {
            content.rating = rating;
            return this;
        }

        public AdContent build() {
            return content;
        }
    }

    // 在主线程释放广告资源
    public final void destroy() {
        // Checked before posting so an ad already released is not queued again; while it is false,
        // repeated calls still post, but removeCallbacks first keeps at most one pending copy.
        if (!destroyed.get()) {
            mainHandler.removeCallbacks(destroyTask);
            mainHandler.post(destroyTask);
            // The listener is dropped at once even when destroyTask later leaves a fresh, unused
            // ad alive, so later impressions or clicks on it reach no listener.
            listener = null;
        }
    }

    // 打点展示
    public final void recordImpression() {
        // 避免广告被连续展示多次
        if (!impressed) {
            new StringBuilder().append("onImpression:").append(adId).append(" placementId:")
                    .append(placementId).append(" source:").append(source);
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
            // Set before any side effect, so a second call, including one triggered from the
            // listener callback, cannot count the same impression twice.
            impressed = true;
            impressionTime = SystemClock.elapsedRealtime();
            // Non-banner ads feed the per-page timing and daily cap, with adId as the page id;
            // banner ads feed the source and placement time and count instead.
            if (!AdPlacement.isBannerType(this)) {
                AdShowLimiter.getInstance(AdsSdk.getAppContext()).recordShow(adId, System.currentTimeMillis());
                AdShowLimiter.getInstance(AdsSdk.getAppContext()).incrementDailyCount(adId);
            } else {
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                AdShowLimiter.getInstance(AdsSdk.getAppContext()).saveLastShowTime(source, placementId, System.currentTimeMillis());
                AdShowLimiter.getInstance(AdsSdk.getAppContext()).incrementShowCount(source, placementId);
            }
            // Passes the delay from creation to impression in milliseconds, from the same elapsed
            // clock as createdTime.
            android.arch.lifecycle.a_2.a_3.b(this, impressionTime - createdTime);

            // clear this impressed ad content
            AdCache.getInstance().remove(this);

            if (listener != null) {
                listener.onVNativeAdImpression(this);
            }

            // 广告展示打点
            AdRecord adShowRecord = null;
            if (this == null) {
                adShowRecord = new AdRecord();
            } else {
                // This local String shadows the int field adId for the rest of the block.
                String adId = String.valueOf(this.adId);
                String policyVersion = String.valueOf(PolicyManager.getInstance(AdsSdk.getAppContext()).getPolicyVersion());

                AdRecord.Builder builder = new AdRecord.Builder()
                        .setAdId(String.valueOf(adId)).setCurrentTime()
                        .setPolicyVersion(String.valueOf(policyVersion))
                        .setPackageName(packageName)
                        .setSource(String.valueOf(source))
                        .setAction("1");
                new StringBuilder().append("packageName----------------------- : ").append(packageName);
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                if(null != adType){
                    builder.setAdType(String.valueOf(adType.getValue()));
                }

                // Attaches the placement id under the field for its network group; a source
                // outside these groups gets no placement or app id.
                if (source == 11 || source == 10 ||
                        source == 4 || source == 12 || source == 15) {
                    //Admob special filter
                    builder.setAmPlacementId(placementId);
                } else if (source == 3) {
                    builder.setFbPlacementId(placementId);
                } else if (source == 7) {
                    // Relies on source 7 always carrying a ServerAdManager; any other object here
                    // throws ClassCastException, which this method does not catch.
                    ServerAdManager serverAdManager = (ServerAdManager) nativeAd;
                    builder.setAppId(serverAdManager.getAppId());
                    builder.setAppIdPs(serverAdManager.getAppIdPs());
                }
                adShowRecord = builder.build();
            }
            android.arch.lifecycle.a_2.a_3.a(adShowRecord.getCategory(), adShowRecord.toHashMap());
            new StringBuilder()
                    .append(adShowRecord.getCategory())
                    .append(": ")
                    .append(adShowRecord.toString());
            android.arch.lifecycle.a_2.a_3.n("bs_track");
            // Besides the generic AdRecord, sources 3, 4, 10, 11, 12, 15 and 7 also send a
            // network-specific show record built from this ad.
            if(null != this){
                if(source == 3){
                    FbRecord fbShowRecord = FbRecord.buildAdShowFbRecord(this);
                    android.arch.lifecycle.a_2.a_3.a(fbShowRecord.getCategory(),fbShowRecord.toHashMap());
                    new StringBuilder()
                            .append("showNature, ")
                            .append(fbShowRecord.getCategory())
                            .append(": ")
                            .append(fbShowRecord.toString());
                    android.arch.lifecycle.a_2.a_3.n("bs_track");
                }else if(source == 4 || source == 11 ||
                        source == 10 || source == 12 || source == 15){
                    AmRecord amShowRecord = AmRecord.buildAdShowAmRecord(this);
                    android.arch.lifecycle.a_2.a_3.a(amShowRecord.getCategory(),amShowRecord.toHashMap());
                    new StringBuilder()
                            .append("showNature, ")
                            .append(amShowRecord.getCategory())
                            .append(": ")
                            .append(amShowRecord.toString());
                    android.arch.lifecycle.a_2.a_3.n("bs_track");
                }else if(source == 7){
                    AfRecord afShowRecord = AfRecord.buildAdShowAfRecord(this);
                    android.arch.lifecycle.a_2.a_3.a(afShowRecord.getCategory(),afShowRecord.toHashMap());
                    new StringBuilder()
                            .append("showNature, ")
                            .append(afShowRecord.getCategory())
                            .append(": ")
                            .append(afShowRecord.toString());
                    android.arch.lifecycle.a_2.a_3.n("bs_track");
                }
            }
        }
    }

    public final void recordClick() {
        new StringBuilder().append("onClick:").append(adId).append(" placementId:")
                .append(placementId).append(" source:").append(source);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
        // The listener hears every click, because it is called before the once-only guard, but
        // tracking and cache removal happen only on the first click.
        if (listener != null) {
            listener.onVNativeAdClick(this);
        }
        // prevent multiple clicks
        if (!clicked) {
            clicked = true;
            // Passes the time from impression to click; with no prior impression impressionTime is
            // 0, so the value is the whole elapsed time since boot.
            android.arch.lifecycle.a_2.a_3.a(this, SystemClock.elapsedRealtime() - impressionTime);

            // clear this clicked ad content
            AdCache.getInstance().remove(this);

            // 广告点击打点
            android.arch.lifecycle.a_2.a_3.a(this, "", "", System.currentTimeMillis());
            AdRecord adClickRecord = null;
            if (this == null) {
                adClickRecord = new AdRecord();
            }else {
                String catetoryVersion = String.valueOf(PolicyManager.getInstance(AdsSdk.getAppContext()).getPolicyVersion());
                String adId = String.valueOf(this.adId);
                // The click record gets an explicit wall-clock time through setTime, while the
                // impression record uses setCurrentTime.
                long currentTime = System.currentTimeMillis();
                AdRecord.Builder builder = new AdRecord.Builder();
                builder.setPolicyVersion(catetoryVersion)
                        .setAdId(String.valueOf(adId))
                        .setSource(String.valueOf(source))
                        .setAction("2")
                        .setPackageName(packageName)
                        .setTime(currentTime);
                if(null != adType){
                    builder.setAdType(String.valueOf(adType.getValue()));
                }

                if (source == 11 || source == 10 ||
                        source == 4 || source == 12 || source == 15) {
                    //Admob special filter
                    builder.setAmPlacementId(placementId);
                } else if (source == 3) {
                    builder.setFbPlacementId(placementId);
                } else if (source == 7) {
                    ServerAdManager serverAdManager = (ServerAdManager) nativeAd;
                    builder.setAppId(serverAdManager.getAppId());
                    builder.setAppIdPs(serverAdManager.getAppIdPs());
                }
                adClickRecord = builder.build();
            }
            android.arch.lifecycle.a_2.a_3.a(adClickRecord.getCategory(), adClickRecord.toHashMap());
            new StringBuilder()
                    .append(adClickRecord.getCategory())
                    .append(": ")
                    .append(adClickRecord.toString());
            android.arch.lifecycle.a_2.a_3.n("bs_track");
            // Runs only on the first click, after the click record has been sent.
            ClickTracker.captureKeyguardUrl(this);
        }
    }

    public final void trackImpressionOnce() {
        // Only banner ads reach this, and only once; it writes the per-page timing and daily count
        // that recordImpression writes only for non-banner ads.
        if (!impressionLogged && AdPlacement.isBannerType(this)) {
            impressionLogged = true;
            // 记录展示时间并更新每日展示次数
            AdShowLimiter.getInstance(AdsSdk.getAppContext()).recordShow(adId, System.currentTimeMillis());
            AdShowLimiter.getInstance(AdsSdk.getAppContext()).incrementDailyCount(adId);
        }
    }

    public final boolean isImpressed() {
        return impressed;
    }

    public final boolean isClicked() {
        return clicked;
    }
}
