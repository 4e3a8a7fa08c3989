/*
 * Holds one liked-me grid cell, sized to a shared item height and bound through data binding, with
 * tap handling inherited from ClickableItemHolder.
 */
package com.zenralix.meetyou.module.main.me.liked;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.databinding.ItemLikedViewedViewBinding;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.support.ItemSizeUtil;

public final class LikedViewHolder extends ClickableItemHolder {

    public ItemLikedViewedViewBinding binding;

    public LikedViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);

        ItemSizeUtil.getInstance();
        int height = ItemSizeUtil.getItemHeight();
        // The row takes full width and the height ItemSizeUtil reports, replacing whatever layout
        // params the inflated view declared.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        binding = (ItemLikedViewedViewBinding) DataBindingUtil.bind(itemView);
    }
}
