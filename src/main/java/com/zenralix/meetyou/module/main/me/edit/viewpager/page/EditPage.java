/*
 * Shows the user's profile as a list of rows and reports which row is tapped. At construction it
 * builds one model for each entry of ids, in order, then requests the current user's info; the
 * response stores that info, fills the three social accounts and hands the models to the adapter.
 * Each EditModel row takes its value from mUserInfo according to its list position, so the order
 * of ids, the TYPE_ constants and the switch in bindEditItem must stay aligned. A tap passes the
 * row position to the listener, and setPhoto with notifyAdapter lets the caller show a new photo.
 */
package com.zenralix.meetyou.module.main.me.edit.viewpager.page;

import android.arch.lifecycle.a_2.a_3;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemEditBinding;
import com.zenralix.meetyou.databinding.ItemEditViewBinding;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.me.edit.model.EditModel;
import com.zenralix.meetyou.module.main.me.edit.model.TitleModel;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BeVisitRange;
import com.zenralix.meetyou.protocol.MeetYouProto$InterestedFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EditPage extends BasePage<MeetYouProto$UserInfo> {

    /**
     * Each constant is a row position equal to the index of its label in ids. For example,
     * TYPE_TITLE 10 is who_can_see_my_profiles, and TYPE_GENDER_CHOSE 11 comes before
     * TYPE_AGE_CHOSE 12, as in ids.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_DISPLAY_NAME = 1;
    public static final int TYPE_SC_NAME = 2;
    public static final int TYPE_INS_NAME = 3;
    public static final int TYPE_KIK_NAME = 4;
    public static final int TYPE_AGE = 5;
    public static final int TYPE_GENDER = 6;
    public static final int TYPE_TAG = 7;
    public static final int TYPE_DESC = 8;
    public static final int TYPE_INTEREST = 9;
    public static final int TYPE_TITLE = 10;
    public static final int TYPE_AGE_CHOSE = 12;
    public static final int TYPE_GENDER_CHOSE = 11;

    /**
     * These start empty and are replaced from the fetched user info; rows 2 to 4 show their
     * accountId.
     */
    public MeetYouProto$SocialAccount
            snapchat, kik, instagram;

    //条目列表
    private int[] ids = new int[]{
            R.string.photo,
            R.string.display_name,
            R.string.sc_name,
            R.string.ins_name,
            R.string.kik_name,
            R.string.age,
            R.string.gender,
            R.string.tags,
            R.string.description,
            R.string.insterested_in,
            R.string.who_can_see_my_profiles,
            R.string.gender,
            R.string.age_range,
            R.string.empty
    };

    /**
     * Row models in ids order; the adapter receives this list only through setData in the user
     * info response.
     */
    private List<Object> mData;
    private ClickableItemHolder.OnItemClickListener mListener;
    private ItemEditBinding mBinding;
    private EditAdapter mAdapter;
    /**
     * Photo set by the caller. When present it replaces the remote avatar in row 0, and destroy
     * recycles it.
     */
    private Bitmap mPhoto;
    /**
     * Replaced by both bindData and the fetched response, so whichever of the two runs later wins.
     */
    public MeetYouProto$UserInfo mUserInfo;

    {
        // This runs before the constructor body, so initView can fill mData and the rows have
        // non-null objects to read before any info arrives.
        mData = new ArrayList<>();
        mUserInfo = new MeetYouProto$UserInfo();
        snapchat = new MeetYouProto$SocialAccount();
        kik = new MeetYouProto$SocialAccount();
        instagram = new MeetYouProto$SocialAccount();
    }

    public EditPage(Context context) {
        super(context);
        initView();
    }

    @Override
    public int onBindLayout() {
        return R.layout.item_edit;
    }

    @Override
    public void bindData(final MeetYouProto$UserInfo data) {
        if (data != null) {
            this.mUserInfo = data;
            mBinding.recyclerView.setAdapter(mAdapter);
        }
    }

    private void initView() {
        // The order is binding, then models, then request, because the response handler uses
        // mBinding, mAdapter and mData.
        mBinding = (ItemEditBinding) init();
        mAdapter = new EditAdapter();
        inflateData();
        inflateUserInfo();
    }

    /**
     * Requests only when the session has a user with a non-empty name. On error a network error
     * toast shows and the list stays empty, so no blank info can be saved over the user's.
     */
    private void inflateUserInfo() {
        MeetYouProto$UserInfo UserInfo = UserSession.getInstance().getUserInfo();
        if (UserInfo != null && !TextUtils.isEmpty(UserInfo.name)) {
            // subscribeOn and observeOn both use the main thread, so onNext runs there and can
            // touch the views.
            ApiProvider.requestUserInfo(UserInfo.name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            MeetYouProto$UserInfoResponse response = (MeetYouProto$UserInfoResponse) o;
                            mUserInfo = response.userInfo;
                            // A user who never set whom they show to has no range yet; rows 11 and 12 edit a new one.
                            if (mUserInfo.beVisitRange == null) mUserInfo.beVisitRange = new MeetYouProto$BeVisitRange();
                            // The values a_3.a returns for 2, 4 and 1 over socialAccounts become
                            // snapchat, kik and instagram, which rows 2, 4 and 3 show.
                            snapchat = a_3.a(2, mUserInfo.socialAccounts);
                            kik = a_3.a(4, mUserInfo.socialAccounts);
                            instagram = a_3.a(1, mUserInfo.socialAccounts);
                            // The adapter gets its data here for the first time, and is then set
                            // again so the list rebinds with the new info.
                            mAdapter.setData(mData);
                            mBinding.recyclerView.setAdapter(mAdapter);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    private void inflateData() {
        // Each ids entry yields one model at the same index, so mData index i is row i. The two
        // header strings, who_can_see_my_profiles at 10 and empty at 13, become TitleModel
        // objects; the other twelve entries become EditModel objects.
        for (int i = 0; i < ids.length; i++)
            switch (ids[i]) {
                case R.string.empty:
                case R.string.who_can_see_my_profiles:
                    mData.add(getTitleModel(i, ids[i]));
                    break;
                default:
                    mData.add(getEditModel(i, ids[i]));
            }
    }

    private TitleModel getTitleModel(int pos, int resId) {
        TitleModel model = new TitleModel();
        // The model holds only the resolved string of the resource.
        model.setText(getContext().getString(resId));
        return model;
    }

    private EditModel getEditModel(int pos, int resId) {
        EditModel model = new EditModel();
        model.setText(getContext().getString(resId));
        return model;
    }

    /**
     * Rebinds every row, for example after setPhoto or after a change to mUserInfo.
     */
    public void notifyAdapter() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void setPhoto(Bitmap photo) {
        this.mPhoto = photo;
    }

    public void setListener(ClickableItemHolder.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * After this the page can't be rebuilt: ids is null, mData is empty and the photo bitmap is
     * recycled, so that bitmap must not be drawn again.
     */
    public void destroy() {
        if (mListener != null)
            mListener = null;
        if (mData != null)
            mData.clear();
        if (ids != null)
            ids = null;
        if (mPhoto != null && !mPhoto.isRecycled())
            mPhoto.recycle();

    }

    /**
     * Has two view types: 0 for header rows, built in code as a TextView, and 1 for editable rows
     * inflated from item_edit_view.
     */
    final class EditAdapter extends BaseAdapter {

        private EditPage owner;

        EditAdapter() {
            super();
            owner = EditPage.this;
        }

        @Override
        public int getItemType(int pos) {
            return getItem(pos) instanceof TitleModel ? 0 : 1;
        }

        @Override
        public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            // Stays null for any viewType other than 0 or 1, neither of which getItemType can
            // miss.
            BaseViewHolder holder = null;
            //设置标题
            View view;
            switch (viewType) {
                case 0:
                    TextView textView = new TextView(owner.getContext());
                    // The height is what a_3.a returns for 36, and the left padding is what a_3.d
                    // returns for 14. The text is 14 sp and centred vertically.
                    textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) a_3.a(owner.getContext(), 36.0F)));
                    textView.setTextSize(14);
                    textView.setTextColor(owner.getContext().getResources().getColor(R.color.search_result_title_color));
                    textView.setPadding(a_3.d(owner.getContext(), 14), 0, 0, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    holder = new TitleHolder(textView);
                    break;
                case 1:
                    view = LayoutInflater.from(owner.getContext()).inflate(R.layout.item_edit_view, parent, false);
                    holder = new EditItemHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int pos, int payload) {
            // The holder type decides the cast; a header row always holds a TitleModel and any
            // other row an EditModel, matching getItemType.
            if (holder instanceof TitleHolder)
                ((TitleHolder) holder).titleView.setText(((TitleModel) getItem(pos)).getText());
            else {
                ((EditItemHolder) holder).bindEditItem(((EditModel) getItem(pos)));
            }
        }

    }

    final class TitleHolder extends BaseViewHolder {

        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView;
            // NO_POSITION is -1, so this sets the holder's view type to -4.
            setViewType(RecyclerView.NO_POSITION - 3);
        }
    }

    final class EditItemHolder extends BaseViewHolder implements
            View.OnClickListener {

        private ItemEditViewBinding binding;
        private EditPage owner;

        public EditItemHolder(View itemView) {
            super(itemView);
            owner = EditPage.this;
            binding = (ItemEditViewBinding) DataBindingUtil.bind(itemView);
        }

        /**
         * Holders are reused, so the value text and icon are first reset to GONE, and only the
         * row's own case shows one of them again.
         */
        public void bindEditItem(EditModel model) {
            binding.title.setText(model.getText());
            //隐藏所有附属布局
            binding.value.setVisibility(GONE);
            binding.userIcon.setVisibility(GONE);
            // Set on every bind; the holder itself handles the click.
            binding.getRoot().setOnClickListener(this);
            //绑定数据
            if (owner.mUserInfo != null) {
                // The layout position equals the row's index in ids. Rows 10 and 13 are headers
                // and never reach this switch.
                switch (getLayoutPosition()) {
                    case 0:
                        binding.userIcon.setVisibility(View.VISIBLE);
                        // Glide loads what a_3.a returns for avatarUrl and tags[0] only when no
                        // local photo is set and tags has at least one entry.
                        if (owner.mPhoto == null && owner.mUserInfo.tags.length > 0) {
                            Glide.with(owner.getContext())
                                    .load(a_3.a(owner.mUserInfo.avatarUrl, owner.mUserInfo.tags[0]))
                                    .asBitmap()
                                    .into(binding.userIcon);
                        } else {
                            // This branch is also reached when tags is empty and no photo was set,
                            // and then a null bitmap is set on the icon.
                            binding.userIcon.setImageBitmap(owner.mPhoto);
                        }
                        break;
                    case 1:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(owner.mUserInfo.city);
                        break;
                    case 2:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(owner.snapchat.accountId);
                        break;
                    case 3:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(owner.instagram.accountId);
                        break;
                    case 4:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(owner.kik.accountId);
                        break;
                    case 5:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(String.valueOf(owner.mUserInfo.height));
                        break;
                    case 6:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(a_3.a(owner.mUserInfo.age));
                        break;
                    case 7: {
                        binding.value.setVisibility(VISIBLE);
                        // Each interest is prefixed with a space and a '#', so a and b give " #a
                        // #b" with a leading space. Null or empty interests give an empty string.
                        String[] interests = owner.mUserInfo.interests;
                        StringBuilder builder = new StringBuilder();
                        if (interests != null && interests.length > 0) {
                            for (String interest : interests) {
                                builder.append(" #" + interest);
                            }
                        }
                        binding.value.setText(builder.toString());
                        break;
                    }
                    case 8:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(owner.mUserInfo.bio);
                        break;
                    case 9:
                        binding.value.setVisibility(VISIBLE);
                        // A missing filter is created with type 1 and stored on mUserInfo, so the
                        // default stays in the info and later binds take the else branch.
                        if (owner.mUserInfo.interestedFilter == null) {
                            owner.mUserInfo.interestedFilter = new MeetYouProto$InterestedFilter();
                            owner.mUserInfo.interestedFilter.type = 1;
                            binding.value.setText(a_3.b(owner.mUserInfo.interestedFilter.type));
                        } else
                            binding.value.setText(a_3.b(owner.mUserInfo.interestedFilter.type));
                        break;
                    case 11:
                        binding.value.setVisibility(VISIBLE);
                        binding.value.setText(a_3.a(owner.mUserInfo.beVisitRange.count));
                        break;
                    case 12:
                        binding.value.setVisibility(VISIBLE);
                        try {
                            // Printed as min then max. For example, max 30 and min 18 show
                            // "18~30". Any exception, such as a missing range, is swallowed.
                            binding.value.setText(owner.mUserInfo.beVisitRange.startIndex + "~" + owner.mUserInfo.beVisitRange.endIndex);
                        } catch (Exception ignore) {

                        }
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The position sent matches the TYPE_ constants, so the listener can switch on them.
            // With no listener set, taps do nothing.
            if (owner.mListener != null)
                owner.mListener.onItemClick(getLayoutPosition());
        }
    }
}
