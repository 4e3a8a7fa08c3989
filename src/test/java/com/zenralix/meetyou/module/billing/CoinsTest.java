package com.zenralix.meetyou.module.billing;

import static com.zenralix.meetyou.module.BrowseTest.await;
import static com.zenralix.meetyou.module.BrowseTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.MeetYouServer;

import com.android.billingclient.api.BillingClient;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityFeatureMeBinding;
import com.zenralix.meetyou.databinding.ActivityShopBinding;
import com.zenralix.meetyou.databinding.ActivityVipBinding;
import com.zenralix.meetyou.databinding.ItemShopBinding;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.DailyRewardActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.detail.DetailActivity;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.MainTabView;
import com.zenralix.meetyou.module.main.me.MeFragment;
import com.zenralix.meetyou.module.main.me.feature.FeatureMeActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.main.me.liked.LikedActivity;
import com.zenralix.meetyou.module.main.me.liked.LikedAdapter;
import com.zenralix.meetyou.module.main.me.liked.LikedViewHolder;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coins and VIP through the real screens: unlocks, the shop, VIP, feature me, free coins. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private MeetYouServer server;
    private String me;

    @Before
    public void setUp() throws Exception {
        // the framework's clock (DateUtils.isToday) at the wall time that the app's own code reads
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = BrowseTest.startServers();
        me = register();
        signedIn(me);
    }

    private static void signedIn(String id) throws InterruptedException {
        await(() -> UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserId().equals(id));
    }

    private static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static int coins() {
        return UserSession.getInstance().getUserInfo().level;
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The price a row of the shop shows, beside its coins. */
    private static String price(RecyclerView skus, int position) {
        ItemShopBinding row = DataBindingUtil.getBinding(skus.findViewHolderForAdapterPosition(position).itemView);
        return ((TextView) ((ViewGroup) row.coinsText.getParent()).getChildAt(1)).getText().toString();
    }

    /** Taps the first row of the liked-me list, then the dialog's coins button. */
    private static void unlockFirstRow(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog unlock = ShadowDialog.getLatestDialog();
        ((ViewGroup) unlock.findViewById(R.id.unlock_desc).getParent()).getChildAt(1).performClick();
    }

    @Test
    public void aLockedLikedMeRowSendsToTheShopWithoutCoinsAndOpensOnceTheShopSoldThem() throws Exception {
        MeetYouProto$TokenInfo mine = UserSession.getInstance().getToken();
        String fan = register();
        ApiProvider.like(true, me).toBlocking().first();
        UserSession.getInstance().setToken(mine);
        signedIn(me);

        // from the main screen's Me tab (today's daily reward already taken)
        AppPreferences.getInstance().putLong("daily_reward_time", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabChecked(MainTabView.TabIndex.Setting);
        RecyclerView menu = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            menu = page instanceof MeFragment ? (RecyclerView) page.getView() : menu;
        }
        RecyclerView meMenu = menu;
        await(() -> { meMenu.scrollToPosition(3); return meMenu.findViewHolderForAdapterPosition(3) != null; });
        meMenu.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent likedIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LikedActivity.class.getName(), likedIntent.getComponent().getClassName());
        LikedActivity liked = Robolectric.buildActivity(LikedActivity.class, likedIntent).setup().get();
        RecyclerView list = liked.findViewById(R.id.recycle_view);
        await(() -> ((LikedAdapter) list.getAdapter()).getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, ((LikedViewHolder) list.findViewHolderForAdapterPosition(0)).binding.whoLikedIcon.getVisibility());
        unlockFirstRow(list);
        Dialog notEnough = ShadowDialog.getLatestDialog();
        notEnough.findViewById(R.id.get_coins).performClick();
        Intent shopIntent = shadowOf(liked).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), shopIntent.getComponent().getClassName());

        // the shop lists the store's coin packs with their prices
        BillingActivity shop = Robolectric.buildActivity(BillingActivity.class, shopIntent).setup().get();
        RecyclerView skus = ((ActivityShopBinding) binding(shop)).recyclerView;
        await(() -> skus.getAdapter().getItemCount() == 3 && skus.findViewHolderForAdapterPosition(2) != null);
        assertEquals("$0.99", price(skus, 0));
        assertEquals("$9.99", price(skus, 2));
        View pack = skus.findViewHolderForAdapterPosition(0).itemView;

        // the store answers unpaid: no coins
        ((ViewGroup) pack).getChildAt(0).performClick();
        await(() -> shop.getString(R.string.purchase_failed).equals(lastToast()));
        assertEquals(0, coins());

        // the test pays: the server takes the store's token and grants the pack
        BillingClient.payNextPurchase();
        ((ViewGroup) pack).getChildAt(0).performClick();
        await(() -> coins() == 100);
        assertTrue(shop.isFinishing());
        assertTrue(BillingClient.newBuilder(shop).build().queryPurchases("inapp").getPurchasesList().isEmpty());

        unlockFirstRow(list);
        await(() -> coins() == 80);
        Intent profile = shadowOf(liked).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), profile.getComponent().getClassName());
        MeetYouProto$UserInfo unlocked = ((LikedAdapter) list.getAdapter()).getItem(0);
        assertEquals(fan, unlocked.name);
        assertTrue(unlocked.verified);
    }

    @Test
    public void aPaidPackTheServerMissedIsRedeemedWhenTheShopOpensAgain() throws Exception {
        BillingActivity shop = Robolectric.buildActivity(BillingActivity.class).setup().get();
        RecyclerView skus = ((ActivityShopBinding) binding(shop)).recyclerView;
        await(() -> skus.findViewHolderForAdapterPosition(1) != null);
        BillingClient.payNextPurchase();
        server.down = true;
        try {
            ((ViewGroup) skus.findViewHolderForAdapterPosition(1).itemView).getChildAt(0).performClick();
            await(() -> shop.getString(R.string.purchase_failed).equals(lastToast()));
        } finally {
            server.down = false;
        }
        assertEquals(0, coins());

        Robolectric.buildActivity(BillingActivity.class).setup();
        await(() -> coins() == 600);
        assertTrue(BillingClient.newBuilder(shop).build().queryPurchases("inapp").getPurchasesList().isEmpty());
    }

    @Test
    public void rewardVideosInTheShopGrantCoinsThreeTimesADay() throws Exception {
        AppPreferences.getInstance().putString("watch_ad_video_record", "");
        BillingActivity shop = Robolectric.buildActivity(BillingActivity.class).setup().get();
        ActivityShopBinding page = binding(shop);
        for (int i = 1; i <= 3; i++) {
            int coins = 5 * i;
            page.shopLayout.performClick();
            await(() -> coins() == coins);
        }
        page.shopLayout.performClick();
        assertEquals(shop.getString(R.string.watch_ad_videos_too_many), lastToast());
        assertEquals(15, coins());
    }

    @Test
    public void vipStaysUnpaidUntilTheStoreIsPaid() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ActivityVipBinding page = binding(vip);
        page.vipButton.performClick();
        await(() -> vip.getString(R.string.purchase_failed).equals(lastToast()));
        assertFalse(UserSession.getInstance().isVip());

        BillingClient.payNextPurchase();
        page.vipButton.performClick();
        await(() -> UserSession.getInstance().isVip());
        assertEquals(View.VISIBLE, page.alreadyVip.getVisibility());
        assertEquals(View.GONE, page.vipButton.getVisibility());
    }

    @Test
    public void featureMeNeedsAPhotoThenTakesItsCoinsAndCountsDown() throws Exception {
        FeatureMeActivity feature = Robolectric.buildActivity(FeatureMeActivity.class).setup().get();
        ActivityFeatureMeBinding page = binding(feature);
        page.featureMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));

        server.account(me).info.tags = new String[]{"photo1"};
        server.account(me).info.level = 150;
        FeatureMeActivity again = Robolectric.buildActivity(FeatureMeActivity.class).setup().get();
        ActivityFeatureMeBinding page2 = binding(again);
        await(() -> coins() == 150);
        page2.featureMe.performClick();
        await(() -> coins() == 50);
        await(() -> page2.countDown.getText().toString().matches(".*23:59:5\\d.*"));
    }

    private static int started(Activity activity, Class<?> type) {
        int count = 0;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            count += next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theDailyRewardComesOnceADay() throws Exception {
        AppPreferences.getInstance().putLong("daily_reward_time", 0L);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> coins() == 10);
        assertEquals(1, started(main.get(), DailyRewardActivity.class));

        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0, started(main.get(), DailyRewardActivity.class));
        assertEquals(10, coins());
    }

    @Test
    public void sharingGrantsCoinsOnceADay() throws Exception {
        AppPreferences.getInstance().putLong("share_app_record", 0L);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(App.getInstance().getPackageManager()).installPackage(facebook);
        BillingActivity shop = Robolectric.buildActivity(BillingActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            ((ActivityShopBinding) binding(shop)).tagLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View option = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("0");
            option.performClick();
            Intent[] sent = new Intent[1];
            await(() -> (sent[0] = shadowOf(shop).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_SEND, sent[0].getAction());
            assertEquals("com.facebook.katana", sent[0].getPackage());
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            await(() -> coins() == 5);
        }
        assertEquals(shop.getString(R.string.already_got_five_coins), lastToast());
    }
}
