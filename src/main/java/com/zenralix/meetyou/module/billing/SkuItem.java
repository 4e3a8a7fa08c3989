package com.zenralix.meetyou.module.billing;

import com.android.billingclient.api.h;
import com.zenralix.meetyou.protocol.MeetYouProto$SkuInfo;

public final class SkuItem {
    private final h skuDetails;
    private final MeetYouProto$SkuInfo sku;

    public SkuItem(h skuDetails, MeetYouProto$SkuInfo skuInfo) {
        this.skuDetails = skuDetails;
        this.sku = skuInfo;
    }

    public final String getSkuId() {
        return this.skuDetails != null ? this.skuDetails.a() : this.sku.skuId;
    }

    public final String getPrice() {
        return this.skuDetails != null ? this.skuDetails.b() : '$' + " " + this.sku.price;
    }

    public final int getCoins() {
        return this.sku.count;
    }

    public final boolean isSelected() {
        return this.sku.enabled;
    }

    public final boolean isLocal() {
        return this.skuDetails == null;
    }

}
