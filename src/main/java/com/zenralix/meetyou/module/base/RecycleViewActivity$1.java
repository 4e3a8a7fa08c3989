package com.zenralix.meetyou.module.base;

import android.support.v7.widget.GridLayoutManager;

final class RecycleViewActivity$1 extends GridLayoutManager.SpanSizeLookup {

    RecycleViewActivity$1() {
        super();
    }

    /**
     * Every position occupies a single span regardless of the grid's span count.
     */
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
