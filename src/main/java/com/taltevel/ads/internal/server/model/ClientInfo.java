/*
 * Plain holder for the two strings of an offer's client info, sdkVersion and clientId, which RTBAd
 * reads through getters.
 */
package com.taltevel.ads.internal.server.model;

public final class ClientInfo {
    private String sdkVersion;
    private String clientId;

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
