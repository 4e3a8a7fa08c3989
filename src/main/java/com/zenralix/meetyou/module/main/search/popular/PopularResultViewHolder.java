/*
 * Wraps one popular-result cell. The constructor sizes the cell and binds it, and a click on the
 * root reports the holder's layout position to the listener.
 */
package com.zenralix.meetyou.module.main.search.popular;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenralix.meetyou.databinding.ItemPopularResultViewBinding;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import com.zenralix.meetyou.support.ItemSizeUtil;

public final class PopularResultViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ClickableItemHolder.OnItemClickListener listener;
    /**
     * Package-private so PopularResultAdapter, in the same package, can set the user and load the
     * photo.
     */
    ItemPopularResultViewBinding binding;

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(getLayoutPosition());
        }
    }

    public PopularResultViewHolder(View view, ClickableItemHolder.OnItemClickListener listener) {
        super(view);
        this.listener = listener;
        ItemSizeUtil.getInstance();
        int width = ItemSizeUtil.getItemHeight();
        // Replaces the inflated layout's parameters with full width and the height from
        // ItemSizeUtil.getItemHeight, so all cells are the same size.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, width));
        binding = (ItemPopularResultViewBinding) android.databinding.DataBindingUtil.bind(view);
        binding.getRoot().setOnClickListener(this);
    }
}
