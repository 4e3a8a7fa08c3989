/*
 * A grid item that shows another user's profile, sized to the shared item height from
 * ItemSizeUtil. bindData hands the user to the layout binding and picks the photo source from the
 * user's tags.
 */
package com.zenralix.meetyou.module.main.all.item;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemUserViewBinding;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.ItemSizeUtil;

public class ItemUserView extends FrameLayout {
    private ItemUserViewBinding mBinding;

    public ItemUserView(Context context) {
        super(context);
        init();
    }

    public void init() {
        ItemSizeUtil.getInstance();
        int height = ItemSizeUtil.getItemHeight();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_user_view, this, true);
    }

    public void bindData(MeetYouProto$UserInfo userInfo) {
        mBinding.setUserInfo(userInfo);

        // The photo URL is avatarUrl, a slash, and the first tag, e.g. base "u" and tag "t1" load
        // "u/t1", cropped to fill.
        if (userInfo.tags.length > 0) {
            Glide.with(getContext())
                    .load(userInfo.avatarUrl + "/" + userInfo.tags[0])
                    .placeholder(R.drawable.pic_home_pro_nor)
                    .crossFade().centerCrop()
                    .into(mBinding.userPhoto);
        } else {
            // Without tags, a default picture is chosen, the girl one for age == 2 and the boy one
            // otherwise, without a placeholder or crop.
            Glide.with(getContext())
                    .load(userInfo.age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy)
                    .crossFade()
                    .into(mBinding.userPhoto);
        }
    }
}
