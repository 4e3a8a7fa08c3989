/*
 * Three no-argument notifications: selected, deselected and reset.
 */
package com.zenralix.meetyou.module.filter.callback;

public interface FilterCallback {
    void onSelected();

    void onDeselected();

    void onReset();
}
