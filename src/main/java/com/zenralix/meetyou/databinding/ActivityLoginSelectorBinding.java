/*
 * Binds the login selector screen: a constraint layout root with a view pager, a tab layout,
 * Facebook login and sign-up buttons, a login text and a close button, all exposed as public
 * fields. With no variables or expressions, the binding only maps views to slots and tracks one
 * dirty bit, 0x1, for pending rebinds.
 */
package com.zenralix.meetyou.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class ActivityLoginSelectorBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnClose;
    public final Button btnLoginFacebook;
    public final Button btnSignUp;
    public final TabLayout tabLayout;
    public final TextView tvLogin;
    public final ViewPager viewPager;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Seven views looked up by id take slots 1 to 7; slot 0 is the root.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.btn_login_facebook, 3);
        sViewsWithIds.put(R.id.btn_sign_up, 4);
        // The login hint text fills slot 5 but gets no field of its own in this binding.
        sViewsWithIds.put(R.id.tv_login_hint, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.btn_close, 7);
    }

    private ActivityLoginSelectorBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        super(lifecycleOwner, root, 0);
        // Eight slots: the root plus the seven id-mapped views.
        final Object[] bindings = mapBindings(lifecycleOwner, root, 8, null, sViewsWithIds);
        this.btnClose = (ImageButton) bindings[7];
        this.btnLoginFacebook = (Button) bindings[3];
        this.btnSignUp = (Button) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.tvLogin = (TextView) bindings[6];
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        synchronized (this) {
            // The -1L default is replaced by the one bit in use, so hasPendingBindings is true
            // until the first pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With no expressions, a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginSelectorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root view that lacks this layout's tag, throwing a RuntimeException that names
        // the tag found.
        if (!"layout/activity_login_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginSelectorBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
        return false;
    }
}
