/*
 * Drives the search screen: a text field, search and close icons, and a pager with a tag page and
 * a results page. A search comes from the keyboard's search action, the search icon or a tapped
 * tag, and each ends in selectPage on the results tab. Closing cancels the result list's requests
 * and goes back to the tag page.
 */
package com.zenralix.meetyou.module.main.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.SearchViewBinding;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.filter.FilterActivity;
import com.zenralix.meetyou.module.main.search.result.TagsFragment;

public final class SearchFragment extends MeetUFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TagsFragment.OnTagClickListener, KeyboardWatcher.Listener {

    private SearchViewBinding binding;
    private KeyboardWatcher keyboardWatcher;
    private InputMethodManager inputMethodManager;


    @Override
    protected final void initViews() {
        binding = (SearchViewBinding) getBinding();
        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);

        android.arch.lifecycle.a_2.a_3.a(binding.contentLayout);
        keyboardWatcher = new KeyboardWatcher(binding.getRoot());
        keyboardWatcher.addListener(this);
        // bindAdapterData must come before setListener, because setListener hands this fragment to
        // the tag page that bindAdapterData creates.
        binding.searchPager.bindAdapterData(getChildFragmentManager());
        binding.searchPager.setListener(this);
        binding.filterIcon.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.search_view;
    }

    private void showTagView() {
        binding.hintContent.setVisibility(View.GONE);
        binding.closeIcon.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.home_filter:
                FilterActivity.start(getContext());
                break;
            case R.id.ic_close_search:
                closeSearch();
                break;
            case R.id.ic_searchbar:
                search(binding.searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    // return to hint page.
    public final void closeSearch() {
        // Being public, closeSearch may be called before initViews has set these fields, and then
        // it does nothing.
        if (binding == null || inputMethodManager == null || binding.searchPager == null) {
            return;
        }
        binding.searchPager.mSearchResultView.cancelAllRequest();
        binding.searchPager.mSearchResultView.cancelSearchRequest();
        binding.hintContent.setVisibility(View.VISIBLE);
        binding.closeIcon.setVisibility(View.INVISIBLE);
        binding.searchIcon.setVisibility(View.INVISIBLE);
        // Clearing the text means a later search icon tap finds an empty field and takes the
        // search_empty path instead of rerunning the old query.
        binding.searchEdit.setText("");
        binding.searchEdit.setCursorVisible(false);
        binding.searchPager.selectPage(SearchViewPager.SearchTab.TAG, "");
        inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(binding.searchEdit.getText().toString());
            // Returning true marks the search action as handled; other actions return false so the
            // editor keeps its default handling.
            return true;
        }
        return false;
    }

    private void search(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            android.arch.lifecycle.a_2.a_3.h(getContext().getString(R.string.search_empty));
        } else {
            // Writes the query back into the field so a tag search shows its text there, e.g. the
            // tag "#music" leaves "music" in the box.
            binding.searchEdit.setText(nickName);
            // hide input method
            inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
            binding.searchPager.selectPage(SearchViewPager.SearchTab.RESULT, nickName);
        }
    }

    @Override
    public final void onKeyboardShown() {
        // Hides the hint and shows the close and search icons once typing starts; hiding the
        // keyboard later leaves them shown until closeSearch.
        showTagView();
        binding.searchEdit.setCursorVisible(true);
    }

    @Override
    public final void onKeyboardHidden() {
        binding.searchEdit.setCursorVisible(false);
    }

    @Override
    public final void onTagClick(String tag) {
        // Shows the icons first because a tag tap can come while the keyboard is down; the tag
        // carries the '#' that TagsFragment prefixed, so "#music" is searched as "music".
        showTagView();
        // strip '#'
        search(tag.substring(1, tag.length()));
    }
}
