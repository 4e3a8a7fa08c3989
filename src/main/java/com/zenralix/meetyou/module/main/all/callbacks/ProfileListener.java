/*
 * Three click callbacks, each receiving the View that was clicked.
 */
package com.zenralix.meetyou.module.main.all.callbacks;

import android.view.View;

public interface ProfileListener {

    void featureMe(View view);


    void selfPage(View view);

    void login(View view);

}
