/*
 * Base for the edit pager's pages: a FrameLayout that fills its parent and inflates the subclass's
 * layout into itself through data binding. Subclasses call init once during construction and cast
 * the returned binding to their own binding type.
 */
package com.zenralix.meetyou.module.main.me.edit.viewpager.page;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePage<T> extends FrameLayout {

    public BasePage(Context context) {
        super(context);
    }

    protected ViewDataBinding init() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Because attachToRoot is true, the inflated views become children of this page.
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), onBindLayout(), this, true);
    }

    public abstract void bindData(T data);

    public abstract int onBindLayout();

}
