/*
 * Gives the list footer full width and a fixed height by overriding getFooterLayoutParams, using
 * the value a_3.d returns for the context and 48.
 */
package com.zenralix.meetyou.module.main.search.popular;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zenralix.meetyou.module.main.all.item.ItemFootView;

public class PopularResultFootView extends ItemFootView {
    public PopularResultFootView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutParams getFooterLayoutParams() {
        int height = android.arch.lifecycle.a_2.a_3.d(getContext(), 48);
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
    }
}
