/*
 * Feeds the main user list: position 0 shows the signed-in user's own card, positions registered
 * in BannerCache or holding an Integer marker show a banner ad, and all others show a user.
 * getItemType picks the type, onCreateItemHolder builds a new view and holder for it, and
 * onBindViewHolder fills the view. For banners, binding moves a cached BannerView into the
 * holder's container. The click listener given to the constructor goes to each user holder created
 * afterwards.
 */
package com.zenralix.meetyou.module.main.all;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.ad.BannerCache;
import com.zenralix.meetyou.module.main.all.holders.BannerHolder;
import com.zenralix.meetyou.module.main.all.holders.SelfHolder;
import com.zenralix.meetyou.module.main.all.holders.UserHolder;
import com.zenralix.meetyou.module.main.all.item.ItemSelfView;
import com.zenralix.meetyou.module.main.all.item.ItemUserView;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

// View types: 0 = own profile item, 1 = user item, 2 = banner ad item
public final class AllAdapter extends BaseAdapter {
    private UserHolder.OnItemClickListener listener;

    public AllAdapter(UserHolder.OnItemClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final int getItemType(int position) {
        // Position 0 is checked first, so it is the own card even when BannerCache holds id 0 or
        // the data there is an Integer.
        if (position == 0) {
            return 0;
        } else if (BannerCache.getInstance().containsId(position) || getItem(position) instanceof Integer) {
            return 2;
        }
        return 1;
    }

    @Override
    public final BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        Context context = parent.getContext();
        switch (viewType) {
            case 0:
                ItemSelfView SelfItemView = new ItemSelfView(context);
                holder = new SelfHolder(SelfItemView);
                break;

            case 1:
                ItemUserView userItemView = new ItemUserView(context);
                holder = new UserHolder(userItemView, listener);
                break;
            case 2:
                // Banner holders start with an empty FrameLayout, and the ad view is put into it
                // only at bind time.
                FrameLayout layout = new FrameLayout(App.getContext());
                holder = new BannerHolder(layout);
                break;


            default:

                break;
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, int viewType) {

        switch (viewType) {
            case 0:
                ItemSelfView userSelfView = (ItemSelfView) holder.itemView;
                userSelfView.bindData();
                break;
            case 1:
                ItemUserView userView = (ItemUserView) holder.itemView;
                // The cast relies on getItemType sending every Integer marker to type 2.
                userView.bindData((MeetYouProto$UserInfo) getItem(position));
                break;

            case 2:
                BannerHolder bannerHolder = (BannerHolder) holder;
                ViewGroup itemView = (ViewGroup) holder.itemView;
                View bannerView = bannerHolder.getBannerView(position);
                if (bannerView != null) {
                    // A cached banner view can still sit in another holder's container from an
                    // earlier bind, and a view that has a parent cannot be added elsewhere, so it
                    // is detached first.
                    ViewGroup parent = (ViewGroup) bannerView.getParent();
                    if (parent != null) {
                        parent.removeView(bannerView);
                    }
                    // Clears the banner this recycled container showed before.
                    itemView.removeAllViews();
                    itemView.addView(bannerView);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Holders created after this get a null listener, and UserHolder ignores clicks when its
     * listener is null.
     */
    public final void detach() {
        listener = null;
    }

}
