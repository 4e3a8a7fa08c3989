package com.zenralix.meetyou.module.main.me.setting;

import static com.zenralix.meetyou.module.BrowseTest.await;
import static com.zenralix.meetyou.module.login.AccountTest.next;
import static com.zenralix.meetyou.module.login.AccountTest.tapMeRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import appserver.MeetYouServer;

import com.taltevel.ads.internal.track.TrackManager;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.dialog.rating.RatingDialog;
import com.zenralix.meetyou.module.login.AccountTest;
import com.zenralix.meetyou.support.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings, opened from the main screen's "me" tab by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final List<String> events = new ArrayList<>();
    private MeetYouServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTest.startServers();
        TrackManager.getInstance().setListener(new com.taltevel.ads.AdEventTracker() {
            @Override public void logEvent(String event, Map<String, String> extras) {
                events.add(event + extras.get("result"));
            }

            @Override public void logEventDeprecated(String event, Map<String, String> extras) {
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        AccountTest.settle();
    }

    private static SettingActivity settings() throws Exception {
        BrowseTest.register("music");
        await(() -> UserSession.getInstance().isLoggedIn());
        tapMeRow(6);
        return next(SettingActivity.class);
    }

    private static void tap(SettingActivity settings, int row) {
        RecyclerView list = settings.findViewById(R.id.setting_rv);
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutAndDeleteTheAccountEachAfterTheirConfirmation() throws Exception {
        SettingActivity settings = settings();
        tap(settings, 7);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        assertTrue(events.contains("event_setting_page_log_outyes"));

        settings = settings();
        String id = UserSession.getInstance().getToken().tokenId;
        tap(settings, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> server.account(id) == null && !UserSession.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        // the progress dialog closes with the screen
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.contains("event_setting_page_deleteno") && events.contains("event_setting_page_deleteyes"));
    }

    private static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(App.getInstance()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null);
        return intent;
    }

    /** The shown rating prompt's button: 0 rate, 1 not now. */
    private static void tapRatingPrompt(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((ViewGroup) ((ViewGroup) custom.getChildAt(0)).getChildAt(0)).getChildAt(button).performClick();
    }

    @Test
    public void theLinksShareAndTheRatingPromptWhichGivesWayToTheStoreOnceRated() throws Exception {
        SettingActivity settings = settings();
        tap(settings, 0);
        assertEquals(settings.getString(R.string.terms_of_service_url), started().getDataString());
        tap(settings, 2);
        assertEquals("the share dialog", 1, ShadowDialog.getShownDialogs().size());
        tap(settings, 4);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + settings.getString(R.string.feedback_mail), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android ID:5e1f0c2a9b3d4e67"));

        // copies count towards the prompt: the third shows it; after "not now" it waits
        resetRatingPrompt();
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(RatingDialog.tryShowOnClipCount(settings) && RatingDialog.tryShowOnClipCount(settings));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(RatingDialog.tryShowOnClipCount(settings));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        tapRatingPrompt(1);
        assertFalse(RatingDialog.tryShowOnClipCount(settings));

        // rated from the settings' prompt: the store opens, and from then on without a prompt
        tap(settings, 3);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        tapRatingPrompt(0);
        assertEquals("market://details?id=" + settings.getPackageName(), started().getDataString());
        tap(settings, 3);
        assertEquals("market://details?id=" + settings.getPackageName(), started().getDataString());
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertFalse(RatingDialog.tryShowOnClipCount(settings));
        resetRatingPrompt();
    }

    /** The prompt's state as on a new install (the preferences outlive a test in this process). */
    private static void resetRatingPrompt() {
        AppPreferences.getInstance().putBoolean("is_go_gp_rate", false);
        AppPreferences.getInstance().putLong("last_time_show_rate_dialog", 0);
        AppPreferences.getInstance().putInt("clip_count", 0);
    }
}
