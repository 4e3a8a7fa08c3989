/*
 * Base activity that inflates the layout from getLayoutId with data binding during onCreate and
 * hands the binding to subclasses as whatever binding type they ask for.
 */
package com.zenralix.meetyou.module.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    private ViewDataBinding binding;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    /**
     * Unchecked cast: asking for the wrong binding class fails with ClassCastException where the
     * result is used. The binding is null before onCreate.
     */
    @SuppressWarnings("unchecked")
    protected final <T extends ViewDataBinding> T getBinding() {
        return (T) binding;
    }
}
