/*
 * Header click callbacks, each given the clicked view; AllHeaderView implements them.
 */
package com.zenralix.meetyou.module.main.all.callbacks;

import android.view.View;

public interface HeaderListener {

    void getCoins(View view);

    void startFilter(View view);
}
