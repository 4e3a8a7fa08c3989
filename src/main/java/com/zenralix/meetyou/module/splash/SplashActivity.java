/*
 * Shows the splash layout, then moves on to MainActivity. A 3-second fallback timer opens it,
 * while the placement-3 ad load may cancel that timer and show an ad instead. In that case
 * MainActivity opens when the ad closes. VIP users and empty results skip the ad. finish()
 * releases the placement-3 slot, so each exit route frees it.
 */
package com.zenralix.meetyou.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.AdSlot;
import com.zenralix.meetyou.ad.InsetAdActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.track.EventReporter;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdException;
import com.taltevel.ads.AdLoadListener;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.formats.AdContent;

import java.util.List;

public class SplashActivity extends Activity {
    Handler handler = new Handler();
    /**
     * Fallback route, posted with a 3000 ms delay; it is also what moves on after a load error,
     * since onError does nothing.
     */
    Runnable startMainRunnable = () -> {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        AdSlot.forPlacement(3).load(getApplicationContext(), new AdLoadListener() {
            @Override
            public void onError(AdException e) {
            }

            @Override
            public void onAdLoaded(List<AdContent> adList) {
                // 取消掉跳转回调
                handler.removeCallbacks(startMainRunnable);
                // Goes straight on when the list is null or empty, or when the session is VIP even
                // though an ad came back.
                if (adList == null || adList.size() <= 0 || UserSession.getInstance().isVip()) {
                    // 跳转MainActivity
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    // Only the first ad is used, and one callback serves both display routes, so
                    // closing either opens MainActivity.
                    AdContent adContent = adList.get(0);
                    AdCallback adCallback = new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // 跳转MainActivity
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    };
                    if (AdPlacement.isDisplayable(adContent)) {
                        AdPlacement.setCallback(adContent, adCallback);
                        getApplicationContext();
                        AdPlacement.showAd(adContent);
                    } else {
                        InsetAdActivity.start(getApplicationContext(), adCallback);
                    }
                }
            }
        });

        // Clears any earlier post before arming the 3000 ms timer, so at most one pending jump
        // sits in this handler.
        handler.removeCallbacks(startMainRunnable);
        handler.postDelayed(startMainRunnable, 3000);

        // Reports the first-open event while the stored flag reads false, then stores true so
        // later launches skip the report.
        if (!AppPreferences.getInstance().getBoolean("is_first_open")) {
            EventReporter.reportFirstOpen();
            AppPreferences.getInstance().putBoolean("is_first_open", true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        AdSlot.forPlacement(3).release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timer so it cannot start MainActivity after this activity is destroyed.
        handler.removeCallbacks(startMainRunnable);
    }
}
