/*
 * Close and purchase handlers that VipActivity implements and binds to its layout.
 */
package com.zenralix.meetyou.module.main.me.feature;

public interface VipListener {
    void onClose();

    void onPurchase();
}
