/*
 * Lets the user pick up to six tags from a suggested list or type their own, and shows the picks
 * in a separate selected area. The suggestions come from the server once and are then cached in a
 * static field for every instance; if the request fails, a tag array from resources is cached
 * instead. tagCount holds the slots still free: adding a chip lowers it and removing one raises
 * it. Each selected chip stores the child index of the suggestion it came from, or -1, so removing
 * the chip can re-enable that suggestion.
 */
package com.zenralix.meetyou.module.main.me.edit.viewpager.page;

import android.content.Context;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemTagsPageBinding;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditTagsPage extends BasePage<String[]> implements TextView.OnEditorActionListener {

    /**
     * Because this field is static, once filled it is shared by every page in the process, and
     * later pages skip the request.
     */
    static String[] tags;

    /**
     * Free slots left, reset to 6 by the constructor and by each bind.
     */
    public ObservableInt tagCount;
    private String[] selectedTags;
    /**
     * Prevents a second request while one is in flight. It is cleared on both success and error,
     * so a later call can try again.
     */
    private boolean loadingTags;
    private final ItemTagsPageBinding mDataBinding;

    {
        tagCount = new ObservableInt();
        mDataBinding = (ItemTagsPageBinding) init();
    }

    public EditTagsPage(Context context) {
        super(context);
        mDataBinding.tagInput.setOnEditorActionListener(this);
        mDataBinding.setTagsPage(this);
        tagCount.set(6);
        pullTags();
    }

    @Override
    public int onBindLayout() {
        return R.layout.item_tags_page;
    }

    private void pullTags() {
        // With tags cached, the selector fills at once. While a request is pending nothing happens
        // here, and the response fills the selector using whatever selectedTags holds by then.
        if (tags != null)
            addAllTagsToSelector();
        else if (!loadingTags) {
            loadingTags = true;
            ApiProvider.getTags()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber(getContext(), "Loading...") {
                        @Override
                        public void onNext(Object o) {
                            loadingTags = false;
                            // A non-zero status leaves tags null and the selector empty; since
                            // loadingTags is already cleared, the next pullTags asks again.
                            if (((MeetYouProto$TagsResponse) o).status == 0) {
                                tags = ((MeetYouProto$TagsResponse) o).tags;
                                addAllTagsToSelector();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loadingTags = false;
                            // The resource array also goes into the static cache, so later pages
                            // use it without asking the server again.
                            tags = getResources().getStringArray(R.array.tags);
                            addAllTagsToSelector();
                        }
                    });
        }
    }

    @Override
    public void bindData(String[] data) {
        // Both areas are emptied and the slot count is reset before rebuilding, so rebinding
        // neither stacks chips nor keeps the old count.
        mDataBinding.suggestedTagsLayout.removeAllViews();
        mDataBinding.selectedTagsLayout.removeAllViews();
        tagCount.set(6);
        selectedTags = data;
        pullTags();
    }

    /**
     * Suggestion i becomes child i of suggestedTagsLayout only because that layout is empty when
     * this runs, and the map records those indexes for the selected chips. For example, tags a, b,
     * c with selected b and x disable the b suggestion, add b with index 1 and x with -1, and
     * lower tagCount from 6 to 4. If a tag appears twice, the map keeps its last index.
     */
    final void addAllTagsToSelector() {//添加所有tags到列表
        List<String> selected = new ArrayList<>();
        if (selectedTags != null)
            selected.addAll(Arrays.asList(selectedTags));
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            CheckBox checkBox = addTagToSelector(tag);
            // Already selected suggestions are disabled so they can't be picked twice. The
            // comparison uses the raw tag, before any '#' is added.
            checkBox.setEnabled(!selected.contains(tag));
            checkBox.setOnCheckedChangeListener(new TagSelectListener());
            map.put(tag, i);
        }
        for (String s : selected) {
            Integer ix = map.get(s);
            addTagToSelected(s, ix != null ? ix : -1);
        }
    }

    private CheckBox addTagToSelector(String tag) {
        // A '#' is added only when missing, so '#fun' and 'fun' both show as '#fun'.
        String t = tag.startsWith("#") ? tag : "#" + tag;
        CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                .inflate(R.layout.item_tag_view, mDataBinding.suggestedTagsLayout, false);
        checkBox.setText(t);
        checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_add, 0);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.getOrder();
        mDataBinding.suggestedTagsLayout.addView(checkBox);
        return checkBox;
    }

    /**
     * This method doesn't check tagCount; callers do, except the initial fill, where more than six
     * preselected tags push tagCount below zero.
     */
    private CheckBox addTagToSelected(String tag, int selectFrom) {
        String t = tag.startsWith("#") ? tag : "#" + tag;
        CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                .inflate(R.layout.item_tag_view, mDataBinding.selectedTagsLayout, false);
        checkBox.setText(t);
        // TagRemoveListener uses this source index to re-enable the suggestion; -1 means there is
        // none to restore.
        checkBox.setTag(selectFrom);
        // The checked state is set before the listener is attached, so TagRemoveListener doesn't
        // fire for it.
        checkBox.setChecked(true);
        checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_delete, 0);
        checkBox.setOnCheckedChangeListener(new TagRemoveListener());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.getOrder();
        mDataBinding.selectedTagsLayout.addView(checkBox);
        tagCount.set(tagCount.get() - 1);
        return checkBox;
    }

    /**
     * substring(1) drops the leading '#' that both add methods guarantee, so '#music' gives
     * 'music'. The order follows the chips in the selected area.
     */
    public String[] getAllSelectedTags() {//返回所有已选的Tag
        int childCount = mDataBinding.selectedTagsLayout.getChildCount();
        String[] result = new String[childCount];
        for (int i = 0; i < childCount; i++) {
            result[i] = ((CheckBox) mDataBinding.selectedTagsLayout.getChildAt(i)).getText()
                    .toString().substring(1);
        }
        return result;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action adds a typed tag, and only while a slot is free and the input isn't
        // empty. The -1 marks the tag as not coming from a suggestion.
        if (actionId == EditorInfo.IME_ACTION_DONE
                && tagCount.get() > 0 && !TextUtils.isEmpty(mDataBinding.tagInput.getText())) {
            addTagToSelected(v.getText().toString(), -1);
            v.setText(null);
        }
        // Returning false leaves the action unconsumed, so the default handling for Done still
        // runs.
        return false;
    }

    final class TagSelectListener implements CompoundButton.OnCheckedChangeListener {

        private EditTagsPage owner;

        TagSelectListener() {
            owner = EditTagsPage.this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When no slot is left, or on an uncheck, the chip is forced back to unchecked. That
            // nested change arrives with isChecked false and only repeats setChecked(false), which
            // changes nothing.
            if (isChecked && owner.tagCount.get() > 0) {
                // The suggestion is disabled rather than removed, which keeps its child index
                // stable for the index stored on the selected chip.
                buttonView.setEnabled(false);
                // This text already starts with '#', so addTagToSelected adds no second one.
                String tag = buttonView.getText().toString();
                int indexOfChild = owner.mDataBinding.suggestedTagsLayout.indexOfChild(buttonView);
                owner.addTagToSelected(tag, indexOfChild);
            } else
                buttonView.setChecked(false);
        }

    }

    final class TagRemoveListener implements CompoundButton.OnCheckedChangeListener {

        private EditTagsPage owner;

        TagRemoveListener() {
            owner = EditTagsPage.this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                int pos = (int) buttonView.getTag();
                if (pos >= 0) {
                    // Unchecking the restored suggestion fires TagSelectListener with isChecked
                    // false, which only keeps it unchecked.
                    CheckBox childAt = (CheckBox) owner.mDataBinding.suggestedTagsLayout.getChildAt(pos);
                    childAt.setEnabled(true);
                    childAt.setChecked(false);
                }
                owner.mDataBinding.selectedTagsLayout.removeView(buttonView);
                // Frees the slot taken by addTagToSelected.
                owner.tagCount.set(owner.tagCount.get() + 1);
            }
        }
    }
}
