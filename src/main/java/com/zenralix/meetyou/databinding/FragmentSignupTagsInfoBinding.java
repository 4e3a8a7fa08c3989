/*
 * Binds the tag-picking layout: a toolbar, an EditText for new tags and two FlexboxLayout
 * containers, plus a counter text bound to a TagsFragment. Setting the fragment through
 * setViewModel or setVariable marks the binding dirty. executeBindings then reads the fragment's
 * remainingSlots ObservableInt, registers to watch it and formats the counter text from it. Later
 * changes to that ObservableInt come back through onFieldChange, set the count bit and trigger
 * another executeBindings, so the counter follows the value without the fragment touching the
 * view.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.login.signup.fragment.TagsFragment;
import com.zenralix.meetyou.module.widget.Toolbar;

public final class FragmentSignupTagsInfoBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final EditText etAddTag;
    public final FlexboxLayout flexLayoutTags1;
    public final FlexboxLayout flexLayoutTags2;
    public final Toolbar toolbar;
    /**
     * Source of remainingSlots; may be null, in which case the count is treated as 0.
     */
    private TagsFragment viewModel;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    /**
     * Kept private because only executeBindings writes to it; it holds slot 1 and is found by its
     * binding tag, not by an id in sViewsWithIds.
     */
    private final TextView tvTagsCount;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 here because slot 1 is taken by the tagged counter text view.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fl_1, 3);
        sViewsWithIds.put(R.id.et_add_tag, 4);
        sViewsWithIds.put(R.id.fl_2, 5);
    }

    private FragmentSignupTagsInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One local observable slot is reserved, used as index 0 for remainingSlots in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.etAddTag = ((EditText) bindings[4]);
        this.flexLayoutTags1 = ((FlexboxLayout) bindings[3]);
        this.flexLayoutTags2 = ((FlexboxLayout) bindings[5]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.tvTagsCount = ((TextView) bindings[1]);
        // The counter was located through its binding tag, which is cleared once found.
        this.tvTagsCount.setTag(null);
        this.toolbar = ((Toolbar) bindings[2]);
        setRootTag(root);
        synchronized (this) {
            // Dirty bits: 0x1 means remainingSlots changed, 0x2 means a new view model was set,
            // 0x4 means rebind everything; starting with 0x4 makes the first executeBindings fill
            // the counter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public final void setViewModel(TagsFragment viewModel) {
        // The field is set before the flag, so a rebind triggered by the flag already sees the new
        // fragment.
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks the view model as changed without clearing any pending bits already set.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable: the remainingSlots ObservableInt.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCount(int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change of the whole observable value; the count bit is set
            // and returning true asks the base class to rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset inside the lock, so a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tagsCountInt2 = 0;
        String tagsCountResourcesGetStringHintTagsCountT = null;
        TagsFragment fragment = viewModel;
        ObservableInt viewModelCount = null;
        int viewModelCountInt = 0;

        // 0x7 covers all three bits, so any of a count change, a new view model or a full
        // invalidation recomputes the text.
        if ((dirtyFlags & 0x7) != 0) {

            if (fragment != null) {
                // A null fragment leaves viewModelCount null, and the count falls back to 0.
                viewModelCount = fragment.remainingSlots;
            }
            // Registers the current ObservableInt at local slot 0; passing null, or a different
            // instance after the view model changes, replaces any earlier registration, so only
            // the current fragment's count is watched.
            updateRegistration(0, viewModelCount);


            if (viewModelCount != null) {
                viewModelCountInt = viewModelCount.get();
            }
            // For example, remainingSlots holding 3 gives 3 here, and a null view model gives 0.
            tagsCountInt2 = (viewModelCountInt);


            // Uses the counter view's own resources, so the hint_tags_count format string gets the
            // count as its argument, such as 3 in the example above.
            tagsCountResourcesGetStringHintTagsCountT = tvTagsCount.getResources().getString(R.string.hint_tags_count, tagsCountInt2);
        }
        if ((dirtyFlags & 0x7) != 0) {
            // Same 0x7 test as above, so the text is set only when it was recomputed in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagsCount, tagsCountResourcesGetStringHintTagsCountT);
        }
    }

    public static FragmentSignupTagsInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_signup_tags_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignupTagsInfoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; the next executeBindings treats it like any other
            // dirty bit under the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; the cast throws ClassCastException if a
        // non-TagsFragment is passed for that id.
        if (com.zenralix.meetyou.BR.viewModel == variableId) {
            setViewModel((TagsFragment) variable);
            return true;
        }
        return false;
    }
}
