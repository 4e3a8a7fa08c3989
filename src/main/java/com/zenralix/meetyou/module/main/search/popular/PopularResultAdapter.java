/*
 * Binds user records from the base adapter's data into cells inflated from
 * item_popular_result_view. Every row reports the same item type, and each cell forwards its
 * clicks to the listener given at construction.
 */
package com.zenralix.meetyou.module.main.search.popular;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

public final class PopularResultAdapter extends BaseAdapter {
    private ClickableItemHolder.OnItemClickListener listener;
    /**
     * Never reassigned, so getItemType returns 1 for every position and onCreateItemHolder builds
     * only one holder kind.
     */
    private int viewType = 1;

    public PopularResultAdapter(ClickableItemHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemType(int position) {
        return viewType;
    }

    @Override
    public final BaseViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        return new PopularResultViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_popular_result_view, viewGroup, false), listener);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position, int viewType) {
        PopularResultViewHolder viewHolder = (PopularResultViewHolder) baseViewHolder;
        MeetYouProto$UserInfo info = (MeetYouProto$UserInfo) getItem(position);
        viewHolder.binding.setUserInfo(info);
        // With at least one tag, the photo loads from a_3.a(avatarUrl, tags[0]) with a placeholder
        // while it loads. With no tags, a bundled drawable is shown instead: the girl drawable
        // when age equals 2, and the boy drawable for any other value.
        if (info.tags.length > 0) {
            Glide.with(viewHolder.binding.getRoot().getContext())
                    .load(android.arch.lifecycle.a_2.a_3.a(info.avatarUrl, info.tags[0]))
                    .placeholder(R.drawable.pic_home_pro_nor)
                    .centerCrop()
                    .crossFade()
                    .into(viewHolder.binding.userPhoto);
        } else {
            Glide.with(App.getContext())
                    .load(Integer.valueOf(info.age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy))
                    .crossFade()
                    .into(viewHolder.binding.userPhoto);
        }
    }
}
