/*
 * Click callbacks for the Me screen's profile actions, each given the view that was clicked.
 */
package com.zenralix.meetyou.module.main.me;

import android.view.View;

public interface MeActionListener {

    void featureMe(View view);

    void selfPage(View view);

    void editBio(View view);

    void getCoins(View view);
}
