/*
 * Holds one liked-user cell: it fixes the cell height from ItemSizeUtil and keeps the data binding
 * that LikedUserAdapter fills on each bind, while ClickableItemHolder handles passing clicks to
 * the listener.
 */
package com.zenralix.meetyou.module.main.me.mylike;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenralix.meetyou.databinding.ItemLikedViewedViewBinding;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.support.ItemSizeUtil;

/**
 * The view holder which uses to represent a liked user item
 */

public final class LikedUserViewHolder extends ClickableItemHolder {
    public ItemLikedViewedViewBinding binding;

    public LikedUserViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        ItemSizeUtil.getInstance();
        int height = ItemSizeUtil.getItemHeight();
        // -1 fills the parent width, and the height is whatever ItemSizeUtil reports, so all these
        // cells take that same value.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
        binding =
              (ItemLikedViewedViewBinding) DataBindingUtil.bind(itemView);
    }
}
