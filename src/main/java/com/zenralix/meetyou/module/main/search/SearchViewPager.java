/*
 * A ViewPager with two fixed pages, the tag list at index 0 and the search results at index 1.
 * Because swiping is ignored unless paging is enabled, the page changes through selectPage.
 * Switching to results also hands the query to the results fragment, which starts the search.
 */
package com.zenralix.meetyou.module.main.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenralix.meetyou.module.main.search.result.TagsFragment;
import com.zenralix.meetyou.module.main.search.result.UserListFragment;

import java.util.ArrayList;

public class SearchViewPager extends ViewPager {
    public TagsFragment mTagView;
    public UserListFragment mSearchResultView;

    private ArrayList<Fragment> mData;
    private boolean isPagingEnabled;

    public SearchViewPager(Context context) {
        super(context);
    }

    public SearchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before selectPage or setListener, because both use the fragments created here.
     * It reuses the pages that the manager already holds after a restore, else builds new ones.
     */
    public void bindAdapterData(FragmentManager fm) {
        mData = new ArrayList<>();

        // FragmentPagerAdapter finds restored pages by these tags and shows them.
        Fragment tags = fm.findFragmentByTag("android:switcher:" + getId() + ":0");
        // Positions 0 and 1 in these tags match the order of mData below; a found fragment of the
        // wrong type is replaced by a new one.
        Fragment results = fm.findFragmentByTag("android:switcher:" + getId() + ":1");
        mTagView = tags instanceof TagsFragment ? (TagsFragment) tags : new TagsFragment();
        mSearchResultView = results instanceof UserListFragment ? (UserListFragment) results : new UserListFragment();

        mData.add(mTagView);
        mData.add(mSearchResultView);

        setAdapter(new PageAdapter(fm));
    }

    public void selectPage(SearchTab searchTab, String tagName) {
        switch (searchTab) {
            case TAG:
                // Passing false jumps to the page without the slide animation.
                setCurrentItem(0, false);
                break;
            case RESULT:
                setCurrentItem(1, false);
                // The query reaches the results fragment after the page change; e.g.
                // selectPage(RESULT, "music") shows page 1 and starts a search for "music".
                mSearchResultView.onTagClick(tagName);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isPagingEnabled starts false, so by default the pager handles no touches and a swipe
        // never changes the page.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        isPagingEnabled = enabled;
    }

    public void setListener(TagsFragment.OnTagClickListener listener) {
        mTagView.setOnTagClickListener(listener);
    }

    public enum SearchTab {
        TAG, RESULT
    }

    final class PageAdapter extends FragmentPagerAdapter {
        private SearchViewPager pager;

        public PageAdapter(FragmentManager fm) {
            super(fm);
            pager = SearchViewPager.this;
        }

        @Override
        public final int getCount() {
            return pager.mData == null ? 0 : pager.mData.size();
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE tells the pager on any notifyDataSetChanged that each page is gone, so
            // it drops and re-instantiates every page.
            return POSITION_NONE;
        }

        @Override
        public final Fragment getItem(int position) {
            return pager.mData.get(position);
        }
    }
}
