package com.zenralix.meetyou.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.TrackHandler;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevel.ads.AdManager;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferencesFactory;
import com.taltevel.ads.internal.track.TrackManager;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.databinding.DetailViewBinding;
import com.zenralix.meetyou.module.detail.DetailActivity;
import com.zenralix.meetyou.module.detail.UserDetailFragment;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.kit.RVExtension;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** The app's ads from its start, served by the stand-in networks and servers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The page of each ad impression the SDK records. */
    private final List<String> shownPages = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BrowseTest.startServers();
        // the show limits' counts, which an earlier test in this process may have used up
        MultiProcessPreferencesFactory.getInstance().getPreferences(App.getContext(), "interval").edit().clear().commit();
        // the server's policy, whose limits these cases count on, in place of the asset's
        BrowseTest.await(() -> PolicyManager.getInstance(App.getContext()).getPolicyVersion() == 7);
        TrackManager.getInstance().setListener(new com.taltevel.ads.AdEventTracker() {
            @Override public void logEvent(String event, Map<String, String> extras) {
            }

            @Override public void logEventDeprecated(String category, Map<String, String> record) {
                if ("1".equals(record.get("action"))) {
                    shownPages.add(record.get("adId"));
                }
            }
        });
    }

    @Test
    public void theAllListHoldsABannerRowAfterItsFifteenthUser() throws Exception {
        for (int i = 0; i < 17; i++) {
            BrowseTest.register();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycle_view);
        RVExtension.BaseAdapter<?> adapter = (RVExtension.BaseAdapter<?>) list.getAdapter();
        BrowseTest.await(() -> adapter.getData().size() > 16);
        assertTrue(adapter.getData().get(15) instanceof Integer);
        BrowseTest.await(() -> {
            list.scrollToPosition(15);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(15);
            // an AdMob native ad's headline shows in the banner's second line
            TextView headline = row == null ? null : row.itemView.findViewById(R.id.desc);
            return headline != null && headline.getText().length() > 0;
        });
        assertTrue(((ViewGroup) list.findViewHolderForAdapterPosition(15).itemView).getChildAt(0) instanceof BannerView);
    }

    /** Sends the main screen to the background for 31 s and brings it back, with a page 2 ad waiting unless VIP. */
    private int comeBack(ActivityController<MainActivity> main) throws InterruptedException {
        main.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (!UserSession.getInstance().isVip()) {
            BrowseTest.await(() -> AdManager.getFirstAd(App.getContext(), 2) != null);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        int before = shownPages.size();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return shownPages.size() - before;
    }

    @Test
    public void comingBackAfterThirtySecondsShowsThePage2AdButNotOnTheMeTabNorForVip() throws Exception {
        // no activity of an earlier test in this process counts as being in the foreground
        java.lang.reflect.Field resumed = ForegroundTracker.class.getDeclaredField("foregroundCount");
        resumed.setAccessible(true);
        resumed.setInt(ForegroundTracker.instance, 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, comeBack(main));
        assertEquals("2", shownPages.get(shownPages.size() - 1));

        main.get().findViewById(R.id.main_setting).performClick();
        assertEquals(0, comeBack(main));

        main.get().findViewById(R.id.main_all_user).performClick();
        MeetYouProto$UserInfo vip = new MeetYouProto$UserInfo();
        vip.score = 1;
        UserSession.getInstance().setUserInfo(vip);
        try {
            assertEquals(0, comeBack(main));
        } finally {
            UserSession.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void aProfileShowsPage4InTheSdkInsetScreenAndACopyPage7InTheInterstitialWhoseRemoveAdsOpensVip() throws Exception {
        MeetYouProto$UserInfo info = new MeetYouProto$UserInfo();
        info.email = UUID.randomUUID() + "@mail.example";
        info.interests = new String[]{"music"};
        info.socialAccounts = new MeetYouProto$SocialAccount[]{new MeetYouProto$SocialAccount()};
        info.socialAccounts[0].type = 1;
        info.socialAccounts[0].accountId = "insta";
        String token = ApiProvider.register(info, "secret", "").toBlocking().first().tokenInfo.tokenId;
        MeetYouProto$UserInfo user = ApiProvider.requestUserInfo(token).toBlocking().first().userInfo;
        BrowseTest.register();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrowseTest.await(() -> AdManager.getFirstAd(App.getContext(), 4) != null && AdManager.getFirstAd(App.getContext(), 7) != null);

        android.arch.lifecycle.a_2.a_3.a(main, user);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent opening = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.taltevel.ads.internal.InsetAdActivity.class.getName(), opening.getComponent().getClassName());
        Activity inset = Robolectric.buildActivity(com.taltevel.ads.internal.InsetAdActivity.class, opening).setup().get();
        assertEquals(1, ((ViewGroup) inset.findViewById(R.id.ad_root)).getChildCount());
        // page 4's ad is the own server's: its impression URL, then on a click its click URL and its app's store page
        BrowseTest.await(() -> tracked("/track/101/impression"));
        inset.findViewById(R.id.middle_ad_action).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(inset).getNextStartedActivity().getDataString());
        BrowseTest.await(() -> tracked("/click/101"));

        UserDetailFragment page = (UserDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        // the user's info has arrived once their tag shows
        BrowseTest.await(() -> ((DetailViewBinding) DataBindingUtil.getBinding(page.getView())).tagLayout.getChildCount() > 0);
        AppPreferences.getInstance().putBoolean("is_go_gp_rate", true); // the rating prompt no longer counts copies
        try {
            // the policy lets page 7 show on every third ask of its limits, and its load asked first
            for (int copy = 0; copy < 3; copy++) {
                page.onRetry();
            }
        } finally {
            AppPreferences.getInstance().putBoolean("is_go_gp_rate", false);
        }
        Intent interstitial = shadowOf(detail).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), interstitial.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(InterstitialAdActivity.class, interstitial).setup().get();
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ad_container)).getChildCount());
        // page 7's ad is an RTB ad: its track URL a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BrowseTest.await(() -> tracked("/track/rtb1/ps"));
        ad.findViewById(R.id.ad_remove).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean tracked(String path) {
        return TrackHandler.hits.stream().anyMatch(hit -> hit.startsWith("GET " + path + " "));
    }
}
