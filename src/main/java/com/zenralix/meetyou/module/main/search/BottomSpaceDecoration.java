/*
 * Adds bottom space under a list's final row only, taking its height from a_3.d with the parent's
 * context and 49, while every other row keeps the zero offsets that the super call sets.
 */
package com.zenralix.meetyou.module.main.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    public BottomSpaceDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // extra space below the last item only
        if (itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = android.arch.lifecycle.a_2.a_3.d(parent.getContext(), 49);
        }
    }
}
