/*
 * Single save callback taking a view; EditWheelView both implements it and holds one as its
 * listener.
 */
package com.zenralix.meetyou.module.main.me.edit.wheel;

import android.view.View;

public interface WheelSaveListener {
    void save(View view);
}
