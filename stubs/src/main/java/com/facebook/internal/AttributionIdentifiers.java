/*
 * Stand-in for the Facebook SDK's com.facebook.internal.AttributionIdentifiers (an ad and sign-in
 * service, not rebuilt): the host has no advertising id service, so the id is null.
 */
package com.facebook.internal;

import android.content.Context;

public class AttributionIdentifiers {
    private String androidAdvertiserId;

    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        return new AttributionIdentifiers();
    }

    public String getAndroidAdvertiserId() {
        return androidAdvertiserId;
    }
}
