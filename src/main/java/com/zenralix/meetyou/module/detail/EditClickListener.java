/*
 * Opens EditActivity from DetailActivity, which attaches this listener to the edit button only
 * when the first listed user is the logged-in one.
 */
package com.zenralix.meetyou.module.detail;

import android.view.View;

import com.zenralix.meetyou.module.main.me.edit.EditActivity;

final class EditClickListener implements View.OnClickListener {
    private DetailActivity activity;

    EditClickListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        EditActivity.start(this.activity);
    }
}
