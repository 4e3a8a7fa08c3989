/*
 * Toolbar helpers on top of MeetYouActivity. Subclasses install a toolbar and can hide its title
 * or show the up button. The up button calls onBackClicked, which finishes the activity unless
 * overridden.
 */
package com.zenralix.meetyou.module.base;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public abstract class ToolBarActivity2 extends MeetYouActivity {

    @Override
    public final void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }

    /**
     * Hides the action bar's own title; the back button stays. Does nothing when the activity has
     * no action bar.
     */
    public final void hideTitle() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * Does nothing when no action bar is set, so call it after setSupportActionBar.
     */
    public final void showBackButton() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * The home item is still passed to the superclass after onBackClicked runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackClicked();
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onBackClicked() {
        finish();
    }

}
