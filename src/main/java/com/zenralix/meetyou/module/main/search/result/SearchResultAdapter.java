/*
 * Feeds a search result list that mixes section titles and user cards in one data set. HeaderItem
 * entries become type -4 rows built in code, and every other entry becomes a type 1 card from
 * item_search_result_view. A type 1 entry is drawn either as a plain user record with a cropped
 * photo, or as a UserItem wrapper whose photo is blurred and whose moreUserText label is shown.
 * Card clicks go to the listener given at construction until releaseListener clears it.
 */
package com.zenralix.meetyou.module.main.search.result;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.search.item.HeaderItem;
import com.zenralix.meetyou.module.main.search.item.UserItem;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import jp.wasabeef.glide.transformations.BlurTransformation;

public final class SearchResultAdapter extends BaseAdapter {
    private ClickableItemHolder.OnItemClickListener listener;

    public SearchResultAdapter(ClickableItemHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemType(int position) {
        // -4 marks a section title row
        if (getItem(position) instanceof HeaderItem) return -4;
        return 1;
    }

    @Override
    public final BaseViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type other than -4 and 1; getItemType only produces these two.
        BaseViewHolder holder = null;
        switch (viewType) {
            case -4:
                // Title rows need no layout file: a full-width TextView whose height is
                // a_3.a(context, 36.0F) cast to int, with left padding a_3.d(context, 14), 14-size
                // text and vertical centring.
                TextView view = new TextView(viewGroup.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams
                        (RecyclerView.LayoutParams.MATCH_PARENT, (int) android.arch.lifecycle.a_2.a_3.a(viewGroup.getContext(), 36.0F)));
                view.setTextSize(14);
                view.setTextColor(viewGroup.getContext().getResources().getColor(R.color.search_result_title_color));
                view.setPadding(android.arch.lifecycle.a_2.a_3.d(viewGroup.getContext(), 14), 0, 0, 0);
                view.setGravity(Gravity.CENTER_VERTICAL);
                holder = new SearchTitleViewHolder(view);
                break;
            case 1:
                holder = new SearchResultViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_search_result_view, viewGroup, false), listener);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position, int viewType) {
        switch (viewType) {
            case -4: {
                SearchTitleViewHolder titleViewHolder = (SearchTitleViewHolder) baseViewHolder;
                HeaderItem item = (HeaderItem) getItem(position);
                titleViewHolder.title.setText(item.getTitle());
                break;
            }

            // Type 1 only means "not a header", so the item's class is checked again to choose how
            // to bind it.
            case 1:
                Object obj = getItem(position);
                if (obj instanceof MeetYouProto$UserInfo) {
                    MeetYouProto$UserInfo info = (MeetYouProto$UserInfo) obj;
                    SearchResultViewHolder viewHolder = (SearchResultViewHolder) baseViewHolder;
                    viewHolder.binding.setUserInfo(info);
                    // Hidden here and shown in the UserItem branch, so a recycled holder never
                    // keeps the label from its previous item.
                    viewHolder.binding.moreUserText.setVisibility(View.GONE);
                    // Same rule as PopularResultAdapter: with a tag, load a_3.a(avatarUrl,
                    // tags[0]) center-cropped; without one, use the girl drawable when age is 2
                    // and the boy drawable otherwise.
                    if (info.tags.length > 0) {
                        Glide.with(viewHolder.binding.getRoot().getContext())
                                .load(android.arch.lifecycle.a_2.a_3.a(info.avatarUrl, info.tags[0]))
                                .crossFade()
                                .centerCrop()
                                .into(viewHolder.binding.userPhoto);
                    } else {
                        Glide.with(App.getContext())
                                .load(Integer.valueOf(info.age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy))
                                .crossFade()
                                .into(viewHolder.binding.userPhoto);
                    }
                } else {
                    SearchResultViewHolder viewHolder = (SearchResultViewHolder) baseViewHolder;
                    // A UserItem wraps a user. Its card shows the label and applies a
                    // BlurTransformation to the tagged photo, and without tags it falls back to
                    // the same age-based drawable.
                    if (obj instanceof UserItem) {
                        UserItem item = (UserItem) obj;
                        viewHolder.binding.setUserInfo(item.getUser());
                        viewHolder.binding.moreUserText.setVisibility(View.VISIBLE);
                        if (item.getUser().tags.length > 0) {
                            Glide.with(viewHolder.binding.getRoot().getContext())
                                    .load(android.arch.lifecycle.a_2.a_3.a(item.getUser().avatarUrl, item.getUser().tags[0]))
                                    .bitmapTransform(new BlurTransformation(App.getContext()))
                                    .crossFade()
                                    .into(viewHolder.binding.userPhoto);
                        } else {
                            Glide.with(App.getContext())
                                    .load(Integer.valueOf(item.getUser().age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy))
                                    .crossFade()
                                    .into(viewHolder.binding.userPhoto);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Nulls only the adapter's reference, so holders created after this call get a null listener
     * and their onClick does nothing. Holders already created keep the listener they were given.
     */
    public final void releaseListener() {
        this.listener = null;
    }
}
