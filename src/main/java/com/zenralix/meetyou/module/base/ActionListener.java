/*
 * Single-method callback for a user action that takes no arguments and returns nothing.
 */
package com.zenralix.meetyou.module.base;

public interface ActionListener {

    void onAction();
}
