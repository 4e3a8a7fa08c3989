/*
 * Detects when the whole app comes back from the background and, for non-VIP users, shows an ad on
 * the main screen. Lifecycle callbacks installed by register count resumed activities. When the
 * count drops to zero, the pause time is recorded and a check is posted on the main-thread handler
 * two seconds later. If the count is still zero then, the check marks a hot start as pending and
 * preloads ads. The next resume consumes that flag and decides whether to show an ad, using the
 * elapsed time and the tab last set through setCurrentTab.
 */
package com.zenralix.meetyou.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.MainTabView;
import com.taltevel.ads.AdManager;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.formats.AdContent;

public final class ForegroundTracker {
    /**
     * Created eagerly in the static block below; nothing is tracked until register is called with
     * the Application.
     */
    public static ForegroundTracker instance;
    /**
     * Set only by hotStartCheck and cleared by the first resume that follows, whether or not an ad
     * is shown.
     */
    private boolean hotStartPending;
    private Handler handler;
    private long backgroundTime;
    private MainTabView.TabIndex currentTab;
    private Runnable hotStartCheck;
    /**
     * Resumed minus paused activities; it is read and written only in lifecycle callbacks and the
     * posted Runnable, all on the main thread.
     */
    private int foregroundCount;

    static {
        ForegroundTracker.instance = new ForegroundTracker();
    }

    public ForegroundTracker() {
        this.hotStartPending = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.backgroundTime = 0L;
        this.currentTab = MainTabView.TabIndex.AllUser;
        // Runs shortly after the last activity pauses; if still in background, the next resume counts as a hot start.
        this.hotStartCheck = new Runnable() {
            @Override
            public final void run() {
                StringBuilder stringBuilder = new StringBuilder("checkHotStart   foreGroundFlag:");
                stringBuilder.append(ForegroundTracker.this.foregroundCount);
                // Moving between two activities pauses the old one before the new one resumes, so
                // the count briefly drops to zero. The delay lets the new resume raise it again,
                // so such switches are not taken as a return from the background.
                if (ForegroundTracker.this.foregroundCount == 0) {
                    ForegroundTracker.this.hotStartPending = true;
                    App app = App.getInstance();
                    if (app != null && !UserSession.getInstance().isVip()) {
                        AdManager.preload(app);
                    }
                }
            }
        };
    }

    public final void register(final Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(final Activity activity, final Bundle bundle) {
                final StringBuilder sb = new StringBuilder("onActivityCreated:");
                sb.append(activity.getLocalClassName());
            }

            @Override
            public final void onActivityDestroyed(final Activity activity) {
                final StringBuilder sb = new StringBuilder("onActivityDestroyed:");
                sb.append(activity.getLocalClassName());
            }

            @Override
            public final void onActivityPaused(final Activity activity) {
                final StringBuilder sb = new StringBuilder("onActivityPaused:");
                sb.append(activity.getLocalClassName());
                ForegroundTracker.this.foregroundCount--;
                if (ForegroundTracker.this.foregroundCount == 0) {
                    ForegroundTracker.this.backgroundTime = SystemClock.elapsedRealtime();
                    // Removing the pending check first keeps at most one check queued, timed from
                    // the latest moment the app went to the background.
                    ForegroundTracker.this.handler.removeCallbacks(ForegroundTracker.this.hotStartCheck);
                    ForegroundTracker.this.handler.postDelayed(ForegroundTracker.this.hotStartCheck, 2000L);
                }
            }

            @Override
            public final void onActivityResumed(final Activity activity) {
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final StringBuilder sb = new StringBuilder("onActivityResumed:");
                sb.append(activity.getLocalClassName());
                sb.append(" currentTime:");
                sb.append(elapsedRealtime);
                ForegroundTracker.this.foregroundCount++;
                if (ForegroundTracker.this.hotStartPending) {
                    ForegroundTracker.this.hotStartPending = false;
                    // Show an ad when returning to the main screen after at least 30 seconds in background.
                    if (elapsedRealtime - ForegroundTracker.this.backgroundTime >= 30000L && activity != null && activity instanceof MainActivity && ForegroundTracker.this.currentTab != MainTabView.TabIndex.Setting && !UserSession.getInstance().isVip()) {
                        final AdContent ad = AdManager.getFirstAd(activity, 2);
                        if (ad != null) {
                            // Interstitial ads go through showWithTips, every other format through
                            // show.
                            if (AdPlacement.isInterstitialType(ad)) {
                                AdManager.showWithTips(activity, 2);
                            } else {
                                AdManager.show(activity, 2);
                            }
                        }
                    }
                }
            }

            @Override
            public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
                final StringBuilder sb = new StringBuilder("onActivitySaveInstanceState:");
                sb.append(activity.getLocalClassName());
            }

            @Override
            public final void onActivityStarted(final Activity activity) {
                final StringBuilder sb = new StringBuilder("onActivityStarted:");
                sb.append(activity.getLocalClassName());
            }

            @Override
            public final void onActivityStopped(final Activity activity) {
                final StringBuilder sb = new StringBuilder("onActivityStopped:");
                sb.append(activity.getLocalClassName());
            }
        });
    }

    /**
     * While the Setting tab is current, no hot-start ad is shown; before any call the tab is
     * AllUser.
     */
    public final void setCurrentTab(final MainTabView.TabIndex currentTab) {
        this.currentTab = currentTab;
    }
}
