/*
 * Holder for a user row. It makes the whole row clickable and reports the row's layout position to
 * an OnItemClickListener, ignoring clicks while the listener is null.
 */
package com.zenralix.meetyou.module.main.all.holders;

import android.view.View;

import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

public final class UserHolder extends BaseViewHolder implements View.OnClickListener {
    private OnItemClickListener listener;

    public UserHolder(View v, OnItemClickListener listener) {
        super(v);
        this.listener = listener;
        v.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // The layout position counts the own card and banner markers, so it indexes the
            // adapter data directly.
            listener.onItemClick(getLayoutPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final int position);
    }
}
