/*
 * Pager for the main screen with four fragments built once in init, in the order all users,
 * popular, search and me. They are kept in mData and served by an inner FragmentStatePagerAdapter.
 * selectPage maps each tab to its index without animation. When paging is off the pager neither
 * handles nor intercepts touches, so pages change only through code.
 */
package com.zenralix.meetyou.module.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.main.all.AllFragment;
import com.zenralix.meetyou.module.main.me.MeFragment;
import com.zenralix.meetyou.module.main.popular.PopularFragment;
import com.zenralix.meetyou.module.main.search.SearchFragment;

import java.util.ArrayList;

/**
 * 主页ViewPager
 */
public class MainViewPager extends ViewPager {
    private ArrayList<MeetUFragment> mData;

    /**
     * Public so MainActivity can call pages directly, as onLogout does with search.
     */
    public AllFragment home;
    public PopularFragment popular;
    public SearchFragment search;
    public MeFragment me;

    private boolean isPagingEnabled = true;

    public MainViewPager(Context context) {
        super(context);
        init();
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mData = new ArrayList();
        inflateView(home = new AllFragment());
        inflateView(popular = new PopularFragment());
        inflateView(search = new SearchFragment());
        inflateView(me = new MeFragment());
        // The limit equals the page count, 4, so every page stays loaded once created.
        setOffscreenPageLimit(mData.size());
        // The context must be a MainActivity for this cast; its support fragment manager owns the
        // pages.
        setAdapter(new MainPagerAdapter(((MainActivity) getContext()).getSupportFragmentManager()));
    }

    private void inflateView(MeetUFragment fragment) {
        mData.add(fragment);
    }

    public void selectPage(MainTabView.TabIndex index) {
        switch (index) {
            case AllUser:
                setCurrentItem(0, false);
                break;
            case Search:
                setCurrentItem(2, false);
                break;
            case Setting:
                setCurrentItem(3, false);
                break;
            case Popular:
                setCurrentItem(1, false);
                break;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // With paging off both methods return false without calling super, so drags never move the
        // pager.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }

    final class MainPagerAdapter extends FragmentStatePagerAdapter {
        private MainViewPager pager;

        public MainPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            super(fragmentManager);
            pager = MainViewPager.this;
        }

        public final int getCount() {
            return pager.mData == null ? 0 : pager.mData.size();
        }

        public final Fragment getItem(int paramInt) {
            return pager.mData.get(paramInt);
        }

        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so a data set change recreates every page rather
            // than keeping it in place.
            return -2;
        }
    }
}
