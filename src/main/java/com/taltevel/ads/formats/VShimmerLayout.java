package com.taltevel.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around an ad's call-to-action button.
 */
public class VShimmerLayout extends FrameLayout {
    public VShimmerLayout(Context context) {
        super(context);
    }

    public VShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
