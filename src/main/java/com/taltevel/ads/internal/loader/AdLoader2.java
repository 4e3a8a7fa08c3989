/*
 * Turns a page's placement settings into a batch of ad load tasks, runs them on the loader thread
 * and returns up to the requested number of ads. loadAds first checks its input and the placement.
 * createTasks then builds one AdLoadTask per supported unit, with the adapter and extras that the
 * unit type needs. scheduleTasks posts each task after its own delay, and collectResults gathers
 * the ads in unit order. A TaskScheduler is the callback shared by all tasks of one call. Every
 * failure surfaces as an AdException, which is recorded and reported together with the task errors
 * before being rethrown.
 */
package com.taltevel.ads.internal.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.core.AdProvider;
import com.taltevel.ads.core.ExtensionRegistry;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.admob.AdFormatLoader;
import com.taltevel.ads.internal.admob.AdMobRewardedLoader;
import com.taltevel.ads.internal.admob.BannerAdAdapter;
import com.taltevel.ads.internal.admob.FacebookInterstitialLoader;
import com.taltevel.ads.internal.admob.FacebookNativeLoader;
import com.taltevel.ads.internal.admob.FacebookRewardedLoader;
import com.taltevel.ads.internal.admob.InterstitialAdapter;
import com.taltevel.ads.internal.admob.MobileAdsInitializer;
import com.taltevel.ads.internal.admob.NativeAdAdapter;
import com.taltevel.ads.internal.admob.NativeExpressAdapter;
import com.taltevel.ads.internal.admob.RtbLoader;
import com.taltevel.ads.internal.admob.ServerNativeLoader;
import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.utils.AdUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class AdLoader2 {
    private WeakReference<Context> contextRef;
    /**
     * Used only in the final success and error reports; each task gets its own source from its
     * unit type.
     */
    private int source;
    /**
     * Bound to the shared loader thread's looper, so every task posted by any loader runs on that
     * one thread, one at a time.
     */
    private Handler handler;
    /**
     * Settings of one page. null is accepted at construction, but loadAds then fails with code
     * 20000.
     */
    private AdSettings2 placement;

    public AdLoader2(Context context, int source, AdSettings2 placement) {
        this.handler = new Handler(LoaderThread.getInstance().getLooper());
        this.placement = placement;
        contextRef = new WeakReference<>(context);
        this.source = source;
    }

    /**
     * @param expectedCount     [1,Integer.MAX_VALUE]
     * @param nativeSize        原生广告期望长宽 px
     * @param recommendBannSize 推荐直出banner 期望长宽
     */
    public final List<AdContent> loadAds(int expectedCount,
                                         IntPair nativeSize,
                                         IntPair recommendBannSize) throws AdException {

        // Collects the final exception and the task errors so they can be sent as one report on
        // failure.
        List<AdException> exceptions = new ArrayList<>();
        long startTime = SystemClock.elapsedRealtime();

        // nativeSize and recommendBannSize are dereferenced here, before any check, so both must
        // be non-null.
        new StringBuilder("loadAds.pageId:").append(placement != null ? placement.getPriority() : 0)
                .append(" expectedWidth:").append(nativeSize.getFirst())
                .append(" expectedHeight:").append(nativeSize.getSecond())
                .append(" bannerWidth:").append(recommendBannSize.getFirst())
                .append(" bannerHeight:").append(recommendBannSize.getSecond())
                .append(" expectedCount:").append(expectedCount);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");

        try {
            // Checks run in this order: 30000 for a bad count, 10000 for no network, and 20000 for
            // a missing, disabled or unit-less placement. Example: with no network and a disabled
            // placement, the network error (10000) is thrown.
            if (expectedCount <= 0) {
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                throw new AdException("expectedCount is 0.", 30000);
            } else if (!AdUtils.isNetworkAvailable(getContext())) {
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                throw new AdException("network err", 10000);
            } else if (placement == null) {
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                throw new AdException("placement policy null", 20000);
            } else if (!placement.isEnabled()) {
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                throw new AdException("placement policy disable", 20000);
            }
            List<AdSettings2.AdUnit> units = placement.getAdUnits();
            if (units == null || units.isEmpty()) {
                android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                throw new AdException("placement policy null", 20000);
            }

            // The scheduler is the callback for every task made below, so it has to exist before
            // createTasks.
            TaskScheduler scheduler = new TaskScheduler(handler, startTime, expectedCount);
            List<AdLoadTask> tasks = createTasks(units, nativeSize, recommendBannSize, scheduler);

            // Empty when every unit was skipped in createTasks, e.g. an unknown unit type with no
            // registered provider.
            if (tasks.isEmpty()) {
                throw new AdException("none supported adapter.");
            }
            // Tasks are handed to the scheduler before any of them is posted, so even a task that
            // completes early is already known to it.
            scheduler.addTasks(tasks);

            scheduleTasks(tasks);
            // collectResults reads whatever each task holds after this returns; a task with
            // neither an ad nor an error adds nothing.
            scheduler.hasResult();
            return collectResults(tasks, expectedCount, exceptions, startTime);
        } catch (AdException e) {

            e.getMessage();
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");

            // Configuration (20000) and network (10000) failures skip this extra record; all other
            // codes are recorded here.
            if (!(e.code == 20000
                    || e.code == 10000)) {
                android.arch.lifecycle.a_2.a_3.a(placement != null ? placement.getPriority() : 0,
                        SystemClock.elapsedRealtime() - startTime, e.getMessage());
            }
            // The caught exception joins any task errors already gathered by collectResults, as
            // when it throws no fill, and the whole list is reported before rethrowing.
            exceptions.add(e);
            reportErrors(exceptions, startTime);
            throw e;
        }
    }

    /**
     * Collects at most expectedCount loaded ads from the tasks and records the errors of the others.
     */
    private List<AdContent> collectResults(List<AdLoadTask> tasks, int expectedCount, List<AdException> exceptions, long startTime) throws AdException {
        List<AdContent> adList = new ArrayList<>();
        boolean loadFromCache = true;
        // Tasks are read in unit order, so earlier units win when more than expectedCount ads
        // arrived. Example: expectedCount 2 with tasks holding ad, error, ad, ad gives the first
        // and third ads and one collected error; the fourth ad is dropped.
        for (AdLoadTask task : tasks) {
            if (adList.size() < expectedCount && task.getAd() != null) { //结果集还有位置
                // Stays true only if every returned ad came from the cache; a single network ad
                // makes the report false.
                loadFromCache &= task.isFromCache();

                AdContent ad = task.getAd();
                final AdSettings2 adConfig = placement;

                // Each returned ad is a copy carrying the placement's flags and delays as mapped
                // by these setters. The cached ad is left unchanged.
                ad = new AdContent.Builder(ad)
                        .setRewarded(adConfig.isCacheEnabled())
                        .setMuted(adConfig.isLoggingEnabled())
                        .setAutoPlay(adConfig.isDebug())
                        .setCacheTime(adConfig.getEndDelay())
                        .setPriority(adConfig.getStartDelay())
                        .build();

                adList.add(ad);
            } else if (task.getError() != null) {
                exceptions.add(task.getError());
            }
        }
        // This throw happens inside loadAds' try block, so the no-fill failure is reported along
        // with the collected task errors.
        if (adList.size() <= 0) {
            throw new AdException("no fill");
        }

        long loadTime = SystemClock.elapsedRealtime() - startTime;
        new StringBuilder("logLoadResult. pageId").append(placement.getPriority()).append(" loadTime:")
                .append(loadTime).append(" count:").append(adList.size()).append(" loadFromCache:")
                .append(loadFromCache);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
        android.arch.lifecycle.a_2.a_3.a(adList,
                source,
                placement.getPriority(),
                loadTime,
                loadFromCache);

        return adList;
    }

    /**
     * schedule all tasks
     */
    private void scheduleTasks(List<AdLoadTask> tasks) {
        for (AdLoadTask task : tasks) {
            // Each task waits for its own unit start time. Tasks with equal delays run in the
            // order they were posted.
            handler.postDelayed(task, task.getDelay());
        }
    }

    /**
     * @param nativeSize  原生广告期望长宽 px
     * @param bannerSize  推荐直出banner 期望长宽 px
     */
    private List<AdLoadTask> createTasks(List<AdSettings2.AdUnit> units,
                                         IntPair nativeSize,
                                         IntPair bannerSize,
                                         AdLoadTask.Callback scheduler) {
        List<AdLoadTask> tasks = new ArrayList<>();

        for (int i = 0; i < units.size(); i++) {
            AdSettings2.AdUnit unit = units.get(i);
            units.size();
            // Writes the unit's index into the shared settings object, which is then read back as
            // the task position.
            unit.setWeight(i);

            AdSettings2 adConfig = placement;
            Bundle extras = new Bundle();

            // The delay comes from the unit's start time, the wait delay from its timeout, and the
            // ttl from the policy manager's value for the unit type.
            AdLoadTask.Builder taskBuilder = new AdLoadTask.Builder(getContext(),
                    adConfig.getPriority(),
                    unit.getUnitType(),
                    unit.getStartTime(),
                    unit.getTimeout(),
                    PolicyManager.getInstance(getContext()).getAdSlotWeight(unit.getUnitType()));
            taskBuilder.setPosition(unit.getWeight());

            // Each supported type picks its adapter and extras. A continue skips the unit, so that
            // unit gets no task.
            switch (unit.getUnitType()) {

                case 12: {
                    extras.putString(MobileAdsInitializer.unitIdKey, unit.getPlacementId());
                    int width = bannerSize.getFirst();
                    int height = bannerSize.getSecond();
                    // If either requested dimension is 0, both fall back to the unit's configured
                    // pair, e.g. (0, 50) becomes (getBatchSize, getPageSize).
                    if (width == 0 || height == 0) {
                        width = unit.getBatchSize();
                        height = unit.getPageSize();
                    }
                    extras.putInt(MobileAdsInitializer.widthKey, width);
                    extras.putInt(MobileAdsInitializer.heightKey, height);
                    taskBuilder.setAdapter(new BannerAdAdapter(getContext(),
                            PolicyManager.getInstance(getContext()).getAdmobAppId()));
                    break;
                }

                case 10: {
                    // Width is clamped to [getNetworkId, getSlot] and height to [getFormat,
                    // getLoadTimeout].
                    int width = clampToLimit(nativeSize.getFirst(),
                            unit.getNetworkId(), unit.getSlot());
                    int height = clampToLimit(nativeSize.getSecond(),
                            unit.getFormat(), unit.getLoadTimeout());
                    extras.putString(MobileAdsInitializer.unitIdKey, unit.getPlacementId());
                    extras.putInt(MobileAdsInitializer.widthKey, width);
                    extras.putInt(MobileAdsInitializer.heightKey, height);
                    taskBuilder.setAdapter(new NativeExpressAdapter(getContext(),
                            PolicyManager.getInstance(getContext()).getAdmobAppId()));
                    break;
                }

                case 4:
                    extras.putString(MobileAdsInitializer.unitIdKey, unit.getPlacementId());
                    taskBuilder.setAdapter(new NativeAdAdapter(getContext(),
                            PolicyManager.getInstance(getContext()).getAdmobAppId(),
                            unit.isVisible()));
                    break;

                case 11:
                    extras.putString(MobileAdsInitializer.unitIdKey, unit.getPlacementId());
                    taskBuilder.setAdapter(new InterstitialAdapter(getContext(),
                            PolicyManager.getInstance(getContext()).getAdmobAppId()));
                    break;

                case 3:
                    // Types 3, 25 and 26 get a task only when isAdmobConfigIncomplete returns
                    // true.
                    if (!PolicyManager.getInstance(AdsSdk.getAppContext()).isAdmobConfigIncomplete()) {
                        continue;
                    }
                    extras.putString(FacebookNativeLoader.facebookPlacementKey,
                            unit.getPlacementId());
                    taskBuilder.setAdapter(new FacebookNativeLoader(unit.isVisible()));
                    break;

                case 15:
                    extras.putString(MobileAdsInitializer.unitIdKey, unit.getPlacementId());
                    taskBuilder.setAdapter(new AdMobRewardedLoader(getContext(),
                            PolicyManager.getInstance(getContext()).getAdmobAppId()));
                    break;

                // Types 23 and 7 put nothing into the extras here.
                case 23:
                    taskBuilder.setAdapter(new RtbLoader());
                    break;
                case 25:
                    if (!PolicyManager.getInstance(AdsSdk.getAppContext()).isAdmobConfigIncomplete()) {
                        continue;
                    }
                    extras.putString(FacebookInterstitialLoader.interstitialPlacementKey,
                            unit.getPlacementId());
                    taskBuilder.setAdapter(new FacebookInterstitialLoader());
                    break;

                case 26:
                    if (!PolicyManager.getInstance(AdsSdk.getAppContext()).isAdmobConfigIncomplete()) {
                        continue;
                    }
                    extras.putString("fb_placement_id",
                            unit.getPlacementId());
                    taskBuilder.setAdapter(new FacebookRewardedLoader());
                    break;

                case 7:
                    taskBuilder.setAdapter(new ServerNativeLoader());
                    break;

                default:
                    // Other types are looked up in ExtensionRegistry. A missing provider, or a
                    // null result from its p(), skips the unit; a non-null bundle from its q() is
                    // merged into the extras.
                    AdProvider serverAdFormat =
                            ExtensionRegistry.INSTANCE.getProvider(unit.getUnitType());
                    if (serverAdFormat != null) {
                        AdFormatLoader adapterLoader = serverAdFormat.p();
                        if (adapterLoader != null) {
                            taskBuilder.setAdapter(adapterLoader);
                        } else {
                            continue;
                        }
                        Bundle params = serverAdFormat.q();
                        if (params != null) {
                            extras.putAll(params);
                        }
                    } else {
                        continue;
                    }
            }

            // Every task built here reads and writes the cache and reports to the shared
            // scheduler.
            taskBuilder.enableCache();
            taskBuilder.setPlacementId(unit.getPlacementId());
            taskBuilder.setExtras(extras);
            taskBuilder.setCallback(scheduler);
            AdLoadTask task = taskBuilder.build();
            tasks.add(task);
        }

        return tasks;
    }

    private void reportErrors(List<AdException> exceptions, long startTime) {
        // Null entries are skipped. The loop stops once more than 3 messages are held, so at most
        // 4 are reported.
        JSONArray errors = new JSONArray();
        for (AdException error : exceptions) {
            if (error != null) {
                errors.put(error.getMessage());
            }

            if (errors.length() > 3) { //限制上报的错误条数
                break;
            }
        }
        long loadTime = SystemClock.elapsedRealtime() - startTime;
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
        android.arch.lifecycle.a_2.a_3.a(source,
                loadTime,
                placement != null ? placement.getPriority() : 0,
                errors.toString());
    }

    /**
     * Clamps recomSize into [minSize, maxSize].
     */
    private static int clampToLimit(int recomSize, int minSize, int maxSize) {
        // Example with bounds 280 and 1200: 100 becomes 280, 300 stays 300, and 1500 becomes 1200.
        // When minSize exceeds maxSize, any value at or above minSize yields maxSize.
        if (recomSize >= minSize) {
            if (recomSize > maxSize) {
                recomSize = maxSize;
            }
        } else {
            recomSize = minSize;
        }
        return recomSize;
    }

    private Context getContext() {
        // Falls back to the application context once the given context has been collected.
        return contextRef.get() != null ? contextRef.get() : AdsSdk.getAppContext();
    }
}
