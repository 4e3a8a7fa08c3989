/*
 * Holder for the own-card row at position 0; it adds nothing to BaseViewHolder.
 */
package com.zenralix.meetyou.module.main.all.holders;

import android.view.View;

import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

public final class SelfHolder extends BaseViewHolder {

    public SelfHolder(View v) {
        super(v);
    }

}
