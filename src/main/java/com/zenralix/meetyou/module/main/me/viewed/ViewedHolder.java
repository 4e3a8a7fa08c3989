/*
 * Holds one row of the viewed list. It sets each row to the parent's full width and to the height
 * from ItemSizeUtil, then binds the view to the generated item binding that ViewedAdapter fills.
 */
package com.zenralix.meetyou.module.main.me.viewed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.databinding.ItemLikedViewedViewBinding;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.support.ItemSizeUtil;

public final class ViewedHolder extends ClickableItemHolder {
    public ItemLikedViewedViewBinding binding;

    public ViewedHolder(View itemView, ClickableItemHolder.OnItemClickListener listener) {
        super(itemView, listener);
        ItemSizeUtil.getInstance();
        int height = ItemSizeUtil.getItemHeight();
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        binding = android.databinding.DataBindingUtil.bind(itemView);
    }
}
