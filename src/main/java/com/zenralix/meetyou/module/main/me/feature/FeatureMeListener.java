/*
 * Close and open-billing handlers that FeatureMeActivity implements and hands to its layout
 * binding.
 */
package com.zenralix.meetyou.module.main.me.feature;

public interface FeatureMeListener {
    void onClose();
    void onOpenBilling();
}
