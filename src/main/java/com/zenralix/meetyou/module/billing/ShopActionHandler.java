/*
 * RecyclerView adapter for coin-pack rows. setItems replaces the list and redraws it. Each bind
 * gives a row its SkuItem, a coin icon chosen by position and its selected state. onItemClicked
 * reads the position stored as the row's tag and forwards it to the listener given in the
 * constructor.
 */
package com.zenralix.meetyou.module.billing;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemShopBinding;

import java.util.ArrayList;
import java.util.List;

public final class ShopActionHandler extends RecyclerView.Adapter {
    private AdapterView.OnItemClickListener clickListener;
    private List<SkuItem> items = new ArrayList<>();
    private int[] iconIds;

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemShopBinding binding;

        public ItemViewHolder(ItemShopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        SkuItem skuItem = this.items.get(position);
        viewHolder.binding.setActionHandler(this);
        viewHolder.binding.setShopItem(skuItem);
        // rows past the last icon reuse the last one
        int iconId = position < this.iconIds.length ? this.iconIds[position] : this.iconIds[this.iconIds.length - 1];

        viewHolder.binding.coinsText.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        // onItemClicked reads this tag back; it is set again on every bind so that recycled rows
        // report their current position.
        viewHolder.binding.rootLayout.setTag(position);
        viewHolder.binding.rootLayout.setSelected(skuItem.isSelected());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShopBinding binding = (ItemShopBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop, parent, false);
        return new ItemViewHolder(binding);
    }

    public ShopActionHandler(AdapterView.OnItemClickListener clickListener) {
        this.iconIds = new int[]{R.drawable.ic_store_coins1, R.drawable.ic_store_coins2,
                R.drawable.ic_store_coins3, R.drawable.ic_store_coins4, R.drawable.ic_store_coins5};
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * change the rows until the next setItems.
     */
    public final void setItems(List<SkuItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    /**
     * Passes null for the AdapterView and the view's id as the row id; BillingActivity uses only
     * the position.
     */
    public final void onItemClicked(View v) {
        int position = (Integer) v.getTag();
        if (this.clickListener != null) {
            this.clickListener.onItemClick(null, v, position, v.getId());
        }

    }

}
