/*
 * Binds liked-user records into grid cells. Every position reports view type 1, and every holder
 * is a LikedUserViewHolder wired to the listener given at construction. Binding pushes the record
 * into the data-binding layout, hides the whoLikedIcon view and loads a picture with Glide. The
 * owning fragment supplies the listener, receives clicks by position and reads the record back
 * through getItem.
 */
package com.zenralix.meetyou.module.main.me.mylike;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

/**
 * The adapter which managed the liked user items
 */

public final class LikedUserAdapter extends BaseAdapter<MeetYouProto$UserInfo> {
    /**
     * Never reassigned here, so getItemType returns 1 for all data positions.
     */
    private int viewType = 1;
    private ClickableItemHolder.OnItemClickListener listener;

    public LikedUserAdapter(ClickableItemHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemType(int position) {
        return viewType;
    }

    @Override
    public final BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every cell inflates the same layout. It is inflated
        // without being attached because the RecyclerView adds the view itself.
        return new LikedUserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_liked_viewd_view, parent, false), listener);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position, int viewType) {
        LikedUserViewHolder likedUserViewHolder = (LikedUserViewHolder) viewHolder;
        MeetYouProto$UserInfo mateInfo = getItem(position);
        likedUserViewHolder.binding.setUserInfo(mateInfo);
        // Set to GONE on every bind, so a recycled cell cannot carry the icon over from an earlier
        // record.
        likedUserViewHolder.binding.whoLikedIcon.setVisibility(View.GONE);

        // With at least one tag, avatarUrl and tags[0] go to a_3.a and its result is loaded. An
        // empty tags array falls to the drawable branch, where age 2 picks ic_homepro_girl and any
        // other value picks ic_homepro_boy.
        if (mateInfo.tags.length > 0) {
            Glide.with(App.getInstance())
                    .load(android.arch.lifecycle.a_2.a_3.a(mateInfo.avatarUrl,
                            mateInfo.tags[0]))
                    .crossFade()
                    .into(likedUserViewHolder.binding.userPhoto);

        } else {
            // no photo: show the default picture for the user's gender
            Glide.with(App.getInstance())
                    .load(mateInfo.age == 2 ? R.drawable.ic_homepro_girl :
                            R.drawable.ic_homepro_boy)
                    .placeholder(R.drawable.pic_home_pro_nor)
                    .crossFade()
                    .into(likedUserViewHolder.binding.userPhoto);
        }
    }
}
