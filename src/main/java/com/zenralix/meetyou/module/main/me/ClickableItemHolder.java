/*
 * A ViewHolder that makes its whole item view clickable and reports the item's layout position to
 * an optional listener.
 */
package com.zenralix.meetyou.module.main.me;

import android.view.View;

import com.zenralix.meetyou.support.kit.RVExtension;

public class ClickableItemHolder extends RVExtension.BaseViewHolder implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public ClickableItemHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at click time, so it reflects the item's current place in the
            // layout; a null listener ignores clicks.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
