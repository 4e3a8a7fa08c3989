/*
 * Declares a single no-argument update callback for implementers to handle.
 */
package com.zenralix.meetyou.module.detail.listener;

public interface PageRefreshListener {
    void onUpdate();
}
