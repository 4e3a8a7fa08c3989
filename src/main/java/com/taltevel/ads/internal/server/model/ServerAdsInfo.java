/*
 * Top-level server reply: a status string and the offer list. getOffers returns the stored list,
 * which is null until setOffers is called.
 */
package com.taltevel.ads.internal.server.model;

import java.util.List;

public final class ServerAdsInfo {
    private String status;
    private List<OfferInfo> offers;

    public final void setStatus(String status) {
        this.status = status;
    }

    public final List<OfferInfo> getOffers() {
        return offers;
    }

    public final void setOffers(List<OfferInfo> offers) {
        this.offers = offers;
    }

    @Override
    public final String toString() {
        return "ServerAdsInfo{status='" + status + '\'' + ", offers=" + offers + '}';
    }
}
