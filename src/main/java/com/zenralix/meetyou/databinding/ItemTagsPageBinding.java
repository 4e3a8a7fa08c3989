/*
 * Shows a tag count taken from an EditTagsPage and keeps it current by observing the page's
 * ObservableInt. setTagsPage sets dirty bit 0x2, a count change sets 0x1 through onFieldChange,
 * and the constructor and invalidateAll set 0x4. Any of the three runs the single update block.
 * The superclass is given one observable slot, which executeBindings fills through
 * updateRegistration.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.edit.viewpager.page.EditTagsPage;

public final class ItemTagsPageBinding extends ViewDataBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by view ID; slots 0 and 1 come from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_1, 2);
        sViewsWithIds.put(R.id.et_add_tag, 3);
        sViewsWithIds.put(R.id.fl_2, 4);
    }
    
    // views
    public final EditText tagInput;
    public final FlexboxLayout selectedTagsLayout;
    private final LinearLayout rootLayout;
    private final TextView tagCountText;
    public final FlexboxLayout suggestedTagsLayout;
    // variables
    private EditTagsPage tagsPage;
    // runtime
    private long dirtyFlags = -1;

    private ItemTagsPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which tagCount uses.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.tagInput = (EditText) bindings[3];
        this.selectedTagsLayout = (FlexboxLayout) bindings[2];
        this.suggestedTagsLayout = (FlexboxLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagCountText = (TextView) bindings[1];
        this.tagCountText.setTag(null);
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditTagsPage tagsPage = this.tagsPage;
        int tagsPageTagCountGet = 0;
        ObservableInt tagsPageTagCount = null;
        java.lang.String tagsPageTagCountString = null;

        // Mask 0x7 matches a count change, a page change or a full refresh. Each pass,
        // updateRegistration points slot 0 at the current page's count, so replacing the page
        // stops the binding from watching the old count.
        if ((dirtyFlags & 0x7L) != 0) {


                // read tagsPage != null
                boolean tagsPageNotNull = (tagsPage) != (null);
                // read tagsPage.tagCount
                tagsPageTagCount = (tagsPageNotNull) ? (tagsPage.tagCount) : (null);

            // observe tagCount for changes
            updateRegistration(0, tagsPageTagCount);


            // A null page or count reads as 0. Example: a count of 3 is passed as the format
            // argument to hint_tags_count.
            tagsPageTagCountGet = (tagsPageTagCount != null) ? tagsPageTagCount.get() : 0;


                // read @string/hint_tags_count
                tagsPageTagCountString = (tagCountText.getResources().getString(R.string.hint_tags_count, tagsPageTagCountGet));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagCountText, tagsPageTagCountString);
        }
    }
    /**
     * Marks 0x2, so the next pass registers on the new page's count and rewrites the text.
     */
    public void setTagsPage(EditTagsPage tagsPage) {
        this.tagsPage = tagsPage;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    public static ItemTagsPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_tags_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTagsPageBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int what) {
        // Slot 0 is tagCount; returning true asks the base class to schedule a rebind.
        switch(localFieldId) {
            case 0 : {
                return onTagCountChange(what);
            }
        }
        return false;
    }
    /**
     * Only a change id of 0 marks bit 0x1; any other id is ignored and returns false.
     */
    private boolean onTagCountChange(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which falls inside mask 0x7, so the count is observed
            // and shown again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles only BR.tagsPage; any other id returns false.
        if (com.zenralix.meetyou.BR.tagsPage == variableId) {
            setTagsPage((EditTagsPage) variable);
            return true;
        }
        return false;
    }
}
