/*
 * An empty list footer that only reserves space at the bottom: a wrapping FrameLayout holding one
 * Space whose height is a_2.a_3.a(context, 49.0F).
 */
package com.zenralix.meetyou.module.main.all.item;

import android.arch.lifecycle.a_2;
import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NoMoreFooter extends FrameLayout {
    public NoMoreFooter(Context context) {
        super(context);

        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Space space = new Space(getContext());
        // The int cast drops any fractional part of the computed height.
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) a_2.a_3.a(getContext(), 49.0F)));
        addView(space);
    }
}
