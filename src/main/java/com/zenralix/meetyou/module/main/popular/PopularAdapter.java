/*
 * Adapter for the popular users list: every position uses view type 1 and gets a new ItemUserView
 * in a UserHolder that carries the click listener. Binding passes the item at that position to the
 * view. detach drops the listener, which PopularFragment does in onDestroy.
 */
package com.zenralix.meetyou.module.main.popular;

import android.content.Context;
import android.view.ViewGroup;

import com.zenralix.meetyou.module.main.all.holders.UserHolder;
import com.zenralix.meetyou.module.main.all.item.ItemUserView;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

/**
 * 热门列表Adapter
 */
public final class PopularAdapter extends BaseAdapter {
    private UserHolder.OnItemClickListener listener;

    public PopularAdapter(UserHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemType(int position) {
        return 1;
    }

    @Override
    public final BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ItemUserView viewItem = new ItemUserView(context);
        return new UserHolder(viewItem, listener);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, int viewType) {
        ItemUserView viewUser = (ItemUserView) holder.itemView;
        // Each item must be a UserInfo, or the cast throws.
        viewUser.bindData((MeetYouProto$UserInfo) getItem(position));
    }

    public final void detach() {
        listener = null;
    }
}
