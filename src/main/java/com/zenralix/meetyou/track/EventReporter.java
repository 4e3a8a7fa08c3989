package com.zenralix.meetyou.track;

import android.util.Log;

import com.taltevel.ads.internal.track.TrackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event reporting. Each event is a name with string parameters; it goes to the ad SDK's
 * TrackManager, which hands it, with the SDK's own events, to its listener (App sets
 * ad/AdEventTracker) and to its BI channel, which uploads the events the SDK's event policy
 * accepts. The listener ends here, in reportEventWithParams, which records the event.
 */
public final class EventReporter {
    private static final EventReporter tracker = new EventReporter();

    public static EventReporter getTracker() {
        return tracker;
    }

    public static void reportEventWithParams(String event, Map<String, String> params) {
        Log.i("EventReporter", event + " " + params);
    }

    public static void reportEvent(String event) {
        TrackManager.getInstance().logEvent(event, new HashMap<String, String>());
    }

    /**
     * Each pair is a parameter's name and its value.
     */
    public static void reportEventPairs(String event, String[][] pairs) {
        Map<String, String> params = new HashMap<String, String>();
        for (String[] pair : pairs) {
            params.put(pair[0], pair[1]);
        }
        TrackManager.getInstance().logEvent(event, params);
    }

    public static void reportEventSource(String event, String source) {
        reportEventPairs(event, new String[][]{{"source", source}});
    }

    public static void reportFirstOpen() {
        reportEvent("event_first_open");
    }

    /**
     * An unlock paid with coins.
     */
    public static void reportCoinsEvent(String event) {
        reportEventPairs(event, new String[][]{{"pay", "coins"}});
    }

    public static void reportBillingPurchase(String result, String source, String productId, String orderId, String token) {
        reportEventPairs("event_billing_purchase_result", new String[][]{{"result", result}, {"source", source},
                {"product_id", productId}, {"order_id", orderId}, {"token", token}});
    }

    public static void reportSettingLogout(String result) {
        reportEventPairs("event_setting_page_log_out", new String[][]{{"result", result}});
    }

    public static void reportSettingDelete(String result) {
        reportEventPairs("event_setting_page_delete", new String[][]{{"result", result}});
    }

    public static void reportFiveRatingAction(String action) {
        reportEventPairs("event_five_rating", new String[][]{{"action", action}});
    }

    public static void reportFeatureMe(String result) {
        reportEventPairs("event_feature_me", new String[][]{{"result", result}});
    }

    public static void reportFeatureMeShow(String source) {
        reportEventSource("event_feature_me_page_show", source);
    }

    public static void reportVipPageShow(String source) {
        reportEventSource("event_vip_page_show", source);
    }

    public static void reportClickGetVip(String source) {
        reportEventSource("event_click_get_vip", source);
    }

    public static void reportLikePlatform(String action) {
        reportEventPairs("event_click_like", new String[][]{{"action", action}});
    }

    public static void reportClipPlatform(String platform) {
        reportEventPairs("event_click_clip", new String[][]{{"platform", platform}});
    }

    public static void reportClickDetailTag(String tag) {
        reportEventPairs("event_click_detail_tag", new String[][]{{"tag", tag}});
    }

    public static void reportFilterSetting(String lookingFor, String ageRange, String socialAccount) {
        reportEventPairs("event_filter_setting", new String[][]{{"looking_for", lookingFor}, {"age_range", ageRange},
                {"social_account", socialAccount}});
    }
}
