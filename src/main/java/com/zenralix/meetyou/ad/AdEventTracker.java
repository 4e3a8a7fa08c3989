/*
 * Adapts the ad library's event-tracking interface to the app's reporter: logEvent passes each
 * event and its parameters straight to EventReporter, and logEventDeprecated drops them.
 */
package com.zenralix.meetyou.ad;

import com.zenralix.meetyou.track.EventReporter;

import java.util.Map;

public final class AdEventTracker implements com.taltevel.ads.AdEventTracker {
    @Override
    public final void logEvent(String event, Map<String, String> params) {
        EventReporter.reportEventWithParams(event, params);
    }

    @Override
    public final void logEventDeprecated(String event, Map<String, String> params) {
    }
}
