/*
 * Declares two no-argument callbacks, select and cancel, for implementers.
 */
package com.zenralix.meetyou.module.detail.listener;

public interface PageLoadListener {
    void onSelect();

    void onCancel();
}
