package com.taltevel.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Where a native ad's main image is shown.
 */
public class VMediaView extends ImageView {
    public VMediaView(Context context) {
        super(context);
    }

    public VMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
