/*
 * Binds the grid of users who viewed the current user, one ViewedHolder per item inflated from
 * item_liked_viewd_view. Each click goes to the listener given to the constructor. Photos load
 * through Glide; unless the viewed user is verified or the session is VIP, the photo is blurred
 * and whoLikedIcon is shown.
 */
package com.zenralix.meetyou.module.main.me.viewed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import jp.wasabeef.glide.transformations.BlurTransformation;

public final class ViewedAdapter extends BaseAdapter<MeetYouProto$UserInfo> {
    /**
     * Never reassigned, so getItemType returns 1 for every position.
     */
    private int viewType = 1;
    private ClickableItemHolder.OnItemClickListener listener;

    public ViewedAdapter(ClickableItemHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemType(int position) {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_liked_viewd_view, parent, false);
        return new ViewedHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, int viewType) {
        ViewedHolder viewHolder = (ViewedHolder) holder;
        MeetYouProto$UserInfo userInfo = getItem(position);
        viewHolder.binding.setUserInfo(userInfo);

        // Uses the same condition as the blur below, so for users with photos the icon appears
        // exactly on the blurred ones. For example, an unverified user in a non-VIP session shows
        // the icon and a blurred photo. After a granted unlock sets verified to true, the next
        // rebind shows the photo sharp and hides the icon.
        viewHolder.binding.whoLikedIcon.setVisibility(userInfo.verified || UserSession.getInstance().isVip() ? View.GONE : View.VISIBLE);
        // The first tag together with avatarUrl is passed to a_3.a, and its result becomes the
        // Glide source.
        if (userInfo.tags.length > 0) {//有头像 显示头像
            if (!userInfo.verified && !UserSession.getInstance().isVip()) {
                Glide.with(App.getContext())
                        .load(android.arch.lifecycle.a_2.a_3.a(userInfo.avatarUrl, userInfo.tags[0]))
                        .placeholder(R.drawable.pic_home_pro_nor)
                        .bitmapTransform(new BlurTransformation(App.getContext()))
                        .crossFade()
                        .into(viewHolder.binding.userPhoto);
                // Returning here stops the unblurred load below from replacing the blurred
                // request.
                return;
            }
            Glide.with(App.getContext()).load(android.arch.lifecycle.a_2.a_3.a(userInfo.avatarUrl, userInfo.tags[0]))
                    .crossFade()
                    .placeholder(R.drawable.pic_home_pro_nor)
                    .into(viewHolder.binding.userPhoto);
        } else {//没有头像 显示默认头像
            // Users without photos get a bundled drawable chosen by age: 2 selects ic_homepro_girl
            // and any other value selects ic_homepro_boy. No blur is applied on this path.
            Glide.with(App.getContext())
                    .load(userInfo.age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy)
                    .placeholder(R.drawable.pic_home_pro_nor)
                    .crossFade()
                    .into(viewHolder.binding.userPhoto);
        }
    }
}
