/*
 * Enforces ad frequency limits using timestamps and counters kept in one multi-process
 * SharedPreferences file named by KEY_INTERVAL. The limits come from PolicyManager's policy and
 * per-slot settings. Writer methods record each show, both per page id and per source and
 * placement, and canShow reads those values back, applying in order the interval since another
 * listed page, the daily cap, the per-page interval, new-user protection and the every-N-checks
 * rule. A single process-wide instance holds the application context.
 */
package com.taltevel.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.config.ConfigResponse;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferencesFactory;
import com.taltevel.ads.internal.utils.AdUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdShowLimiter {
    /**
     * "lp" and "st" hold the last listed page and its show time, "std" starts the current 24-hour
     * window, and "scd" counts shows of listed pages in it.
     */
    public static final String KEY_LAST_PAGE = "lp";
    public static final String KEY_LAST_TIME = "st";
    public static final String KEY_STD_TIME = "std";
    public static final String STR_PRE = "_";
    public static final String KEY_COUNT_DAILY = "scd";
    public static final String KEY_INTERVAL = "interval";
    public static final String STR_INTERVAL = "cnt";
    /**
     * Prefixed to a count key to store when that source and placement count was last reset.
     */
    private static final String SUFFIX_REWARD_SHOW_COUNT_TIME = "reward_show_count_time";

    private Context context;

    private static volatile AdShowLimiter instance;

    /**
     * Double-checked locking on a volatile field; only the context from the first call is used,
     * and later arguments are ignored.
     */
    public static AdShowLimiter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdShowLimiter.class) {
                if (instance == null) {
                    instance = new AdShowLimiter(context);
                }
            }
        }
        return instance;
    }

    private AdShowLimiter(Context context) {
        // Keeps the application context so the process-lifetime singleton does not hold on to a
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    private boolean isInPageList(int pageId) {
        // Pages in the policy's placement list share the cross-page interval and the daily cap;
        // with no policy, no page is listed.
        ConfigResponse policyResponse = PolicyManager.getInstance(context).getPolicy();
        if (policyResponse != null) {
            List<Integer> pageIds = policyResponse.getPlacementIds();
            if (pageIds != null && pageIds.contains(pageId)) {
                return true;
            }
        }
        return false;
    }

    public final void saveLastShowTime(int source, String placementId, long time) {
        SharedPreferences sp = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        SharedPreferences.Editor edit = sp.edit();
        String key = buildIntervalKey(source, placementId);

        edit.putLong(key, time);
        edit.apply();
    }

    public final long getLastShowTime(int source, String placementId) {
        SharedPreferences sp = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        String key = buildIntervalKey(source, placementId);
        return sp.getLong(key, 0);
    }

    private static String buildIntervalKey(int source, String placementId) {
        // Example: placement "abc" and source 3 give "abc_3"; a null or empty placement gives
        // "_3".
        return new StringBuilder()
                .append(TextUtils.isEmpty(placementId) ? "" : placementId)
                .append(STR_PRE)
                .append(String.valueOf(source))
                .toString();
    }

    public final void incrementShowCount(int source, String placementId) {
        SharedPreferences sp = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        SharedPreferences.Editor edit = sp.edit();
        String key = buildCountKey(source, placementId);
        // Adds one to the value under the hyphen key, e.g. "abc-3", so counts never collide with
        // the underscore time keys.
        int value = sp.getInt(key, 0);
        edit.putInt(key, value + 1);
        edit.apply();
    }

    public final int getShowCount(int source, String placementId) {
        SharedPreferences sp = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        long lastTime = sp.getLong(SUFFIX_REWARD_SHOW_COUNT_TIME + buildCountKey(source, placementId), 0);

        SharedPreferences.Editor edit = sp.edit();
        // Resets the count when more than 24 hours passed since the stored reset time; the first
        // call finds 0 there and so always resets, and abs also resets after the clock moves back
        // a day.
        if (Math.abs(System.currentTimeMillis() - lastTime) > TimeUnit.HOURS.toMillis(24)) {
            edit.putLong(SUFFIX_REWARD_SHOW_COUNT_TIME + buildCountKey(source, placementId), System.currentTimeMillis());
            edit.putInt(buildCountKey(source, placementId), 0);
            edit.apply();
        }

        String key = buildCountKey(source, placementId);
        return sp.getInt(key, 0);
    }

    private static String buildCountKey(int source, String placementId) {
        return new StringBuilder()
                .append(TextUtils.isEmpty(placementId) ? "" : placementId)
                .append("-")
                .append(String.valueOf(source))
                .toString();
    }


    public final void recordShow(int pageId, long time) {
        SharedPreferences sp = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        SharedPreferences.Editor edit = sp.edit();
        // Only listed pages update the shared last page and time, but every page gets its own time
        // under its id string, which canShow reads back.
        if (isInPageList(pageId)) {
            edit.putInt(KEY_LAST_PAGE, pageId);
            edit.putLong(KEY_LAST_TIME, time);
        }
        edit.putLong(String.valueOf(pageId), time);
        edit.apply();
    }

    public final void incrementDailyCount(int pageId) {
        SharedPreferences sp = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        SharedPreferences.Editor edit = sp.edit();
        // One global counter for all listed pages; unlisted pages leave it alone, and apply then
        // commits an empty edit.
        if (isInPageList(pageId)) {
            int value = sp.getInt(KEY_COUNT_DAILY, 0);
            edit.putInt(KEY_COUNT_DAILY, value + 1);
        }
        edit.apply();
    }

    /**
     * 判断该广告是否可以展示：
     * 1. 间隔其他广告位展示时间
     * 2. 至少间隔当前广告位展示时间
     * 3. 每x次展示一次
     * 4. 新用户保护期间
     * 5. 一天展示最大次数
     *
     * @param pageId 广告位置
     */
    public final boolean canShow(int pageId) {
        String msg = "";
        SharedPreferences perf = MultiProcessPreferencesFactory.getInstance().getPreferences(context, KEY_INTERVAL);
        // 其他广告位间隔
        boolean canShow;
        if (isInPageList(pageId)) {
            int lastPage = perf.getInt(KEY_LAST_PAGE, -1);
            long lastTime = perf.getLong(KEY_LAST_TIME, 0);
            // A repeat of the same page skips the cross-page wait. Example: with a 60,000 ms
            // interval and another page shown 30,000 ms ago, this is false.
            canShow = lastPage == pageId || Math.abs(System.currentTimeMillis() - lastTime) > getAdsInterval();

            if (!canShow) {
                msg = "距离其他广告位展示时间过短. 距离上一次展示时间 ： " + (System.currentTimeMillis() - lastTime) + ". AdsInterval : " + getAdsInterval();
            }

            // 每天最大展示次数
            if (canShow && getMaxDailyShow() > 0) {
                SharedPreferences.Editor edit = perf.edit();
                long stdTime = perf.getLong(KEY_STD_TIME, 0);
                // Rolls the window once more than 24 hours passed since stdTime; stdTime starts at
                // 0, so the first check opens a window and clears the count.
                if (System.currentTimeMillis() - stdTime > TimeUnit.HOURS.toMillis(24)) {
                    edit.putLong(KEY_STD_TIME, System.currentTimeMillis());
                    edit.putInt(KEY_COUNT_DAILY, 0);
                    edit.apply();
                }
                int showCountDaily = perf.getInt(KEY_COUNT_DAILY, 0);
                canShow = showCountDaily < getMaxDailyShow();
                if (!canShow) {
                    msg = "达到一天最大展示次数. showCountDaily : " + showCountDaily + ". AdsMaxShowDaily : " + getMaxDailyShow();
                }
            }
        }else {
            // Unlisted pages skip both the cross-page interval and the daily cap.
            canShow = true;
        }

        // A page never shown reads 0 here, so its elapsed time is measured from the epoch and the
        // interval check passes.
        long interval = perf.getLong(String.valueOf(pageId), 0);
        // 当前广告位展示间隔
        if (canShow) {
            if (Math.abs(System.currentTimeMillis() - interval) > getIntervalMillis(pageId)) {
                canShow = true;
            } else {
                msg = "没有达到当前广告位的展示时间. 距离上一次展示时间 ： " + (System.currentTimeMillis() - interval) + ". interval : " + getIntervalMillis(pageId);
                canShow = false;
            }
        }

        // 新用户保护
        if (canShow) {
            // Blocks shows until the slot's protection time has passed since install; abs treats
            // an install time in the future the same way.
            if (Math.abs(System.currentTimeMillis() - AdUtils.getInstallTime(context)) > getNewUserProtectMillis(pageId)) {
                canShow = true;
            } else {
                msg = "新用户保护 . 当前时间距离安装时间为 ： " + (System.currentTimeMillis() - AdUtils.getInstallTime(context)) + ". 新用户保护时间 ： " + getNewUserProtectMillis(pageId);
                canShow = false;
            }
        }

        // 每x次展示一次
        if (canShow && getCountInterval(pageId) > 0) {
            // The counter grows on every check that reaches this step, whatever the outcome. Shows
            // pass when the previous count is a multiple of N: with N = 3, counts 0, 3, 6 pass, so
            // the first check passes.
            int cnt = perf.getInt(buildCntKey(pageId), 0);
            perf.edit().putInt(buildCntKey(pageId), cnt + 1).apply();
            if (cnt % getCountInterval(pageId) == 0) {
                canShow = true;
            } else {
                // Reports the count after the increment, one more than the value tested.
                msg = "没有达到当前广告位展示次数CountInterval. 当前次数 ： " + perf.getInt(buildCntKey(pageId), 0) + " 展示次数为 : " + getCountInterval(pageId);
                canShow = false;
            }
        }

        new StringBuilder()
                .append("pageId : ").append(pageId)
                .append(". canShow : ").append(canShow);
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
        if (!canShow) {
            new StringBuilder()
                    .append("pageId : ").append(pageId)
                    .append(". canShow : ").append(canShow)
                    .append(". reason : ").append(msg);
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
        }
        return canShow;
    }


    /**
     * 获取该广告位的新用户保护时间
     *
     * @param pageId
     */
    private long getNewUserProtectMillis(int pageId) {
        AdSettings2 str = PolicyManager.getInstance(context).getAdSlot(pageId);
        // Reads the protection length in minutes from the slot's getMaxAds value; with no slot it
        // is 0, which disables protection.
        int unitId = str != null ? str.getMaxAds() : 0;
        return TimeUnit.MINUTES.toMillis(unitId);
    }

    // 获取广告位间隔展示时间
    private long getIntervalMillis(int pageId) {
        // The slot's getTimestamp value is used directly as milliseconds.
        return PolicyManager.getInstance(context).getAdSlot(pageId).getTimestamp();
    }

    // 获取跟其他广告位间隔时间
    private long getAdsInterval() {
        ConfigResponse statusCode = PolicyManager.getInstance(context).getPolicy();
        // The policy's getStatusCode value is used as the cross-page interval in milliseconds;
        // with no policy it is 0, so any elapsed time passes.
        return statusCode != null ? statusCode.getStatusCode() : 0;
    }

    // 获取当前广告位间隔展示几次
    private int getCountInterval(int pageId) {
        AdSettings2 adSlot = PolicyManager.getInstance(context).getAdSlot(pageId);
        // Values of zero or below become 1, so the count check in canShow always runs, and with N
        // = 1 every check passes.
        int value = adSlot.getCacheSize() > 0 ? adSlot.getCacheSize() : 1;
        return value;
    }

    /**
     * 获取一天最大展示次数
     */
    private int getMaxDailyShow() {
        ConfigResponse policyResponse = PolicyManager.getInstance(context).getPolicy();
        return policyResponse != null ? policyResponse.getAdCount() : 15;
    }

    /**
     * 生成存储广告位展示次数对应的key
     *
     * @param pageId
     */
    private static String buildCntKey(int pageId) {
        // Example: page 5 stores its check count under "5cnt".
        return String.valueOf(pageId) + STR_INTERVAL;
    }
}
