/*
 * Holds the data binding for one search result card and fixes the card's height. A click on the
 * card root becomes an onItemClick call with the holder's current layout position.
 */
package com.zenralix.meetyou.module.main.search.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenralix.meetyou.databinding.ItemSearchResultViewBinding;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import com.zenralix.meetyou.support.ItemSizeUtil;

public final class SearchResultViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ClickableItemHolder.OnItemClickListener listener;
    public ItemSearchResultViewBinding binding;

    public SearchResultViewHolder(View view, ClickableItemHolder.OnItemClickListener onItemClickListener) {
        super(view);
        this.listener = onItemClickListener;
        ItemSizeUtil.getInstance();
        // Full width with the height ItemSizeUtil.getItemHeight returns, replacing the parameters
        // the inflated layout carried, so every card gets the same size.
        int width = ItemSizeUtil.getItemHeight();
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, width));
        binding = (ItemSearchResultViewBinding) android.databinding.DataBindingUtil.bind(view);
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Null when the adapter passed none, for example after its releaseListener call.
        if (listener != null) {
            listener.onItemClick(this.getLayoutPosition());
        }
    }
}
