/*
 * Adapts a list of user infos to grid cells for the liked-me screen. A person's photo stays
 * blurred unless that user is marked verified or the viewer is VIP. Taps travel through each
 * LikedViewHolder to the listener given at construction.
 */
package com.zenralix.meetyou.module.main.me.liked;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension;
import jp.wasabeef.glide.transformations.BlurTransformation;

public final class LikedAdapter extends RVExtension.BaseAdapter<MeetYouProto$UserInfo> {

    private ClickableItemHolder.OnItemClickListener listener;

    /**
     * Every row reports this single type 1, and onCreateItemHolder builds the same holder whatever
     * type it is given.
     */
    private int viewType = 1;

    public LikedAdapter(ClickableItemHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemType(int position) {
        return viewType;
    }

    @Override
    public final RVExtension.BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new LikedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liked_viewd_view, parent, false), listener);
    }

    @Override
    public final void onBindViewHolder(RVExtension.BaseViewHolder holder, int position, int itemType) {
        LikedViewHolder viewHolder = (LikedViewHolder) holder;
        MeetYouProto$UserInfo userInfo = getItem(position);
        viewHolder.binding.setUserInfo(userInfo);
        // The lock icon uses the same verified-or-VIP test that decides blurring below. Since it
        // is evaluated at bind time, it updates once the list is rebound.
        viewHolder.binding.whoLikedIcon.setVisibility((userInfo.verified || UserSession.getInstance().isVip()) ? View.GONE : View.VISIBLE);
        if (userInfo.tags.length > 0) {
            if (userInfo.verified || UserSession.getInstance().isVip()) {
                // Glide is given the application context, so these loads are not tied to the
                // activity's lifecycle.
                Glide.with(App.getContext())
                        .load(android.arch.lifecycle.a_2.a_3.a(userInfo.avatarUrl, userInfo.tags[0]))
                        .placeholder(R.drawable.pic_home_pro_nor)
                        .crossFade()
                        .into(viewHolder.binding.userPhoto);
            } else {
                // Same photo URL as the unlocked branch, but BlurTransformation hides the face
                // until the user is verified or the viewer becomes VIP.
                Glide.with(App.getContext())
                        .load(android.arch.lifecycle.a_2.a_3.a(userInfo.avatarUrl, userInfo.tags[0]))
                        .placeholder(R.drawable.pic_home_pro_nor)
                        .bitmapTransform(new BlurTransformation(App.getContext()))
                        .crossFade()
                        .into(viewHolder.binding.userPhoto);
            }
        } else {
            // Without tags there is no photo URL, so a bundled drawable stands in: age 2 selects
            // ic_homepro_girl, and any other value selects ic_homepro_boy.
            Glide.with(App.getContext())
                    .load(userInfo.age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy)
                    .placeholder(R.drawable.pic_home_pro_nor)
                    .crossFade()
                    .into(viewHolder.binding.userPhoto);
        }

    }
}
