/*
 * Row model that joins a server SKU entry with optional store details. The id and price come from
 * the store details when present; otherwise they come from the server entry, with "$ " before its
 * price. The coin count and the selected state always come from the server entry.
 */
package com.zenralix.meetyou.module.billing;

import com.android.billingclient.api.SkuDetails;
import com.zenralix.meetyou.protocol.MeetYouProto$SkuInfo;

public final class SkuItem {
    private final SkuDetails skuDetails;
    private final MeetYouProto$SkuInfo sku;

    public SkuItem(SkuDetails skuDetails, MeetYouProto$SkuInfo skuInfo) {
        this.skuDetails = skuDetails;
        this.sku = skuInfo;
    }

    public final String getSkuId() {
        return this.skuDetails != null ? this.skuDetails.getSku() : this.sku.skuId;
    }

    public final String getPrice() {
        return this.skuDetails != null ? this.skuDetails.getPrice() : '$' + " " + this.sku.price;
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
