/*
 * Binds a toolbar with a back button to an ActionListener presenter. setPresenter, or setVariable
 * with the presenter id, stores the presenter, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then wraps the presenter in a cached BackClickListener and attaches it to
 * backButton, whose clicks call the presenter's onAction. A null presenter leaves the back button
 * with no listener. The constructor calls invalidateAll, so the first pass runs with bit 0x2 set.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.ActionListener;

public final class ToolBarLayoutBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two ids are mapped, to slots 2 and 3. Four slots are allocated in total, with the
        // Toolbar root at slot 0 and the tagged back button at slot 1.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btn_right_text, 3);
    }

    public final AppCompatImageButton backButton;
    public final AppCompatTextView rightText;
    public final Toolbar toolbar;
    /**
     * Created on the first bind that has a non-null presenter, then reused so later binds only
     * swap the presenter inside it.
     */
    private BackClickListener backListener;
    private ActionListener presenter;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full rebind. The 3L mask in executeBindings
     * covers both.
     */
    private long dirtyFlags = -1;

    private ToolBarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.backButton = (AppCompatImageButton) bindings[1];
        this.backButton.setTag(null);
        this.rightText = (AppCompatTextView) bindings[2];
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Delegates to invalidateAll, which sets bit 0x2 and requests the first pass, where the
        // other bindings in this document inline the same two steps.
        invalidateAll();
    }

    public static ToolBarLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/tool_bar_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolBarLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(ActionListener presenter) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        BackClickListener backListenerOnClickPresenter = null;
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionListener presenter = this.presenter;

        // Both conditions must hold. A dirty pass with a null presenter skips this block, so
        // backListenerOnClickPresenter stays null and the button's listener is removed.
        if ((3L & dirtyFlags) != 0
                && (presenter) != (null)) {
            backListenerOnClickPresenter = backListener;
            if (backListenerOnClickPresenter == null) {
                backListenerOnClickPresenter = new BackClickListener();
                backListener = backListenerOnClickPresenter;
            }
            // setPresenter returns the listener for a non-null presenter, so the variable keeps
            // the cached instance.
            backListenerOnClickPresenter = backListenerOnClickPresenter.setPresenter(presenter);
        }
        // The button is touched only on a dirty pass; otherwise its current listener is kept.
        if ((3L & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(backListenerOnClickPresenter);
        }
    }

    public static final class BackClickListener implements android.view.View.OnClickListener {
        private ActionListener presenter;

        public BackClickListener setPresenter(ActionListener value) {
            this.presenter = value;
            // Returns null for a null presenter, so the result can be passed straight to
            // setOnClickListener.
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards a back-button click to the presenter stored by the last bind that had a
            // non-null presenter.
            this.presenter.onAction();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the presenter unchanged.
        if (com.zenralix.meetyou.BR.presenter == variableId) {
            setPresenter((ActionListener) variable);
            return true;
        }
        return false;
    }
}
