/*
 * Holds a fixed set of page views and switches between them only from code. Touch paging is off
 * while isPagingEnabled is false, and selectPage jumps to the page for an EditTab without
 * animation. bindData appends the given views, keeps each of them alive offscreen and installs a
 * PageAdapter that serves the views straight from mData.
 */
package com.zenralix.meetyou.module.main.me.edit.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class EditViewPager extends ViewPager {

    private ArrayList<View> mData = new ArrayList<>();
    private boolean isPagingEnabled = false;

    /**
     * Uses each page view itself as the item key, so isViewFromObject is an identity check and
     * destroyItem can cast the key back to a View.
     */
    final class PageAdapter extends PagerAdapter {

        private EditViewPager pager;

        PageAdapter() {
            super();
            pager = EditViewPager.this;
        }

        @Override
        public int getCount() {
            return pager.mData == null ? 0 : pager.mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View p = pager.mData.get(position);
            container.addView(p);
            return p;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes the pager drop and re-instantiate every page whenever the adapter
         * reports a change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public EditViewPager(Context context) {
        super(context);
    }

    public EditViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends rather than replaces, so a second call adds pages after the first set. The offscreen
     * limit equals the page count, so with 4 pages the limit is 4 and no page is destroyed when
     * another one is selected.
     */
    public void bindData(List data) {
        mData.addAll(data);
        setOffscreenPageLimit(mData.size());
        setAdapter(new PageAdapter());
    }

    /**
     * Indexes 0 to 3 follow EditTab order and assume bindData received the pages in that order.
     * Passing false turns off the scroll animation.
     */
    public void selectPage(EditTab tab) {
        switch (tab) {
            case EDIT:
                setCurrentItem(0, false);
                break;
            case EDIT_NAME:
                setCurrentItem(1, false);
                break;
            case EDIT_TAGS:
                setCurrentItem(2, false);
                break;
            case EDIT_BIO:
                setCurrentItem(3, false);
                break;
        }
    }

    /**
     * While paging is disabled, both handlers return false without calling ViewPager. A swipe then
     * never changes the page, and child views still get their own touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    public enum EditTab {
        EDIT,
        EDIT_NAME,
        EDIT_TAGS,
        EDIT_BIO
    }

    public void destroy() {

    }
}
