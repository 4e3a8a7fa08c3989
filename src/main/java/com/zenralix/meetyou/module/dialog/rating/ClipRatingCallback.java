/*
 * Rating callback for the clip-count trigger; confirming passes the context stored at construction
 * to a_3.c.
 */
package com.zenralix.meetyou.module.dialog.rating;

import android.content.Context;

final class ClipRatingCallback implements RatingCallback {

    private Context context;

    ClipRatingCallback(Context context) {
        this.context = context;
    }

    @Override public final void onConfirmed() {
        android.arch.lifecycle.a_2.a_3.c(context);
    }
}
