/*
 * Bottom tab bar that turns radio button checks into TabIndex callbacks and shows a badge when the
 * logged-in user has visits or likes. Every constructor runs init, which registers with
 * UserSession as a user listener, inflates the tab layout into this view and listens to the radio
 * group. destroy removes both, and MainActivity calls it from onDestroy. Taps and calls to check
 * both go through onCheckedChanged to the single listener set by setTabCheckedListener.
 */
package com.zenralix.meetyou.module.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.MainTabViewBinding;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;

/**
 * 底部Tab View
 */
public class MainTabView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, UserChangeListener {

    private final String TAG = MainTabView.class.getSimpleName();

    private MainTabViewBinding mTabViewBinding;

    /**
     * Only one listener is kept; a later set replaces it, and checks made before any is set are
     * dropped.
     */
    private TabCheckedListener mListener;

    public void setTabCheckedListener(TabCheckedListener listener) {
        mListener = listener;
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init
        init();
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);// init
        init();
    }

    public MainTabView(Context context) {
        super(context);// init
        init();
    }

    private void init() {
        UserSession.getInstance().addUserListener(this);
        // Passing this with attach set to true adds the inflated layout as this view's child.
        mTabViewBinding = (MainTabViewBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.main_tab_view, this, true);
        mTabViewBinding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onUserChange() {
        // UserSession calls this when user data changes, keeping the badge in step with visits and
        // likes.
        updateTipStatus();
    }

    public void updateTipStatus() {
        if (UserSession.getInstance().isLoggedIn()) {
            // E.g. visits 0 and likes 2 shows the badge; both 0, or no login, hides it.
            if (UserSession.getInstance().getUserInfo().visits > 0 || UserSession.getInstance().getUserInfo()
                    .likes > 0) {
                mTabViewBinding.focusTip.setVisibility(View.VISIBLE);
            } else {
                mTabViewBinding.focusTip.setVisibility(View.GONE);
            }
        } else {
            mTabViewBinding.focusTip.setVisibility(View.GONE);
        }
    }

    public enum TabIndex {
        /**
         * Order matches the page indexes used in MainViewPager.selectPage: AllUser 0, Popular 1,
         * Search 2, Setting 3.
         */
        AllUser, Popular, Search, Setting
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Ids other than the four tab buttons fall through and notify nothing.
        switch (checkId) {
            case R.id.main_all_user:
                notifyCheckedAction(TabIndex.AllUser);
                break;
            case R.id.main_search:
                notifyCheckedAction(TabIndex.Search);
                break;
            case R.id.main_setting:
                notifyCheckedAction(TabIndex.Setting);
                break;
            case R.id.main_popular:
                notifyCheckedAction(TabIndex.Popular);
                break;
        }
    }

    public void check(TabIndex index) {
        // RadioGroup reports a changed checked id to onCheckedChanged, so the listener hears this
        // like a tap.
        switch (index) {
            case AllUser:
                mTabViewBinding.radioGroup.check(R.id.main_all_user);
                break;
            case Popular:
                mTabViewBinding.radioGroup.check(R.id.main_popular);
                break;
            case Search:
                mTabViewBinding.radioGroup.check(R.id.main_search);
                break;
            case Setting:
                mTabViewBinding.radioGroup.check(R.id.main_setting);
                break;
        }
    }

    private void notifyCheckedAction(TabIndex index) {
        if (mListener != null) {
            mListener.onTabChecked(index);
        }
    }

    public interface TabCheckedListener {
        void onTabChecked(TabIndex index);
    }

    public void destroy() {
        UserSession.getInstance().removeUserListener(this);
        if (mTabViewBinding != null) {
            if (mTabViewBinding.radioGroup != null) {
                mTabViewBinding.radioGroup.setOnCheckedChangeListener(null);
            }
        }
    }
}
