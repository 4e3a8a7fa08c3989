/*
 * The Me tab: a RecyclerView whose first row is the personal header, followed by six menu rows.
 * initViews builds the item list, attaches MeAdapter and subscribes to UserSession. onUserChange
 * and onResume rebind every row, and onDestroy unsubscribes. Every row's click goes through
 * MeMenuHolder, which sends logged-out users to login and otherwise picks a screen by row
 * position.
 */
package com.zenralix.meetyou.module.main.me;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.MeViewBinding;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.main.me.item.ItemDefaultView;
import com.zenralix.meetyou.module.main.me.item.ItemPersonalView;
import com.zenralix.meetyou.module.main.me.liked.LikedActivity;
import com.zenralix.meetyou.module.main.me.mylike.MyLikeActivity;
import com.zenralix.meetyou.module.main.me.setting.SettingActivity;
import com.zenralix.meetyou.module.main.me.state.ProfileState;
import com.zenralix.meetyou.module.main.me.viewed.ViewedActivity;
import com.zenralix.meetyou.module.main.search.BottomSpaceDecoration;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;

import java.util.ArrayList;
import java.util.List;

//me界面实现
public final class MeFragment extends MeetUFragment implements UserChangeListener {

    /**
     * Taken from the base fragment's getBinding() in initViews.
     */
    private MeViewBinding binding;

    /**
     * Null until initViews runs, which is why onUserChange and onResume check it first.
     */
    private RecyclerView.Adapter adapter;

    final class MeMenuHolder extends RecyclerView.ViewHolder {
        private final MeFragment getOuter() {
            return MeFragment.this;
        }

        public MeMenuHolder(View view) {
            super(view);
            // Captured so the click listener reads the holder's position when the click happens,
            // not when the holder is created.
            MeFragment.MeMenuHolder holder = this;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    //检查当前用户是否登录
                    if (!UserSession.getInstance().isLoggedIn()) {
                        // Any row, the header included, opens login with code 2 while no user is
                        // logged in.
                        LoginSelectorActivity.start(holder.getOuter().getContext(), 2);
                    } else {
                        // Row position is the menu index plus 1, because the header takes row 0.
                        // Rows 1 and 2 both open VipActivity, and 3 to 6 open liked, viewed,
                        // my-like and settings. Row 0 does nothing when logged in, and the enabled
                        // flags are not consulted here.
                        switch (holder.getLayoutPosition()) {
                            case 1:
                            case 2:
                                VipActivity.start(holder.getOuter().getContext(), "mePage");
                                break;
                            case 3:
                                holder.getOuter().getContext().startActivity(new Intent(holder.getOuter().getContext(), LikedActivity.class));
                                break;
                            case 4:
                                holder.getOuter().getContext().startActivity(new Intent(holder.getOuter().getContext(), ViewedActivity.class));
                                break;
                            case 5:
                                holder.getOuter().getContext().startActivity(new Intent(holder.getOuter().getContext(), MyLikeActivity.class));
                                break;
                            case 6:
                                holder.getOuter().getContext().startActivity(new Intent(holder.getOuter().getContext(), SettingActivity.class));
                                break;
                        }
                    }
                }
            });
        }
    }

    final class MeAdapter extends RecyclerView.Adapter {

        public MeAdapter() {
        }

        //用于创建ViewHolder
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only types 0 and 2 build a view; getItemViewType returns nothing else, so item is
            // never left null in practice.
            View item = null;
            switch (viewType) {
                case 0:
                    //个人信息界面
                    item = new ItemPersonalView(getContext());
                    break;
                case 2:
                    //功能列表界面
                    item = new ItemDefaultView(getContext());
                    break;
            }
            return new MeFragment.MeMenuHolder(item);
        }

        //给ViewHolder绑定数据
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            // Binding goes by the view's class: menu rows get their ProfileState from items, and
            // the header's bindData takes no argument.
            if (itemView instanceof ItemDefaultView) {
                ((ItemDefaultView) itemView).bindData(items.get(position));
            } else if (itemView instanceof ItemPersonalView) {
                ((ItemPersonalView) itemView).bindData();
            }
        }

        //获取Item的数量
        @Override
        public int getItemCount() {
            // Seven after initViews: the header plus one entry per icon.
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Row 0 is the header type 0, and every other row is type 2, e.g. position 3 gives 2.
            return position == 0 ? 0 : 2;
        }
    }
    
    //菜单图标
    private int[] iconResIds = new int[]{R.drawable.ic_me_list_vip,
            R.drawable.ic_me_list_removeads,
            R.drawable.ic_me_list_like,
            R.drawable.ic_me_list_viewed,
            R.drawable.ic_me_list_mylike,
            R.drawable.ic_me_list_setting};
    //菜单名称
    private int[] titleResIds = new int[]{R.string.me_vip,
            R.string.me_remove_ads,
            R.string.liked_me,
            R.string.viewed_me,
            R.string.my_like,
            R.string.my_setting};

    //构建子项
    private List<Object> items = new ArrayList<Object>();

    //初始化菜单界面
    @Override
    protected final void initViews() {
        Resources resources = getContext().getResources();

        //在集合中添加个人信息Item
        this.items.add(new PersonalHeaderItem());

        //将菜单中的图标、名称封装到集合中
        for (int i = 0; i < iconResIds.length; i++) {
            // Icons and titles are paired by index, so the two arrays must keep the same order;
            // titleResIds must be at least as long as iconResIds, or the loop throws.
            ProfileState item = new ProfileState();
            // The icon resource id is stored through setScore and the resolved title through
            // setNickname.
            item.setScore(iconResIds[i]);
            item.setNickname(resources.getString(titleResIds[i]));

            // Enabled for indexes 0, 2 and 3 (VIP, liked me, viewed me), which are rows 1, 3 and
            // 4.
            if (i==0 || i==2 || i==3) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }

            // Visible only for indexes 2 and 5 (liked me and settings); how the flag shows is up
            // to ItemDefaultView.
            if (i==2 || i==5) {
                item.setVisible(true);
            }else {
                item.setVisible(false);
            }

            // Added after the header, so index i ends up at row i + 1, matching the click switch.
            items.add(item);
        }
        //获取界面对应的Binding对象
        binding = (MeViewBinding) getBinding();
        //创建Adapter适配器
        this.adapter = new MeFragment.MeAdapter();
        //将Adapter设置给RecyclerView
        binding.recyclerView.setAdapter(this.adapter);
        //为RecyclerView设置DecoRation属性
        binding.recyclerView.addItemDecoration(new BottomSpaceDecoration());
        //注册用户变化监听
        UserSession.getInstance().addUserListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.me_view;
    }

    @Override
    public final void onUserChange() {
        // A full rebind lets the header and menu rows reflect a login, logout or VIP change.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebinds on return from the screens these rows open, such as login or VIP.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initViews, so the session stops calling back into a
        // destroyed fragment.
        UserSession.getInstance().removeUserListener(this);
    }
}
